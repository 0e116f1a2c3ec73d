/*
 * Sends camera preview frames to a remote face-check service and turns its JSON answers into
 * FaceDetectorListener calls. The caller sets a listener and a detection rectangle, then calls
 * start(). Each accepted frame from inputData is turned into a rotated Base64 JPEG and sent as a
 * FaceDetectRequest, with this object receiving the response. Two flags throttle traffic: only one
 * request may be in flight, and a new one also waits at least the minimum interval after the
 * previous send. After stop(), later frames and late responses are ignored.
 */
package com.jalvirex.onewayvideo.liveness;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.fxc.open.base.tools.WebViewCompat;
import com.jalvirex.onewayvideo.request.FaceDetectRequest;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceDetector implements ResponseListener<JSONObject> {
    private static final String TAG = "FaceDetector";
    /**
     * Default gap between requests, in milliseconds.
     */
    public static final int DEFAULT_INTERVAL = 1000;
    private Rect mDetectRect;//液晶屏坐标
    /**
     * Sent on odd-numbered requests; the composite number below is sent on even-numbered ones, see
     * inputData.
     */
    private String faceDetectFuncNo = "15000000";
    private String faceDetectCompositeFuncNo = "15000006";
    private HashMap<String, String> requestHeaders;
    private String url;
    private int mMinInterval = DEFAULT_INTERVAL; // 最小时间间隔，单位ms，即两次检测之间至少要间隔这么长时间
    /**
     * Cleared on each send and set again by a delayed task after mMinInterval, which enforces the
     * minimum gap.
     */
    private boolean flag = true;
    private boolean start;
    /**
     * Flipped before every send; its new value picks the function number.
     */
    boolean isOnlyDetect = false;
    private FaceDetectorListener detectorListener;
    /**
     * Cleared on each send and set again by either response callback, so at most one request is
     * outstanding.
     */
    private boolean response = true;

    public FaceDetector(Context context, String url, String faceDetectFuncNo, String faceDetectCompositeFuncNo, int min_time_interval, String headers) {
        this.url = url;
        if (!TextUtils.isEmpty(faceDetectFuncNo))
            this.faceDetectFuncNo = faceDetectFuncNo;
        if (!TextUtils.isEmpty(faceDetectCompositeFuncNo))
            this.faceDetectCompositeFuncNo = faceDetectCompositeFuncNo;
        // The argument is in seconds, e.g. 2 becomes 2000 ms; zero or a negative value keeps the
        // 1000 ms default.
        if (min_time_interval > 0) {
            this.mMinInterval = min_time_interval * 1000;
        }
        if (this.url != null) {
            WebViewCompat.syncCookie(context, this.url);
        }
        // headers must be a JSON object string; each value is stored as a string. A parse error is
        // only printed and leaves the map empty, and a null string leaves requestHeaders null.
        if (headers != null) {
            requestHeaders = new HashMap<>();
            try {
                JSONObject headerObject = new JSONObject(headers);
                Iterator keys = headerObject.keys();
                String key;
                while (keys.hasNext()) {
                    key = (String) keys.next();
                    requestHeaders.put(key, headerObject.optString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void start() {
        start = true;
    }

    public void stop() {
        start = false;
    }

    public void inputData(byte[] data, int width, int height) {
        // The frame is dropped unless started, the interval has passed, no request is pending and
        // url is non-empty; mDetectRect must already be set.
        if (start && flag && response && !TextUtils.isEmpty(url)) {
            response = false;
            flag = false;
            HashMap<String, String> mParms = new HashMap<>();
            mParms.put("url", url);
            // Example: the first accepted frame flips isOnlyDetect to true and sends
            // faceDetectFuncNo, the second flips it to false and sends faceDetectCompositeFuncNo,
            // and so on alternately.
            mParms.put("funcNo", (isOnlyDetect = !isOnlyDetect) ? faceDetectFuncNo : faceDetectCompositeFuncNo);
            // The rectangle is sent as left,top,right,bottom, and every frame is rotated by 270
            // degrees before encoding.
            mParms.put("rect", mDetectRect.left + "," + mDetectRect.top + "," + mDetectRect.right + "," + mDetectRect.bottom);
            mParms.put("image_data", yuvImageToString(data, width, height, 270));
            mParms.put("origin", "1");
            FaceDetectRequest request = new FaceDetectRequest(mParms, requestHeaders, this);
            JalvirexInitializer.getInstance().getScheduler().start(request);
            Log.d(TAG, "start Request()");
            // Reopens the interval gate after mMinInterval ms on the framework handler, whenever
            // the response arrives.
            JalvirexInitializer.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    flag = true;
                }
            }, mMinInterval);
        }
    }

    @Override
    public void onErrorResponse(Exception e) {
        // An error only releases the in-flight gate; the listener is not told.
        response = true;
        Log.d(TAG, "onErrorResponse()");
    }

    @Override
    public void onResponse(JSONObject object) {
        response = true;
        Log.d(TAG, "onResponse>>" + object);
        // Responses that arrive after stop() are dropped, though the gate above is still released.
        if (!start) return;
        String error_no = object.optString("error_no");
        String error_info = object.optString("error_info");
        // The first of is_single_face, face_pass and compare_pass equal to "0", checked in that
        // order, picks the callback. A missing field reads as "" and counts as passed. Example:
        // is_single_face "1" with face_pass "0" gives onFaceDetectorNotPass.
        if ("0".equals(error_no)) {
            JSONArray results = object.optJSONArray("results");
            if (results != null && results.length() > 0) {
                JSONObject data = results.optJSONObject(0);
                String face_pass = data.optString("face_pass");
                String check_desc = data.optString("check_desc");
                String is_single_face = data.optString("is_single_face");
                String compare_pass = data.optString("compare_pass");

                if ("0".equals(is_single_face)) {
                    this.detectorListener.onFaceMoreThanOne(check_desc);
                } else if ("0".equals(face_pass)) {
                    this.detectorListener.onFaceDetectorNotPass(check_desc);
                } else if ("0".equals(compare_pass)) {
                    this.detectorListener.onFaceCompareNotPass(check_desc);
                } else {
                    this.detectorListener.onFaceChecking(is_single_face, face_pass, compare_pass);
                }

            } else {
                // An empty or missing results array and a non-zero error_no both end in onFailed
                // with the same fixed message.
                this.detectorListener.onFailed("人脸识别失败");
            }

        } else {
            this.detectorListener.onFailed("人脸识别失败");
        }
    }

    /**
     * Converts an NV21 preview frame to a Base64 JPEG string, rotating it if needed.
     */
    private String yuvImageToString(byte[] res, int width, int height, int rotate) {
        YuvImage image = new YuvImage(res, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The whole frame is first compressed at quality 100.
        image.compressToJpeg(new Rect(0, 0, width, height), 100, bos);
        byte[] rawImage = bos.toByteArray();

        // A multiple of 360 skips decoding and returns that JPEG as is.
        if (rotate % 360 == 0) {
            return Base64.encodeToString(rawImage, Base64.NO_WRAP);
        } else {
            // have to process rotation.
            Bitmap bmp = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
            Matrix mat = new Matrix();
            mat.setRotate(rotate);
            // The source region is the unrotated frame, and the matrix swaps the output size for
            // 90 or 270 degrees, e.g. 640x480 becomes 480x640.
            Bitmap dstBmp = Bitmap.createBitmap(bmp, 0, 0, width, height, mat, false);
            bmp.recycle();
            bos = new ByteArrayOutputStream();
            // The rotated image is recompressed at quality 80, and NO_WRAP keeps the Base64 text
            // free of line breaks.
            dstBmp.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            byte[] dstRawImage = bos.toByteArray();
            return Base64.encodeToString(dstRawImage, Base64.NO_WRAP);
        }
    }


    /**
     * Called from onResponse. onFaceChecking means no check returned "0".
     */
    public interface FaceDetectorListener {
        void onFailed(String errorMessage);//失败

        void onFaceDetectorNotPass(String detectorDesc);//人脸合法性检查没通过

        void onFaceCompareNotPass(String compareDesc);//人脸比对没通过

        void onFaceMoreThanOne(String faceMoreThanOneDesc);//人脸数量大于1

        void onFaceChecking(String is_single_face, String face_pass, String compare_pass);

    }

    public void setDetectorListener(FaceDetectorListener detectorListener) {
        this.detectorListener = detectorListener;
    }

    /**
     * Sent with every request; it must be set before start() lets frames through.
     */
    public void setDetectRect(Rect mDetectRect) {
        this.mDetectRect = mDetectRect;
    }
}
