/*
 * Filter-style menu: a row of tabs above a content area, where tapping a tab drops its popup over
 * the content behind a dimming mask. The constructor builds the tab bar, a 1dp underline and the
 * content container from XML attributes; setDropDownMenu must run before any tab is tapped because
 * it creates the mask and popup container that switchTab and closeMenu use. The open state lives
 * in currentTab, and a tab at tabBar index i pairs with popup i/2 because dividers sit between
 * tabs. Tapping the open tab, tapping the mask or calling closeMenu hides everything again.
 */
package com.talbevo.yangzhou.card.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevo.yangzhou.card.R;

import java.util.List;

public class DropDownMenu extends LinearLayout {

    /**
     * Holds the caller's content view, then the mask, then the popup container; FrameLayout draws
     * later children on top, so the mask covers the content and the popups sit above the mask.
     */
    private FrameLayout contentContainer;

    /**
     * Children alternate tab and divider, so tabs sit at even indices; three tabs give [tab,
     * divider, tab, divider, tab].
     */
    private LinearLayout tabBar;

    private View maskView;

    private FrameLayout popupContainer;

    /**
     * tabBar child index of the open tab, not its tab number, or -1 when closed; with the third of
     * three tabs open it is 4.
     */
    private int currentTab = -1;

    /**
     * 颜色设置
     */
    private int dividerColor = 0xffcccccc;
    private int activeTextColor = 0xff890c85;
    private int textColor = 0xff111111;
    private int maskColor = 0x88888888;

    /**
     * 字大小 默认是14px
     */
    private int textSize = 14;

