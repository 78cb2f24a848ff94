// Stand-in for cn.qqtheme.framework.picker.OptionPicker (gzu-liyujiang AndroidPicker): one wheel of options in a bottom dialog.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.NumberPicker;

/**
 * Shows the options on one wheel (a NumberPicker) in a dialog at the bottom of the screen. 确定
 * hands the index and text of the shown option to the listener.
 */
public class OptionPicker {
    private final Activity activity;
    private final String[] options;
    private boolean cycleDisable;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    /** True stops the wheel at either end instead of wrapping round. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    /** Appearance only: the platform wheel draws its own divider. */
    public void setLineVisible(boolean lineVisible) {
    }

    /** Appearance only: the platform wheel draws its own fading edge. */
    public void setShadowVisible(boolean shadowVisible) {
    }

    /** Appearance only: the platform wheel keeps its text size. */
    public void setTextSize(int textSize) {
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final NumberPicker wheel = new NumberPicker(activity);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(options.length - 1, 0));
        if (options.length > 0) {
            wheel.setDisplayedValues(options);
        }
        wheel.setWrapSelectorWheel(!cycleDisable);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(wheel)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null && options.length > 0) {
                            listener.onOptionPicked(wheel.getValue(), options[wheel.getValue()]);
                        }
                    }
                })
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
