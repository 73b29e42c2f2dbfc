/*
 * An ImageView that keeps a checked flag and exposes it as the state_checked drawable state, so a
 * state-list drawable can show a different image when checked.
 */
package com.vc.android.photoup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

/**
 * 选中的图标
 */
public class CheckableImageView extends ImageView implements Checkable {
	private boolean checked = false;
	private static final int[] checkedStateSet = {android.R.attr.state_checked };

	public CheckableImageView(Context context) {
		super(context);
	}

	public CheckableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		// Skips changes that don't change anything; refreshDrawableState makes the view rebuild
		// its state through onCreateDrawableState.
		if (checked != this.checked) {
			this.checked = checked;
			refreshDrawableState();
		}
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved for state_checked, which mergeDrawableStates copies in.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, checkedStateSet);
		}
		return drawableState;
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}
}
