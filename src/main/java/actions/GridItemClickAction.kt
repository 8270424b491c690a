package actions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.GridItemIntentInitializer
import app.ui.util.ContextUtils
import com.syletro.android.accupass.widget.KingKongRecyclerView
import com.syletro.core.model.GridItem
import com.syletro.kingkong.KingKongPageActivity
import com.syletro.kingkong.ranking.RankActivity

/**
 * The click of an item in a scrolling category-grid row: as app.click.GridItemClickListener does for a fixed row, type 2
 * opens RankActivity and every other type KingKongPageActivity, for the row's channel. [kind] 0 is the only click there is.
 */
class GridItemClickAction(
    private val item: GridItem,
    private val adapter: KingKongRecyclerView.KingKongLinearAdapter,
    private val kind: Int,
    private val holder: RecyclerView.ViewHolder,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val rank = item.type == 2
        ContextUtils.startActivityWith(holder.itemView.context, if (rank) RankActivity::class.java else KingKongPageActivity::class.java,
            GridItemIntentInitializer(adapter.channelCode, item, if (rank) 0 else 1))
    }
}
