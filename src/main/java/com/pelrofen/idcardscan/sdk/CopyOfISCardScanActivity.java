/*
 * Android scanning activity that plugs an ID card recognition SDK into the frame hooks of
 * ISBaseScanActivity. onCreate builds the SDK, copies optional output file names, the image
 * folder, the required card side and the complete-card mode from intent extras, creates the folder
 * if needed and starts app-key initialization on a new thread. detectBorder and recognizeCard pass
 * each frame to the SDK and time the calls. recognizeCard checks the recognized side against
 * cardSide; on a match it hands the result to the static listener and finishes. The SDK instance
 * lives from onCreate until onDestroy releases it.
 */
package com.pelrofen.idcardscan.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.pelrofen.idcardscan.sdk.key.ISBaseScanActivity;

import java.io.File;

public class CopyOfISCardScanActivity extends ISBaseScanActivity {

    /**
     * Created in onCreate and used by both frame hooks, so they rely on onCreate having run;
     * onDestroy releases it.
     */
    IDCardScanSDK cardScanSdk = null;

    /**
     * Output folder from the intent, passed to every recognize call; null or empty skips folder
     * creation in onCreate.
     */
    private String imageFolder = null;
    /**
     * Passed through unchanged to cardScanSdk.recognize; defaults to 0 when the extra is absent.
     */
    private int completeCardMode = 0;
    /**
     * Required side read in onCreate; any value other than 1 or 2 reaches the last else in
     * recognizeCard and accepts either side.
     */
    private int cardSide = 0;


    /**
     * Callback contract for callers; returnResult invokes resultSuccessCallback once per accepted
     * result.
     */
    public interface OnIdCardResultListener {
        public void resultErrorCallBack(int errorCode);

        public void resultSuccessCallback(ResultData result);
    }

    /**
     * Static, so it is shared by every instance and outlives any single activity; setListener must
     * run before a result is accepted, because returnResult calls it directly.
     */
    public static OnIdCardResultListener listenerStatic;

    Handler handler = new ScanActivityHandler(this);

    /**
     * Duration in milliseconds of the latest detectBorder call, kept only for logging.
     */
    private Long detectBorderTimeMs = 0l;

    /**
     * Duration in milliseconds of the latest recognize call, kept only for logging.
     */
    private Long recognizeTimeMs = 0l;

    public static final String EXTRA_KEY_AVAR_IMAGE_NAME = "EXTRA_KEY_AVAR_IMAGE_NAME";
    public static final String EXTRA_KEY_COMPLETECARD_IMAGE = "EXTRA_KEY_COMPLETECARD_IMAGE";
    public static final String EXTRA_KEY_IMAGE_FOLDER = "EXTRA_KEY_IMAGE_FOLDER";
    public static final String EXTRA_KEY_IMAGE_NAME = "EXTRA_KEY_IMAGE_NAME";
    public static final String EXTRA_KEY_IMAGE_NAME_BACK = "EXTRA_KEY_IMAGE_NAME_BACK";
    public static final String EXTRA_KEY_RESULT_AVATAR = "EXTRA_KEY_RESULT_AVATAR";
    /**
     * The key string is "EXTRA_KEY_RESULT", not the constant's name, so senders and readers must
     * both use the constant.
     */
    public static final String EXTRA_KEY_RESULT_DATA = "EXTRA_KEY_RESULT";
    public static final String EXTRA_KEY_RESULT_ERROR_CODE = "EXTRA_KEY_RESULT_ERROR_CODE";
    public static final String EXTRA_KEY_RESULT_IMAGE = "EXTRA_KEY_RESULT_IMAGE";
    public static final String EXTRA_KEY_RESULT_IS_COMPLETE = "EXTRA_KEY_RESULT_IS_COMPLETE";
    public static final String EXTRA_KEY_RESULT_IS_REGANDDECT_TIME = "EXTRA_KEY_RESULT_IS_REGANDDECT_TIME";
    public static final String EXTRA_KEY_RESULT_NUMBER_IMAGE = "EXTRA_KEY_RESULT_NUMBER_IMAGE";
    public static final String EXTRA_KEY_SHOTS_IMAGE_NAME = "EXTRA_KEY_SHOTS_IMAGE_NAME";
    public static final String EXTRA_KEY_SIDE_VALUE = "EXTRA_KEY_SIDE_VALUE";
    public static final String EXTRA_KEY_TRIM_IMAGE_NAME = "EXTRA_KEY_TRIM_IMAGE_NAME";
    public static final String EXTRA_KEY_TRIM_IMAGE_NAME_BACK = "EXTRA_KEY_TRIM_IMAGE_NAME_BACK";


    /**
     * The listener is called before finish(), so the caller receives the data while this activity
     * is still alive.
     */
    private void returnResult(ResultData resultData) {

        listenerStatic.resultSuccessCallback(resultData);

        finish();
    }

    public static void setListener(OnIdCardResultListener listenerStatic) {
        CopyOfISCardScanActivity.listenerStatic = listenerStatic;
    }


    //检测边框
    @Override
    public int[] detectBorder(byte[] data, int previewWidth, int previewHeight, int left,
                              int top, int width, int height) {
        // Wall-clock timing around the SDK call; the corner array from the SDK is returned
        // unchanged.
        long time = System.currentTimeMillis();

        int[] result = cardScanSdk.detectBorder(data, previewWidth, previewHeight, left, top,
                width, height);
        detectBorderTimeMs = System.currentTimeMillis() - time;
        Log.e("decttimeLong", "" + detectBorderTimeMs);
        return result;
    }

