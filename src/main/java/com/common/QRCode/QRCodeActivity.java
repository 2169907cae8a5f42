/*
 * Fills the whole screen with the QR code for the string in the "codeUrl" intent extra, generated
 * by QRCode.createQRCode on the main thread while the activity is created.
 */
package com.common.QRCode;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * 显示二维码（extra "codeUrl"，如微信扫码支付的链接）
 */
public class QRCodeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫码支付");
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.WHITE);
        // CENTER_INSIDE shrinks the 400-pixel code to fit a smaller view but never enlarges it.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageBitmap(QRCode.createQRCode(getIntent().getStringExtra("codeUrl")));
        setContentView(imageView);
    }
}
