/*
 * Shows a non-cancelable dialog that offers the app update described by an UpdateResp. Pressing
 * download hides the buttons, shows progress views, and starts a DownloadTask. Its listener
 * updates the progress and, on completion, opens the saved file through an ACTION_VIEW intent
 * typed as an Android package. Remind-later and any download error dismiss the dialog. All views
 * are bound in the constructor through initDialog, so show and dismiss work any time after
 * construction.
 */
package com.talbevo.yangzhou.card.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.model.UpdateResp;
import com.vc.android.download.DownloadInfo;
import com.vc.android.download.DownloadManager;
import com.vc.android.download.DownloadTask;
import com.vc.android.download.DownloadTaskListener;

import java.io.File;

public class UpdateDialog {

    public Dialog dialog;
    private Context context;
    private ProgressBar progressBar;
    private TextView versionText;
    private TextView progressText;
    private TextView contentText;
    private Button downloadButton;
    private Button remindLaterButton;
    private LinearLayout buttonGroup;

    private UpdateResp updateResp;

    private String tag = "UpdateDialog";

    public UpdateDialog(Context context, UpdateResp updateResp) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        this.updateResp = updateResp;
        initDialog();
    }

    private void initDialog() {
        dialog.setContentView(R.layout.dialog_update);
        // A non-cancelable dialog ignores both the back key and touches outside it, so only the
        // buttons or the download callbacks close it.
        dialog.setCancelable(false);
        progressBar = (ProgressBar) dialog.findViewById(R.id.progressbar);
        versionText = (TextView) dialog.findViewById(R.id.tv_version);
        progressText = (TextView) dialog.findViewById(R.id.tv_progress);
        contentText = (TextView) dialog.findViewById(R.id.tv_content);
        downloadButton = (Button) dialog.findViewById(R.id.btn_download);
        remindLaterButton = (Button) dialog.findViewById(R.id.btnRemindLater);
        buttonGroup = (LinearLayout) dialog.findViewById(R.id.llBtnGroup);
        contentText.setText(updateResp.getVERSION_DETAIL());
        // The version string resource is a format pattern, and its placeholder receives
        // updateResp.getVERSION().
        versionText.setText(String.format(context.getString(R.string.version), updateResp.getVERSION()));
        remindLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the button group stops a second download being started from this dialog,
                // and the progress views take its place.
                buttonGroup.setVisibility(View.GONE);
                progressText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);

                // 开始下载
                DownloadInfo downloadInfo = new DownloadInfo();
                String filePath = updateResp.getVERSION_URL();
                // The name keeps its leading slash: for a URL ending "/app-2.apk", substring from
                // lastIndexOf("/") gives "/app-2.apk". onCompleted relies on that slash when it
                // joins the name to the save directory. A URL with no slash gives index -1, and
                // substring then throws.
                downloadInfo.setFileName(filePath.substring(filePath.lastIndexOf("/"), filePath.length()));
                // The download goes into a directory named after the package under external
                // storage's Android/data.
                downloadInfo.setSaveDirPath(Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName());
                downloadInfo.setUrl(filePath);

                DownloadTask task = new DownloadTask(context, downloadInfo, downloadListener);
                DownloadManager.getInstance().startDownload(task);
            }
        });

        AppUtil.setDialogWidthRatio(context, dialog, 0.85);
    }


    /**
     * Field initialisers run before the constructor body, so this listener already exists when
     * initDialog wires up the download button.
     */
    DownloadTaskListener downloadListener = new DownloadTaskListener() {
        @Override
        public void onStart(DownloadInfo downloadInfo) {
            progressBar.setProgress(0);
        }

        @Override
        public void onDownloading(DownloadInfo downloadInfo) {
            // Multiplying by 100L does the arithmetic in long: 3,500,000 of 7,000,000 bytes gives
            // 350,000,000 / 7,000,000 = 50.
            int progress = (int) (downloadInfo.getCompletedSize() * 100L / downloadInfo.getTotalSize());
            progressBar.setProgress(progress);
            progressText.setText("下载进度: " + progress + "%");
        }

        @Override
        public void onPause(DownloadInfo downloadInfo) {
        }

        @Override
        public void onCompleted(DownloadInfo downloadInfo) {
            progressBar.setProgress(100);
            progressText.setText("下载进度: " + 100 + "%");
            Intent i = new Intent();
            // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity; without it
            // startActivity throws.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setAction(Intent.ACTION_VIEW);
            // Plain concatenation works only because the file name starts with a slash, as set in
            // the download handler.
            String path = downloadInfo.getSaveDirPath() + downloadInfo.getFileName();
            LogUtil.debug(tag, "-----文件路径:" + downloadInfo.getSaveDirPath() + downloadInfo.getFileName());
            File file = new File(path);
            // When the file is absent, the dialog is not dismissed; a toast is the only signal.
            if (file.exists()) {
                LogUtil.debug(tag, "-----文件存在,大小:" + file.length());
                // This MIME type routes the view intent to the system package installer.
                i.setDataAndType(Uri.fromFile(file),
                        "application/vnd.android.package-archive");
                context.startActivity(i);
                UpdateDialog.this.dismiss();
            } else {
                LogUtil.debug(tag, "-----文件不存在");
                AppUtil.showToast(context, "下载异常，请稍后重试");
            }
        }

        @Override
        public void onError(DownloadInfo downloadInfo, int i) {
            // The error code is not used: every error shows the same toast and closes the dialog.
            AppUtil.showToast(context, "下载异常，请稍后重试");
            UpdateDialog.this.dismiss();
        }
    };


    public void show() {
        if (dialog != null) dialog.show();
    }


    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
