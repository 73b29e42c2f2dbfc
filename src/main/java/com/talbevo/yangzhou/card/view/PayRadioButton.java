/*
 * Makes a text view act as a checkable pay option: it shows a selected or normal check image on
 * its right and becomes checked when clicked. setChecked reports each real change to one listener,
 * which a group can use to uncheck the other options. setChangeImg only swaps the image from a
 * checked id and leaves the checked flag as it was.
 */
package com.talbevo.yangzhou.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

import com.talbevo.yangzhou.card.R;

/**
 * 支付方式单选项：文字加右侧勾选图，放在 PayRadioGroup 中使用；点击即选中
 */
public class PayRadioButton extends TextView implements Checkable {
    /**
     * Starts false; only setChecked, toggle and a click change it.
     */
    private boolean checked = false;
    private OnCheckedStateListener onCheckedStateListener;

    public PayRadioButton(Context context) {
        this(context, null);
    }

    public PayRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Starts with the normal image so the look matches the unchecked state.
        showCheckImg(false);
    }

    /**
     * Like a radio button, a click only checks; unchecking is left to the group.
     */
    @Override
    public boolean performClick() {
        // Checking runs before super.performClick, so click listeners already see isChecked as
        // true.
        setChecked(true);
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // A call with the current state does nothing, so a listener that changes other buttons is
        // not called again for unchanged ones.
        if (this.checked != checked) {
            this.checked = checked;
            showCheckImg(checked);
            if (onCheckedStateListener != null) {
                onCheckedStateListener.onCheckedChanged(this, checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * Shows the checked image when checkedId is this button's id, the normal one otherwise.
     */
    public void setChangeImg(int checkedId) {
        // Only the image changes; the checked flag and the listener are left as they are.
        showCheckImg(checkedId == getId());
    }

    private void showCheckImg(boolean checked) {
        // The image goes in the right slot of left, top, right, bottom; 0 leaves a slot empty.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, checked ? R.drawable.ic_check_selected : R.drawable.ic_check_normal, 0);
    }

    public void setOnCheckedStateListener(OnCheckedStateListener listener) {
        this.onCheckedStateListener = listener;
    }

    public interface OnCheckedStateListener {
        void onCheckedChanged(PayRadioButton buttonView, boolean isChecked);
    }
}
