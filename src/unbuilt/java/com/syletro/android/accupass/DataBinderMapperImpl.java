/*
 * Turns a layout resource id and its inflated root view into the data-binding object for one of
 * eight layouts. A static table maps each resource id to a small local code. getDataBinder
 * switches on that code and checks the root view's tag against the expected "layout/<name>_0"
 * string. It then collects the tagged and id'd child views into an array, builds the matching
 * binding class, clears the tags it consumed and requests a full rebind. getLayoutId and
 * convertBrIdToString answer reverse lookups through LayoutIdMap and BindingTagMap, and
 * collectDependencies supplies the mappers of three other modules.
 */
package com.syletro.android.accupass;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.syletro.android.accupass.databinding.DivideItemBindingImpl;
import com.syletro.android.accupass.databinding.DivideItemGuessYouLikeBindingImpl;
import com.syletro.android.accupass.databinding.EventRecyclerItemBindingImpl;
import com.syletro.android.accupass.databinding.FragmentTopChoiceBindingImpl;
import com.syletro.android.accupass.databinding.HighlightItemBindingImpl;
import com.syletro.android.accupass.databinding.HotEventItemBindingImpl;
import com.syletro.android.accupass.databinding.ItemGridBlockBindingImpl;
import com.syletro.android.accupass.databinding.TopRecyclerItemBindingImpl;
import com.syletro.android.accupass.databinding.ViewChannelEmptyBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only mean
   * "not one of this module's layouts".
   */
  private static final int LAYOUT_DIVIDEITEM = 1;
  private static final int LAYOUT_DIVIDEITEMGUESSYOULIKE = 2;
  private static final int LAYOUT_EVENTRECYCLERITEM = 3;
  private static final int LAYOUT_FRAGMENTTOPCHOICE = 4;
  private static final int LAYOUT_HIGHLIGHTITEM = 5;
  private static final int LAYOUT_HOTEVENTITEM = 6;
  private static final int LAYOUT_ITEMGRIDBLOCK = 7;
  private static final int LAYOUT_TOPRECYCLERITEM = 8;

  /**
   * Sized for the eight entries put below; keys are R.layout ids, values are the LAYOUT_ codes
   * above.
   */
  public static final SparseIntArray layoutIdToBindingId = new SparseIntArray(8);

  static {
    layoutIdToBindingId.put(R.layout.divide_item, LAYOUT_DIVIDEITEM);
    layoutIdToBindingId.put(R.layout.divide_item_guess_you_like, LAYOUT_DIVIDEITEMGUESSYOULIKE);
    layoutIdToBindingId.put(R.layout.event_recycler_item, LAYOUT_EVENTRECYCLERITEM);
    layoutIdToBindingId.put(R.layout.fragment_top_choice, LAYOUT_FRAGMENTTOPCHOICE);
    layoutIdToBindingId.put(R.layout.highlight_item, LAYOUT_HIGHLIGHTITEM);
    layoutIdToBindingId.put(R.layout.hot_event_item, LAYOUT_HOTEVENTITEM);
    layoutIdToBindingId.put(R.layout.item_grid_block, LAYOUT_ITEMGRIDBLOCK);
    layoutIdToBindingId.put(R.layout.top_recycler_item, LAYOUT_TOPRECYCLERITEM);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id outside the table yields 0, skips the whole switch and ends in the null return
    // at the bottom.
    int localizedLayoutId = layoutIdToBindingId.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root's tag names which variant of the layout was inflated, so a known layout with no
      // tag cannot be bound and is rejected.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIVIDEITEM: {
          // Each layout here has only the _0 variant; any other tag, such as
          // "layout/divide_item_1", falls through to the IllegalArgumentException naming the
          // layout and the received tag.
          if("layout/divide_item_0".equals(tag)) {
            // mapBindings fills an array of 3 slots from the hierarchy, with slot 0 the root and
            // the rest the views matched by tag or by sViewsWithIds. The indexes used in the casts
            // must follow that slot order, or the casts fail.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null,
                DivideItemBindingImpl.sViewsWithIds);
            DivideItemBindingImpl binding = new DivideItemBindingImpl(component, view,
                (LinearLayout) bindings[0], (TextView) bindings[2], (View) bindings[1]);
            // -1L sets every dirty bit, so all bound fields count as changed before the first
            // binding pass.
            binding.mDirtyFlags = -1L;
            // The root's tag held the layout string; it is cleared and then replaced by
            // setRootTag, which attaches this binding to the view so it can be found from the view
            // later.
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            // Schedules evaluation of all binding expressions, so the views show data on the first
            // frame after binding.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for divide_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIVIDEITEMGUESSYOULIKE: {
          if("layout/divide_item_guess_you_like_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null,
                DivideItemGuessYouLikeBindingImpl.sViewsWithIds);
            DivideItemGuessYouLikeBindingImpl binding = new DivideItemGuessYouLikeBindingImpl(component, view,
                (LinearLayout) bindings[0], (TextView) bindings[2], (View) bindings[1]);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for divide_item_guess_you_like is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTRECYCLERITEM: {
          if("layout/event_recycler_item_0".equals(tag)) {
            // Eight slots, with the CardView root at 0; only the root is handed to the
            // constructor.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null,
                EventRecyclerItemBindingImpl.sViewsWithIds);
            AppCompatTextView textView6 = (AppCompatTextView) bindings[6];
            ImageView imageView5 = (ImageView) bindings[5];
            MaterialButton actionButton = (MaterialButton) bindings[7];
            ImageView imageView1 = (ImageView) bindings[1];
            CardView cardView = (CardView) bindings[0];
            ImageView imageView3 = (ImageView) bindings[3];
            TextView textView4 = (TextView) bindings[4];
            AppCompatTextView textView2 = (AppCompatTextView) bindings[2];
            EventRecyclerItemBindingImpl binding = new EventRecyclerItemBindingImpl(component, view, cardView);
            binding.mDirtyFlags = -1L;
            binding.cardView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for event_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPCHOICE: {
          if("layout/fragment_top_choice_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null,
                FragmentTopChoiceBindingImpl.sViewsWithIds);
            ProgressBar progressBar = (ProgressBar) bindings[3];
            RecyclerView recyclerView = (RecyclerView) bindings[5];
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[4];
            ViewSwitcher viewSwitcher = (ViewSwitcher) bindings[1];
            // Slot 2 holds the root of the included empty-state layout; when it is null the
            // binding gets a null emptyBinding instead of failing.
            Object includeRoot = bindings[2];
            // Bind the included empty-state layout, failing on any missing child view
            ViewChannelEmptyBinding emptyBinding;
            // A labeled block: the success path breaks out with emptyBinding set, and every failed
            // lookup falls through to the throw. missingId always holds the id being searched, so
            // the error names the first absent child. For example, if lavEmpty is found but
            // tvEmptyAction is not, the message names tvEmptyAction's resource.
            bindEmpty: {
              if(includeRoot != null) {
                View emptyView = (View) includeRoot;
                int missingId = R.id.lavEmpty;
                // lavEmpty and tvEmptyTitle are only checked for presence; just the layout, action
                // and description views reach the constructor.
                if((LottieAnimationView) ViewBindings.findChildViewById(emptyView, missingId) != null) {
                  missingId = R.id.tvEmptyAction;
                  TextView emptyAction = (TextView) ViewBindings.findChildViewById(emptyView, missingId);
                  if(emptyAction != null) {
                    missingId = R.id.tvEmptyDescription;
                    TextView emptyDescription = (TextView) ViewBindings.findChildViewById(emptyView, missingId);
                    if(emptyDescription != null) {
                      missingId = R.id.tvEmptyTitle;
                      if((TextView) ViewBindings.findChildViewById(emptyView, missingId) != null) {
                        // The include's root is cast to ConstraintLayout, so a different root type
                        // throws ClassCastException here.
                        ConstraintLayout emptyLayout = (ConstraintLayout) emptyView;
                        emptyBinding = new ViewChannelEmptyBinding(emptyLayout, emptyAction, emptyDescription);
                        break bindEmpty;
                      }
                    }
                  }
                }
                throw new NullPointerException("Missing required view with ID: "
                    .concat(emptyView.getResources().getResourceName(missingId)));
              }
              emptyBinding = null;
            }
            FragmentTopChoiceBindingImpl binding = new FragmentTopChoiceBindingImpl(component, view, progressBar,
                recyclerView, swipeRefreshLayout, viewSwitcher, emptyBinding);
            binding.mDirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            // Both the FrameLayout root and the ViewSwitcher carried binding tags, and both are
            // cleared before the binding takes over the root.
            binding.viewSwitcher.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_top_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_HIGHLIGHTITEM: {
          if("layout/highlight_item_0".equals(tag)) {
            // Passing null as the id map with one slot means only the root FlexboxLayout is
            // collected.
            FlexboxLayout flexboxLayout = (FlexboxLayout) ViewDataBinding.mapBindings(component, view, 1, null,
                null)[0];
            HighlightItemBindingImpl binding = new HighlightItemBindingImpl(component, view, flexboxLayout);
            binding.mDirtyFlags = -1L;
            binding.flexboxLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for highlight_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOTEVENTITEM: {
          if("layout/hot_event_item_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null,
                HotEventItemBindingImpl.sViewsWithIds);
            HotEventItemBindingImpl binding = new HotEventItemBindingImpl(component, view,
                (FlexboxLayout) bindings[1], (HorizontalScrollView) bindings[0]);
            binding.mDirtyFlags = -1L;
            binding.scrollView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for hot_event_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRIDBLOCK: {
          if("layout/item_grid_block_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
                ItemGridBlockBindingImpl.sViewsWithIds);
            // Slots go to the constructor in the order 1, 3, 2; the root LinearLayout in slot 0 is
            // not passed and only has its tag cleared.
            ItemGridBlockBindingImpl binding = new ItemGridBlockBindingImpl(component, view,
                (LinearLayout) bindings[1], (LinearLayout) bindings[3], (RelativeLayout) bindings[2]);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_grid_block is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPRECYCLERITEM: {
          if("layout/top_recycler_item_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null,
                TopRecyclerItemBindingImpl.sViewsWithIds);
            // Only the Banner in slot 1 is passed; the ConstraintLayout root in slot 0 just has
            // its tag cleared.
            TopRecyclerItemBindingImpl binding = new TopRecyclerItemBindingImpl(component, view,
                (Banner) bindings[1]);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for top_recycler_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids not in layoutIdToBindingId, since every known code either returns a
    // binding or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToBindingId.get(layoutId);
    // For a known layout this only enforces that a tag is present; no case builds a binding, so
    // the result is null either way.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // 0 serves as "unknown layout" both for a null tag and for a tag missing from LayoutIdMap.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) LayoutIdMap.layoutIds.get(tag);
    // Unboxing is guarded by the null check, so an unmapped tag gives 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // The name is returned as looked up, with no default substituted for an id absent from
    // BindingTagMap.idNames.
    String tmpVal = (String) BindingTagMap.idNames.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.syletro.common.DataBinderMapperImpl());
    result.add(new com.syletro.online.DataBinderMapperImpl());
    return result;
  }
}
