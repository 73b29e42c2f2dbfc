/*
 * Tracks one checked PayRadioButton among its direct children and reports the checked id to an
 * OnCheckedChangeListener. The hierarchy relay gives each added PayRadioButton an id if it lacks
 * one, plus the shared CheckedChangeHandler. When a button reports a change, the handler unchecks
 * the previously recorded id and records the new one. The checking flag suppresses the callbacks
 * that unchecking causes, and an XML checkedButton is applied in onFinishInflate once the children
 * exist.
 */
package com.talbevo.yangzhou.card.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talbevo.yangzhou.card.R;

/**
 * PayRadioButton 的单选组
 */

public class PayRadioGroup extends LinearLayout {
    /**
     * Id of the checked button, or View.NO_ID (-1) when there is none.
     */
    private int checkedId = -1;
    /**
     * True while the group itself is changing a button's state, so CheckedChangeHandler ignores
     * the callbacks those changes cause.
     */
    private boolean checking = false;

    private OnCheckedChangeListener checkedChangeListener;
    private CheckedChangeHandler checkedListener;
    private HierarchyChangeRelay hierarchyListener;

    /**
     * Installed as the real hierarchy listener, so the group can hook its own buttons and still
     * pass events on to a listener set by callers.
     */
    private class HierarchyChangeRelay implements OnHierarchyChangeListener {
        private OnHierarchyChangeListener listener;

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (parent == PayRadioGroup.this && child instanceof PayRadioButton) {
                // findViewById and checkedId work by id, so a button without one is given its hash
                // code as an id.
                if (child.getId() == View.NO_ID) {
                    child.setId(child.hashCode());
                }

                PayRadioButton button = (PayRadioButton) child;
                button.setOnCheckedStateListener(checkedListener);
            }

            if (listener != null) {
                listener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (parent == PayRadioGroup.this && child instanceof PayRadioButton) {
                PayRadioButton button = (PayRadioButton) child;
                // Detaches the shared handler so a removed button no longer moves the group's
                // selection.
                button.setOnCheckedStateListener(null);
            }
            if (listener != null) {
                listener.onChildViewRemoved(parent, child);
            }
        }
    }

    public PayRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
        initListeners();
    }

    public PayRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads android:checkedButton and android:orientation. The checked id is only stored here,
        // because the children are not inflated yet.
        final TypedArray styleables = context.obtainStyledAttributes(attrs, R.styleable
                .PayRadioGroup);
        final int checkedButtonId = styleables.getResourceId(R.styleable.PayRadioGroup_android_checkedButton, View.NO_ID);
        if (checkedButtonId != View.NO_ID) {
            checkedId = checkedButtonId;
        }
        final int orientation = styleables.getInt(R.styleable.PayRadioGroup_android_orientation, VERTICAL);
        this.setOrientation(orientation);
        styleables.recycle();

        initListeners();
    }

    private void initListeners() {
        checkedListener = new CheckedChangeHandler();

        hierarchyListener = new HierarchyChangeRelay();
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    /**
     * Stores the caller's listener inside the relay instead of replacing the relay, so the button
     * wiring keeps working.
     */
    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        hierarchyListener.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Applies the XML-selected button now that the children exist. The flag stops the
        // resulting check event from running the handler, and updateChecked then notifies the
        // listener.
        if (checkedId != View.NO_ID) {
            checking = true;
            setButtonChecked(checkedId, true);
            checking = false;
            updateChecked(checkedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A button that is already checked when added takes over the selection. The old button is
        // unchecked under the flag, and the new id is recorded before the child is attached.
        if (child instanceof PayRadioButton) {
            final PayRadioButton button = (PayRadioButton) child;
            if (button.isChecked()) {
                checking = true;
                if (checkedId != View.NO_ID) {
                    setButtonChecked(checkedId, false);
                }
                checking = false;
                updateChecked(button.getId());
            }
        }
        super.addView(child, index, params);
    }

    private void updateChecked(int checkedId) {
        this.checkedId = checkedId;
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(this, this.checkedId);
        }
    }

    private void setButtonChecked(int id, boolean checked) {
        // Searches this group and its descendants by id. An id that matches nothing, or matches a
        // view that is not a PayRadioButton, is ignored.
        final View view = findViewById(id);
        if (view != null && view instanceof PayRadioButton) {
            ((PayRadioButton) view).setChecked(checked);
        }
    }

    public int getCheckedId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new PayRadioGroup.LayoutParams(getContext(), attrs);
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new PayRadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return layoutParams instanceof PayRadioGroup.LayoutParams;
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * A missing layout_width or layout_height falls back to WRAP_CONTENT instead of the
         * exception the base lookup raises, so children may omit them in XML.
         */
        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {

            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(PayRadioGroup group, int checkedId);
    }

    /**
     * Every state report from a button, checked or unchecked, moves the selection to that button.
     * Example: with id 1 checked, a report from id 2 sets the flag and unchecks 1, whose own
     * report is ignored. It then clears the flag and records 2.
     */
    private class CheckedChangeHandler implements PayRadioButton.OnCheckedStateListener {
        @Override
        public void onCheckedChanged(PayRadioButton buttonView, boolean isChecked) {
            if (!checking) {
                checking = true;
                if (checkedId != View.NO_ID) {
                    setButtonChecked(checkedId, false);
                }
                checking = false;

                final int id = buttonView.getId();
                updateChecked(id);
            }
        }
    }


}
