package com.dm.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 通用对话框。showDialog* 返回建好的对话框，由调用方 show()；showProgressDialog 直接显示。
 */
public interface IDialog {

    /** 确认、取消两个按钮。 */
    Dialog showDialog(Context context, String title, String msg, String ok, String cancel, DialogCallBack callBack);

    /** 同 showDialog，但不能通过返回键或点外面关闭。 */
    Dialog showDialogNoCancel(Context context, String title, String msg, String ok, String cancel, DialogCallBack callBack);

    /** 只有一个确认按钮。 */
    Dialog showDialogSingleBtn(Context context, String title, String msg, String btn, DialogCallBack callBack);

    /** 显示一个转圈的 ProgressDialog 并返回它。 */
    Dialog showProgressDialog(Context context, String title, String msg, boolean cancelable);
}
