/*
 * Builds a confirm-style dialog from a shared layout with optional title, message, edit field,
 * group area and up to two buttons. Calls must go constructor, create, then setters, then show:
 * create inflates the layout, looks up the views the setters write to, and hides them all. Setters
 * only set text and record flags; show runs applyVisibility to reveal the flagged parts and pick
 * button backgrounds before displaying.
 */
package com.vc.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vc.android.R2;

/**
 * 通用提示对话框：标题、内容、确定/取消按钮
 */

public class DialogBuilder {

	private TextView titleText, messageText;
	private EditText editText;
	private LinearLayout contentLayout, groupLayout;
	private Button positiveButton, negativeButton;
	private ImageView marBottomView, lineView;

	private Dialog dialog;
	/**
	 * Default display, read once for its width when sizing the dialog.
	 */
	private Display display;

	/**
	 * Flags recorded by setters and read only in applyVisibility, so hidden views stay hidden
	 * until show.
	 */
	private boolean hasTitle = false;
	private boolean hasMessage = false;
	private boolean hasEdit = false;
	private boolean hasGroup = false;
	private boolean hasPositive = false;
	private boolean hasNegative = false;
	private Context context;

	public DialogBuilder(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public DialogBuilder create() {
		View view = LayoutInflater.from(context).inflate(R2.LayoutRes.dialog_common, null);
		// 获取自定义Dialog布局中的控件
		contentLayout = (LinearLayout) view.findViewById(R2.IdRes.lLayout_bg);

		titleText = (TextView) view.findViewById(R2.IdRes.txt_title);
		titleText.setVisibility(View.GONE);

		messageText = (TextView) view.findViewById(R2.IdRes.txt_msg);
		messageText.setVisibility(View.GONE);

		editText = (EditText) view.findViewById(R2.IdRes.edittxt_result);
		editText.setVisibility(View.GONE);

		groupLayout = (LinearLayout) view.findViewById(R2.IdRes.dialog_Group);
		groupLayout.setVisibility(View.GONE);

		marBottomView = (ImageView) view.findViewById(R2.IdRes.dialog_marBottom);

		negativeButton = (Button) view.findViewById(R2.IdRes.btn_neg);
		negativeButton.setVisibility(View.GONE);

		positiveButton = (Button) view.findViewById(R2.IdRes.btn_pos);
		positiveButton.setVisibility(View.GONE);

		lineView = (ImageView) view.findViewById(R2.IdRes.img_line);
		lineView.setVisibility(View.GONE);

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R2.StyleRes.AlertDialogStyle);
		dialog.setContentView(view);

		// 调整dialog背景大小
		contentLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public DialogBuilder setMessage(String msg) {
		hasMessage = true;
		// A null or empty message falls back to the placeholder text "内容".
		if (TextUtils.isEmpty(msg)) {
			messageText.setText("内容");
		} else {
			messageText.setText(msg);
		}
		return this;
	}

	public DialogBuilder setPositiveButton(String text, final View.OnClickListener listener) {
		hasPositive = true;
		if (TextUtils.isEmpty(text)) {
			positiveButton.setText("确定");
		} else {
			positiveButton.setText(text);
		}

		// The caller's listener, when given, runs before the dialog is dismissed, so every click
		// on this button closes the dialog.
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public DialogBuilder setNegativeButton(String text, final View.OnClickListener listener) {
		hasNegative = true;
		if (TextUtils.isEmpty(text)) {
			negativeButton.setText("取消");
		} else {
			negativeButton.setText(text);
		}

		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	/**
	 * 控制各控件的显示与隐藏。两个按钮、一个按钮、无标题
	 */
	private void applyVisibility() {
		// 既无标题也无内容时显示默认标题
		if (!hasTitle && !hasMessage) {
			titleText.setText("提示");
			titleText.setVisibility(View.VISIBLE);
		}
		if (hasTitle) {
			titleText.setVisibility(View.VISIBLE);
		}
		if (hasEdit) {
			editText.setVisibility(View.VISIBLE);
		}
		if (hasMessage) {
			messageText.setVisibility(View.VISIBLE);
		}
		if (hasGroup) {
			groupLayout.setVisibility(View.VISIBLE);
			marBottomView.setVisibility(View.GONE);
		}

		// With no button set, a positive button labelled "确定" is shown with the single-button
		// background and only dismisses.
		if (!hasPositive && !hasNegative) {
			positiveButton.setText("确定");
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setBackgroundResource(R2.DrawableRes.alertdialog_single_selector);
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}

		// 两个按钮
		if (hasPositive && hasNegative) {
			// Negative on the left and positive on the right, each with its side's selector,
			// separated by the divider line.
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setBackgroundResource(R2.DrawableRes.alertdialog_right_selector);
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton.setBackgroundResource(R2.DrawableRes.alertdialog_left_selector);
			lineView.setVisibility(View.VISIBLE);
		}
		if (hasPositive && !hasNegative) {
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setBackgroundResource(R2.DrawableRes.alertdialog_single_selector);
		}

		// A negative-only dialog gives the cancel button the single-button background.
		if (!hasPositive && hasNegative) {
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton.setBackgroundResource(R2.DrawableRes.alertdialog_single_selector);
		}
	}

	public void show() {
		// Visibility is applied here rather than in the setters, so the order of setter calls does
		// not affect which parts appear.
		applyVisibility();
		dialog.show();
	}
}
