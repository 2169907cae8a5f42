/*
 * Shows a full-width dialog anchored to the bottom with one wheel of strings; on confirm it writes
 * the chosen string into the given TextView and posts it as event code 33. The wheel's
 * end-of-scroll callback records the choice in a shared one-element array, and the confirm handler
 * reads it from there. Cancel only dismisses.
 */
package com.common.wheel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.ezhaowo.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 单选项对话框
 */
public class WheelViewDialog {

    public static void show(final Context context, final TextView textView, final String dftValue, String title,
                            final ArrayList<String> values) {
        // A one-element array lets the anonymous listeners overwrite the choice; an empty string
        // means the wheel has not reported a selection yet.
        final String[] selected = new String[1];
        selected[0] = "";
        int selectNum = 0;
        // Finds where the default sits in the list. There is no break, so the last match wins, and
        // no match leaves index 0. dftValue must be non-null whenever values is non-empty, or
        // equals throws here.
        for (int i = 0; i < values.size(); i++) {
            if (dftValue.equals(values.get(i))) {
                selectNum = i;
            }
        }
        final int defaultNum = selectNum;


        LayoutInflater inflaterDl = LayoutInflater.from(context);
        final Dialog dialog = new Dialog(context, R.style.todoDialogTheme);

        View layout = inflaterDl.inflate(R.layout.view_single_wheel, null, false);
        dialog.setContentView(layout);


        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView sureTv = (TextView) layout.findViewById(R.id.tv_confirm);
        TextView cancelTv = (TextView) layout.findViewById(R.id.tv_cancel);
        WheelView wheel_data = (WheelView) layout.findViewById(R.id.wheel_data);

        wheel_data.setData(values);
        wheel_data.setDefault(selectNum);
        wheel_data.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(final int id, String text) {
                ((Activity) context).runOnUiThread(new Runnable() { // 放到UI线程中执行
                    public void run() {
                        if (id >= 0 && id < values.size()) {
                            selected[0] = values.get(id);
                        }
                    }
                });
            }
        });

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回传出去
                try {
                    // With an empty default and no scrolling, the first value is used: for values
                    // [A, B, C] that posts A.
                    if (TextUtils.isEmpty(dftValue) && TextUtils.isEmpty(selected[0])) {
                        textView.setText(values.get(0));
                        EventBus.getDefault().post(new CommonEvent(33, values.get(0) + ""));
                    } else {
                        // With a non-empty default and no scrolling, the value shown at the
                        // starting position is used.
                        String value = TextUtils.isEmpty(selected[0]) ? values.get(defaultNum) : selected[0];
                        textView.setText(value);
                        EventBus.getDefault().post(new CommonEvent(33, value));
                    }
                } catch (Exception e) {

                }

                dialog.dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width plus bottom gravity makes the dialog sit along the lower edge of the screen
        // like a sheet.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        dialogWindow.setGravity(Gravity.BOTTOM);

        dialog.show();
    }


}
