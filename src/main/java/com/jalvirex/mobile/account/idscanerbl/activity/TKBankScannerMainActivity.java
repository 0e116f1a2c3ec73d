/*
 * Starts the bank-card scanner, turns what it returns into JSON and sends that to the module in
 * moduleName as an app message. onActivityResult branches on result_type: recognized card fields,
 * an image chosen by URI, or photo bytes held in the ImageState singleton. Both image branches
 * save a downscaled bitmap as bankImg.jpg and send it back base64-encoded. Every handled branch,
 * and any non-OK result, finishes the activity.
 */
package com.jalvirex.mobile.account.idscanerbl.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.pelrofen.ccrengine.CCREngine;
import com.jalvirex.fxc.open.base.common.BaseConstant;
import com.jalvirex.fxc.open.base.tools.BitmapUtils;
import com.jalvirex.fxc.open.base.tools.DirectoryLoader;
import com.jalvirex.fxc.open.base.tools.PictureUtils;
import com.jalvirex.mobile.account.idscanerbl.ImageState;
import com.jalvirex.mobile.account.idscanerbl.TkBankScannerActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TKBankScannerMainActivity extends Activity {

    /**
     * Receives the result message; the intent extra moduleName, when present, replaces this
     * default.
     */
    private String moduleName = BaseConstant.OPEN_MODEL_NAME;
    /**
     * Folder for scanner output and for bankImg.jpg; set in onCreate and reused by the image
     * branches of onActivityResult.
     */
    private String path;
    private String bankImgPath;
    private String mainColor = "#2F85FF";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().hasExtra("moduleName")) {
            moduleName = getIntent().getStringExtra("moduleName");
        }
        try {
            // External storage root plus the configured VIDEO_SAVE_PATH; if the root lookup throws
            // IOException, the trace is printed and path stays null.
            path = DirectoryLoader.getExtSDCardPath() + ConfigManager.getInstance().getSystemConfigValue("VIDEO_SAVE_PATH");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The scanner starts only when there is no saved state, so a recreated activity does not
        // launch a second scanner over the one already running.
        if (null == savedInstanceState) {
            String appKey = ConfigManager.getInstance().getSystemConfigValue("ocrAppKey");
            Intent intent = new Intent(TKBankScannerMainActivity.this, TkBankScannerActivity.class);
            intent.putExtra("EXTRA_KEY_IMAGE_FOLDER", path);
            intent.putExtra("mainColor", mainColor);
            intent.putExtra("EXTRA_KEY_ORIENTATION", "ORIENTATION_VERTICAL");
            intent.putExtra("EXTRA_KEY_APP_KEY", appKey);
            startActivityForResult(intent, 100);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A missing result_type reads as -1, which matches none of the three branches below.
            int resultTypeValue = data.getIntExtra("result_type", -1);
            if (0 == resultTypeValue) {
                // Type 0: the scanner recognized the card and returns its fields in a serialized
                // CCREngine.ResultData.
                CCREngine.ResultData resultData = (CCREngine.ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
                String bankImgV = resultData.getBankShotsPath();
                try {
                    String cardNumber = resultData.getCardNumber();
                    JSONObject bankJsonObj = new JSONObject();
                    // Spaces are stripped, so a number returned as "1234 5678" is sent as
                    // "12345678".
                    bankJsonObj.put("cardNumber", cardNumber.replace(" ", ""));
                    bankJsonObj.put("bankID", resultData.getCardInsId());
                    bankJsonObj.put("bankName", resultData.getCardInsName());
                    bankJsonObj.put("cardType", resultData.getCardType());
                    bankJsonObj.put("validDate", resultData.getCardValidThru());
                    if (bankImgV != null) {
                        bankJsonObj.put("bankImage", "data:image/jpg;base64," + BitmapUtils.fileToBase64(bankImgV));
                    }
                    Toast.makeText(TKBankScannerMainActivity.this, "银行卡识别成功", Toast.LENGTH_SHORT).show();
                    returnResultToH5(bankJsonObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            } else if (1 == resultTypeValue) {
                // Type 1: an image chosen elsewhere arrives as a URI and is loaded with limits of
                // 500 and 500; a missing URI or a failed load shows a retry toast and finishes.
                Uri bankUri = data.getData();
                if (null == bankUri) {
                    Toast.makeText(TKBankScannerMainActivity.this, "获取图片失败, 请重试", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Bitmap bankFinalSavePic = BitmapUtils.loadBitmapWithUri(TKBankScannerMainActivity.this, bankUri, 500, 500);
                    if (null == bankFinalSavePic) {
                        Toast.makeText(TKBankScannerMainActivity.this, "获取图片失败, 请重试", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // Both image branches write the same file name, so each run overwrites the
                        // last image; the saved file is then reread for encoding.
                        bankImgPath = PictureUtils.saveBitmap(TKBankScannerMainActivity.this, bankFinalSavePic, path, "bankImg.jpg");
                        try {
                            JSONObject bankJsonObj = new JSONObject();
                            bankJsonObj.put("bankOriginalImage", getBase64(bankImgPath));
                            returnResultToH5(bankJsonObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        finish();
                    }
                }

            } else if (2 == resultTypeValue) {
                // Type 2: the photo bytes come from the shared ImageState rather than from the
                // intent, are reduced with 500 by 500 limits and then cropped by fixed
                // proportions.
                Bitmap bankFinalSavePic = cropTakeImg(PictureUtils.getSmallBitmap(ImageState.getImageState().getImageBytes(), 500, 500));
                bankImgPath = PictureUtils.saveBitmap(TKBankScannerMainActivity.this, bankFinalSavePic, path, "bankImg.jpg");
                try {
                    JSONObject bankJsonObj = new JSONObject();
                    bankJsonObj.put("bankOriginalImage", getBase64(bankImgPath));
                    returnResultToH5(bankJsonObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * 裁剪原图  百分比 裁剪
     */
    private Bitmap cropTakeImg(Bitmap finalSavePic) {
        // For a 500 by 400 bitmap the crop starts at x 72, y 49 and is 364 wide and 305 tall;
        // because 0.145 + 0.728 and 0.123 + 0.764 are both below 1, the rectangle stays inside the
        // source.
        final double proportionX = 0.145, proportionY = 0.123;
        final double proportionWidth = 0.728, proportionHeight = 0.764;
        int imgW = finalSavePic.getWidth();
        int imgH = finalSavePic.getHeight();
        int newStartX = (int) (proportionX * imgW);
        int newStartY = (int) (proportionY * imgH);
        int newWidth = (int) (proportionWidth * imgW);
        int newHeight = (int) (proportionHeight * imgH);
        return Bitmap.createBitmap(finalSavePic,newStartX,newStartY,newWidth,newHeight);
    }

    private void returnResultToH5(JSONObject bankJsonObj) {

        // The message is built and sent in a Runnable posted to the framework handler, so it runs
        // when that handler processes it, not inside this call.
        JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                AppMessage appMessage = new AppMessage(moduleName,
                        60052, bankJsonObj);
                MessageManager mManager = MessageManager.getInstance(TKBankScannerMainActivity.this);
                mManager.sendMessage(appMessage);
            }
        });
    }

    /**
     * Reloads the saved file as a bitmap and adds the same jpg data-URI prefix that branch 0 puts
     * on bankImage.
     */
    private String getBase64(String bankImgPath) {
        Bitmap bankImg = PictureUtils.loadBitmapWithFile(bankImgPath);
        String bankImgBase64 = BitmapUtils.bitmapToBase64(bankImg);
        return "data:image/jpg;base64," + bankImgBase64;
    }
}
