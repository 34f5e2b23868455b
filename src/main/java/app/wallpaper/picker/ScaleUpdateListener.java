/*
 * Same width, scale and horizontal-shift animation step as OffsetUpdateListener, except the card's
 * vertical shift comes from StringFormatUtils.computeOffset.
 */
package app.wallpaper.picker;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.appcompat.app.d0_2;

import com.p.launcher.locker.StringFormatUtils;

public final class ScaleUpdateListener
		implements ValueAnimator.AnimatorUpdateListener {

	public final float ratio;
	public final AppBarOffsetListener holder;

	public ScaleUpdateListener(AppBarOffsetListener holder, float ratio) {
		this.holder = holder;
		this.ratio = ratio;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		// The animator must produce Float values between the start state at 0 and the full width
		// at 1.
		float value = (Float) animator.getAnimatedValue();
		ViewGroup.LayoutParams layoutParams = this.holder.previewContainer.getLayoutParams();
		int measuredWidth = ((ViewGroup) this.holder.previewContainer.getParent()).getMeasuredWidth();
		float factor = d0_2.B().F(this.holder.previewContainer.getContext());
		float parentWidth = (float) measuredWidth;
		// Width moves linearly from ratio*W to W; with W 800 and ratio 0.75, value 0 gives 600 and
		// scale 1, value 1 gives 800 and scale about 1.33.
		int newWidth = (int) (parentWidth * (1.0F - this.ratio) * value + ratio * parentWidth);
		layoutParams.width = newWidth;
		// A ratio of 0 makes this infinite or NaN.
		float scale = (float) newWidth / (this.ratio * parentWidth);
		this.holder.previewCard.setScaleX(scale);
		this.holder.previewCard.setScaleY(scale);
		value = ((ViewGroup) this.holder.previewContainer.getParent()).getMeasuredWidth();
		// The card shifts right by half its growth, (scale-1)*W/2, so 0 at the start.
		scale = 0.5F * (scale - 1.0F) * value;
		value = StringFormatUtils.computeOffset(layoutParams.width, factor, this.ratio * parentWidth * factor, 2.0F);
		this.holder.previewCard.setTranslationX(scale);
		this.holder.previewCard.setTranslationY(value);
		// Needed for the new width to be laid out.
		this.holder.previewContainer.requestLayout();
	}
}
