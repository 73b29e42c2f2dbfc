/*
 * Popup menu that lets the user pick a city. The constructor binds six text views in the supplied
 * content view and makes this window their click listener. A click passes the tapped view's
 * trimmed label to the CitySelectListener and closes the popup. The listener is the only way a
 * choice reaches the caller; when it is null, clicks do nothing and the popup stays open.
 */
package com.talbevo.yangzhou.card.view;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbevo.yangzhou.card.R;

public class MenuPopupWindow extends PopupWindow implements View.OnClickListener {

    private CitySelectListener listener;
    TextView cityAll;
    TextView cityYangzhou;
    TextView cityJiangdu;
    TextView cityGaoyou;
    TextView cityBaoying;
    TextView cityYizhen;

    public interface CitySelectListener {
        void onCitySelected(String name);
    }

    public MenuPopupWindow(int width, int height, View contentView, CitySelectListener listener) {
        super(contentView, width, height);
        this.listener = listener;
        bindViews(contentView);
    }

    /**
     * Bind the views within menu popup window and register this window as their click listener.
     *
     * @param contentView the view within the menu popup window
     */
    private void bindViews(View contentView) {
        // Each id must exist in contentView, because findViewById returns null for a missing id
        // and the following setOnClickListener would then throw.
        cityAll = (TextView) contentView.findViewById(R.id.tv_all);
        cityAll.setOnClickListener(this);
        cityYangzhou = (TextView) contentView.findViewById(R.id.tv_yangzhou);
        cityYangzhou.setOnClickListener(this);
        cityJiangdu = (TextView) contentView.findViewById(R.id.tv_jiangdu);
        cityJiangdu.setOnClickListener(this);
        cityGaoyou = (TextView) contentView.findViewById(R.id.tv_gaoyou);
        cityGaoyou.setOnClickListener(this);
        cityBaoying = (TextView) contentView.findViewById(R.id.tv_baoying);
        cityBaoying.setOnClickListener(this);
        cityYizhen = (TextView) contentView.findViewById(R.id.tv_yizhen);
        cityYizhen.setOnClickListener(this);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        if (null != listener) {
            // The value passed on is the view's visible text, so renaming a label in the layout
            // changes the city name the listener receives; trim turns " Gaoyou " into "Gaoyou".
            listener.onCitySelected(((TextView) v).getText().toString().trim());
            dismiss();
        }
    }

}
