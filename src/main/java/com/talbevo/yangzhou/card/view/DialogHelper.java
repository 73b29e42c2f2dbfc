/*
 * Builds and shows the app's modal dialogs from layout resources, one method per dialog shape, and
 * reports button taps through DialogCallback. Each show method creates a new Dialog in the single
 * dialog field, fills its views, wires the button listeners and calls show last. Most buttons
 * finish by calling dismissDialog, which closes the current dialog and clears the field. The
 * password and pay dialogs hand the typed password to the callback as the clicked view's tag, and
 * the pay dialog also passes the card number as the first varargs string.
 */
package com.talbevo.yangzhou.card.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.route.ParamBean;
import com.talbevo.yangzhou.card.util.AppUtil;

/**
 * Dialog弹框
 */
public class DialogHelper {
    public static final String TAG = DialogHelper.class.getSimpleName();
    private Context context;
    /**
     * Holds the latest dialog built by any show method. A new show call overwrites it without
     * dismissing the previous one, so isShowing and dismissDialog only see the most recent dialog.
     */
    private Dialog dialog;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Dismisses only when the dialog is showing, then nulls the field in every case, so isShowing
     * returns false until another show method runs.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * Cancelable, so the back key can close this dialog without either callback firing. On OK the
     * trimmed password is stored as the button's tag before onConfirm runs.
     */
    public void showPasswordDialog(String citizenCardNo, final DialogCallback callback) {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_kgs);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        TextView tv_card_no = (TextView) dialog.findViewById(R.id.tv_card_no);
        final EditText etPassword = (EditText) dialog.findViewById(R.id.etPassword);
        tv_card_no.setText(citizenCardNo);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel(v);
                    dialog.dismiss();
                }
            }
        });
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The tag is set before onConfirm so the callback can read the entered
                    // password from the view it receives with v.getTag(); an untouched field
                    // yields an empty string.
                    v.setTag(etPassword.getText().toString().trim());
                    callback.onConfirm(v);
                    dialog.dismiss();
                }
            }
        });
        AppUtil.setDialogWidthRatio(context, dialog, 0.8);
        dialog.show();
    }

    /**
     * Delegates to showFailDialog with no text on either button; both buttons still report to the
     * callback and dismiss.
     */
    public void showSimpleFailDialog(String message, final DialogCallback callback) {
        showFailDialog(message, "", "", callback);
    }

    public void showFailDialog(String message, String cancelStr, String confirmStr,
                               final DialogCallback callback) {
        dialog = new Dialog(context, R.style.dialog);
        // Not cancelable, so this dialog closes only through its two buttons. Each button calls
        // the callback if one is present and then calls dismissDialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_fail);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setText(cancelStr);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setText(confirmStr);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        tvContent.setText(message);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel(v);
                }
                // Runs whether or not a callback was given, so the tap always closes the dialog
                // and clears the field.
                dismissDialog();
            }
        });
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm(v);
                }
                dismissDialog();
            }
        });
        AppUtil.setDialogWidthRatio(context, dialog, 0.8);
        dialog.show();
    }

    /**
     * Single-button dialog that shows a title and a message; it is not cancelable, so it closes
     * only through btnOk.
     */
    public void showChargeSuccessDialog(String message, String title, final DialogCallback
            callback) {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_charge_success);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvContent.setText(message);
        tvTitle.setText(title);
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm(v);
                }
                dismissDialog();
            }
        });
        AppUtil.setDialogWidthRatio(context, dialog, 0.8);
        dialog.show();
    }

    public void showOneButtonDialog(String message, final DialogCallback callback) {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_one_btn);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        tvContent.setText(message);
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm(v);
                }
                dismissDialog();
            }
        });
        AppUtil.setDialogWidthRatio(context, dialog, 0.8);
        dialog.show();
    }

    /**
     * Cancel only dismisses and never calls the callback; OK calls onConfirm and then dismisses.
     */
    public void showTwoButtonDialog(String message, final DialogCallback callback) {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_two_btn);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        tvContent.setText(message);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm(v);
                }
                dismissDialog();
            }
        });
        AppUtil.setDialogWidthRatio(context, dialog, 0.8);
        dialog.show();
    }

    /**
     * resId is a drawable set as the background of the whole tips layout, and the iv_ok image is
     * the only way to close this dialog. It passes 1.00 to the width helper, where the other
     * dialogs pass 0.8 or 0.88.
     */
    public void showTipDialog(int resId, final DialogCallback callback) {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_tips);

        RelativeLayout rl_tips = (RelativeLayout) dialog.findViewById(R.id.rl_tips);
        rl_tips.setBackgroundResource(resId);
        ImageView iv_ok = (ImageView) dialog.findViewById(R.id.iv_ok);
        iv_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm(v);
                }
                dismissDialog();

            }
        });
        AppUtil.setDialogWidthRatio(context, dialog, 1.00);
        dialog.show();
    }

    /**
     * Collects a card number and a password. amount is inserted into the balanceFormat string, and
     * cardNo decides whether the card field is fixed or editable.
     */
    public void showPayDialog(String amount, String cardNo, final DialogCallback callback) {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_ljzf);
        Button btnOk = (Button) dialog.findViewById(R.id.btnPay);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnClose);

        final AutoCompleteTextView etCardNo = (AutoCompleteTextView) dialog.findViewById(R.id
                .etCardNo);
        TextView tvPayAmount = (TextView) dialog.findViewById(R.id.tvPayAmount);
        final EditText etPassword = (EditText) dialog.findViewById(R.id.etPassword);
        // A supplied card number is shown read-only. Otherwise the field is editable and gets a
        // history drop-down under the key "record_kye", which is the same key the OK handler saves
        // to.
        if (!TextUtils.isEmpty(cardNo)) {
            etCardNo.setEnabled(false);
            etCardNo.setText(cardNo);
        } else {
            etCardNo.setEnabled(true);
            AppUtil.setupHistoryDropDown(context, "record_kye", etCardNo);
        }
        tvPayAmount.setText(String.format(context.getString(R.string.balanceFormat), amount));

        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel(v);
                    dialog.dismiss();
                }
            }
        });
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Both fields must be non-blank after trimming. If either is empty a toast is
                    // shown and the dialog stays open without calling the callback.
                    if (TextUtils.isEmpty(etCardNo.getText().toString().trim())) {
                        AppUtil.showToast(context, "");
                        return;
                    }
                    if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                        AppUtil.showToast(context, "");
                        return;
                    }
                    // Only an editable field is saved to history, so a prefilled card number is
                    // never stored.
                    if (etCardNo.isEnabled()) {
                        AppUtil.saveHistoryInput(context, "record_kye", etCardNo);
                    }

                    // The password travels as the view tag and the card number as the first
                    // varargs string, so onConfirm reads v.getTag() and obj[0].
                    v.setTag(etPassword.getText().toString().trim());
                    callback.onConfirm(v, etCardNo.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });
        AppUtil.setDialogWidthRatio(context, dialog, 0.88);
        dialog.show();
    }

    /**
     * Divides the bean amount by 100.0 before formatting, so an amount of 1250 becomes the string
     * "12.5" and 1234 becomes "12.34".
     */
    public void showPayDialogFromBean(ParamBean bean, final DialogCallback callback) {
        showPayDialog("" + bean.getAmount() / 100.0, bean.getCITIZEN_CARD_NO(), callback);

    }

    /**
     * Both methods take optional strings. Only the pay dialog passes one, the card number; every
     * other caller passes none.
     */
    public interface DialogCallback {
        public void onCancel(View v, String... obj);

        public void onConfirm(View v, String... obj);
    }
}