    /**
     * 图标设置
     */
    private int selectedIconRes;
    private int normalIconRes;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DropDownMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);

        //为DropDownMenu添加自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        int underlineColor = a.getColor(R.styleable.DropDownMenu_ddunderlineColor, 0xffcccccc);
        dividerColor = a.getColor(R.styleable.DropDownMenu_dddividerColor, dividerColor);
        activeTextColor = a.getColor(R.styleable.DropDownMenu_ddtextSelectedColor, activeTextColor);
        textColor = a.getColor(R.styleable.DropDownMenu_ddtextUnselectedColor, textColor);
        int backgroundColor = a.getColor(R.styleable.DropDownMenu_ddmenuBackgroundColor, 0xffffffff);
        maskColor = a.getColor(R.styleable.DropDownMenu_ddmaskColor, maskColor);
        // Read as a pixel size; the default 14 is also applied as raw pixels, because addTab sets
        // the size with COMPLEX_UNIT_PX.
        textSize = a.getDimensionPixelSize(R.styleable.DropDownMenu_ddmenuTextSize, textSize);
        selectedIconRes = a.getResourceId(R.styleable.DropDownMenu_ddmenuSelectedIcon, selectedIconRes);
        // Both icon ids stay 0 unless set in XML, and they must name drawables because addTab,
        // switchTab and closeMenu load them with getDrawable.
        normalIconRes = a.getResourceId(R.styleable.DropDownMenu_ddmenuUnselectedIcon, normalIconRes);
        a.recycle();

        //初始化tabMenuView并添加到tabMenuView
        tabBar = new LinearLayout(context);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(backgroundColor);
        tabBar.setLayoutParams(params);
        // Explicit indices put tab bar, underline and content container in that order as children
        // 0, 1 and 2.
        addView(tabBar, 0);

        //为tabMenuView添加下划线
        View underLine = new View(getContext());
        underLine.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, dpToPx(1))); //设置下划线高为1dp
        underLine.setBackgroundColor(underlineColor);
        addView(underLine, 1);

        //init FrameLayout
        contentContainer = new FrameLayout(context);
        contentContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(contentContainer, 2);

    }

    /**
     * init menu items
     *
     * @param tabTexts
     * @param popupViews
     * @param contentView
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Tab k opens popup k, so the two lists must be the same length.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");

        }

        // a second call (the fragment's view made again) replaces the tabs, mask and popups of the first
        tabBar.removeAllViews();
        contentContainer.removeView(maskView);
        contentContainer.removeView(popupContainer);
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts, i);
        }

        // Added before the mask and popups so it stays underneath them.
        if (contentView != null)
            contentContainer.addView(contentView);

        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        contentContainer.addView(maskView);
        // Mask and popup container start hidden until a tab is tapped.
        maskView.setVisibility(GONE);

        popupContainer = new FrameLayout(getContext());
        popupContainer.setVisibility(GONE);
        contentContainer.addView(popupContainer);

        for (int i = 0; i < popupViews.size(); i++) {
            // Full width but only as tall as their content, so the mask stays visible below an
            // open popup.
            popupViews.get(i).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Popup k goes to index k, pairing with the tab at tabBar index 2k.
            popupContainer.addView(popupViews.get(i), i);
        }
    }

    /**
     * init tabs
     *
     * @param tabTexts
     * @param i
     */
    private void addTab(List<String> tabTexts, int i) {
        final TextView tab = new TextView(getContext());
        //隐藏文字逻辑1
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Zero width with weight 1 gives every tab an equal share of the row.
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        tab.setTextColor(textColor);
        tab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(normalIconRes), null);
        tab.setText(tabTexts.get(i));
        // Horizontal padding of 5dp and vertical of 12dp, converted with dpToPx.
        tab.setPadding(dpToPx(5), dpToPx(12), dpToPx(5), dpToPx(12));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(tab);
            }
        });
        tabBar.addView(tab);
        //添加分割线
        if (i < tabTexts.size() - 1) {
            View view = new View(getContext());
            // Half a dp wide; at density 2.0 this is (int)(1.0 + 0.5) = 1 pixel.
            view.setLayoutParams(new LayoutParams(dpToPx(0.5f), LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(dividerColor);
            tabBar.addView(view);
        }

    }

    public void setTabText(String item) {
        // Renames the open tab, for example to show the chosen filter; does nothing while the menu
        // is closed.
        if (currentTab != -1) {
            ((TextView) tabBar.getChildAt(currentTab)).setText(item);
        }
    }

    /**
     * 设置tab是否可点击
     *
     * @param clickable
     */
    public void setTabClickable(boolean clickable) {
        // Steps by 2 so only tabs are touched and dividers are skipped.
        for (int i = 0; i < tabBar.getChildCount(); i += 2) {
            tabBar.getChildAt(i).setClickable(clickable);
        }
    }

    public void closeMenu() {
        if (currentTab != -1) {
            ((TextView) tabBar.getChildAt(currentTab)).setTextColor(textColor);
            ((TextView) tabBar.getChildAt(currentTab)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(normalIconRes), null);
            // Hides the whole container but leaves each popup's own visibility as it was; the next
            // switchTab sets those again.
            popupContainer.setVisibility(GONE);
            popupContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));
            maskView.setVisibility(GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
            currentTab = -1;
        }
    }

    /**
     * True while a tab's popup is showing.
     */
    public boolean isOpen() {
        return currentTab != -1;
    }

    private void switchTab(View target) {
        System.out.println(currentTab);
        // Visits each tab by its even index: the tapped one is opened or closed, and every other
        // one gets normal colour and icon and its popup hidden.
        for (int i = 0; i < tabBar.getChildCount(); i += 2) {
            if (target == tabBar.getChildAt(i)) {
                // Tapping the tab that is already open closes the menu.
                if (currentTab == i) {
                    closeMenu();
                } else {
                    // Coming from closed, the container and mask are shown with their
                    // in-animations; switching from another open tab only swaps the visible popup,
                    // and the previous one is hidden when the loop reaches its index.
                    if (currentTab == -1) {
                        popupContainer.setVisibility(VISIBLE);
                        popupContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
                        maskView.setVisibility(VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
                        // i / 2 maps a tabBar index to its popup, e.g. tab index 4 to popup 2.
                        popupContainer.getChildAt(i / 2).setVisibility(VISIBLE);
                    } else {
                        popupContainer.getChildAt(i / 2).setVisibility(VISIBLE);
                    }
                    // Stores the tabBar index, which setTabText and closeMenu use to reach the
                    // open tab.
                    currentTab = i;
                    ((TextView) tabBar.getChildAt(currentTab)).setTextColor(activeTextColor);
                    ((TextView) tabBar.getChildAt(currentTab)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(selectedIconRes), null);
                }
            } else {
                ((TextView) tabBar.getChildAt(i)).setTextColor(textColor);
                ((TextView) tabBar.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(normalIconRes), null);
                // Hiding non-target popups here ensures only one popup is visible inside the
                // container at a time.
                popupContainer.getChildAt(i / 2).setVisibility(GONE);
            }
        }
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; 1dp at density 1.5 gives
        // (int)(1.5 + 0.5) = 2.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5);
    }

}
