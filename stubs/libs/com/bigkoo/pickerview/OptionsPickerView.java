// Stand-in for com.bigkoo.pickerview.OptionsPickerView (Bigkoo Android-PickerView 3.x): up to three option wheels in a dialog.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Shows up to three wheels (NumberPickers) in a dialog. With setPicker the wheels are linked: the
 * second lists options2Items[first] and the third options3Items[first][second]. With setNPicker
 * they are independent. A wheel with no items is hidden and reports 0. 确定 hands the three
 * indexes to the listener.
 */
public class OptionsPickerView<T> {
    private final Builder builder;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private boolean linked;
    private List<T> options1;
    private List<List<T>> linked2;
    private List<List<List<T>>> linked3;
    private List<T> options2;
    private List<T> options3;

    public OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        linked = true;
        options1 = options1Items;
        linked2 = options2Items;
        linked3 = options3Items;
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked = false;
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
    }

    /**
     * Opens a platform AlertDialog with 取消 and 确定 as its buttons, whereas the library shows its
     * wheels in a panel that slides up from the bottom over the activity's content, with those two
     * buttons and the title in the panel's top bar.
     */
    public void show() {
        Context context = builder.context;
        final LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            final int column = i;
            wheels[i] = new NumberPicker(context);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (linked) {
                        fill(column + 1);
                    }
                }
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        fill(0);
        new AlertDialog.Builder(context)
                .setTitle(builder.title)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (builder.listener != null) {
                            builder.listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), row);
                        }
                    }
                })
                .show();
    }

    /** Refills the wheels from the given column on, each starting at its first item. */
    private void fill(int from) {
        for (int column = from; column < wheels.length; column++) {
            List<T> items = items(column);
            NumberPicker wheel = wheels[column];
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setValue(0);
            if (items == null || items.isEmpty()) {
                wheel.setMaxValue(0);
                wheel.setVisibility(View.GONE);
            } else {
                String[] labels = new String[items.size()];
                for (int i = 0; i < labels.length; i++) {
                    labels[i] = String.valueOf(items.get(i));
                }
                wheel.setMaxValue(labels.length - 1);
                wheel.setDisplayedValues(labels);
                wheel.setWrapSelectorWheel(false);
                wheel.setVisibility(View.VISIBLE);
            }
        }
    }

    private List<T> items(int column) {
        if (column == 0) {
            return options1;
        }
        if (!linked) {
            return column == 1 ? options2 : options3;
        }
        int first = wheels[0].getValue();
        if (column == 1) {
            return linked2 == null || first >= linked2.size() ? null : linked2.get(first);
        }
        if (linked3 == null || first >= linked3.size() || linked3.get(first) == null) {
            return null;
        }
        int second = wheels[1].getValue();
        return second >= linked3.get(first).size() ? null : linked3.get(first).get(second);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
