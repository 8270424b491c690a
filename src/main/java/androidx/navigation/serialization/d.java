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
 * Kind is held in a. c is an int whose meaning depends on kind: a maximum length, a list position,
 * a sort value or a text colour. g, r and d hold that kind's target, item and extra value.
 */
public final class d implements Function1 {
    public final int a;
    public final int c;
    public final Object g;
    public final Object r;
    public final Object d;

    @Override
    public final Object invoke(Object arg) {
        int position = this.c;
        Object extra = this.d;
        Object target = this.g;
        Object item = this.r;
        switch (a) {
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
            default -> throw new IllegalStateException("androidx.navigation.serialization.d: case " + a + " is not built");
        }
    }

    public d(Object target, Object item, Object extra, int position, int kind) {
        this.a = kind;
        this.g = target;
        this.r = item;
        this.d = extra;
        this.c = position;
    }
}
