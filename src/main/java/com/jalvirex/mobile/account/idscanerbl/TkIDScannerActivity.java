/*
 * Drives an ID-card capture screen built on a scanner base activity: getCustomView inflates and
 * binds the overlay, onCreate reads the launch extras and tints the overlay, and onClick switches
 * between manual take-photo and auto-scan modes or opens the gallery. Captured or picked images
 * arrive in onPictureTaken, which either hands the raw bytes back through ImageState or runs
 * recognition on a background task. showResult checks each recognition result against the
 * requested card side and, if asked, its completeness state, then either finishes with the result
 * or flashes a tip so scanning can continue. Timeout callbacks on the initializer's handler are
 * removed when scanning stops and when the screen is destroyed.
 */
package com.jalvirex.mobile.account.idscanerbl;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.thinkive.framework.JalvirexInitializer;
import com.jalvirex.mobile.account.idscaner.TkIDScannerBaseActivity;
import com.pelrofen.idcardscan.sdk.ResultData;
import com.pelrofen.idcardscancaller.ScannerPictureUtils;
import com.jalvirex.fxc.open.base.tools.BitmapUtils;
import com.jalvirex.fxc.open.base.tools.PictureUtils;

import java.io.File;

public class TkIDScannerActivity extends TkIDScannerBaseActivity implements
        View.OnClickListener {
    private static final String TAG = "TkIDScannerActivity";
    /**
     * Thirty seconds in milliseconds (30 * 1000 = 30000), used as the initial value of the timeout
     * field.
     */
    public static final long DEFAULT_TIMEOUT = 30 * 1000;
    /**
     * Stored under EXTRA_KEY_RESULT_TYPE by showResult to mark that the returned extra holds
     * recognition data.
     */
    public static final int RESULT_TYPE_OCR = 0;
    public static final int RESULT_TYPE_URL = 1;

    public static final String EXTRA_KEY_IMAGE_FOLDER = "EXTRA_KEY_IMAGE_FOLDER";
    public static final String EXTRA_KEY_APP_KEY = "EXTRA_KEY_APP_KEY";

    public static final String EXTRA_KEY_RESULT_DATA = "EXTRA_KEY_RESULT";
    public static final String EXTRA_KEY_RESULT_TYPE = "EXTRA_KEY_RESULT_TYPE";
    public static final String EXTRA_KEY_TOP_TIPS = "topTips";
    public static final String EXTRA_KEY_BOTTOM_TIPS = "bottomTips";
    // 是否进行图像检测
    public static final String CHECK_COMPLETE = "checkComplete";
    // 是否需要进行本地识别
    public static final String EXTRA_KEY_NEED_LOCAL_OCR = "needLocalOcr";

    // 页面顶部的提示
    private TextView tvTopTips;
    // 模式提示，提示拍照和扫描模式的区别
    private TextView tvModelTips;
    // 显示身份证扫描界面背景
    private ImageView scannerFrame;
    // toast提示 例如花屏、正反面
    private TextView toastTips;

    private ImageButton btnBack;
    private ImageButton btnAlbum;
    private ImageButton btnTake;
    private ImageButton btnScan;
    private Button btnTakePhoto;
    private TextView tvTakeMode;
    private TextView tvScanMode;

    private ImageView scanLine;
    private String topTips;
    private View timeoutNotice;
    private View loadingLayout;

    /**
     * When this extra equals "phone", the gallery opens at once in onCreate and cancelling the
     * picker finishes the screen.
     */
    public static final String ABLUM_ACTION = "ABLUM_ACTION";
    public static final String IS_ALBUM = "IS_ALBUM";
    public static final String MAIN_COLOR = "mainColor";
    public static final String ORIENTATION_ID = "ORIENTATION_ID";
    public static final String IS_TAKE = "IS_TAKE";
    private long timeout = DEFAULT_TIMEOUT;

    private String defFrontIDTopTips;
    private String defFrontIDBottomTips;
    private String defBackIDTopTips;
    private String defBackIDBottomTips;

    private boolean isCheckComplete;
    /**
     * "4" selects the portrait side; getCustomView overwrites this with the ORIENTATION_ID extra,
     * which may be null.
     */
    private String orientation ="4"; //默认 正面
    private boolean needLocalOcr;
    /**
     * Compared against "1" in postDelayedTimeout to decide whether pending timeout callbacks are
     * removed.
     */
    private String is_take;
    private String mImageFolder;
    private String mainColor ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        mImageFolder = intent.getStringExtra(EXTRA_KEY_IMAGE_FOLDER);
        if (!TextUtils.isEmpty(mImageFolder)) {
            File file = new File(mImageFolder);
            if (!file.exists()) file.mkdirs();
        }
        isCheckComplete = intent.getBooleanExtra(CHECK_COMPLETE, false);
        needLocalOcr = intent.getBooleanExtra(EXTRA_KEY_NEED_LOCAL_OCR, false);
        String actionStr = intent.getStringExtra(ABLUM_ACTION);
        String albumBut = intent.getStringExtra(IS_ALBUM);
        is_take= intent.getStringExtra(IS_TAKE);
        mainColor= intent.getStringExtra(MAIN_COLOR);
        // Depends on btnAlbum already being bound by getCustomView at this point, or performClick
        // would hit a null button.
        if(!TextUtils.isEmpty(actionStr)){
            if(actionStr.equals("phone")) {
                btnAlbum.performClick();
            }
        }

        //默认是拍照模式
        setAutoMode(false);

        // Without a colour extra the overlay falls back to this hex colour, which Color.parseColor
        // later reads in onClick.
        if(TextUtils.isEmpty(mainColor)){
            mainColor= "#2F85FF";
        }
        // Both the scan frame and the scan line are tinted with the same colour so the overlay
        // matches the caller's theme.
        Drawable drawable = scannerFrame.getDrawable();
        drawable = PictureUtils.setDrawableColor(drawable, mainColor);
        scannerFrame.setImageDrawable(drawable);
        Drawable scanLineDrawable = scanLine.getDrawable();
        scanLineDrawable = PictureUtils.setDrawableColor(scanLineDrawable, mainColor);
        scanLine.setImageDrawable(scanLineDrawable);
    }

    @Override
    protected View getCustomView() {
        View customView = View.inflate(this,
                R.layout.fxc_kh_bl_id_scan_customview, null);
        // 扫描的背景
        scannerFrame = (ImageView) customView.findViewById(R.id.fxc_kh_photograph_main_bg);
        tvTopTips = (TextView) customView.findViewById(R.id.tips1);
        tvModelTips = (TextView) customView.findViewById(R.id.model_tip);
        toastTips = (TextView) customView.findViewById(R.id.tv_toast_tips);

        btnBack = (ImageButton) customView.findViewById(R.id.btn_back_id);
        btnAlbum = (ImageButton) customView.findViewById(R.id.btn_album_id);
        btnTake = (ImageButton) customView.findViewById(R.id.btn_take_id);
        btnScan = (ImageButton) customView.findViewById(R.id.btn_scan_id);
        btnTakePhoto = (Button) customView.findViewById(R.id.btn_takephoto);

        tvTakeMode = (TextView) customView.findViewById(R.id.tv_take_mode);
        tvScanMode = (TextView) customView.findViewById(R.id.tv_scan_mode);

        scanLine = (ImageView) customView.findViewById(R.id.scanline);
        loadingLayout = customView.findViewById(R.id.scanner_loading_layout);

        btnBack.setOnClickListener(this);
        btnAlbum.setOnClickListener(this);
        btnTake.setOnClickListener(this);
        btnScan.setOnClickListener(this);
        btnTakePhoto.setOnClickListener(this);
        startScanAnimation();
        // The extra replaces the "4" default; if it is missing, orientation becomes null, isFront
        // is false and the back-side tips are chosen.
        orientation = getIntent().getStringExtra(ORIENTATION_ID);
        boolean isFront = "4".equals(orientation);
        initScannerView(isFront);
        return customView;
    }

    /**
     * Loads the default tip strings for both sides, keeps any topTips already set and only fills
     * it in when it is null.
     */
    private void initScannerView(boolean isFront) {
        defFrontIDTopTips = getResources().getString(
                R.string.fxc_id_front_toptips);
        defFrontIDBottomTips = getResources().getString(
                R.string.fxc_id_front_bottomtips);
        defBackIDTopTips = getResources().getString(R.string.fxc_id_back_toptips);
        defBackIDBottomTips = getResources().getString(R.string.fxc_id_back_bottomtips);

        if (topTips == null) {
            topTips = isFront ? defFrontIDTopTips : defBackIDTopTips;
        }
        postDelayedTimeout();
    }

    /**
     * Waits for the first layout pass so scannerFrame has a real position before the animation is
     * built; the listener removes itself so it runs once per call.
     */
    private void startScanAnimation() {
        scanLine.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                         ViewTreeObserver.OnGlobalLayoutListener() {
                                                                             @Override
                                                                             public void onGlobalLayout() {
                                                                                 scanLine.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                                                                 Animation anim = scanLine.getAnimation();
                                                                                 // Reuses an animation already attached to the scan
                                                                                 // line by resetting it, so repeated calls do not
                                                                                 // stack new animations.
                                                                                 if (anim != null) {
                                                                                     anim.cancel();
                                                                                     anim.reset();
                                                                                 } else {
                                                                                     anim = createScanAnim();
                                                                                     scanLine.setAnimation(anim);
                                                                                 }
                                                                                 anim.startNow();
                                                                             }
                                                                         });
    }

    /**
     * Moves the scan line vertically from the frame's window y to that y plus the frame's bottom
     * minus 10; for example, y = 200 and getBottom() = 600 give a sweep from 200 to 790 every 3
     * seconds, repeated without end (repeat count -1).
     */
    private Animation createScanAnim() {
        final int[] location = new int[2];
        scannerFrame.getLocationInWindow(location);
        final float top = location[1];
        float bottom = location[1] + scannerFrame.getBottom() - 10;
        Animation translateAnimation = new TranslateAnimation(0, 0, top, bottom);
        translateAnimation.setDuration(3000);
        translateAnimation.setRepeatCount(-1);
        return translateAnimation;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back_id) {
            finish();
        } else if (id == R.id.btn_album_id) {
            // Request code 2 ties the gallery pick to the branch in onActivityResult; if no app
            // handles ACTION_PICK, ACTION_GET_CONTENT is tried with the same code.
            final Intent pictureIntent = new Intent(Intent.ACTION_PICK, null);
            pictureIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            try {
                startActivityForResult(pictureIntent, 2);
            } catch (ActivityNotFoundException anfe) {
                final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 2);
            }
        } else if (id == R.id.btn_take_id) {
            // Only acts when leaving auto-scan mode: it shows the shutter button, hides and stops
            // the scan line, and removes any pending timeout callback.
            if (isAutoMode) {
                tvTakeMode.setTextColor(Color.parseColor(mainColor));
                tvScanMode.setTextColor(Color.WHITE);
                tvModelTips.setText(("然后点击拍照"));
                btnTakePhoto.setVisibility(View.VISIBLE);
                scanLine.setVisibility(View.GONE);
                if(scanLine.getAnimation()!=null){
                    scanLine.getAnimation().cancel();
                }
                scanLine.clearAnimation();
                JalvirexInitializer.getInstance().getHandler().removeCallbacks(showTimeoutTask);
                setAutoMode(false);
            }
        } else if (id == R.id.btn_scan_id) {
            // Only acts when entering auto-scan mode: it hides the shutter button, restarts the
            // scan-line animation and refreshes the timeout before switching mode.
            if (!isAutoMode) {
                tvTakeMode.setTextColor(Color.WHITE);
                tvScanMode.setTextColor(Color.parseColor(mainColor));
                tvModelTips.setText(("即可自动扫描"));
                btnTakePhoto.setVisibility(View.GONE);
                startScanAnimation();
                scanLine.setVisibility(View.VISIBLE);
                postDelayedTimeout();
                setAutoMode(true);
            }
        } else if (id == R.id.btn_takephoto) {
            takeMyPicture();
        }
    }

    @Override
    protected String getAppKey() {
        final Intent intent = getIntent();
        String appKey = intent.getStringExtra(EXTRA_KEY_APP_KEY);
        return appKey;
    }

    @Override
    protected void onInitError(Integer errorCode) {
        // 初始化错误不做处理
        errorCode.intValue();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 2){
            // The picked image is loaded with 800 by 800 passed as bounds, converted to bytes and
            // sent through the same onPictureTaken path as a camera shot; a null bitmap is
            // ignored.
            Bitmap bitmap = BitmapUtils.loadBitmapWithUri(this, data.getData(), 800, 800);
            if (bitmap != null) {
                onPictureTaken(ScannerPictureUtils.Bitmap2Bytes(bitmap));
            }
        }else if(resultCode==0){
            final Intent intent = getIntent();
            String actionStr = intent.getStringExtra(ABLUM_ACTION);
            if(!TextUtils.isEmpty(actionStr)){
                if(actionStr.equals("phone")) {
                    finish();
                }
            }
        }
    }

    /**
     * 处理识别结果
     *
     * @param rst ResultData 结果数据
     */
    private byte showResult(ResultData rst) {
        Log.e(TAG,"showResult orientation imgType == "+orientation+rst.isComplete());
        final ResultData retData = rst;
        int completeState = retData.isComplete();
        if (rst.isFront() && !"4".equals(orientation)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showMyToastTips("请识别身份证国徽面");
                }
            });
            return -1;
        } else if (!rst.isFront() && orientation != null && !orientation.equals("5")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showMyToastTips("请识别身份证人像面");
                }
            });
            return -2;
        }
        // Completeness states 0 and 1 pass; any other value is rejected only when the
        // checkComplete extra was true, e.g. state -2 gives the reflection tip and -3.
        if (isCheckComplete && completeState != 1 &&
                completeState != 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showMyToastTips(getComoleteTips(completeState));
                }
            });
            return -3;
        } else {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_KEY_RESULT_DATA, retData);
            intent.putExtra(EXTRA_KEY_RESULT_TYPE, RESULT_TYPE_OCR);
            setResult(RESULT_OK, intent);
            finish();
            return 1;
        }
    }

    /**
     * Runs for 3 seconds with 500 ms ticks, alternating the tip text between red and white by the
     * parity of tickCount, then hides the tip and resets the count for the next toast.
     */
    private CountDownTimer timer = new CountDownTimer(3000, 500) {

        @Override
        public void onTick(long millisUntilFinished) {
            tickCount++;
            if (tickCount % 2 == 0) {

                toastTips.setTextColor(Color.RED);
            } else {
                toastTips.setTextColor(Color.WHITE);
            }
        }

        @Override
        public void onFinish() {
            toastTips.setVisibility(View.GONE);
            tickCount = 0;
        }
    };
    int tickCount = 0;


    /**
     * A new tip is dropped while another is still showing, since the text is only set when the
     * view is GONE; this also keeps the timer from being restarted mid-flash.
     */
    protected void showMyToastTips(String toast) {
        if (toastTips.getVisibility() == View.GONE) {
            toastTips.setText(toast);
            toastTips.setVisibility(View.VISIBLE);
            timer.start();
        }
    }

    /**
     * 点击拍照后的超时处理
     */
    private Runnable showTimeoutTask = new Runnable() {

        @Override
        public void run() {
            showTimeoutDialog();
        }
    };

    /**
     * Does nothing when is_take is "1"; otherwise it only removes any pending showTimeoutTask from
     * the handler and posts nothing itself.
     */
    private void postDelayedTimeout() {
        if("1".equals(is_take)){

        }else{
            JalvirexInitializer.getInstance().getHandler().removeCallbacks(showTimeoutTask);
            //不需求检测 超时检
        }
    }

    /**
     * Binds the timeout notice and its two buttons on the first call only; later calls just show
     * the cached view again.
     */
    private void showTimeoutDialog() {
        if (timeoutNotice == null) {
            timeoutNotice = findViewById(R.id.timeout_notice);
            View scanAgain = findViewById(R.id.continue_scan);
            TextView takeAgain = (TextView) findViewById(R.id.continue_to_take);
            if(!TextUtils.isEmpty(mainColor)) {
                takeAgain.setTextColor(Color.parseColor(mainColor));
            }
            // "Scan again" hides the notice and refreshes the timeout state; "take again" hides it
            // and switches to take-photo mode by clicking btnTake, which only acts while auto mode
            // is on.
            scanAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timeoutNotice.setVisibility(View.GONE);
                    postDelayedTimeout();
                }
            });

            takeAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timeoutNotice.setVisibility(View.GONE);
                    btnTake.performClick();
                }
            });
        }
        timeoutNotice.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both mode buttons and their labels, leaving no way to switch between take-photo and
     * scan modes.
     */
    private void ui() {
        btnTake.setVisibility(View.GONE);
        tvTakeMode.setVisibility(View.GONE);

        btnScan.setVisibility(View.GONE);
        tvScanMode.setVisibility(View.GONE);
    }

    @Override
    protected String getImageFolder() {
        return mImageFolder;
    }

    @Override
    protected boolean onRecognizeResult(ResultData resultData) {
        int result = showResult(resultData);
        return 1 == result;
    }

    @Override
    protected void onPictureTaken(final byte[] picData) {

        //本地识别
        if (!needLocalOcr) {
            //不需要本地识别
            ImageState.getImageState().setImageBytes(picData);
            setResult(RESULT_OK, new Intent());
            finish();
            return;
        } else {

            // In auto mode the timeout notice is hidden and its pending callback removed, so it
            // cannot appear while this image is being recognised.
            if (isAutoMode) {
                if (timeoutNotice != null) {
                    timeoutNotice.setVisibility(View.GONE);
                }
//        停止handler
                JalvirexInitializer.getInstance().getHandler().removeCallbacks(showTimeoutTask);
            }

            new AsyncTask<Void, Void, ResultData>() {

                @Override
                protected void onPreExecute() {
                    // The loading overlay and isRecognizing stay set until a failed attempt clears
                    // them; on success the activity finishes instead.
                    loadingLayout.setVisibility(View.VISIBLE);
                    isRecognizing = true;
                }

                @Override
                protected ResultData doInBackground(Void... params) {
                    // Any exception while decoding or recognising is printed and turned into a
                    // null result, which the post-execute step treats as a failure.
                    try {
                        Bitmap bitmap = PictureUtils.loadBitmapWithByte(picData);
                        if (bitmap != null) {
                            return recPhoto(bitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(ResultData resultData) {
                    if (isAutoMode) {
                        postDelayedTimeout();
                    }
                    if (resultData != null) {
                        int result = showResult(resultData);
                        // Rejected results restart the preview and clear the loading overlay and
                        // isRecognizing after 500 ms, so the tip shows before scanning resumes.
                        if (1 != result) {
                            restartPreview();
                            JalvirexInitializer.getInstance().getHandler().postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            loadingLayout.setVisibility(View.GONE);
                                            isRecognizing = false;
                                        }
                                    }, 500);
                        }
                    } else {
                        // A null result means decoding or recognition failed; the user gets a
                        // retry tip and the same delayed reset as a rejected result.
                        showMyToastTips("识别失败，请重试");
                        restartPreview();
                        JalvirexInitializer.getInstance().getHandler().postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingLayout.setVisibility(View.GONE);
                                        isRecognizing = false;
                                    }
                                }, 500);
                    }
                }
            }.execute();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the repeating scan-line animation and removes the pending timeout task so neither
        // keeps running after the activity is destroyed.
        if (scanLine != null) {
            Animation anim = scanLine.getAnimation();
            if (anim != null) {
                anim.cancel();
                anim.reset();
            }
            scanLine.clearAnimation();
        }
        JalvirexInitializer.getInstance().getHandler().removeCallbacks(showTimeoutTask);
    }

    /**
     * 返回图像检测结果信息
     */
    private String getComoleteTips(int completeState) {
        String message = "请不要遮挡身份证";
        switch (completeState) {
            case -1:
                message = "图像有遮挡";
                break;
            case -2:
                message = "头像有反光";
                break;
            case -3:
                message = "国徽有遮挡";
                break;
            case -4:
                message = "头像有遮挡";
                break;
        }
        return message;
    }
}
