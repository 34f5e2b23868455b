/*
 * Animation step that grows the preview container from ratio times its parent's width up to the
 * full width, and scales and shifts the preview card to match.
 */
package app.wallpaper.picker;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.appcompat.app.d0_2;

public final class OffsetUpdateListener
		implements ValueAnimator.AnimatorUpdateListener {

	public final float ratio;
	public final AppBarOffsetListener holder;

	public OffsetUpdateListener(AppBarOffsetListener holder, float ratio) {
		this.holder = holder;
		this.ratio = ratio;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		// The animator must produce Float values; 0 gives the start width and 1 the full width.
		float value = (Float) animator.getAnimatedValue();
		ViewGroup.LayoutParams layoutParams = this.holder.previewContainer.getLayoutParams();
		int measuredWidth = ((ViewGroup) this.holder.previewContainer.getParent()).getMeasuredWidth();
		float factor = d0_2.B().F(this.holder.previewContainer.getContext());
		float parentWidth = (float) measuredWidth;
		// Example: parent width 1000, ratio 0.5, value 0.5 gives 1000*0.5*0.5+500 = 750.
		int newWidth = (int) (parentWidth * (1.0F - this.ratio) * value + ratio * parentWidth);
		layoutParams.width = newWidth;
		// In the example, 750/500 = 1.5. A ratio of 0 makes this infinite or NaN.
		float scale = (float) newWidth / (this.ratio * parentWidth);
		this.holder.previewCard.setScaleX(scale);
		this.holder.previewCard.setScaleY(scale);
		value = ((ViewGroup) this.holder.previewContainer.getParent()).getMeasuredWidth();
		// Shifts right by half the growth: (1.5-1)*1000*0.5 = 250.
		scale = (scale - 1.0F) * value * 0.5F;
		// In the example, (500-750)*factor/2 = -125*factor.
		value = (this.ratio * parentWidth * factor - (float) layoutParams.width * factor) / 2.0F;
		this.holder.previewCard.setTranslationX(scale);
		this.holder.previewCard.setTranslationY(value);
		// Without this the new width would not be laid out.
		this.holder.previewContainer.requestLayout();
	}
}
