/*
 * Gathers resource ids under fixed nested groups, so code can name them as R2.IdRes.btn_pos and
 * the like. Each constant holds the same int as the field of the same name in R's matching group;
 * R2.LayoutRes.dialog_common, for example, equals R.layout.dialog_common.
 */
package com.vc.android;

/**
 * 指向 aapt 生成的 com.vc.android.R 的资源常量
 */
public final class R2 {

    /**
     * Holds only the action bar height.
     */
    public static final class DimenRes {
        public static final int actionbar_height = R.dimen.actionbar_height;
    }

    /**
     * A resource used through R2 needs its own line in the matching group here.
     */
    public static final class DrawableRes {
        public static final int alertdialog_left_selector = R.drawable.alertdialog_left_selector;
        public static final int alertdialog_right_selector = R.drawable.alertdialog_right_selector;
        public static final int alertdialog_single_selector = R.drawable.alertdialog_single_selector;
        public static final int bg_default = R.drawable.bg_default;
    }

    public static final class IdRes {
        public static final int btn_neg = R.id.btn_neg;
        public static final int btn_pos = R.id.btn_pos;
        public static final int dialog_Group = R.id.dialog_Group;
        public static final int dialog_marBottom = R.id.dialog_marBottom;
        public static final int edittxt_result = R.id.edittxt_result;
        public static final int img_line = R.id.img_line;
        public static final int iv_actionbar_left = R.id.iv_actionbar_left;
        public static final int iv_actionbar_right = R.id.iv_actionbar_right;
        public static final int lLayout_bg = R.id.lLayout_bg;
        public static final int loadingImageView = R.id.loadingImageView;
        public static final int tv_actionbar_left = R.id.tv_actionbar_left;
        public static final int tv_actionbar_right = R.id.tv_actionbar_right;
        public static final int tv_actionbar_title = R.id.tv_actionbar_title;
        public static final int tv_message = R.id.tv_message;
        public static final int txt_msg = R.id.txt_msg;
        public static final int txt_title = R.id.txt_title;
    }

    public static final class LayoutRes {
        public static final int dialog_common = R.layout.dialog_common;
        public static final int dialog_progress = R.layout.dialog_progress;
        public static final int view_action_bar = R.layout.view_action_bar;
    }

    public static final class StyleRes {
        public static final int AlertDialogStyle = R.style.AlertDialogStyle;
        public static final int CustomProgressDialog = R.style.CustomProgressDialog;
    }

    /**
     * This group is named string in lower case, unlike the Res groups, so it is used as
     * R2.string.loading.
     */
    public static final class string {
        public static final int loading = R.string.loading;
    }
}
