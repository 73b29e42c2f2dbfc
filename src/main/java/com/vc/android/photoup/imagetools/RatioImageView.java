package com.vc.android.photoup.imagetools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height follows its width: height = width * ratio. A ratio of 0 leaves the
 * measured size alone.
 */
public class RatioImageView extends ImageView {
	private float ratio = 0;

	public RatioImageView(Context context) {
		super(context);
	}

	public RatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
		// Needed so the new ratio is applied on the next measure.
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (ratio > 0) {
			int width = getMeasuredWidth();
			// Width from the normal measure, e.g. 300 px at ratio 0.5 gives height 150, fractions
			// dropped.
			setMeasuredDimension(width, (int) (width * ratio));
		}
	}
}
