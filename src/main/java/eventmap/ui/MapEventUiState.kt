package eventmap.ui

import com.google.maps.android.compose.MarkerState as MapFilter

/**
 * @Description: eventMap界面状态，封装用于构建和控制界面
 *
 */
data class MapEventUiState(
    //地图相关的变量
    val isLoading: Boolean,// 是否加载中
    val isAllEvent: Boolean,// 是否展示全部列表
    val isClusterEvent: Boolean,//是否展示集群列表
    val isSingleEvent: Boolean,//是否展示单个事件列表
    val isCluster: Boolean,//是否为集群
    val eventOnList: List<EventItem>,// 当前列表中的所有event
    val allEvents: List<EventItem>,// 所有events
    val selectedItem: EventItem?, // 当前选中的事件项
    val selectedMarkerState: MapFilter?,  // 当前选中的标记状态
    val isShowReloadBtn: Boolean,//按钮展示状态
    val isListLoading: Boolean,//列表加载状态
    val currentLongitude: Float?,//当前经度
    val currentLatitude: Float?,//当前纬度
    val halfRadius: Float?,//半径
    val dateRange: Pair<String, String>?,//时间范围
    val isEventLoading: Boolean,//事件内容加载状态
    val eventSummary: String?,//事件摘要
    val sheetStage: Int,//列表展示状态
    //分类相关的变量
    val isGetFirstData: Boolean,//判断分类入口是否获取到数据
    val isEmtpy: Boolean,//是否为空
    val clearSelectedItem: Boolean = false,
    val clearSelectedMakerState: Boolean = false,
    val removeSnippet: Boolean = true,
    val hasNetworkError: Boolean = false,
) {

}
