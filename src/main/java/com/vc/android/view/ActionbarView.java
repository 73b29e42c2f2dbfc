/*
 * Custom title bar that inflates a layout with a back icon, left, title and right texts and a
 * right icon, exposes them as public fields, and adds it at full width and a fixed resource
 * height. Each text setter makes its view visible as it fills it; the back icon starts visible.
 */
package com.vc.android.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vc.android.R2;

public class ActionbarView extends LinearLayout {
	public TextView leftText, titleText, rightText;
	public ImageView backButton, rightIcon;
	private Context context;
	private View rootView;

	public ActionbarView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public ActionbarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public ActionbarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	protected void init() {
		// Inflated without a parent and then added with explicit params, so the bar's height comes
		// from the dimension resource rather than the layout's root.
		rootView = inflate(context, R2.LayoutRes.view_action_bar, null);
		backButton = (ImageView) rootView.findViewById(R2.IdRes.iv_actionbar_left);
		leftText = (TextView) rootView.findViewById(R2.IdRes.tv_actionbar_left);
		titleText = (TextView) rootView.findViewById(R2.IdRes.tv_actionbar_title);
		rightText = (TextView) rootView.findViewById(R2.IdRes.tv_actionbar_right);
		rightIcon = (ImageView) rootView.findViewById(R2.IdRes.iv_actionbar_right);
		// Clicking back casts the context to Activity, so the view must be created with an
		// Activity context or the click throws ClassCastException.
		backButton.setOnClickListener(new OnClickListener() {
			@TargetApi(5)
			@Override
			public void onClick(View v) {
				((Activity) context).onBackPressed();
			}
		});
		backButton.setVisibility(View.VISIBLE);
		addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT,
										   context.getResources().getDimensionPixelSize(R2.DimenRes.actionbar_height)));
	}

	public void setActionbarLeftText(String text) {
		leftText.setVisibility(View.VISIBLE);
		leftText.setText(text);
	}

	public void setActionbarRightText(String text) {
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(text);
	}

	public void setActionbarTitle(String text) {
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(text);
	}

	public void setBackKeyEnable() {
		backButton.setVisibility(View.VISIBLE);
	}

	public void setBackKeyUnEnable() {
		// GONE rather than INVISIBLE, so the hidden back icon takes no space in the bar.
		backButton.setVisibility(View.GONE);
	}
}
