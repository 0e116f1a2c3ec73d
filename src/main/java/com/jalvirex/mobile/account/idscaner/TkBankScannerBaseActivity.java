/*
 * Runs a portrait camera preview that feeds frames to a card-recognition engine and passes the
 * results to a subclass. onResume opens the back camera and arms a one-shot preview callback.
 * onPreviewFrame starts a DetectThread on the first frame and queues each frame. The thread asks
 * the engine for a card border inside a guide rectangle, then for a full recognition, and re-arms
 * the callback so frames arrive one at a time. A handler retriggers autofocus every two seconds,
 * manual mode captures stills, and the engine is released only after the thread has been joined.
 */
package com.jalvirex.mobile.account.idscaner;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelrofen.ccrengine.CCREngine;
import com.jalvirex.fxc.open.base.tools.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Subclasses supply the overlay view, the image folder and the result, picture and init-error
 * handlers; the base class owns the camera, the engine and the detect thread.
 */
public abstract class TkBankScannerBaseActivity extends Activity implements Camera.PreviewCallback {
    /**
     * Index of the last back-facing camera found by initData; it stays 0 when no camera faces
     * back.
     */
    private int defaultCameraId;
    private int numberOfCameras;
    private final String TAG = "ISCardScanActivity";
    private DetectThread mDetectThread;
    private boolean mDebugMode = false;
    private RelativeLayout mRootView;
    /**
     * False until the first onResume and reset by surfaceDestroyed; when true, onResume runs the
     * surface callbacks itself, because a surface that survived the pause does not report creation
     * again.
     */
    private boolean mNeedInitCameraInResume = false;
    /**
     * When true, preview frames are queued for detection and the one-shot callback is re-armed
     * after each frame; when false, only takeMyPicture captures.
     */
    protected boolean isAutoMode = true;
    /**
     * While true, onPreviewFrame drops frames instead of queuing them.
     */
    protected boolean isRecognizing = false;

    private Preview mPreview;
    private Camera mCamera;

    public static final String EXTRA_KEY_APP_KEY = "EXTRA_KEY_APP_KEY";
    public static final String EXTRA_KEY_RESULT_TYPE = "result_type";
    public static final String EXTRA_KEY_ORIENTATION = "EXTRA_KEY_ORIENTATION";
    public static final int RESULT_TYPE_OCR_RESULT = 0;
    public static final int RESULT_TYPE_IMG_URI = 1;
    public static final int RESULT_TYPE_IMG_DATA = 2;

    /**
     * Used by the main thread for init and release and by the detect thread for detectBorder and
     * recognize.
     */
    private CCREngine ccr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        if (Build.VERSION.SDK_INT >= 19) { // 19 =kitkat
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // The views come first because initListener attaches to the mPreview created in
        // initMyViews.
        initMyViews();
        initData();
        initListener();

        // Created here so it is non-null for the detect thread and onDestroy; its init runs
        // asynchronously in checkAppKey.
        ccr = new CCREngine();
        checkAppKey(getIntent().getStringExtra(EXTRA_KEY_APP_KEY));
    }

