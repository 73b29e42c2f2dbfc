/*
 * Builds a horizontal tab bar from a list of per-tab display data and keeps it in step with a
 * ViewPager. setData creates one equal-width NavigationItem per entry inside the inflated tab row
 * and gives each a click listener. Both a tab click and a page swipe go through setCurrentItem,
 * which restyles the old and new tabs and moves the pager. Callers must call setData and
 * setViewPager before any selection, since setCurrentItem reads the item list and the pager
 * without checks.
 */
package com.vc.android.view.navigationbar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vc.android.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationBar extends LinearLayout {
    private Context context;
    private View rootView;
    private LinearLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Index of the highlighted tab. It starts at 0, so the first setCurrentItem call first resets
     * tab 0 to its normal style.
     */
    private int currentItem;
    private List<NavigationItem> items = new ArrayList<>();

    public NavigationBar(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    protected void initView() {
        // Inflated with a null parent, so the layout root is attached by the addView below with
        // explicit full-size params.
        rootView = inflate(context, R.layout.view_navigation_bar, null);
        tabLayout = (LinearLayout) rootView.findViewById(R.id.ll_tab);
        addView(rootView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setData(List<NavigationItemData> itemDatas) {
        for (int i=0; i<itemDatas.size(); i++) {
            NavigationItemData data = itemDatas.get(i);
            NavigationItem item = new NavigationItem(context);
            item.setData(data);
            // Width 0 with weight 1 shares the row equally: with three tabs each gets a third of
            // the width.
            tabLayout.addView(item, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            items.add(item);
            // bindItemClick looks the item up by index in items, so it has to run after the add
            // above.
            bindItemClick(i);
        }
    }

    private void bindItemClick(final int position) {
        // The final position is captured, so each tab's listener selects its own index.
        items.get(position).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(position);
            }
        });
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager != null) {
            // The pager keeps a single listener through this setter, so any page-change listener
            // set earlier is replaced.
            viewPager.setOnPageChangeListener(pageChangeListener);
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        public void onPageSelected(int position) {
            // Swipes take the same path as tab clicks, so the highlighted tab follows the visible
            // page.
            setCurrentItem(position);
        }

        public void onPageScrollStateChanged(int state) {

        }
    };

    public void setCurrentItem(int newCurrentItem) {
        // Unhighlights the previous tab before storing the new index. Reselecting the current tab
        // restyles it to normal and then back to pressed.
        items.get(this.currentItem).setNormal();
        this.currentItem = newCurrentItem;
        items.get(newCurrentItem).setPressed();
        viewPager.setCurrentItem(newCurrentItem);
    }
}
