// Stand-in for the class the data-binding compiler generates (this build runs no data-binding compiler); the app's
// own mapper (com/syletro/android/accupass/DataBinderMapperImpl) waits in src/unbuilt/java.
package androidx.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.syletro.android.accupass.R;
import com.syletro.android.accupass.databinding.DivideItemBindingImpl;
import com.syletro.android.accupass.databinding.DivideItemGuessYouLikeBindingImpl;
import com.syletro.android.accupass.databinding.FragmentMgmInputBindingImpl;
import com.syletro.android.accupass.databinding.HighlightItemBindingImpl;
import com.syletro.android.accupass.databinding.HotEventItemBindingImpl;
import com.syletro.android.accupass.databinding.ItemGridBlockBindingImpl;
import com.syletro.android.accupass.databinding.TopRecyclerItemBindingImpl;

/** Builds the data-binding class of a layout that DataBindingUtil inflated, finding its views by id. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Compares layoutId with each known layout in turn and builds that layout's binding from the
     * inflated root and its children found by id. Any other layout gives null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent c, View v, int layoutId) {
        // The root is cast to the type the binding expects, so a layout whose root changes type
        // throws ClassCastException here.
        if (layoutId == R.layout.divide_item)
            return new DivideItemBindingImpl(c, v, (LinearLayout) v, v.findViewById(R.id.divide_item_text), v.findViewById(R.id.vShadow));
        // Shares the child ids divide_item_text and vShadow with divide_item but builds its own
        // binding class.
        if (layoutId == R.layout.divide_item_guess_you_like)
            return new DivideItemGuessYouLikeBindingImpl(c, v, (LinearLayout) v, v.findViewById(R.id.divide_item_text), v.findViewById(R.id.vShadow));
        if (layoutId == R.layout.fragment_mgm_input)
            return new FragmentMgmInputBindingImpl(c, v, v.findViewById(R.id.btnSure), v.findViewById(R.id.edCoupon), v.findViewById(R.id.pbLoading), v.findViewById(R.id.switcher), v.findViewById(R.id.tvErrorCode));
        // The root here is itself the flexbox, so no child lookup is needed.
        if (layoutId == R.layout.highlight_item) return new HighlightItemBindingImpl(c, v, (FlexboxLayout) v);
        if (layoutId == R.layout.hot_event_item)
            return new HotEventItemBindingImpl(c, v, v.findViewById(R.id.hot_event_flex_box), (HorizontalScrollView) v);
        if (layoutId == R.layout.item_grid_block)
            return new ItemGridBlockBindingImpl(c, v, v.findViewById(R.id.lyGridContent), v.findViewById(R.id.lyScrollGridContent), v.findViewById(R.id.rlScrollContent));
        // This binding needs only the banner child.
        if (layoutId == R.layout.top_recycler_item) return new TopRecyclerItemBindingImpl(c, v, v.findViewById(R.id.banner));
        return null;
    }

    /**
     * Layouts with several root views are not mapped: every array gives null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent c, View[] views, int layoutId) {
        return null;
    }

    /**
     * No tag maps to a layout; every tag gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /**
     * No binding variable id has a name here; every id gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