    //设置ISCardScanActivity oncreate事件调用的时候
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        // The SDK must exist before the frame hooks run, so it is built right after
        // super.onCreate.
        cardScanSdk = new IDCardScanSDK();
        Intent intent = getIntent();

        //设置保存图片路径
        imageFolder = intent.getStringExtra(EXTRA_KEY_IMAGE_FOLDER);

        //1.设置证件切边图片名字
        String fileNameStringOriCard = intent.getStringExtra(EXTRA_KEY_TRIM_IMAGE_NAME);
        // A null or empty extra skips the setter and leaves the SDK's own name setting untouched;
        // the same rule applies to the five name extras below.
        if (!TextUtils.isEmpty(fileNameStringOriCard)) {
            cardScanSdk.setSaveTrimImageFileName(fileNameStringOriCard);
        }
        //2.设置整个证件照片保存名字
        String fileNameStringTrimCard = intent.getStringExtra(EXTRA_KEY_IMAGE_NAME);
        if (!TextUtils.isEmpty(fileNameStringTrimCard)) {
            cardScanSdk.setSaveOriImageFileName(fileNameStringTrimCard);
        }
        //3.设置证件背面图片名字
        String fileNameStringOriBack = intent.getStringExtra(EXTRA_KEY_IMAGE_NAME_BACK);
        if (!TextUtils.isEmpty(fileNameStringOriBack)) {
            cardScanSdk.setFileNameStringOriBack(fileNameStringOriBack);
        }
        //4.设置截取证件背面面图片名字
        String fileNameStringTrimBack = intent.getStringExtra(EXTRA_KEY_TRIM_IMAGE_NAME_BACK);
        if (!TextUtils.isEmpty(fileNameStringTrimBack)) {
            cardScanSdk.setFileNameStringTrimBack(fileNameStringTrimBack);
        }
        //5.设置证件个人照片名字
        String savefileNameStringShotIdCard = intent.getStringExtra(EXTRA_KEY_SHOTS_IMAGE_NAME);
        if (!TextUtils.isEmpty(savefileNameStringShotIdCard)) {
            cardScanSdk.setSavefileNameStringShotIdCard(savefileNameStringShotIdCard);
        }

        //6.设置剪切证件头像照片名字
        String savefileNameStringAvar = intent.getStringExtra(EXTRA_KEY_AVAR_IMAGE_NAME);
        if (!TextUtils.isEmpty(savefileNameStringAvar)) {
            cardScanSdk.setSavefileNameStringAvar(savefileNameStringAvar);
        }
        //设置证件是正面，还是背面，0/1/2 0：都识别，1：正面，2：背面
        cardSide = intent.getIntExtra(EXTRA_KEY_SIDE_VALUE, 0);
        //完整证件照片提取模式
        completeCardMode = intent.getIntExtra(EXTRA_KEY_COMPLETECARD_IMAGE, 0);

        // mkdirs also creates missing parent folders, so a nested path given in the extra works.
        if (!TextUtils.isEmpty(imageFolder)) {
            File dstFolder = new File(imageFolder);
            if (!dstFolder.exists()) {
                dstFolder.mkdirs();
            }
        }

        // Read with a literal key that is not among the constants above; the log records only
        // whether it is present, never its value.
        String appKeyStr = intent.getStringExtra("EXTRA_KEY_APP_KEY");
        Log.e("ISCardScanActivity appkey", appKeyStr != null ? "provided" : "missing");

        // AppKeyInitTask runs on a new thread instead of the UI thread, so onCreate returns
        // without waiting for it.
        new Thread(new AppKeyInitTask(this, appKeyStr)).start();

    }

    @Override
    protected void onDestroy() {
        // Null check covers destruction before onCreate assigned the SDK; release happens before
        // super.onDestroy.
        if (cardScanSdk != null) {
            cardScanSdk.release();
        }
        super.onDestroy();
    }

    //证件通过边框检测后调用 将影像数据，证件存放路径，证件的类型作为参数
    //函数为证件识别函数
    // 返回值： int
    //  1 识别完成
    // -1 要求正面，识别到反面
    // -2 要求反面，识别到正面
    // -3 识别失败
    @Override
    public int recognizeCard(byte[] data, int imageFormat, int viewMode) {

        long recTime = System.currentTimeMillis();
        // The same folder and complete-card mode from onCreate are used for every frame.
        ResultData resultData = cardScanSdk.recognize(data, imageFormat,
                viewMode, imageFolder, completeCardMode);
        recognizeTimeMs = System.currentTimeMillis() - recTime;
        Log.e("recogtimeLong", "" + recognizeTimeMs);

        // Example: cardSide 1 with a back-side result gives -1, and no callback or finish happens,
        // so scanning continues; cardSide 2 with a front-side result gives -2 the same way.
        int state = 0;
        if (resultData != null) {

            if (cardSide == 0) {
                returnResult(resultData);
                state = 1;
            } else {
                if (cardSide == 1) {

                    if (resultData.isFront()) {
                        returnResult(resultData);
                        state = 1;
                    } else {
                        state = -1;
                    }

                } else if (cardSide == 2) {
                    if (resultData.isFront()) {
                        state = -2;
                    } else {
                        returnResult(resultData);
                        state = 1;
                    }

                } else {
                    returnResult(resultData);
                    state = 1;
                }
            }
        } else {
            // A null SDK result is the only path to -3.
            state = -3;
        }

        return state;
    }
}
