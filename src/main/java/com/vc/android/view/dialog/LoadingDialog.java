/*
 * Centered progress dialog showing a frame animation and an optional message. The message may be
 * set before or after the dialog is created: it is stored and applied in onCreate, and later calls
 * update the view directly.
 */
package com.vc.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vc.android.R2;

public class LoadingDialog extends Dialog {
    private String message;
    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R2.StyleRes.CustomProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.LayoutRes.dialog_progress);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        messageView = (TextView) findViewById(R2.IdRes.tv_message);
        // A null or empty message hides the text view instead of showing blank text.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }

        ImageView imageView = (ImageView) findViewById(R2.IdRes.loadingImageView);
        // Needs the image view's background to be an AnimationDrawable; the animation starts when
        // the dialog is created.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }


    public void setMessage(String message) {
        this.message = message;
        // messageView is null until onCreate runs, so earlier calls only store the text for
        // onCreate to apply.
        if (messageView != null)
            if (TextUtils.isEmpty(message)) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setText(message);
                messageView.setVisibility(View.VISIBLE);
            }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
    }

}
