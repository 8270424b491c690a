package androidx.navigation.serialization;

import app.event.filter.FilterUnit;

import app.ui.util.ViewHelper;

import com.syletro.common.databinding.ItemSearchSortBinding;
import com.search.search.SearchSortBottomSheet;
import com.search.search.filter.FilterFragmentCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds only the kind the search part calls (4: a row of the filter sheet's sort list is picked);
 * the whole class waits in src/unbuilt/java.
 *
 * position is an int whose meaning depends on kind: a maximum length, a list position, a sort
 * value or a text colour. target, item and extra hold that kind's target, item and extra value.
 */
public final class ItemClickActions implements Function1 {
    public final int kind;
    public final int position;
    public final Object target;
    public final Object item;
    public final Object extra;

    @Override
    public final Object invoke(Object arg) {
        int position = this.position;
        Object extra = this.extra;
        Object target = this.target;
        Object item = this.item;
        switch (kind) {
            case 4 -> {
                SearchSortBottomSheet sheet = (SearchSortBottomSheet) target;
                FilterFragmentCallback filterCallback = sheet.filterCallback;
                if (filterCallback != null) {
                    filterCallback.invoke((FilterUnit) item);
                }
                ItemSearchSortBinding binding = (ItemSearchSortBinding) extra;
                // Here the int field is a colour and goes straight to setTextColor. A null
                // filterCallback skips only the callback; the colour, the icon and the dismissal
                // still happen.
                binding.title.setTextColor(position);
                ViewHelper.setVisibleOrInvisible(binding.icon, true);
                sheet.dismiss();
                return Unit.INSTANCE;
            }
            default -> throw new IllegalStateException("androidx.navigation.serialization.ItemClickActions: case " + kind + " is not built");
        }
    }

    public ItemClickActions(Object target, Object item, Object extra, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.item = item;
        this.extra = extra;
        this.position = position;
    }
}
