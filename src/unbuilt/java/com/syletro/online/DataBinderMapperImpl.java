/*
 * Connects three data-binding layouts, item_option, item_vote and view_input, to their binding
 * classes. A static table turns a layout resource id into a code of 1, 2 or 3. getDataBinder then
 * checks the root view's tag against the expected layout tag and collects the views into slots
 * with ViewDataBinding.mapBindings. From those slots it builds the binding, links it to the root
 * and requests a full rebind. collectDependencies names the androidx base-adapters mapper and
 * com.syletro.common's mapper, and name lookups go through the BindingLayoutIds and
 * BindingVariableNames maps.
 */
package com.syletro.online;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syletro.common.RoundConstraintLayout;
import com.syletro.online.databinding.ItemOptionBindingImpl;
import com.syletro.online.databinding.ItemVoteBindingImpl;
import com.syletro.online.databinding.ViewInputBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids, and the values 1 to 3 are local codes used only by
     * getDataBinder's branches. A key not in the table reads as 0.
     */
    public static final SparseIntArray layoutIds;

    static {
        // The capacity of 3 matches the three entries put below.
        SparseIntArray sparseIntArray = new SparseIntArray(3);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R$layout.item_option, 1);
        sparseIntArray.put(R$layout.item_vote, 2);
        sparseIntArray.put(R$layout.view_input, 3);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // Example: R$layout.item_vote gives 2, which selects the middle branch. Any layout id not
        // in the table gives 0, so the method returns null and binds nothing.
        int layoutType = layoutIds.get(i);
        if (layoutType <= 0) {
            return null;
        }
        // A known layout whose root has no tag is rejected with a RuntimeException rather than
        // answered with null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (layoutType == 1) {
            // The tag must equal layout/item_option_0 exactly. Any other tag, such as one from a
            // different layout, throws IllegalArgumentException built from the received value.
            if ("layout/item_option_0".equals(tag)) {
                // mapBindings fills an array of 4 view slots from the tree. The slot indexes used
                // below must match the layout, or the casts throw ClassCastException.
                Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, ItemOptionBindingImpl.viewsWithIds);
                ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
                TextView textAt1 = (TextView) bindings[1];
                TextView textAt3 = (TextView) bindings[3];
                TextView textAt2 = (TextView) bindings[2];
                // The constructor takes slots 0, 1, 3 and 2 in that order, so slot 3 is passed
                // before slot 2.
                ItemOptionBindingImpl binding = new ItemOptionBindingImpl(dataBindingComponent, view, layoutAt0, textAt1, textAt3, textAt2);
                // -1L sets every bit of dirtyFlags before invalidateAll requests a rebind.
                binding.dirtyFlags = -1L;
                // Clearing optionLayout's tag removes the layout tag once the match above has used
                // it; setRootTag then links the root view back to this binding.
                binding.optionLayout.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            throw new IllegalArgumentException(com.syletro.common.utils.StringHelpers.messageWithValue(tag, "The tag for item_option is invalid. Received: "));
        } else if (layoutType == 2) {
            if ("layout/item_vote_0".equals(tag)) {
                // item_vote uses 7 slots, and the constructor takes them in the order 3, 5, 6, 0,
                // 2, 4, 1.
                Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, ItemVoteBindingImpl.viewsWithIds);
                LinearLayout linearAt3 = (LinearLayout) bindings[3];
                View viewAt5 = (View) bindings[5];
                ProgressBar progressAt6 = (ProgressBar) bindings[6];
                ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
                TextView textAt2 = (TextView) bindings[2];
                TextView textAt4 = (TextView) bindings[4];
                TextView textAt1 = (TextView) bindings[1];
                ItemVoteBindingImpl binding = new ItemVoteBindingImpl(dataBindingComponent, view, linearAt3, viewAt5, progressAt6, layoutAt0, textAt2, textAt4, textAt1);
                binding.dirtyFlags = -1L;
                binding.voteLayout.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            throw new IllegalArgumentException(com.syletro.common.utils.StringHelpers.messageWithValue(tag, "The tag for item_vote is invalid. Received: "));
        } else if (layoutType != 3) {
            return null;
        } else {
            if ("layout/view_input_0".equals(tag)) {
                // view_input uses 12 slots. The constructor receives slots 11, 10, 5, 2, 6, 8, 7
                // and 4, in that order.
                Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 12, null, ViewInputBindingImpl.viewsWithIds);
                ImageView imageAt11 = (ImageView) bindings[11];
                AppCompatEditText editAt10 = (AppCompatEditText) bindings[10];
                ImageView imageAt5 = (ImageView) bindings[5];
                RoundConstraintLayout roundLayoutAt9 = (RoundConstraintLayout) bindings[9];
                ConstraintLayout layoutAt1 = (ConstraintLayout) bindings[1];
                ConstraintLayout layoutAt2 = (ConstraintLayout) bindings[2];
                View viewAt6 = (View) bindings[6];
                TextView textAt8 = (TextView) bindings[8];
                TextView textAt7 = (TextView) bindings[7];
                TextView textAt4 = (TextView) bindings[4];
                TextView textAt3 = (TextView) bindings[3];
                ViewInputBindingImpl binding = new ViewInputBindingImpl(dataBindingComponent, view, imageAt11, editAt10, imageAt5, layoutAt2, viewAt6, textAt8, textAt7, textAt4);
                binding.dirtyFlags = -1L;
                ((ScrollView) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            throw new IllegalArgumentException(com.syletro.common.utils.StringHelpers.messageWithValue(tag, "The tag for view_input is invalid. Received: "));
        }
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The list holds two mappers, so it is created with capacity 2.
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.syletro.common.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final int getLayoutId(String str) {
        if (str == null) {
            return 0;
        }
        // A name missing from BindingLayoutIds.layoutIdMap yields 0, the same result as a null
        // name.
        Integer num = (Integer) BindingLayoutIds.layoutIdMap.get(str);
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    @Override
    public final String convertBrIdToString(int i) {
        // Returns whatever BindingVariableNames.variableNames holds for the id, or null when it
        // has no entry.
        String str = (String) BindingVariableNames.variableNames.get(i);
        return str;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // This multi-view form never builds a binding. It only checks that a known layout's first
        // view is tagged and throws if it is not. Otherwise it returns null, including for a null
        // or empty array.
        if (viewArr != null && viewArr.length != 0 && layoutIds.get(i) > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
