// Stand-in for com.bigkoo.pickerview.TimePickerView (Bigkoo Android-PickerView 3.x): date/time wheels in a dialog.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * One wheel per field that setType turns on (year, month, day, hour, minute, second). The wheels
 * start at setDate's time (now by default); fields without a wheel keep that time's value. 确定
 * hands the picked time, kept within setRangDate's range, to the listener.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Builder builder;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private Calendar date = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
    }

    /**
     * Opens a platform AlertDialog with 取消 and 确定 as its buttons, whereas the library shows its
     * wheels in a panel that slides up from the bottom over the activity's content, with those two
     * buttons in the panel's top bar.
     */
    public void show() {
        Context context = builder.context;
        final Calendar shown = clamp((Calendar) date.clone());
        final LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int firstYear = builder.start != null ? builder.start.get(Calendar.YEAR) : shown.get(Calendar.YEAR) - 100;
        int lastYear = builder.end != null ? builder.end.get(Calendar.YEAR) : shown.get(Calendar.YEAR) + 100;
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            switch (FIELDS[i]) {
                case Calendar.YEAR:
                    wheel.setMinValue(firstYear);
                    wheel.setMaxValue(lastYear);
                    break;
                case Calendar.MONTH:
                    wheel.setMinValue(1);
                    wheel.setMaxValue(12);
                    break;
                case Calendar.DAY_OF_MONTH:
                    wheel.setMinValue(1);
                    wheel.setMaxValue(shown.getActualMaximum(Calendar.DAY_OF_MONTH));
                    break;
                case Calendar.HOUR_OF_DAY:
                    wheel.setMaxValue(23);
                    break;
                default:
                    wheel.setMaxValue(59);
                    break;
            }
            wheel.setValue(shown.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            wheel.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            if (FIELDS[i] == Calendar.YEAR || FIELDS[i] == Calendar.MONTH) {
                wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        Calendar month = Calendar.getInstance();
                        month.clear();
                        month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
                        wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
                    }
                });
            }
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = (Calendar) shown.clone();
                        picked.set(Calendar.DAY_OF_MONTH, 1);
                        for (int i = 0; i < FIELDS.length; i++) {
                            if (FIELDS[i] != Calendar.DAY_OF_MONTH) {
                                picked.set(FIELDS[i], wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                            }
                        }
                        picked.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        if (builder.listener != null) {
                            builder.listener.onTimeSelect(clamp(picked).getTime(), row);
                        }
                    }
                })
                .show();
    }

    private Calendar clamp(Calendar time) {
        if (builder.start != null && time.before(builder.start)) {
            return (Calendar) builder.start.clone();
        }
        if (builder.end != null && time.after(builder.end)) {
            return (Calendar) builder.end.clone();
        }
        return time;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar start;
        private Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.start = startDate;
            this.end = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
