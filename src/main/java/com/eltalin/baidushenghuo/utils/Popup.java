/*
 * Shows a modal dialog that displays a verification code both as text and as a QR image. The
 * constructor only stores the context and the code. popSOS inflates R.layout.popup, creates and
 * shows the dialog, and then swaps the inflated view into the dialog window before filling in the
 * code and the bitmap. The dialog field is assigned only inside popSOS. The close button's
 * listener reads that field at click time.
 */
package com.eltalin.baidushenghuo.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.QRCode.QRCode;
import com.eltalin.baidushenghuo.R;

/**
 * 提示框
 */
public class Popup {

    private Context context;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private String verifyCode = "";

    public Popup(Context context, String verifyCode) {
        this.context = context;
        this.verifyCode = verifyCode;
    }

    public void popSOS() {
        LayoutInflater factory = LayoutInflater.from(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View convertView = factory.inflate(R.layout.popup, null);
        ViewHolder holder = new ViewHolder(convertView);

        // The listener is attached before the dialog exists; it only dereferences dialog when
        // clicked, after create() has assigned it.
        holder.tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        dialog = builder.create();
        dialog.show();
        // Clearing these flags after show() lets the window take focus and show the soft keyboard,
        // as requested by SOFT_INPUT_STATE_VISIBLE.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = dialog.getWindow();
        // Replaces the dialog's default content with the inflated layout; holder already points at
        // views inside convertView, so filling them afterwards updates what is shown.
        window.setContentView(convertView);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        holder.tv_code.setText(verifyCode);
        // The bitmap is built from the same verifyCode string that the text view shows.
        Bitmap bitmap = QRCode.createQRCode(verifyCode);
        holder.iv_qrcode.setImageBitmap(bitmap);
    }

    static class ViewHolder {
        TextView tv_close;
        TextView tv_code;
        ImageView iv_qrcode;
        ViewHolder(View convertView) {
            tv_close = (TextView) convertView.findViewById(R.id.tv_close);
            tv_code = (TextView)convertView.findViewById(R.id.tv_code);
            iv_qrcode = (ImageView)convertView.findViewById(R.id.iv_qrcode);
        }
    }
}
