/*
 * Applied to a launch Intent, this stores the channel and grid item under the PARAMS extra: as
 * rank-page params in mode 0, or as page params in any other mode.
 */
package app.click;

import android.content.Intent;

import com.syletro.android.accupass.page.channel.viewholder.GridBlockViewHolder;
import com.syletro.core.model.GridItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import page.params.KingKongPageParams;
import page.params.KingKongRankPageParams;

public final class GridItemIntentInitializer implements Function1 {
    public final int mode;
    public final String channel;
    public final GridItem item;

    public GridItemIntentInitializer(String channel, GridItem gridItem, int mode) {
        this.mode = mode;
        this.channel = channel;
        this.item = gridItem;
    }

    public final Object invoke(Object obj) {
        GridItem gridItem = this.item;
        String channel = this.channel;
        int mode = this.mode;
        Intent it = (Intent) obj;
        // Any mode other than 0 falls to default, so mode 1 yields KingKongPageParams. The rank
        // params receive null as their middle argument.
        switch (mode) {
            case 0:
                it.putExtra("PARAMS", new KingKongRankPageParams(channel, null, gridItem));
                return Unit.INSTANCE;
            default:
                it.putExtra("PARAMS", new KingKongPageParams(channel, gridItem));
                return Unit.INSTANCE;
        }
    }
}
