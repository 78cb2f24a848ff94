package com.dm.ui.dialog;

/**
 * 对话框按钮回调：which 为 DialogInterface.BUTTON_POSITIVE（确认）或 BUTTON_NEGATIVE（取消）。
 */
public interface DialogCallBack {
    void onClick(int which);
}
