/*
 * Screen where the user picks the year or year-month for a query, then opens the query screen
 * chosen by the type extra. onCreate reads the type and title extras before initView, which fills
 * the labels, seeds date with the current period and wires two listeners. Both pickers write into
 * the shared date field, and the go button hands that value to openNextActivity as the date extra
 * and then closes this screen. The type "ybzd" is the only one that works in whole years; every
 * other type uses year and month.
 */
package com.talbevo.yangzhou.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.talbevo.yangzhou.card.R;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.vc.android.util.ScreenUtils;

import java.util.Calendar;

/**
 * 选择查询日期
 */
public class ChoseDateActivity extends BaseActivity {
    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    @Bind(R.id.btn_go)
    Button btn_go;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.rl_date)
    RelativeLayout rl_date;
    @Bind(R.id.tv_1)
    TextView tv_1;
    /**
     * Extra that selects both the picker style and the target screen; it is compared as a String,
     * so it must match one of the case labels in openNextActivity.
     */
    private String type;
    private String title;
    /**
     * Query period sent on: four digits for years, such as "2024", otherwise year plus month.
     */
    private String date;//日期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_date);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        initView();
    }

    private void initView() {
        actionBarView.setBackKeyEnable();
        actionBarView.setActionbarTitle(title);
        // The same type check drives the label, the initial date and the picker choice below.
        if (TextUtils.equals("ybzd", type)) {
            tv_1.setText("查询年度");
        } else {
            tv_1.setText("查询年月");
        }
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        // Calendar months run from 0, so one is added to get 1 to 12.
        final int month = calendar.get(Calendar.MONTH) + 1;
        if (TextUtils.equals("ybzd", type)) {
            tv_date.setText(year + "年");
            date = "" + year;
        } else {
            tv_date.setText(year + "年" + month + "月");
            // Pads single-digit months, so March 2024 becomes "202403" while October 2024 gives
            // "202410".
            date = year + (month < 10 ? "0" : "") + month;
        }
        LogUtil.debug(TAG, "------>初始化--->" + year + "-" + month);
        rl_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals("ybzd", type)) {
                    // Offers the current year and the four before it, newest first, for example
                    // 2024 down to 2020.
                    OptionPicker picker = new OptionPicker(ChoseDateActivity.this,
                            new String[]{String.valueOf(year), String.valueOf(year - 1), String.valueOf(year - 2), String.valueOf(year - 3), String.valueOf(year - 4)});
                    picker.setOffset(2);
                    picker.setSelectedIndex(1);
                    picker.setTextSize(11);
                    // The last selected-index call wins, so the current year at index 0 is
                    // preselected.
                    picker.setSelectedIndex(0);
                    picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(int index, String item) {
                            tv_date.setText(item + "年");
                            date = item;
                            LogUtil.debug(TAG, "------>选择--->" + item);
                        }
                    });
                    picker.show();
                } else {
                    DatePicker picker = new DatePicker(ChoseDateActivity.this, DatePicker.YEAR_MONTH);
                    // Range runs from the month after this month last year to this month, e.g.
                    // June 2024 allows July 2023 to June 2024; December allows January to December.
                    picker.setRangeStart(month == 12 ? year : year - 1, month % 12 + 1, 1);
                    picker.setRangeEnd(year, month, 1);
                    picker.setSelectedItem(year, month);
                    picker.setOnYearMonthPickListener(new DatePicker.OnYearMonthPickListener() {
                        @Override
                        public void onDatePicked(String year, String month) {
                            tv_date.setText(year + "年" + month + "月");
                            // The picker's own year and month strings are joined as given,
                            // replacing the padded value built in initView.
                            date = year + month;
                            LogUtil.debug(TAG, "------>选择--->" + year + "-" + month);
                        }
                    });
                    picker.show();
                }
            }
        });

        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(date)) {
                    ScreenUtils.showToast("请选择日期", mContext);
                } else {
                    // Because this activity finishes after starting the next one, going back from
                    // the query screen skips this one.
                    openNextActivity(type);
                    finish();
                }
            }
        });
    }

    //根据类型打开对应的查询页面
    private void openNextActivity(String type) {
        // A null type makes this String switch throw NullPointerException; a type that matches no
        // case starts nothing, yet the caller still finishes this screen.
        switch (type) {
            case "ggj":
                Intent intent = new Intent(this,
                        GJJActivity.class);
                intent.putExtra("date", date);
                startActivity(intent);
                break;
            case "gjjdk":
                Intent gjjdk = new Intent(this,
                        GJJDKActivity.class);
                gjjdk.putExtra("date", date);
                startActivity(gjjdk);
                break;
            case "zfbt":
                Intent zfbt = new Intent(this, NewsListActivity.class);
                zfbt.putExtra("date", date);
                startActivity(zfbt);
                break;
            case "ybzd":
                Intent ybzd = new Intent(this, YBZDActivity.class);
                ybzd.putExtra("date", date);
                startActivity(ybzd);
                break;
            case "txmx":
                Intent payroll = new Intent(this, TXActivity.class);
                payroll.putExtra("date", date);
                startActivity(payroll);
                break;
        }
    }
}
