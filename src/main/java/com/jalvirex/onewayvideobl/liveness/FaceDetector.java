/*
 * Throttles camera preview frames into server-side face checks: while started, inputData turns at
 * most one NV21 frame per interval into a rotated Base64 JPEG and sends it, alternating a plain
 * detection function number with a composite one. Two flags gate sending, one reopened by a reply
 * or error and one by a timer after the interval, so a new request needs both. onResponse maps
 * each reply received while started to one listener callback, so setDetectRect and
 * setDetectorListener must be called before frames arrive.
 */
package com.jalvirex.onewayvideobl.liveness;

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
import com.jalvirex.onewayvideobl.request.FaceDetectRequest;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceDetector implements ResponseListener<JSONObject> {

    private String url;
    private String faceDetectFuncNo = "15000000";
    private String faceDetectCompositeFuncNo = "15000006";
    private FaceDetectorListener detectorListener;
    private Rect mDetectRect;
    private boolean start;
    /**
     * Milliseconds between request starts; the constructor takes seconds, so an interval of 3
     * gives 3000, and zero or negative keeps the 1000 ms default.
     */
    private int mMinInterval = 1000;//最小间隔
    private HashMap<String, String> requestHeaders;
    /**
     * Interval gate: cleared when a request starts, set again by the delayed task after
     * mMinInterval.
     */
    private boolean flag = true;
    /**
     * Flipped before each request; since it starts false, the first request uses the plain
     * detection number, the second the composite one.
     */
    boolean isOnlyDetect = false;
    /**
     * In-flight gate: cleared when a request starts, set again by either response callback, so at
     * most one request is outstanding.
     */
    private boolean response = true;
    private static final String TAG = "FaceDetector";

    public static final int DEFAULT_INTERVAL = 1000;//默认间隔

    public FaceDetector(Context context, String url, String faceDetectFuncNo, String faceDetectCompositeFuncNo,
                        int interval, String requestHeaders) {
        this.url = url;
        if (!TextUtils.isEmpty(faceDetectFuncNo)) {
            this.faceDetectFuncNo = faceDetectFuncNo;
        }
        if (!TextUtils.isEmpty(faceDetectCompositeFuncNo)) {
            this.faceDetectCompositeFuncNo = faceDetectCompositeFuncNo;
        }
        if (interval > 0) {
            mMinInterval = interval * 1000;
        }
        if (this.url != null) {
            WebViewCompat.syncCookie(context, this.url);
        }
        // Headers arrive as a JSON object string and each key is copied with its value as text;
        // malformed JSON leaves an empty map, while a null string leaves the field null.
        if (requestHeaders != null) {
            this.requestHeaders = new HashMap<>();
            try {
                JSONObject jsonObject = new JSONObject(requestHeaders);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    this.requestHeaders.put(key, jsonObject.optString(key));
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

    public void inputData(byte[] nv21, int width, int height) {
        if (!start) {
            return;
        }
        // Frames arriving while either gate is closed or the url is empty are dropped, not queued.
        if (flag && response && !TextUtils.isEmpty(url)) {
            response = false;
            flag = false;
            HashMap<String, String> params = new HashMap<>();
            params.put("url", url);
            // 单纯检测与综合检测交替请求
            isOnlyDetect = !isOnlyDetect;
            params.put("funcNo", isOnlyDetect ? faceDetectFuncNo : faceDetectCompositeFuncNo);
            // Sent as left,top,right,bottom; the rect given to setDetectRect is required here.
            params.put("rect", mDetectRect.left + "," + mDetectRect.top + "," + mDetectRect.right + "," + mDetectRect.bottom);
            // Each frame is turned by 270 degrees before upload.
            params.put("image_data", yuvImageToString(nv21, width, height, 270));
            params.put("origin", "1");
            FaceDetectRequest request = new FaceDetectRequest(params, requestHeaders, this);
            JalvirexInitializer.getInstance().getScheduler().start(request);
            Log.d(TAG, "start Request()");
            // The interval runs from request start, so a reply slower than the interval lets the
            // next frame go as soon as it lands.
            JalvirexInitializer.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    flag = true;
                }
            }, mMinInterval);
        }

    }

    @Override
    public void onErrorResponse(Exception error) {
        // No listener callback is made on network errors; the next eligible frame simply sends
        // again.
        response = true;
        Log.d(TAG, "onErrorResponse()");
    }

    @Override
    public void onResponse(JSONObject result) {
        response = true;
        Log.d(TAG, "onResponse>>" + result);
        // Replies after stop() are dropped, but the in-flight gate above is already reopened.
        if (!start) {
            return;
        }
        String errorNo = result.optString("error_no");
        result.optString("error_info");
        if ("0".equals(errorNo)) {
            //返回正常
            JSONArray results = result.optJSONArray("results");
            if (results != null && results.length() > 0) {
                JSONObject result0 = results.optJSONObject(0);
                String facePass = result0.optString("face_pass");
                String checkDesc = result0.optString("check_desc");
                String isSingleFace = result0.optString("is_single_face");
                String comparePass = result0.optString("compare_pass");
                // Checks run in priority order; for example is_single_face 1, face_pass 0 and
                // compare_pass 0 reports only onFaceDetectorNotPass.
                if ("0".equals(isSingleFace)) {
                    detectorListener.onFaceMoreThanOne(checkDesc);
                } else if ("0".equals(facePass)) {
                    detectorListener.onFaceDetectorNotPass(checkDesc);
                } else if ("0".equals(comparePass)) {
                    detectorListener.onFaceCompareNotPass(checkDesc);
                } else {
                    // Reached when none of the three fields is "0", including when a field is
                    // absent and reads as empty.
                    detectorListener.onFaceChecking(isSingleFace, facePass, comparePass);
                }
            } else {
                //当返回为空时，这幅图片有问题
                detectorListener.onFailed("人脸识别失败");
            }
        } else {
            //返回错误
            detectorListener.onFailed("人脸识别失败");
        }
    }

    /**
     * Compresses the full frame to a quality-100 JPEG; a multiple of 360 sends that as is,
     * otherwise it is decoded, rotated with a Matrix and recompressed at quality 80, all Base64
     * with NO_WRAP so no line breaks appear.
     */
    private String yuvImageToString(byte[] data, int w, int h, int rotation) {
        YuvImage img = new YuvImage(data, ImageFormat.NV21, w, h, null);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        img.compressToJpeg(new Rect(0, 0, w, h), 100, bos);
        byte[] rawImage = bos.toByteArray();
        String imgString = "";
        if (rotation % 360 == 0) {
            imgString = Base64.encodeToString(rawImage, Base64.NO_WRAP);
        } else {
            Bitmap bmp = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation);
            // Rotation by 90 or 270 swaps the sides, so a 640x480 frame yields a 480x640 image.
            Bitmap rotated = Bitmap.createBitmap(bmp, 0, 0, w, h, matrix, false);
            bmp.recycle();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            rotated.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            imgString = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
        }
        return imgString;
    }

    public void setDetectorListener(FaceDetectorListener detectorListener) {
        this.detectorListener = detectorListener;
    }

    public void setDetectRect(Rect rect) {
        mDetectRect = rect;
    }

    public interface FaceDetectorListener {
        //face_pass为0且is_single_face不为0时走
        void onFaceDetectorNotPass(String check_desc);

        //is_single_face为0时,走
        void onFaceMoreThanOne(String check_desc);

        //compare_pass为0,face_pass与is_single_face都不为0时走
        void onFaceCompareNotPass(String check_desc);

        //所有条件都符合
        void onFaceChecking(String isSingleFace, String facePass, String comparePass);

        /**
         * Called for a non-zero error_no or a missing or empty results array.
         */
        void onFailed(String msg);
    }
}
