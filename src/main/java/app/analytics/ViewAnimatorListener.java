/*
 * Animator listener whose behaviour is set by the kind given at construction: kind 0 calls
 * ViewHelper.setVisibleOrInvisible with true when an animation starts, kinds 1 and 2 call
 * ViewHelper.hide when it ends, and any other case falls through to the adapter's defaults.
 */
package app.analytics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.ui.util.ViewHelper;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
	@Override
	public void onAnimationEnd (Animator animator) {
		switch(kind) {
			case 1:
				ViewHelper.hide(view);
				break;
			case 2:
				ViewHelper.hide(view);
				break;
			default:
				super.onAnimationEnd(animator);
		}
	}
	@Override
	public void onAnimationStart (Animator animator) {
		switch(kind) {
			case 0:
				ViewHelper.setVisibleOrInvisible(view, true);
				break;
			default:
				super.onAnimationStart(animator);
		}
	}
	private final int kind;
	private final View view;

	public ViewAnimatorListener(int kind, View view) {
		super();
		this.kind = kind;
        this.view = view;
	}

}
