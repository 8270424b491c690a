/*
 * Gathers the inputs for the event map's cluster layer and exposes them as one composable,
 * content. On composition, content animates the camera to latLng when its coordinates change and
 * draws a circle when a radius is also given. It then sets up a cluster manager whose algorithm is
 * sized from the screen's dp dimensions, with a renderer built from the two private icon and label
 * composables. A side effect keeps the renderer and the two click handlers attached. The items are
 * then handed to z3_2.a with the manager, and TabSelectedListener runs for a selection that has a
 * marker state.
 */
package eventmap.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.algorithm.ViewSizeAlgorithm
import app.camera.CameraUpdateFactory
import app.cluster.CircleOverlay
import app.cluster.ClusterSource
import app.cluster.MapFilter
import app.coroutine.CoroutineScope
import app.coroutine.launch
import com.syletro.common.R
import com.syletro.eventmap.maps.MapMarkerClickHandler
import com.google.android.gms.internal.measurement.h4
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.clustering.rememberClusterManager
import com.google.maps.android.compose.clustering.rememberClusterRenderer
import ui.actions.UiActionHandler

/**
 * @Description: 事件集群参数，辅助composable中根据内容渲染cluster图标
 *
 */
class MapClusterContent(
    private val latLng: LatLng?,
    private val clusterItems: List<EventItem>,
    private val selectedItem: EventItem?,
    private val markerState: MapFilter?,
    private val scope: CoroutineScope,
    private val controller: ClusterSource,
    private val radius: Float?,
    private val cameraState: UiActionHandler,
    private val clusterSettings: MapMarkerClickHandler,
) {

    /**
     * A single-picker cluster draws one icon per EventItem: the draft icon when draftId is set,
     * otherwise a 50dp image of contentImg. Any other cluster draws the count icon, so a null
     * cluster gives EventMapClusterIcon(0).
     */
    private val getIconContent: @Composable (ClusterItem?) -> Unit = { c ->
        // 是否显示single picker
        val isSinglePicker = c?.isSinglePicker ?: false
        // 集群的数量
        val size = c?.size ?: 0
        if (isSinglePicker) {
            // Items that are not EventItem are skipped and draw nothing.
            c?.items?.forEach { item ->
                if (item is EventItem) {
                    if (item.draftId != null) {
                        EventMapDraftIcon()
                    } else {
                        T2Icon(
                            modifier = Modifier.size(50.dp),
                            url = item.contentImg,
                            contentScale = ContentScale.FillBounds,
                            tintCircle = false,
                        )
                    }
                }
            }
        } else {
            EventMapClusterIcon(size)
        }
    }
    private val getLabelContent: @Composable (ClusterItem?) -> Unit = { cluster ->
        val isSinglePicker = cluster?.isSinglePicker ?: false

        val size = cluster?.size ?: 0
        val textLineCount = 1
        if (isSinglePicker) {
            // One line, ellipsized, with the first item's title; a null cluster or items list
            // falls back to an empty string.
            Text(
                text = cluster?.items?.first()?.title ?: "",
                fontSize = 5.sp,
                textAlign = TextAlign.Center,
                maxLines = textLineCount,
                overflow = TextOverflow.Ellipsis,
                color = colorResource(id = R.color.dark_13),
            )
        } else if (size > 0) {
            // Shown only for a positive count, so 3 items read "3 Event", while a null cluster
            // (size 0) gets no label.
            Text(
                text = "$size Event",
                fontSize = 5.sp,
                textAlign = TextAlign.Center,
                maxLines = textLineCount,
                overflow = TextOverflow.Ellipsis,
                color = colorResource(id = R.color.gray_66)
            )
        }
    }

    //辅助composable根据内容渲染cluster
    val content: @Composable () -> Unit = {
        // 经纬度变化时将相机移动到该位置
        LaunchedEffect(latLng?.latitude, latLng?.longitude) {
            // The effect is keyed on latitude and longitude, so it restarts only when they change;
            // a null position leaves the camera where it is.
            if (latLng != null) {
                scope.launch {
                    controller.animate(CameraUpdateFactory.newLatLng(latLng), 500)
                }
            }
        }

        //根据半径和经纬度绘制圆形覆盖物
        if (latLng != null) {
            if (radius != null) {
                // Drawn only when both latLng and radius are set; the fill is blue7 at 10% alpha
                // and the stroke is opaque blue7.
                CircleOverlay(
                    latLng,
                    false,
                    colorResource(id = R.color.blue7).copy(alpha = 0.1f),
                    radius.toDouble(),
                    colorResource(id = R.color.blue7),
                    null,
                    h4.l(2.dp),
                    null,
                    false,
                    0f,
                    null,
                )
            }
        }

        val configuration = LocalConfiguration.current
        val screenHeight = configuration.screenHeightDp.dp
        val screenWidth = configuration.screenWidthDp.dp

        val clusterManager = rememberClusterManager<EventItem>()

        if (clusterManager != null) {
            // 按屏幕尺寸计算聚类范围
            clusterManager.setAlgorithm(
                ViewSizeAlgorithm(screenWidth.value.toInt(), screenHeight.value.toInt())
            )
        }

        val renderer = rememberClusterRenderer(getIconContent, getLabelContent, clusterManager)

        // 同步渲染器与点击监听
        SideEffect {
            // Both remembered objects can be null. The renderer is reassigned only when it
            // differs, so the same one is not set again on every composition.
            if (clusterManager != null && renderer != null && clusterManager.renderer != renderer) {
                clusterManager.renderer = renderer
            }
            // The safe calls skip listener setup while no manager exists; once one does, both
            // listeners are set again after each composition.
            clusterManager?.setOnClusterClickListener(cameraState)
            clusterManager?.setOnClusterItemClickListener(clusterSettings)
        }

        if (clusterManager != null) {
            // Until the manager exists, the items are not passed on, so an early composition shows
            // no clusters.
            z3_2.a(clusterItems, clusterManager)
        }

        if (selectedItem != null && markerState != null) {
            // Needs both a selection and a marker state, yet only the item is passed on.
            TabSelectedListener(item = selectedItem)
        }

    }

}
