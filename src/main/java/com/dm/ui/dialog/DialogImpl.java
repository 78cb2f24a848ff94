/*
 * Builds the dialogs declared by IDialog with AlertDialog.Builder. Each button gets a click
 * listener that dismisses the dialog and then forwards which to the callback. The alert methods
 * return dialogs that are created but not shown; only the progress method calls show.
 */
package com.dm.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class DialogImpl implements IDialog {

    @Override
    public Dialog showDialog(Context context, String title, String msg, String ok, String cancel, DialogCallBack callBack) {
        // The two buttons get separate listener instances, and the callback tells them apart
        // through BUTTON_POSITIVE or BUTTON_NEGATIVE.
        return builder(context, title, msg, ok, callBack)
                .setNegativeButton(cancel, listener(callBack)).create();
    }

    @Override
    public Dialog showDialogNoCancel(Context context, String title, String msg, String ok, String cancel, DialogCallBack callBack) {
        // setCancelable(false) blocks the back key. Outside touches are turned off separately on
        // the created dialog.
        AlertDialog dialog = builder(context, title, msg, ok, callBack)
                .setNegativeButton(cancel, listener(callBack)).setCancelable(false).create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public Dialog showDialogSingleBtn(Context context, String title, String msg, String btn, DialogCallBack callBack) {
        return builder(context, title, msg, btn, callBack).create();
    }

    @SuppressWarnings("deprecation")
    @Override
    public Dialog showProgressDialog(Context context, String title, String msg, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        if (!TextUtils.isEmpty(title)) dialog.setTitle(title);
        dialog.setMessage(msg);
        // Indeterminate with the default spinner style, so no progress value is ever needed.
        dialog.setIndeterminate(true);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    private static AlertDialog.Builder builder(Context context, String title, String msg, String ok, DialogCallBack callBack) {
        AlertDialog.Builder b = new AlertDialog.Builder(context).setMessage(msg).setPositiveButton(ok, listener(callBack));
        // An empty title is skipped, so the dialog shows no title area.
        if (!TextUtils.isEmpty(title)) b.setTitle(title);
        return b;
    }

    private static DialogInterface.OnClickListener listener(final DialogCallBack callBack) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the callback runs, so the callback may open
                // another dialog. With a null callback the click still closes it.
                dialog.dismiss();
                if (callBack != null) callBack.onClick(which);
            }
        };
    }
}