    /**
     * Runs the engine's init with the app key on a background thread and reports any nonzero
     * return code to onInitError on the main thread; a zero code calls nothing.
     */
    private void checkAppKey(final String appKey) {
        (new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                return ccr.init(TkBankScannerBaseActivity.this, appKey);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (result != 0) {
                    onInitError(result);
                }
            }
        }).execute();

    }

    /**
     * Stacks the camera preview and the subclass overlay, both full size, on a translucent black
     * root; the overlay is added second so it draws above the preview.
     */
    private void initMyViews() {
        mPreview = new Preview(this);
        RelativeLayout mRootView = new RelativeLayout(this);
        mRootView.setBackgroundColor(Color.parseColor("#89000000"));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mRootView.addView(mPreview, lp);


        mRootView.addView(getCustomView(), lp);
        setContentView(mRootView);
        this.mRootView = mRootView;
    }

    /**
     * 获取默认相机id，创建存放拍摄图片的文件夹
     */
    private void initData() {
        try {
            numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            // Each back-facing match overwrites the previous one, so with several back cameras the
            // highest index wins.
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    defaultCameraId = i;
                }
            }
            String filedir = Environment.getExternalStorageDirectory().getAbsolutePath();
            //存放裁剪后的图片
            File destDir = new File(filedir + "/bcs");
            // Creates the folder if it is absent; the boolean result is ignored.
            destDir.mkdir();


        } catch (Exception e) {
            e.printStackTrace();
            // Any failure here closes the activity with a camera-permission message.
            Toast.makeText(TkBankScannerBaseActivity.this, "无法连接到相机,请检查权限设置", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void initListener() {

        //注册自动聚焦按钮
        mPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the preview requests a single autofocus; any exception is printed and
                // ignored.
                try {
                    if (null != mCamera) {
                        mCamera.autoFocus(null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Consumer side of the preview pipeline: onPreviewFrame on the main thread adds frames, and
     * this thread takes them in order and runs border detection and recognition until a stop
     * sentinel, a successful recognition or an exception ends it.
     */
    class DetectThread extends Thread {
        /**
         * Holds up to 10 frames; add throws IllegalStateException when the queue is full.
         */
        ArrayBlockingQueue<byte[]> mPreviewQueue = new ArrayBlockingQueue<byte[]>(10);
        /**
         * Count of consecutive frames accepted by isMatch; any rejected frame resets it to 0.
         */
        int continue_match_time = 0;
        /**
         * Frame size from the last addDetect call with a positive width; the stop sentinel passes
         * -1 and leaves it untouched.
         */
        int width, height;

        /**
         * Queues a one-byte array, which run treats as the stop signal; width -1 keeps the stored
         * frame size.
         */
        public void stopRun() {
            addDetect(new byte[1], -1, -1);
        }

        public void run() {

            // 取相机预览的图片
            float handheld_pos = -1;
            float handheld_left = -1;
            float handheld_right = -1;
            float handheld_bottom = -1;

            while (true) {

                try {
                    byte[] data = mPreviewQueue.take();
                    // 长度为1的数据是停止信号
                    if (data.length == 1) {
                        Log.e(TAG, "stop DetectThread");
                        break;
                    }

                    // 拍照预览时，设置识别区域的长宽和相机比例为0.618.

                    if (handheld_pos < 0) {
                        // The guide rectangle is computed once, from the first frame's size: top
                        // and bottom margins of height/8, and a centered width equal to its height
                        // divided by 0.618. For a 1280x720 frame: pos 90, bottom 630, left (1280 -
                        // 540/0.618)/2 ≈ 203.1, right ≈ 1076.9.
                        handheld_pos = height / 8.0f; // 默认：识别区域上边距，占屏幕的1/8
                        handheld_bottom = height - handheld_pos;
                        handheld_left = ((width - (handheld_bottom - handheld_pos) / 0.618f) / 2.0f);
                        handheld_right = width - handheld_left;
                    }
                    Log.e(TAG, "XXXXXXX " + width + ", " + height + "- [ " + handheld_left + ", " + ((height - handheld_bottom)) + ", " + (handheld_right) + ", " + ((height - handheld_pos)) + "]");
                    long st = System.currentTimeMillis();
                    // The guide's y values are taken from height minus each margin, so a 1280x720
                    // frame gives the engine x 203..1076 and y 90..630; a null result means no
                    // border was found.
                    int[] ret = detectBorder(data, width, height, (int) handheld_left, (int) (height - handheld_bottom), (int) handheld_right, (int) (height - handheld_pos));
                    long et = System.currentTimeMillis();
                    Log.e(TAG, "DetectCard retXX " + ret + "  " + (et - st) + "           " + Arrays.toString(ret));
                    //手持情况
                    if (ret == null) {
                        mPreview.showBorder(null, false);
                    } else {
                        // detectPoints keeps the engine's raw corners for ImageState, while ret is
                        // remapped in place for drawing and matching.
                        int[] detectPoints = new int[8];
                        Log.e(TAG, Arrays.toString(ret));

                        // Maps each corner (x, y) to (height - y, x).
                        for (int i = 0; i < 4; i++) {
                            detectPoints[2 * i + 0] = ret[2 * i + 0];
                            detectPoints[2 * i + 1] = ret[2 * i + 1];
                            int tmp = ret[2 * i + 0];
                            ret[2 * i + 0] = height - ret[2 * i + 1];
                            ret[2 * i + 1] = tmp;
                        }
                        //左上、右上、右下、左下

                        for (int i = 0; i < 4; i++) {
                            // Applying the same map a second time gives a net (height - x, height
                            // - y); with height 720, raw corner (300, 100) becomes (620, 300) and
                            // then (420, 620).
                            int tmp = ret[2 * i + 0];
                            ret[2 * i + 0] = height - ret[2 * i + 1];
                            ret[2 * i + 1] = tmp;

                        }

                        ImageState.getImageState().setDetectBorderCorners(detectPoints);
                        //检测到边框
                        boolean isMatch = isMatch((int) handheld_pos, (int) handheld_left, (int) handheld_bottom, (int) (handheld_right), ret);
                        mPreview.showBorder(ret, isMatch);
                        if (isMatch) {
                            Log.e(TAG, "匹配识别 ");
                        }

                        // A true return, which comes from the subclass's onRecognizeResult, ends
                        // the thread before the one-shot callback is re-armed.
                        boolean isrecog = recognizeCard(data, width, height);
                        if (isrecog) {
                            Log.e(TAG, "stop DetectThread");
                            break;
                        }
                    }
                    // The next frame is requested only after this one is handled, so frames are
                    // not queued faster than they are processed.
                    if (isAutoMode) {
                        resumePreviewCallback();
                    }

                } catch (Exception e) {
                    // Any exception, including an interrupted take, ends the thread; the next
                    // preview frame starts a new one.
                    e.printStackTrace();
                    break;
                }

            }
        }

        /**
         * Counts corners that lie within 120 of the expected guide values on both coordinates,
         * pairing ret[6..7], ret[0..1], ret[2..3] and ret[4..5] with the guide edges as listed.
         * Three or four hits count as a match, while two or fewer reset the consecutive counter.
         * The threshold of 1 is checked after the increment, so a single frame with three hits
         * already returns true.
         */
        public boolean isMatch(int handheld_pos, int handheld_left, int handheld_bottom, int handheld_right, int[] ret) {
            int i = 0;
            if (Math.abs(handheld_pos - ret[6]) < 120 && Math.abs(handheld_left - ret[7]) < 120) {
                i++;
            }

            if (Math.abs(handheld_bottom - ret[0]) < 120 && Math.abs(handheld_left - ret[1]) < 120) {
                i++;
            }
            if (Math.abs(handheld_bottom - ret[2]) < 120 && Math.abs(handheld_right - ret[3]) < 120) {
                i++;
            }
            if (Math.abs(handheld_pos - ret[4]) < 120 && Math.abs(handheld_right - ret[5]) < 120) {
                i++;
            }
            Log.d(TAG, "inside " + Arrays.toString(ret) + " <>" +
                    handheld_pos + ", " +
                    handheld_left + ", " +
                    (handheld_bottom) + ", " +
                    ((handheld_right)) + "           " + i);
            if (i <= 2) {
                continue_match_time = 0;
                return false;
            }
            ++continue_match_time;
            if (continue_match_time >= 1) {
                return true;
            } else {
                return false;
            }

        }

        /**
         * Called from the main thread; width and height are plain fields that the detect thread
         * reads after it takes the frame.
         */
        public void addDetect(byte[] data, int width, int height) {
            Log.e(TAG, "addDetect( " + width + "，" + height + ")");
            if (width > 0) {
                this.width = width;
                this.height = height;
            }
            mPreviewQueue.add(data);
        }
    }

    /**
     * Delegates to the engine with the guide rectangle as x1,y1 to x2,y2 and returns its corner
     * array, or null.
     */
    private int[] detectBorder(byte[] data, int width, int height, int x1, int y1, int x2, int y2) {
        return ccr.detectBorder(data, width, height, x1, y1, x2, y2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Tells the thread to stop and waits for it to end, so no detect or recognize call is
        // still running when the engine is released.
        if (mDetectThread != null) {
            mDetectThread.stopRun();
            try {
                mDetectThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (ccr != null) {
            ccr.release();
        }
        // Drops any focus message still pending from the two-second loop.
        mHandler.removeMessages(RECOVER_FOCUS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The camera is opened again on every resume because onPause releases it.
            mCamera = Camera.open(defaultCameraId);
            mPreview.setCamera(mCamera);
            setDisplayOrientation();
            // Arms a single preview frame; the detect thread requests later frames one at a time.
            mCamera.setOneShotPreviewCallback(TkBankScannerBaseActivity.this);

            if (mNeedInitCameraInResume) {
                // On resumes after the first, with the surface still alive, the surface callbacks
                // are called by hand to attach the new camera and restart the preview, and
                // autofocus restarts after 100 ms.
                mPreview.surfaceCreated(mPreview.mHolder);
                mPreview.surfaceChanged(mPreview.mHolder, 0, mPreview.mSurfaceView.getWidth(),
                        mPreview.mSurfaceView.getHeight());
                mHandler.sendEmptyMessageDelayed(RECOVER_FOCUS, 100);
            }
            mNeedInitCameraInResume = true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(TkBankScannerBaseActivity.this, "无法连接到相机,请检查权限设置", Toast.LENGTH_LONG).show();
            finish();
        }

    }

    /**
     * Rotates the preview by the camera's mount orientation minus the display rotation, wrapped
     * into 0..359: a camera mounted at 90 on a display at rotation 0 gives (90 - 0 + 360) % 360 =
     * 90.
     */
    protected void setDisplayOrientation() {
        int degrees = 0;
        Camera.CameraInfo camInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(defaultCameraId, camInfo);
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result = (camInfo.orientation - degrees + 360) % 360;
        mCamera.setDisplayOrientation(result);

    }

    private final static int RECOVER_FOCUS = 100;
    /**
     * Each RECOVER_FOCUS message focuses once and, while a camera is held, schedules the next one
     * 2000 ms later.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case RECOVER_FOCUS:
                    try {
                        if (mCamera != null) {
                            mCamera.autoFocus(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mCamera != null) {
                        mHandler.sendEmptyMessageDelayed(RECOVER_FOCUS, 2000);
                    }
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        if (mCamera != null) {
            // mCamera is cleared before release, so the focus loop, resumePreviewCallback and
            // takeMyPicture see null and leave the released camera alone.
            Camera camera = mCamera;
            mCamera = null;
            camera.setOneShotPreviewCallback(null);
            mPreview.setCamera(null);
            camera.release();
        }

    }

    /**
     * Set when a still capture starts and cleared by restartPreview, so takeMyPicture cannot fire
     * twice while the preview is stopped.
     */
    private boolean isStopPreview = false;

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        // The size is read for each frame and passed along with it, so the detect thread sizes
        // each frame with the dimensions it was captured at.
        Size previewSize = camera.getParameters().getPreviewSize();


        // The thread starts on the first frame and again whenever the previous one has ended, for
        // example after a recognition; each start also restarts the autofocus loop after 100 ms.
        if (mDetectThread != null && mDetectThread.isAlive()) {
        } else {
            mDetectThread = new DetectThread();
            mDetectThread.start();
            mHandler.sendEmptyMessageDelayed(RECOVER_FOCUS, 100);
        }

        //并未暂停预览
        if (isAutoMode && !isRecognizing) {
            // Frames that arrive in manual mode or while isRecognizing is set are dropped, and no
            // new one-shot callback is armed for them.
            mDetectThread.addDetect(data, previewSize.width, previewSize.height);
        }
    }

    /**
     * Switching auto mode on re-arms the one-shot callback so detection resumes; switching it off
     * clears the callback, so no frames reach the detect thread.
     */
    protected void setAutoMode(boolean isAutoMode) {
        this.isAutoMode = isAutoMode;
        if (this.isAutoMode) {
            resumePreviewCallback();
        } else {
            pausePreviewCallback();
        }
    }


    /**
     * In manual mode only, captures a still whose JPEG goes to the subclass's onPictureTaken; the
     * preview stays stopped until restartPreview.
     */
    protected void takeMyPicture() {
        if (!isAutoMode) {
            if (mCamera != null && !isStopPreview) {
                isStopPreview = true;
                Log.e(TAG, "takeMyPicture");
                mCamera.takePicture(null, null, jpegCallback);
            }
        }
    }

    /**
     * Restarts the preview after a capture and, in auto mode, requests the next frame again.
     */
    protected void restartPreview() {
        if (mCamera != null) {
            Log.e(TAG, "restartPreview");
            mCamera.startPreview();
            isStopPreview = false;
        }
        if (isAutoMode) {
            resumePreviewCallback();
        }
    }

    /**
     * Passed as the JPEG callback of takePicture, so data holds the compressed still image.
     */
    private Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Log.e(TAG, "onPictureTaken");
            TkBankScannerBaseActivity.this.onPictureTaken(data);
        }
    };

    private void resumePreviewCallback() {
        // isFinishing keeps the detect thread from arming frames for an activity that is closing.
        if (mCamera != null && !isFinishing()) {
            mCamera.setOneShotPreviewCallback(TkBankScannerBaseActivity.this);
        }
    }

    private void pausePreviewCallback() {
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(null);
        }
    }

    /**
     * 裁剪相机和识别后的图片
     */
    protected CCREngine.ResultData recPhoto(Bitmap bitmap) throws IOException {
        // Saves the bitmap as a timestamped JPEG and lets the engine recognize that file and fill
        // trimPoints. It then crops the card by trimPoints and the number by its reported
        // position, both straightened by the rotate angle. A null result, or one without a card
        // number, is returned before any crop. Crop failures are only logged, and each path is set
        // whenever no exception occurs, even if the crop came back null.
        CCREngine.ResultData result;
        String cardImgFolder = getImageFolder();

        // The three files share one timestamp (IMG_<ts>, IMG_TRIM<ts>, IMG_NUM<ts>), so they can
        // be matched up.
        String ts = String.valueOf(System.currentTimeMillis());
        //原始拍摄的照片
        String cardImgPath = cardImgFolder + "/IMG_" + ts + ".jpg";
        //裁剪后的照片
        String trimImgPath = cardImgFolder + "/IMG_TRIM" + ts + ".jpg";
        //银行卡号的照片
        String numImgPath = cardImgFolder + "/IMG_NUM" + ts + ".jpg";
        // An IOException from this save reaches the caller, unlike failures in the crop steps
        // below.
        BitmapUtils.saveBitmap(bitmap, cardImgPath);
        Log.e("imgPath:", cardImgPath);
        int[] trimPoints = new int[8];
        result = ccr.recognizeSelect(cardImgPath, trimPoints);
        if (result == null || result.getCardNumber() == null) {
            return result;
        }


        if (!TextUtils.isEmpty(trimImgPath)) {
            try {
                Bitmap trimBitmap = ccr.ProcessImageSelect(cardImgPath, trimPoints, result.getRotateAngle());
                if (trimBitmap != null) {
                    BitmapUtils.saveBitmap(trimBitmap, trimImgPath);
                }
                result.setTrimImagePath(trimImgPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(numImgPath)) {
            try {
                Bitmap numBitmap = ccr.ProcessImageSelect(cardImgPath, result.getCardNumPos(), result.getRotateAngle());
                if (numBitmap != null) {
                    BitmapUtils.saveBitmap(numBitmap, numImgPath);
                }
                result.setBankShotsPath(numImgPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Runs full recognition on the raw NV21 frame, and a positive result code counts as success.
     * The frame is then converted to a bitmap, the number region is cut out by its corners and
     * saved as IMG_NUM<ts>.jpg, and onRecognizeResult decides whether the detect thread stops.
     */
    private boolean recognizeCard(byte[] data, int width, int height) {
        CCREngine.ResultData result = ccr.recognize(data, width, height);
        boolean ret = false;
        if (result != null && result.getCode() > 0) {
            Bitmap bitmap = getCardImg(data, width, height);
            Bitmap numBitmap = null;
            if (bitmap != null) {
                numBitmap = getNumberImg(bitmap, result.getCardNumPos());
            }
            String cardImgFolder = getImageFolder();

            // Saving is skipped if a step gave null or the folder is empty; the result still
            // reaches the subclass, just without setBankShotsPath being called.
            if (numBitmap != null && !TextUtils.isEmpty(cardImgFolder)) {
                String cardImgPath = cardImgFolder + "/IMG_NUM" + System.currentTimeMillis() + ".jpg";
                Log.e("numImgPath:", cardImgPath);
                try {
                    BitmapUtils.saveBitmap(numBitmap, cardImgPath);
                    result.setBankShotsPath(cardImgPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Log.e(TAG, "匹配识别到result " + result.toString());
            ret = onRecognizeResult(result);
        }
        return ret;
    }

    /**
     * 将yuv预览数据转换为Bitmap
     */
    private static Bitmap getCardImg(byte[] data, int width, int height) {

        // Converts NV21 to a Bitmap by compressing the whole frame to JPEG at quality 80 and
        // decoding it; any failure returns null.
        Bitmap tempBitmap = null;
        try {
            YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, width, height), 80, baos);
            byte[] rawImage = baos.toByteArray();
            tempBitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempBitmap;
    }

    /**
     * Crops the bounding box of four x,y corners in the order top-left, top-right, bottom-right,
     * bottom-left. For [100,200, 500,205, 505,260, 98,255]: left 98, right 505, top 200, bottom
     * 260, giving a 407x60 crop at (98, 200). A box outside the source makes createBitmap throw,
     * and null is returned.
     */
    private static Bitmap getNumberImg(Bitmap source, int[] corners) {
        Bitmap bmp = null;
        try {
            int left = Math.min(corners[0], corners[6]);
            int right = Math.max(corners[2], corners[4]);
            int top = Math.min(corners[1], corners[3]);
            int bottom = Math.max(corners[5], corners[7]);
            Rect dstRect = new Rect(left, top, right, bottom);

            bmp = Bitmap.createBitmap(source,
                    Math.min(dstRect.left, dstRect.right),
                    Math.min(dstRect.top, dstRect.bottom),
                    Math.abs(dstRect.right - dstRect.left),
                    Math.abs(dstRect.bottom - dstRect.top));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Full-size view group that hosts a SurfaceView for the camera preview; it picks preview and
     * picture sizes when measured, letterboxes the surface to the preview's aspect ratio, and
     * starts the preview once the surface has a size.
     */
    class Preview extends ViewGroup implements SurfaceHolder.Callback {
        SurfaceView mSurfaceView;
        SurfaceHolder mHolder;
        Size mPreviewSize;
        Size mPictureSize;
        List<Size> mSupportedPreviewSizes;
        List<Size> mSupportedPictureSizes;
        /**
         * The attached camera; it is null after onPause, and the surface callbacks then skip all
         * camera calls.
         */
        Camera mPreviewCamera;

        Preview(Context context) {
            super(context);

            mSurfaceView = new SurfaceView(context);
            addView(mSurfaceView);
            mHolder = mSurfaceView.getHolder();

            mHolder.addCallback(this);

        }

        public void showBorder(int[] ret, boolean ismatch) {
        }

        /**
         * Reads the supported sizes from the new camera and requests a layout so onMeasure can
         * choose sizes; passing null keeps the old size lists.
         */
        public void setCamera(Camera camera) {
            mPreviewCamera = camera;
            if (mPreviewCamera != null) {
                try {
                    mSupportedPreviewSizes = mPreviewCamera.getParameters().getSupportedPreviewSizes();
                    mSupportedPictureSizes = mPreviewCamera.getParameters().getSupportedPictureSizes();
                    requestLayout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            final int width = resolveSize(getSuggestedMinimumWidth(),
                    widthMeasureSpec);
            final int height = resolveSize(getSuggestedMinimumHeight(),
                    heightMeasureSpec);
            setMeasuredDimension(width, height);

            Log.e(TAG, "xxxx onMesaure " + width + " " + height);

            // Camera sizes are landscape, so height/width is passed as the target ratio. The
            // target height is the view width when it lies in 721..1080, else 720: a 1080-wide
            // view targets 1080, and a 1440-wide one targets 720.
            if (mSupportedPreviewSizes != null) {
                int width1 = width;
                if (width1 <= 720 || width1 > 1080) {
                    width1 = 720;
                }
                mPreviewSize = getOptimalPreviewSize(mSupportedPreviewSizes,
                        height, width, width1);
                mPictureSize = getOptimalPreviewSize(mSupportedPictureSizes,
                        height, width, width1);

            }

        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Only the first child, the SurfaceView, is laid out; it fills one dimension and is
            // centered in the other. For a 1080x2160 view and a 1920x1080 preview, swapped to
            // 1080x1920: 1080*1920 is not greater than 2160*1080, so the child gets height
            // 1920*1080/1080 = 1920 and spans y 120..2040.
            if (changed && getChildCount() > 0) {
                final View child = getChildAt(0);

                final int width = r - l;
                final int height = b - t;

                int previewWidth = width;
                int previewHeight = height;
                if (mPreviewSize != null) {// 此处获取的宽高位预览视图旋转前的宽高.
                    previewWidth = mPreviewSize.height;
                    previewHeight = mPreviewSize.width;
                }

                // 高度优先，左右对齐裁剪预览上下
                if (width * previewHeight > height * previewWidth) {
                    final int scaledChildWidth = previewWidth * height
                            / previewHeight;
                    child.layout((width - scaledChildWidth) / 2, 0,
                            (width + scaledChildWidth) / 2, height);
                }
                // 宽度优先，上下对齐裁剪预览左右
                else {
                    final int scaledChildHeight = previewHeight * width
                            / previewWidth;
                    child.layout(0, (height - scaledChildHeight) / 2, width,
                            (height + scaledChildHeight) / 2);
                }
            }
        }

        public void surfaceCreated(SurfaceHolder holder) {
            // The Surface has been created, tell the camera where
            // to draw.
            try {
                // If setPreviewDisplay fails, the exception is logged and the camera stays
                // unattached.
                if (mPreviewCamera != null) {
                    mPreviewCamera.setPreviewDisplay(holder);
                }
            } catch (IOException exception) {
                Log.e(TAG, "IOException caused by setPreviewDisplay()",
                        exception);
            }
        }

        public void surfaceDestroyed(SurfaceHolder holder) {

            if (mPreviewCamera != null) {
                mPreviewCamera.stopPreview();
            }
            // Makes the next onResume wait for the real surface callbacks instead of calling them
            // itself.
            mNeedInitCameraInResume = false;
        }

        /**
         * Among sizes whose width/height ratio is within 0.2 of w/h, picks the one whose height is
         * nearest v_height, and the first wins ties. If no size fits the ratio, the nearest height
         * among all sizes is taken, and a null list gives null. Example: target 1920/1080 ≈ 1.78
         * and v_height 1080 with 1920x1080 and 1280x720 offered gives 1920x1080.
         */
        private Size getOptimalPreviewSize(List<Size> sizes, int w, int h,
                                           int v_height) {

            final double ASPECT_TOLERANCE = 0.2;
            double targetRatio = (double) w / h;
            if (sizes == null)
                return null;

            Size optimalSize = null;
            double minDiff = Double.MAX_VALUE;

            // Try to find an size match aspect ratio and size
            for (Size size : sizes) {
                double ratio = (double) size.width / size.height;
                if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
                    continue;
                if (Math.abs(size.height - v_height) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - v_height);
                }
            }

            // Cannot find the one match the aspect ratio, ignore the
            // requirement
            if (optimalSize == null) {
                minDiff = Double.MAX_VALUE;
                for (Size size : sizes) {
                    if (Math.abs(size.height - v_height) < minDiff) {
                        optimalSize = size;
                        minDiff = Math.abs(size.height - v_height);
                    }
                }
            }
            return optimalSize;
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int w,
                                   int h) {
            // Now that the size is known, set up the camera parameters and
            // begin
            // the preview.
            if (mPreviewCamera != null) {
                // Needs onMeasure to have set mPreviewSize and mPictureSize; the preview is
                // started even if setParameters throws.
                Camera.Parameters parameters = mPreviewCamera.getParameters();
                if (parameters != null) {
                    parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
                    parameters.setPreviewFormat(ImageFormat.NV21);
                    requestLayout();
                    parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
                    parameters.setPictureSize(mPictureSize.width, mPictureSize.height);
                    try {
                        mPreviewCamera.setParameters(parameters);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (mDebugMode) {
                    Log.e(TAG, "xxx  " + parameters.flatten());
                }
                mPreviewCamera.startPreview();
            }

        }

    }

    /**
     * Called on the detect thread for each successful recognition; returning true ends the detect
     * thread.
     */
    protected abstract boolean onRecognizeResult(CCREngine.ResultData resultData);

    /**
     * Overlay view stacked above the preview at full size.
     */
    protected abstract View getCustomView();

    /**
     * Receives the JPEG bytes of a still taken by takeMyPicture.
     */
    protected abstract void onPictureTaken(byte[] cardData);

    /**
     * Folder for the saved images; an empty value makes recognizeCard skip saving, while recPhoto
     * builds its paths from it as given.
     */
    protected abstract String getImageFolder();

    /**
     * Receives the nonzero code returned by the engine's init, on the main thread.
     */
    protected abstract void onInitError(Integer result);
}
