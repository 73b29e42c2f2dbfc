/*
 * A grid cell that shows one square image with an optional check mark. Tapping it adds or removes
 * its imagePath in the shared PhotoSelection and flips the mark, and it refuses to add when the
 * controller is full.
 */
package com.vc.android.photoup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.vc.android.R;
import com.vc.android.photoup.imagetools.RatioImageView;
import com.vc.android.util.ScreenUtils;

public class PhotoItemLayout extends FrameLayout implements View.OnClickListener {

	private final RatioImageView image;
	private final CheckableImageView checkbox;
	private PhotoSelection controller;
	private Context context;
	private String imagePath;
	private boolean checkedState;

	public PhotoItemLayout(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.item_grid_photo_internal, this);
		image = (RatioImageView) this.findViewById(R.id.iv_photo);
        // 按1:1调整尺寸
        image.setRatio(1.0f);

		checkbox = (CheckableImageView) this.findViewById(R.id.civ_button);

		this.setOnClickListener(this);
	}

	public RatioImageView getImage() {
		return this.image;
	}

	public void setShowCheckbox(boolean showCheckbox) {
		if (showCheckbox) {
			checkbox.setVisibility(View.VISIBLE);
		} else {
			checkbox.setVisibility(View.GONE);
		}
	}

	public void setChecked(boolean checked) {
		this.checkedState = checked;
		// A hidden checkbox is not updated, but checkedState still is, so the next toggle starts
		// from the stored value.
		if (checkbox.getVisibility() == View.VISIBLE) {
			checkbox.setChecked(checked);
		}
	}

	public void setController(PhotoSelection controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		// Cells with no path ignore taps; for any other cell the controller must be set before a
		// tap.
		if (imagePath == null)
			return;
		if (controller.isSelected(imagePath)) {
			// 选中 -> 未选中
            controller.removePhoto(imagePath);
		} else {
			// 未选中 -> 选中
            if (controller.isFull()){
				// When full, nothing changes and the mark stays unchecked.
				ScreenUtils.showToast("最多选择"
						+ controller.getMaxCount() + "张",  context);
				return;
			}else {
                controller.addPhoto(imagePath);
            }
		}
		// checkedState is flipped rather than read from the controller, so it must be set to match
		// the selection when the cell is bound.
		setChecked(!checkedState);
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	}
