/*
 * Builds content for two call sites from seven captured values. Case 0 forwards all seven, plus
 * the transition scope passed in, to contentTransform. Every other id treats the argument as a
 * LazyListScope and fills a favorites wall. In that case the slots take new meanings: first is the
 * wall state, second the header state, third a config, fourth, fifth and seventh actions, and
 * sixth a favorite-change callback.
 */
package androidx.navigation.compose

import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewmodel.compose.ComposeLambda
import androidx.navigation.NavBackStackEntry
import com.syletro.like.collectionwall.CollectionWallAction
import com.syletro.like.collectionwall.CollectionWallHeader
import com.syletro.like.collectionwall.CollectionWallHeaderState
import com.syletro.like.collectionwall.CollectionWallItem
import com.syletro.like.collectionwall.CollectionWallState
import config.GlobalConfig

/** One-argument lambda whose body is chosen by [caseId]. */
class ContentBuilderLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Function1<*, *>,
    val fifth: Function1<*, *>,
    val sixth: Any?,
    val seventh: Any?,
    val caseId: Int,
) : (Any?) -> Any? {

    /**
     * data is the only argument taken at call time, and everything else was captured when the
     * lambda was built.
     */
    override fun invoke(data: Any?): Any? {
        return when (caseId) {
            0 -> {
                contentTransform(
                    this@ContentBuilderLambda.first as MutableObjectFloatMap<String>,
                    this@ContentBuilderLambda.second as ComposeNavigator,
                    this@ContentBuilderLambda.third as (NavBackStackEntry) -> Unit,
                    this@ContentBuilderLambda.fourth,
                    this@ContentBuilderLambda.fifth,
                    this@ContentBuilderLambda.sixth as State<List<NavBackStackEntry>?>,
                    this@ContentBuilderLambda.seventh as MutableState<Pair<String, Boolean>>,
                    data as AnimatedContentTransitionScope<NavBackStackEntry>
                )
            }
            else -> {
                val s = data as LazyListScope
                val headerState = this@ContentBuilderLambda.second as CollectionWallHeaderState
                // The header goes in as the first item, ahead of any favorites, so it is shown
                // even when the list is empty.
                s.item { CollectionWallHeader(headerState) }

                // favorites is read once when the builder runs, so the rows reflect the state that
                // first held at that moment.
                val stateValue = (this@ContentBuilderLambda.first as CollectionWallState).favorites
                val onVisitItem = this@ContentBuilderLambda.fourth as CollectionWallAction
                val onJoinItem = this@ContentBuilderLambda.fifth as CollectionWallAction
                // sixth is cast to the concrete ComposeLambda class, so any other function value
                // here throws ClassCastException.
                val onFavoriteChanged = this@ContentBuilderLambda.sixth as ComposeLambda
                val onEditClick = this@ContentBuilderLambda.seventh as CollectionWallAction
                val config = this@ContentBuilderLambda.third as GlobalConfig

                // One entry is added per favorite, in list order, and all entries share the same
                // config and callbacks. No key is given, so entries are identified by position.
                s.items(stateValue) { item ->
                    CollectionWallItem(
                        item = item,
                        config = config,
                        onVisitItem = onVisitItem,
                        onJoinItem = onJoinItem,
                        onFavoriteChanged = onFavoriteChanged,
                        onEditClick = onEditClick,
                    )
                }
                Unit
            }
        }
    }
}
