/*
 * Animator listener whose behaviour depends on kind, which also fixes the type of target. Kind 0
 * expects an AppBarOffsetListener and hides its preview and overlay surfaces while the animation
 * runs, restoring them on end or cancel. Any other kind expects a GuideSetDefaultView: on start
 * its desktop view is reset to no shift and unit scale and two backgrounds are set, and on end a
 * DispatchRunnable is posted after one second. A target of the wrong type makes the cast throw.
 */
package app.wallpaper.picker;

import android.animation.Animator;
import android.view.View;

import com.welrovan.plauncher.R;
import com.midelor.launcherguide.GuideSetDefaultView;

import app.task.dispatch.DispatchRunnable;

public final class ViewAnimationListener implements Animator.AnimatorListener {
	public final int kind;
	public final Object target;

	public ViewAnimationListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	private void ignoreCancel(Animator animator) {}

	private void ignoreRepeat(Animator animator) {}

	private void ignoreStart(Animator animator) {}

	@Override
	public final void onAnimationCancel(Animator animator) {
		// Only kind 0 reacts to a cancel; Android also calls onAnimationEnd after a cancel, so the
		// surfaces end up visible either way.
		switch(this.kind) {
			case 0:
				AppBarOffsetListener offsetListener = (AppBarOffsetListener)this.target;
				if(offsetListener.previewSurface != null) {
					offsetListener.previewSurface.setVisibility(View.VISIBLE);
				}
				if(offsetListener.overlaySurface != null) {
					offsetListener.overlaySurface.setVisibility(View.VISIBLE);
				}
		}
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		int kind = this.kind;
		switch(kind) {
			case 0:
				AppBarOffsetListener offsetListener = (AppBarOffsetListener)this.target;
				if(offsetListener.previewSurface != null) {
					offsetListener.previewSurface.setVisibility(View.VISIBLE);
				}
				if(offsetListener.overlaySurface != null) {
					offsetListener.overlaySurface.setVisibility(View.VISIBLE);
				}
				break;
			default:
				// The runnable gets this listener and argument 0, and runs on the UI thread 1000
				// ms after the animation ends.
				DispatchRunnable runnable = new DispatchRunnable(this, 0);
				GuideSetDefaultView guideView = (GuideSetDefaultView)this.target;
				guideView.postDelayed(runnable, 1000L);
		}
	}

	@Override
	public final void onAnimationRepeat(Animator animator) {
		// No kind reacts to repeats.
		int kind = this.kind;
		switch(kind) {
		}
	}

	@Override
	public final void onAnimationStart(Animator animator) {
		switch(this.kind) {
			case 0:
				AppBarOffsetListener offsetListener = (AppBarOffsetListener)this.target;
				if(offsetListener.previewSurface != null) {
					// INVISIBLE hides the surfaces but keeps their space in the layout, so nothing
					// around them moves.
					offsetListener.previewSurface.setVisibility(View.INVISIBLE);
				}
				if(offsetListener.overlaySurface != null) {
					offsetListener.overlaySurface.setVisibility(View.INVISIBLE);
				}
				break;
			default:
				GuideSetDefaultView guideView = (GuideSetDefaultView)this.target;
				// Reset so each run starts from the same position and size, whatever an earlier
				// run left behind.
				guideView.desktopView.setTranslationX(0.0F);
				guideView.desktopView.setTranslationY(0.0F);
				guideView.desktopView.setScaleY(1.0F);
				guideView.desktopView.setScaleX(1.0F);
				guideView.scrollIndicatorView.setBackgroundResource(R.drawable.guide_set_default_desktop_scroll_off);
				guideView.foregroundView.setBackgroundResource(R.drawable.guide_set_default_desktop_foreground);
		}
	}
}
