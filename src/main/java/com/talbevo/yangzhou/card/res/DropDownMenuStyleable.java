package com.talbevo.yangzhou.card.res;

import com.talbevo.yangzhou.card.R;

/**
 * view/PayRadioGroup 的属性数组：下标 0 android:orientation，1 android:checkedButton
 */
public final class DropDownMenuStyleable {

    public static final int[] PayRadioGroup = R.styleable.PayRadioGroup;
}
