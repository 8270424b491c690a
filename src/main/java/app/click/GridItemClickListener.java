/*
 * Opens a page when a grid item is tapped. Items of type 2 open RankActivity and all others open
 * KingKongPageActivity, each through a GridItemIntentInitializer that puts the channel and item
 * into the launch Intent.
 */
package app.click;

import android.content.Context;
import android.view.View;

import app.ui.util.ContextUtils;

import com.syletro.android.accupass.page.channel.viewholder.GridBlockViewHolder;
import com.syletro.core.model.GridItem;
import com.syletro.kingkong.KingKongPageActivity;
import com.syletro.kingkong.ranking.RankActivity;

public final class GridItemClickListener implements View.OnClickListener {
    public final GridItem item;
    public final GridBlockViewHolder viewHolder;
    public final View view;
    public final String channel;

    public GridItemClickListener(GridItem item, GridBlockViewHolder viewHolder, View view, String channel) {
        this.item = item;
        this.viewHolder = viewHolder;
        this.view = view;
        this.channel = channel;
    }

    /**
     * Uses the context of the captured view rather than the clicked view argument. The mode given
     * to the initializer picks which params class it attaches, so it must match the activity being
     * started.
     */
    public final void onClick(View view) {
        int type = this.item.getType();
        GridBlockViewHolder viewHolder = this.viewHolder;
        View itemView = this.view;
        String channel = this.channel;
        // For example, getType() returning 2 starts RankActivity with mode 0, which attaches
        // KingKongRankPageParams.
        if (type == 2) {
            Context context = itemView.getContext();
            ContextUtils.startActivityWith(context, RankActivity.class, new GridItemIntentInitializer(channel, this.item, 0));
            return;
        }
        Context pageContext = itemView.getContext();
        ContextUtils.startActivityWith(pageContext, KingKongPageActivity.class, new GridItemIntentInitializer(channel, this.item, 1));
    }
}
