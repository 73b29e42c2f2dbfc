/*
 * Title bar widget that inflates view_action_bar into itself at the actionbar_height dimension and
 * exposes its left, title and right parts as public fields. initView runs from both constructors,
 * looks up every child view and wires the left icon to the host activity's back handling. The
 * setters make their target visible before filling it, so a caller only needs one call to show a
 * text, title or right icon.
 */
package com.talbevo.yangzhou.card.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevo.yangzhou.card.R;

/**
 * 公共TitleBar
 *
 */
public class ActionbarView extends BaseWidgetView {

    /**
     * The same Context as BaseView.context, kept here because the back-click handler casts it to
     * Activity.
     */
    private Context activityContext;
    public RelativeLayout bgLayout;
    private View rootView;
    public ImageView leftIcon;
    public TextView leftText;
    public TextView rightText;
    public ImageView rightIcon;
    public TextView titleText;
    public RelativeLayout rightLayout;
    public RelativeLayout leftLayout;

    public ActionbarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Assigned before initView, which inflates with it and captures it in the click handler.
        activityContext = context;

        initView();
    }

    public ActionbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activityContext = context;
        initView();
    }

    protected void initView() {
        // Inflated with a null root, so the XML root's own layout params are dropped and the
        // explicit params passed to addView below set the size.
        rootView = inflate(activityContext, R.layout.view_action_bar, null);

        bgLayout = (RelativeLayout) rootView.findViewById(R.id.rlBgLayout);

        rightLayout = (RelativeLayout) rootView.findViewById(R.id.rl_right);

        leftLayout = (RelativeLayout) rootView.findViewById(R.id.rl_left);
        leftIcon = (ImageView) rootView.findViewById(R.id.iv_actionbar_left);
        leftText = (TextView) rootView.findViewById(R.id.tv_actionbar_left);
        titleText = (TextView) rootView.findViewById(R.id.tv_actionbar_title);
        rightText = (TextView) rootView.findViewById(R.id.tv_actionbar_right);
        rightIcon = (ImageView) rootView.findViewById(R.id.iv_actionbar_right);

        // The host Context must be an Activity; the cast happens on each click.
        leftIcon.setOnClickListener(new OnClickListener() {
            @TargetApi(Build.VERSION_CODES.ECLAIR)
            @Override
            public void onClick(View v) {
                ((Activity) activityContext).onBackPressed();
            }
        });

        leftIcon.setVisibility(View.VISIBLE);
        // Width fills the parent and height comes from R.dimen.actionbar_height in pixels.
        addView(
                rootView,
                new LayoutParams(LayoutParams.FILL_PARENT, activityContext.getResources()
                        .getDimensionPixelSize(R.dimen.actionbar_height)));

    }

    public void setActionbarLeftText(String leftName) {
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(leftName);
    }

    public void setActionbarRightText(String rightName) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(rightName);
    }

    public void setActionbarTitle(String title) {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(title);
    }

    /**
     * Shows the back icon; setBackKeyUnEnable removes it from layout with GONE rather than
     * INVISIBLE.
     */
    public void setBackKeyEnable() {
        leftIcon.setVisibility(View.VISIBLE);
    }

    public void setBackKeyUnEnable() {
        leftIcon.setVisibility(View.GONE);
    }

    public void setBgColor(int color) {
        bgLayout.setBackgroundColor(color);
    }

    public void setIv_actionbar_right(int resId) {
        rightIcon.setVisibility(View.VISIBLE);
        // Set as background, so the drawable is stretched to the view's bounds instead of scaled
        // as an image source.
        rightIcon.setBackgroundResource(resId);
    }

}
