package com.talbevo.yangzhou.card;

/**
 * 自定义控件属性数组（取自 aapt 生成的 R.styleable）
 */
public final class AppAttrs {

    public static final class Styleable {
        /** view/DropDownMenu 按下标 0..8 读取 */
        public static final int[] DropDownMenu = R.styleable.DropDownMenu;
    }
}
