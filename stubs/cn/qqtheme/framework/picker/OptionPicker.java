package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the qqtheme WheelPicker's OptionPicker (not served): offers the items as a dialog
 * list with the selected one checked, and tells the listener the index and item picked. Offset and
 * text size belong to the wheel it has not got; they are kept as set.
 */
public class OptionPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final Activity activity;
    private final String[] items;
    private int offset;
    private int textSize;
    private int selectedIndex;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        selectedIndex = which;
                        if (listener != null) {
                            listener.onOptionPicked(which, items[which]);
                        }
                    }
                })
                .show();
    }
}
