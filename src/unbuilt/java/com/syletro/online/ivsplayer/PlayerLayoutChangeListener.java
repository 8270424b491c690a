/*
 * Reacts to layout changes of a view for one of four targets chosen by type. Type 0 re-applies the
 * video size to the player container when any bound changes. Type 1 passes the event to a
 * CarouselLayoutManager. Type 2 moves the control view's open popup when the view's size changes.
 * Other types recompute whether an anchored layout should collapse.
 */
package com.syletro.online.ivsplayer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.material.carousel.CarouselLayoutManager;

import playerui.AnchorLayoutState;
import playerui.AnchorRunnable;

import kotlin.Pair;

public final class PlayerLayoutChangeListener implements View.OnLayoutChangeListener {
    public final int type;
    public final Object target;

    public PlayerLayoutChangeListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.type) {
            case 0:
                int i9 = IVSPlayerActivity.DEFAULT_FLAG;
                // The new and old left, top, right and bottom are compared, so a pure move also
                // counts as a change.
                if (i != i5 || i2 != i6 || i3 != i7 || i4 != i8) {
                    IVSPlayerActivity iVSPlayerActivity = (IVSPlayerActivity) this.target;
                    Pair pair = (Pair) iVSPlayerActivity.getViewModel().videoSizeLiveData.getValue();
                    Integer num = pair != null ? (Integer) pair.getFirst() : null;
                    Pair pair2 = (Pair) iVSPlayerActivity.getViewModel().videoSizeLiveData.getValue();
                    Integer num2 = pair2 != null ? (Integer) pair2.getSecond() : null;
                    // The width and height are posted only once both are known; a null size pair
                    // or a missing part skips the update.
                    if (num != null && num2 != null) {
                        // Posting queues the work on the container's message queue, so it runs
                        // after the current layout callback instead of inside it.
                        iVSPlayerActivity.getBinding().playerContainer.post(new androidx.work.impl.c(num, num2, 3, iVSPlayerActivity));
                        break;
                    }
                }
                break;
            case 1:
                CarouselLayoutManager.l((CarouselLayoutManager) this.target, view, i, i2, i3, i4, i5, i6, i7, i8);
                break;
            case 2:
                float[] fArr = StyledPlayerControlView.l0;
                StyledPlayerControlView controlView = (StyledPlayerControlView) this.target;
                // Only size matters here: width i3 - i against i7 - i5, and height likewise. A
                // move without a resize leaves the popup alone.
                if ((i3 - i) != (i7 - i5) || (i4 - i2) != (i8 - i6)) {
                    PopupWindow popupWindow = controlView.v;
                    if (popupWindow.isShowing()) {
                        controlView.j();
                        // The popup is aligned to the control view's right edge and placed above
                        // the anchor by its own height, both offset by controlView.w. The -1
                        // values keep its current width and height.
                        popupWindow.update(view, (controlView.getWidth() - popupWindow.getWidth()) - controlView.w, (-popupWindow.getHeight()) - controlView.w, -1, -1);
                    }
                    break;
                }
                break;
            default:
                AnchorLayoutState layoutState = (AnchorLayoutState) this.target;
                View anchorView = layoutState.anchorView;
                // Space available inside the anchor's padding, in pixels.
                int availableWidth = anchorView.getWidth() - anchorView.getPaddingLeft() - anchorView.getPaddingRight();
                int availableHeight = anchorView.getHeight() - anchorView.getPaddingBottom() - anchorView.getPaddingTop();
                View view2 = layoutState.centerView;
                int centerWidth = AnchorLayoutState.widthOf(view2);
                int paddingHorizontal = view2 != null ? view2.getPaddingRight() + view2.getPaddingLeft() : 0;
                // The center view's needed width excludes its horizontal padding. Its needed
                // height includes vertical margins but excludes vertical padding. A null center
                // view needs 0.
                int contentWidth = centerWidth - paddingHorizontal;
                int centerHeight = 0;
                if (view2 != null) {
                    centerHeight = view2.getHeight();
                    ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        centerHeight = marginLayoutParams.topMargin + centerHeight + marginLayoutParams.bottomMargin;
                    }
                }
                int paddingVertical = view2 != null ? view2.getPaddingBottom() + view2.getPaddingTop() : 0;
                int contentHeight = centerHeight - paddingVertical;
                int startWidth = AnchorLayoutState.widthOf(layoutState.startView);
                // The required width is the larger of the center content width and the start and
                // end widths side by side.
                int max = Math.max(contentWidth, AnchorLayoutState.widthOf(layoutState.endView) + startWidth);
                View view3 = layoutState.barView;
                // The bar's height includes its vertical margins when it has margin layout params;
                // a missing bar counts as 0.
                int height = view3 != null ? view3.getHeight() : 0;
                if (view3 != null) {
                    ViewGroup.LayoutParams layoutParams2 = view3.getLayoutParams();
                    if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
                        height = marginLayoutParams2.topMargin + height + marginLayoutParams2.bottomMargin;
                    }
                }
                // Collapse when the content no longer fits into the available space.
                boolean collapse = availableWidth <= max || availableHeight <= (height * 2) + contentHeight;
                // Example: an anchor of 400 by 300 with no padding, center content of 280 by 100,
                // start 100 plus end 150, and a bar of 50 with 10 margins each. Width 400 > 280
                // and height 300 > 2*70 + 100 = 240, so collapse is false; equality would also
                // collapse. The runnable is posted only when the state flips, so repeated layouts
                // with the same outcome post nothing.
                if (layoutState.collapsed != collapse) {
                    layoutState.collapsed = collapse;
                    view.post(new AnchorRunnable(layoutState, 1));
                }
                // While expanded, a width change posts AnchorRunnable type 2; height-only changes
                // post nothing here.
                if (!layoutState.collapsed && (i3 - i) != (i7 - i5)) {
                    view.post(new AnchorRunnable(layoutState, 2));
                    break;
                }
                break;
        }
    }
}
