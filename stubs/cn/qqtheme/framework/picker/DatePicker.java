package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the qqtheme WheelPicker's DatePicker in year-month mode, the only mode the app uses
 * (not served): offers every year-month from the range start to the range end as a dialog list,
 * the selected one checked, and tells the listener the year and the two-digit month picked. A month
 * past 12 counts on into the next year.
 */
public class DatePicker {

    public static final int YEAR_MONTH = 1;

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }

    private final Activity activity;
    private final int mode;
    private int startYear, startMonth, endYear, endMonth;
    private int selectedYear, selectedMonth;
    private OnYearMonthPickListener listener;

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        // The mode is kept but never read: this stub always offers year-months, while the
        // library's picker shows a day wheel in its other modes.
        this.mode = mode;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
    }

    public void setSelectedItem(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
    }

    public void setOnYearMonthPickListener(OnYearMonthPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        int first = startYear * 12 + startMonth - 1;
        int count = Math.max(0, endYear * 12 + endMonth - first);
        final String[] years = new String[count];
        final String[] months = new String[count];
        String[] labels = new String[count];
        int checked = -1;
        for (int i = 0; i < count; i++) {
            int year = (first + i) / 12;
            int month = (first + i) % 12 + 1;
            years[i] = String.valueOf(year);
            months[i] = String.format("%02d", month);
            labels[i] = years[i] + "-" + months[i];
            if (year == selectedYear && month == selectedMonth) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setSelectedItem(Integer.parseInt(years[which]), Integer.parseInt(months[which]));
                        if (listener != null) {
                            listener.onDatePicked(years[which], months[which]);
                        }
                    }
                })
                .show();
    }
}
