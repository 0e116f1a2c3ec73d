/*
 * Builds its layout in code: a title line and an ImageView holding the code from encode(), on a
 * white vertical layout that closes the activity when tapped. encode() asks ZXing for a bit matrix
 * of SIZE by SIZE, then copies it into an ARGB bitmap, black for set modules and white for the
 * rest.
 */
package com.android.thinkive.codescan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the "content" extra as a QR code under the "title" extra (opened by message 50270).
 */
public class QRCodeActivity extends Activity {

    /**
     * Used both as the matrix size and as the view's layout size in raw pixels, so the code's size
     * on screen varies with screen density.
     */
    private static final int SIZE = 480;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.parseColor("#ff333333"));
        titleView.setGravity(Gravity.CENTER);
        // Padding is in pixels: 48 above and below the title.
        titleView.setPadding(0, 48, 0, 48);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView codeView = new ImageView(this);
        // encode() throws IllegalArgumentException for content ZXing cannot encode; nothing here
        // catches it, so onCreate fails with it.
        codeView.setImageBitmap(encode(content));
        root.addView(codeView, new LinearLayout.LayoutParams(SIZE, SIZE));
        root.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });
        setContentView(root);
    }

    static Bitmap encode(String content) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Leaves a quiet zone one module wide around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // QRCodeWriter scales the modules to fill the requested SIZE by SIZE.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException("content can not be shown as a QR code", e);
        }
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // The copy is row-major: pixel x=5, y=2 lands at index 2*480+5 = 965.
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
    }
}
