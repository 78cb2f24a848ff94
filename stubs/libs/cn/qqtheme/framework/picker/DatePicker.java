// Stand-in for cn.qqtheme.framework.picker.DatePicker (gzu-liyujiang AndroidPicker): year and month wheels in a dialog.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * The year-month mode (the mode callers pass, 1): a year wheel and a month wheel within the range,
 * starting at the selected item. 确定 hands the year ("2017") and the two-digit month ("03") to
 * the listener.
 */
public class DatePicker {
    private final Activity activity;
    private int gravity;
    private int startYear;
    private int startMonth = 1;
    private int endYear;
    private int endMonth = 12;
    private int selectedYear = -1;
    private int selectedMonth = -1;
    private OnYearMonthPickListener listener;

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        // Without a range: the last fifty years up to this one.
        endYear = Calendar.getInstance().get(Calendar.YEAR);
        startYear = endYear - 50;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** The day is not used in year-month mode. */
    public void setRangeStart(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
    }

    /** The day is not used in year-month mode. */
    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
    }

    public void setSelectedItem(int year, int month) {
        this.selectedYear = year;
        this.selectedMonth = month;
    }

    public void setOnDatePickListener(OnYearMonthPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker yearWheel = new NumberPicker(activity);
        final NumberPicker monthWheel = new NumberPicker(activity);
        yearWheel.setMinValue(startYear);
        yearWheel.setMaxValue(endYear);
        yearWheel.setWrapSelectorWheel(false);
        yearWheel.setValue(selectedYear < 0 ? endYear : selectedYear);
        monthWheel.setWrapSelectorWheel(false);
        limitMonths(monthWheel, yearWheel.getValue());
        monthWheel.setValue(selectedMonth < 0 ? monthWheel.getMinValue() : selectedMonth);
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limitMonths(monthWheel, newVal);
            }
        });
        row.addView(yearWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(monthWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onDatePicked(String.valueOf(yearWheel.getValue()),
                                    String.format(Locale.US, "%02d", monthWheel.getValue()));
                        }
                    }
                })
                .create();
        if (gravity != 0) {
            dialog.getWindow().setGravity(gravity);
        }
        dialog.show();
    }

    /** The months of the given year that lie within the range. */
    private void limitMonths(NumberPicker monthWheel, int year) {
        monthWheel.setMinValue(year == startYear ? startMonth : 1);
        monthWheel.setMaxValue(year == endYear ? endMonth : 12);
    }

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }
}
