/*
 * Turns a click or text-change callback into a concrete action chosen by kind, using one int and
 * three objects fixed at construction. Kinds 0 and 3 use the call's argument. The others ignore it
 * and act on their stored target: tracking an ad click and opening a link, picking a sort option
 * in a dialog or bottom sheet, or opening an event. Kind 5 forwards to a NavigateActions instance,
 * and the default kind hands a top-ten item to its launcher. Each branch casts the stored objects
 * to its own types, so they must be stored under the right kind.
 */
package androidx.navigation.serialization;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavArgumentBuilder;

import app.event.filter.FilterUnit;

import app.ui.util.ContextUtils;
import app.ui.util.ViewHelper;

import com.syletro.android.accupass.page.channel.top10.Top10EventLauncher;
import com.syletro.android.accupass.page.channel.viewholder.Top10EventViewHolder;
import com.syletro.common.databinding.ItemSearchSortBinding;
import com.syletro.core.model.AdCard;
import com.syletro.core.model.SearchEvent;
import com.syletro.event.EventActivity;
import com.syletro.kingkong.SearchParameterDialog;
import com.syletro.kingkong.databinding.DialogKingkongFilterBinding;
import com.search.search.SearchSortBottomSheet;
import com.search.search.adapter.SearchViewHolder;
import com.search.search.filter.FilterFragmentCallback;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import page.params.TopTenEventItem;

import sorting.FilterSortItem;
import sorting.KingKongSortByResolver;

import serialization.KeyDescriptorProvider;

import java.util.Map;

/**
 * position is an int whose meaning depends on kind: a maximum length, a list position, a sort
 * value or a text colour. target, item and extra hold that kind's target, item and extra value.
 */
public final class ItemClickActions implements Function1 {
    public final int kind;
    public final int position;
    public final Object target;
    public final Object item;
    public final Object extra;

    /**
     * Always builds kind 3, the text-limit action. maxLength is compared with each new text, and
     * onLimitChange receives the exceeded flag. onTextChange receives text that is accepted, and
     * limitState holds the flag between calls.
     */
    public ItemClickActions(int maxLength, Function1 onLimitChange, Function1 onTextChange, MutableState limitState) {
        this.kind = 3;
        this.position = maxLength;
        this.target = onLimitChange;
        this.item = onTextChange;
        this.extra = limitState;
    }

    @Override
    public final Object invoke(Object arg) {
        // Only kind 3 sets or reads this flag, and it starts false on every call.
        boolean exceeded = false;
        int position = this.position;
        Object extra = this.extra;
        Object target = this.target;
        Object item = this.item;
        switch (kind) {
            case 0 -> {
                return RouteSerializerKt.c((KeyDescriptorProvider) target, position, (Map) item, (String) extra, (NavArgumentBuilder) arg);
            }
            case 1 -> {
                int noFlags = EventActivity.NO_FLAGS;
                AdCard adCard = (AdCard) item;
                String adId = adCard.getAdId();
                String linkUrl = adCard.getLinkUrl();
                EventActivity eventActivity = (EventActivity) target;
                // The ad is tracked with its id, link and the stored list position before extra is
                // opened as a URI.
                eventActivity.trackAdClick("", adId, position, false, linkUrl);
                ContextUtils.openUri(eventActivity, (String) extra);
                return Unit.INSTANCE;
            }
            case 2 -> {
                SearchParameterDialog dialog = (SearchParameterDialog) target;
                // Every item is cleared first and the chosen one is marked afterwards, so only the
                // chosen item shows as selected when the adapter redraws.
                for (Object sortItem : dialog.sortItems) {
                    ((FilterSortItem) sortItem).selected = false;
                }
                FilterSortItem selectedItem = (FilterSortItem) item;
                selectedItem.selected = true;
                ((SearchParameterDialog.ItemAdapter) extra).notifyDataSetChanged();
                ((DialogKingkongFilterBinding) dialog.binding).sortBinding.container.setVisibility(8);
                ((DialogKingkongFilterBinding) dialog.binding).tvSort.setText(selectedItem.label);
                // Here position holds a sort value. It is resolved into the dialog's sort setting
                // before loadingState is set to true.
                dialog.sortBy = KingKongSortByResolver.fromValue(position);
                dialog.loadingState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 3 -> {
                String text = (String) arg;
                // Example with maxLength 10. A 10-character text is not exceeded. An 11-character
                // text sets the flag but still reaches onTextChange, because 11 <= 10 + 1. A
                // 12-character text is flagged and is not passed on.
                if (text.length() > position) {
                    exceeded = true;
                }
                // The flag is written to the state and then read back, so onLimitChange receives
                // the value just stored.
                MutableState mutableState = (MutableState) extra;
                mutableState.setValue(exceeded);
                ((Function1) target).invoke(((Boolean) mutableState.getValue()));
                if (text.length() <= position + 1) {
                    ((Function1) item).invoke(text);
                }
                return Unit.INSTANCE;
            }
            case 4 -> {
                SearchSortBottomSheet sheet = (SearchSortBottomSheet) target;
                FilterFragmentCallback filterCallback = sheet.filterCallback;
                // Without a filter callback, the row is still updated and the sheet still
                // dismissed.
                if (filterCallback != null) {
                    filterCallback.invoke((FilterUnit) item);
                }
                ItemSearchSortBinding binding = (ItemSearchSortBinding) extra;
                // Here position is a colour int. It is applied to the row title before the icon is
                // shown and the sheet is dismissed.
                binding.title.setTextColor(position);
                ViewHelper.setVisibleOrInvisible(binding.icon, true);
                sheet.dismiss();
                return Unit.INSTANCE;
            }
            case 5 -> {
                int viewType = SearchViewHolder.viewType;
                // position goes in as the second argument. If the target was built with kind 4,
                // NavigateActions casts that argument to Integer as the click source type and uses
                // extra as the third argument.
                String eventIdNumber = ((SearchEvent) item).getEventIdNumber();
                ((NavigateActions) target).invoke(eventIdNumber, position, (String) extra);
                return Unit.INSTANCE;
            }
            default -> {
                int viewType = Top10EventViewHolder.viewType;
                TopTenEventItem topTenEventItem = (TopTenEventItem) item;
                Top10EventLauncher launcher = (Top10EventLauncher) target;
                // The launcher receives the item's id, the fixed source label "Top10", position,
                // extra and the item's tag.
                launcher.invoke(topTenEventItem.id, "Top10", position, (String) extra, topTenEventItem.tag);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The three constructors below differ only in parameter order. Each stores its kind.
     */
    public ItemClickActions(Object target, int position, Object item, String text, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.item = item;
        this.extra = text;
    }

    public ItemClickActions(Object target, Object item, Object extra, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.item = item;
        this.extra = extra;
        this.position = position;
    }

    public ItemClickActions(Function callback, Object item, int position, String text, int kind) {
        this.kind = kind;
        this.target = callback;
        this.item = item;
        this.position = position;
        this.extra = text;
    }
}
