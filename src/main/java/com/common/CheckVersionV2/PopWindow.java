/*
 * Shows the upgrade prompt as an AlertDialog and routes the user's choice to a
 * VersionCallBackInterface. The positive button calls doSure. The negative button and the back key
 * both end in doCancel through one cancel listener. When showCancel is false the dialog gets no
 * negative button and no cancel listener, so doCancel is never reached from here.
 */
package com.common.CheckVersionV2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 版本升级提示框
 */
public class PopWindow {

    private Context context;

    public PopWindow(Context context) {
        this.context = context;
    }

    /**
     * @param cancelOutside 点击外部是否关闭
     * @param showSure      是否显示“立即更新”
     * @param showCancel    是否显示“以后再说”；强制更新时为false，提示框不能关闭，只能更新
     */
    public void show(String title, String msg, boolean cancelOutside, boolean showSure, boolean showCancel,
                     final VersionCallBackInterface callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        // Cancelable only when a "later" choice exists, so a forced update cannot be closed with
        // the back key.
        builder.setCancelable(showCancel);
        if (showSure) {
            builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callBack.doSure();
                }
            });
        }
        if (showCancel) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // cancel() rather than dismiss(), so the cancel listener below fires and
                    // reports doCancel for this button as well as for the back key.
                    dialog.cancel();
                }
            });
            //返回键和“以后再说”都算取消
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    callBack.doCancel();
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.show();
    }
}
