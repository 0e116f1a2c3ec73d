/*
 * Runs an ID-card capture screen on top of TkIDScannerBaseActivity. getCustomView builds the
 * overlay and binds the views, and it has to run before the view setup in onCreate, which then
 * reads the launching intent's options. Camera captures and gallery picks both reach
 * onPictureTaken. Without local OCR, the raw bytes go to ImageState and the activity ends.
 * Otherwise an AsyncTask recognises the image, and showResult either returns the ResultData to the
 * caller or shows a flashing tip and restarts the preview. In auto mode a scan line moves across
 * the frame, and a 30-second callback on the shared JalvirexInitializer handler shows a notice
 * that offers manual capture.
 */
package com.jalvirex.mobile.account.idscaner;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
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
import com.pelrofen.idcardscan.sdk.ResultData;
import com.pelrofen.idcardscancaller.ScannerPictureUtils;
import com.jalvirex.fxc.open.base.tools.BitmapUtils;
import com.jalvirex.fxc.open.base.tools.PictureUtils;

import java.io.File;

/**
 * One onClick handles every overlay button by comparing view ids: back, album, the two mode
 * switches and the manual shutter.
 */
public class TkIDScannerActivity extends TkIDScannerBaseActivity implements View.OnClickListener {
    
    private static final String TAG = "TkIDScannerActivity";
    
    /** 显示结果的数据类型,OCR数据 */
    public static final int RESULT_TYPE_OCR = 0;
    /** 显示结果的数据类型,URL */
    public static final int RESULT_TYPE_URL = 1;
    
    /**
     * getAppKey returns EXTRA_KEY_APP_KEY, and onCreate creates the folder named by
     * EXTRA_KEY_IMAGE_FOLDER. showResult uses the two result keys to label the ResultData and its
     * type in the intent it passes to setResult.
     */
    public static final String EXTRA_KEY_APP_KEY = "EXTRA_KEY_APP_KEY";
    public static final String EXTRA_KEY_IMAGE_FOLDER = "EXTRA_KEY_IMAGE_FOLDER";
    public static final String EXTRA_KEY_BOTTOM_TIPS = "bottomTips";
    public static final String EXTRA_KEY_TOP_TIPS = "topTips";
    public static final String EXTRA_KEY_RESULT_DATA = "EXTRA_KEY_RESULT";
    public static final String EXTRA_KEY_RESULT_TYPE = "EXTRA_KEY_RESULT_TYPE";

    /**跟View相关的参数*/
    public  static final String ABLUM_ACTION = "ABLUM_ACTION"; //相册
    /**
     * IS_ALBUM and IS_TAKE count only when equal to the string "1". Any other value, or no extra
     * at all, leaves the button and its label INVISIBLE, so the layout keeps its space.
     */
    public  static final String IS_ALBUM = "IS_ALBUM"; //是否显示相册按钮
    public  static final String IS_TAKE = "IS_TAKE"; //是否显示拍照按钮
    /**
     * An ORIENTATION_ID of "4" sets up the portrait side. Any other value, or none, sets up the
     * emblem side, and showResult checks recognised cards against it.
     */
    public  static final String ORIENTATION_ID = "ORIENTATION_ID"; //身份证正反面类型
    public  static final String MAIN_COLOR = "mainColor"; //主色调
    /**
     * CHECK_COMPLETE defaults to false. When it is true, showResult rejects results whose complete
     * state is neither 0 nor 1.
     */
    public  static final String CHECK_COMPLETE = "checkComplete"; //检测是否有遮挡
    /**
     * needLocalOcr defaults to false, which makes onPictureTaken return the photo bytes without
     * recognising them.
     */
    public  static final String EXTRA_KEY_NEED_LOCAL_OCR = "needLocalOcr"; //是否需要本地ocr
    private String mImageFolder;
    //相册按钮，拍照按钮
    private ImageButton btnAlbum;
    private ImageButton btnTake;
    /**
     * The raw IS_TAKE string is kept because postDelayedTimeout checks it each time it is asked to
     * schedule.
     */
    private String is_take;
    private ImageButton btnScan;
    private ImageButton btnBack;
    //扫描攫取布局
    private ImageView scannerFrame;
    private ImageView scanLine;
    private boolean isCheckComplete;
    private boolean needLocalOcr;
    private View loadingLayout;
    private String mainColor;
    //文字提示布局、拍照按钮
    private TextView tvTopTips;
    private TextView tvModelTips;
    private TextView toastTips;
    private Button btnTakePhoto;
    //自动、手动拍照切换布局
    private TextView tvTakeMode;
    private TextView tvScanMode;
    private Drawable actionBtnBg;
    //超时设置
    private long timeout = 30*1000;
    //默认显示正面
    private String orientation = "4";
    public static final long DEFAULT_TIMEOUT = 30 * 1000;
    
    
    private String defFrontIDTopTips; // 身份证正面默认顶部提示文字
    private String defFrontIDBottomTips; // 身份证正面默认底部提示文字
    private String defBackIDTopTips; // 身份证反面默认顶部提示文字
    private String defBackIDBottomTips; // 身份证反面默认底部提示文字
    /**
     * topTips is only read and filled in initScannerView, where it is set only if still null.
     */
    private String topTips; // View中提示扫描正反面 

    //超时提示布局
    private View timeoutNotice;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance finishes at once instead of trying to restore the camera and
        // recognition state.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        Intent intent = getIntent();
        mImageFolder= intent.getStringExtra(EXTRA_KEY_IMAGE_FOLDER);
        // When a folder is given it is created with its parents; getImageFolder hands the same
        // path to the base class.
        if (!TextUtils.isEmpty(mImageFolder)) {
            File file = new File(mImageFolder);
            if(!file.exists()){
                file.mkdirs();
            }
        }
        
        // The views used from here on are assigned only in getCustomView, so super.onCreate must
        // already have called it.
        isCheckComplete = intent.getBooleanExtra(CHECK_COMPLETE, false);
        needLocalOcr = intent.getBooleanExtra(EXTRA_KEY_NEED_LOCAL_OCR, false);
        String ablumAction = intent.getStringExtra(ABLUM_ACTION);
        String isAlbum = intent.getStringExtra(IS_ALBUM);
        is_take = intent.getStringExtra(IS_TAKE);
        mainColor = intent.getStringExtra(MAIN_COLOR);
        // The album action "phone" opens the gallery picker at once by simulating a tap on the
        // album button; the result comes back through onActivityResult.
        if(!TextUtils.isEmpty(ablumAction) && ablumAction.equals("phone")){
            btnAlbum.performClick();
        }
        btnAlbum.setVisibility("1".equals(isAlbum) ? View.VISIBLE : View.INVISIBLE);
        btnTake.setVisibility("1".equals(is_take) ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.tv_album).setVisibility("1".equals(isAlbum) ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.tv_take_mode).setVisibility("1".equals(is_take) ? View.VISIBLE : View.INVISIBLE);
        // This colour tints the frame, the scan line, the active mode button and the active mode
        // label. It must be a string Color.parseColor accepts.
        if(TextUtils.isEmpty(mainColor)){ //默认的颜色
            mainColor = "#2F85FF";
        }
        //更改颜色
        Drawable setDrawableColorFilter = PictureUtils.setDrawableColor(scannerFrame.getDrawable(), mainColor);
        scannerFrame.setImageDrawable(setDrawableColorFilter);
        Drawable setDrawableColorFilter2 = PictureUtils.setDrawableColor(scanLine.getDrawable(), mainColor);
        scanLine.setImageDrawable(setDrawableColorFilter2);
        // actionBtnBg is tinted once and reused by onClick to mark whichever mode button is
        // currently selected.
        actionBtnBg = PictureUtils.setDrawableColor(getResources().getDrawable(R.drawable.fxc_kh_base_photograph_btn_bg_press), mainColor);
        btnScan.setBackgroundDrawable(actionBtnBg);
        // The screen opens with scan mode highlighted, which matches the animation and timeout
        // started from getCustomView.
        tvScanMode.setTextColor(Color.parseColor(mainColor));

    }


    @Override
    protected View getCustomView() {
        // Inflates the overlay, binds every view field, wires this activity as the click listener,
        // then queues the scan animation and picks the card side.
        View view = View.inflate(this, R.layout.fxc_kh_id_scan_customview, null);
        scannerFrame = (ImageView) view.findViewById(R.id.fxc_kh_photograph_main_bg);
        tvTopTips = (TextView) view.findViewById(R.id.tips1);
        tvModelTips = (TextView)view.findViewById(R.id.model_tip);
        toastTips = (TextView)view.findViewById(R.id.tv_toast_tips);
        btnBack = (ImageButton) view.findViewById(R.id.btn_back_id);
        btnAlbum = (ImageButton) view.findViewById(R.id.btn_album_id);
        btnTake = (ImageButton) view.findViewById(R.id.btn_take_id);
        btnScan = (ImageButton) view.findViewById(R.id.btn_scan_id);
        btnTakePhoto = (Button) view.findViewById(R.id.btn_takephoto);
        tvTakeMode = (TextView) view.findViewById(R.id.tv_take_mode);
        tvScanMode = (TextView) view.findViewById(R.id.tv_scan_mode);
        scanLine = (ImageView)view.findViewById(R.id.scanline);
        loadingLayout = view.findViewById(R.id.scanner_loading_layout);
        btnBack.setOnClickListener(this);
        btnAlbum.setOnClickListener(this);
        btnTake.setOnClickListener(this);
        btnScan.setOnClickListener(this);
        btnTakePhoto.setOnClickListener(this);
        // The animation does not start here: startScanAnimation only registers a listener that
        // runs after the view is laid out.
        startScanAnimation();
        Intent intent = getIntent();
        orientation = intent.getStringExtra(ORIENTATION_ID);
        // If ORIENTATION_ID is absent, orientation becomes null and isFront is false, so the
        // emblem frame is shown.
        boolean isFront = "4".equals(orientation);
        initScannerView(isFront);
        return view;
    }

    private void initScannerView(boolean isFront) {
        // All four default strings are loaded, but only the top tip for the chosen side is shown,
        // and only when topTips is still null.
        defFrontIDTopTips = getResources().getString(R.string.fxc_id_front_toptips);
        defFrontIDBottomTips = getResources().getString(R.string.fxc_id_front_bottomtips);
        defBackIDTopTips = getResources().getString(R.string.fxc_id_back_toptips);
        defBackIDBottomTips = getResources().getString(R.string.fxc_id_back_bottomtips);
        if (topTips == null) {
            topTips = isFront ? defFrontIDTopTips : defBackIDTopTips;
        }
        tvTopTips.setText(topTips);
        scannerFrame.setImageResource(isFront ?
                R.drawable.fxc_kh_new_photograph_main_bg_90 : R.drawable.fxc_kh_new_photograph_emblem_bg_90);
        // Arms the auto-mode timeout as soon as the scanner view exists. is_take has not been read
        // yet at this point, so it is still null here.
        postDelayedTimeout();
    }

    //扫描攫取动画
    @SuppressWarnings("deprecation")
    private void startScanAnimation() {
        // Waits for the next layout pass so scannerFrame has a real window position for
        // createScanAnim. The listener removes itself, so each call starts the animation once.
        scanLine.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scanLine.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // An animation left from an earlier auto-mode run is cancelled and reset, then
                // restarted from its beginning, instead of creating a second one.
                Animation anim = scanLine.getAnimation();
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
     * 扫描线的路径动画
     */
    private Animation createScanAnim() {
        // The Y range runs from the frame's top in window coordinates to that top plus the frame's
        // bottom, minus 10. For example, a top of 200 and a bottom of 600 give 200 to 790. The
        // line sweeps this range every 3000 ms and repeats forever.
        final int[] location = new int[2];
        scannerFrame.getLocationInWindow(location);
        float startYPoint = location[1];
        float endYPoint = location[1] + scannerFrame.getBottom() - 10;
        TranslateAnimation anim = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, startYPoint, TranslateAnimation.ABSOLUTE, endYPoint);
        anim.setDuration(3000);
        anim.setRepeatCount(TranslateAnimation.INFINITE);
        return anim;
    }


    @Override
    public void onClick(final View v) {
        final int resId = v.getId();
        if (resId == R.id.btn_back_id) { //返回
            finish();
        } else if (resId == R.id.btn_album_id) { //相册
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            try {
                // Request code 2 is the code onActivityResult checks for. If no app handles
                // ACTION_PICK, ACTION_GET_CONTENT is tried with the same code.
                startActivityForResult(intent, 2);
            } catch (ActivityNotFoundException localActivityNotFoundException2) {
                //当部分三方系统不能响应该ACTION时，使用普通的方式
                Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pickIntent.setType("image/*");
                startActivityForResult(pickIntent, 2);
            }
        } else if (resId == R.id.btn_take_id) { //手动拍照
            // The guard makes a second tap on the already-selected mode do nothing. Switching
            // hides the line, shows the shutter and drops the pending timeout so the notice cannot
            // appear in manual mode.
            if(isAutoMode){
                tvTakeMode.setTextColor(Color.parseColor(mainColor));
                tvScanMode.setTextColor(Color.WHITE);
                btnTake.setBackgroundDrawable(actionBtnBg);
                btnScan.setBackgroundResource(R.drawable.fxc_kh_base_photograph_btn_bg);
                tvModelTips.setText("然后点击拍照");
                btnTakePhoto.setVisibility(View.VISIBLE);
                scanLine.setVisibility(View.GONE);
                if(scanLine.getAnimation() != null) scanLine.getAnimation().cancel();
                scanLine.clearAnimation();
                Handler mHandler = JalvirexInitializer.getInstance().getHandler();
                mHandler.removeCallbacks(showTimeoutTask);
                setAutoMode(false);
            }
        } else if (resId == R.id.btn_scan_id) { //自动扫描
            // Switching back restores the scan-mode colours, hides the shutter, restarts the line
            // animation and re-arms the timeout before the base class flag is set.
            if(!isAutoMode){
                tvTakeMode.setTextColor(Color.WHITE);
                tvScanMode.setTextColor(Color.parseColor(mainColor));
                btnTake.setBackgroundResource(R.drawable.fxc_kh_base_photograph_btn_bg);
                btnScan.setBackgroundDrawable(actionBtnBg);
                tvModelTips.setText("即可自动扫描");
                btnTakePhoto.setVisibility(View.GONE);
                startScanAnimation();
                scanLine.setVisibility(View.VISIBLE);
                postDelayedTimeout(); //超时设置
                setAutoMode(true);
            }
        } else if (resId == R.id.btn_takephoto) { //手动拍照
            takeMyPicture();
        }
    }

    @Override
    protected String getAppKey() {
        final Intent intent = getIntent();
        return intent.getStringExtra(EXTRA_KEY_APP_KEY);
    }


    /**
     * SDK初始化失败时弹框提示，确认后退出
     */
    @Override
    protected void onInitError(final Integer errorCode) {
        // Code 204 gets a network-error message and any other code shows its number. Both dialogs
        // cannot be cancelled, so the only way out is OK, which finishes the activity.
        if(errorCode==(204)){
            new AlertDialog.Builder(this).setMessage("网络异常！")
                    .setNegativeButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    finish();
                                }
                            })
                    .setCancelable(false).create().show();
        }else {
            new AlertDialog.Builder(this).setMessage("Error " + errorCode)
                    .setNegativeButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    finish();
                                }
                            })
                    .setCancelable(false).create().show();
        }
    }



    /**
     * 从相册选取图片后进行识别
     * */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request code 2 are handled, so a cancelled pick changes
        // nothing.
        if (resultCode == RESULT_OK && requestCode == 2) {
            final Uri uri = data.getData();
            // The picked image is loaded with 800 by 800 as limits and sent down the same path as
            // a camera capture. If loading gives null, the pick is silently ignored.
            Bitmap bm = BitmapUtils.loadBitmapWithUri(TkIDScannerActivity.this, uri, 800, 800);
            if (bm != null) {
                onPictureTaken(ScannerPictureUtils.Bitmap2Bytes(bm));
            }
        }
    }


    /**
     * Returns 1 only when the result is accepted and the activity is finishing. It returns -1 for
     * the wrong side when the portrait side was expected, -2 for the wrong side when the emblem
     * side was expected, and -3 for a rejected complete state. Tips go through runOnUiThread so
     * this method can be called from any thread.
     */
    private byte showResult(final ResultData data) {
        Log.e(TAG, "showResult orientation imgType == " + orientation + data.isComplete());
        final int completeState = data.isComplete();
        Intent intent = null;
        // orientation may be null here, which counts as the emblem side, as the scanner view was set
        // up for it. "4" expects the portrait side and
        // "5" the emblem side; the tip names the side the user should scan.
        if (data.isFront() && !"4".equals(orientation)) {
            TkIDScannerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TkIDScannerActivity.this.showMyToastTips("请识别身份证国徽面");
                }
            });
            return -1;
        } else if (!data.isFront() && orientation != null && !orientation.equals("5")) {
            TkIDScannerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TkIDScannerActivity.this.showMyToastTips("请识别身份证人像面");
                }
            });
            return -2;
        } else if (isCheckComplete && completeState != 1 && completeState != 0) {
            TkIDScannerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TkIDScannerActivity.this.showMyToastTips(getComoleteTips(completeState));
                }
            });
            return -3;
        } else {
            // The ResultData goes back as an extra; the caller then reads EXTRA_KEY_RESULT_TYPE as
            // RESULT_TYPE_OCR.
            intent = new Intent();
            intent.putExtra(EXTRA_KEY_RESULT_DATA, data);
            intent.putExtra(EXTRA_KEY_RESULT_TYPE, RESULT_TYPE_OCR);
            setResult(RESULT_OK, intent);
            finish();
            return 1;
        }
    }

    @Override
    protected String getImageFolder() {
        return mImageFolder;
    }


    @Override
    protected boolean onRecognizeResult(final ResultData data) {
        // Returns true only when showResult accepted the data and already called finish.
        return 1 == showResult(data);
    }


    /**
     * 处理拍摄或选取的照片数据
     */
    @Override
    protected void onPictureTaken(final byte[] picData) {
        //不需要本地OCR时直接返回二进制照片
        if(!needLocalOcr){
            // Without local OCR, the bytes are stored in the ImageState singleton, not in the
            // intent. The caller gets RESULT_OK with an empty intent and reads the image from
            // ImageState.
            ImageState.getImageState().setImageBytes(picData);
            setResult(RESULT_OK, new Intent());
            finish();
            return;
        }

        // In auto mode, any visible timeout notice is hidden and the pending timeout is dropped,
        // so the notice cannot appear while recognition runs.
        if(isAutoMode){
            if(timeoutNotice != null){
                timeoutNotice.setVisibility(View.GONE);
            }
            Handler mHandler = JalvirexInitializer.getInstance().getHandler();
            mHandler.removeCallbacks(showTimeoutTask);
        }
        // REC the photo
        new AsyncTask<Void, Void, ResultData>() {
            @Override
            protected void onPreExecute(){
                TkIDScannerActivity.this.loadingLayout.setVisibility(View.VISIBLE);
                // isRecognizing stays true until the delayed reset below, or until the activity
                // finishes on success.
                TkIDScannerActivity.this.isRecognizing = true;
            } 
            @Override
            protected ResultData doInBackground(final Void... params) {
                try {
                    // Decoding and recognition run off the UI thread. An undecodable image or any
                    // exception gives null, which onPostExecute treats as a failure.
                    Bitmap bm = PictureUtils.loadBitmapWithByte(picData);
                    if (bm == null) {
                        return null;
                    }else{
                        ResultData data = recPhoto(bm);
                        return data;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }


            @Override
            protected void onPostExecute(final ResultData data) {
                //重新开始超时计时
                if(isAutoMode) postDelayedTimeout();
                if (data != null) {
                    // On rejection the preview restarts at once, but the loading layer and the
                    // isRecognizing flag are cleared only 500 ms later.
                    if (1 != showResult(data)) { //未识别完成，重新回到相机界面
                        restartPreview();
                        Handler mHandler = JalvirexInitializer.getInstance().getHandler();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                TkIDScannerActivity.this.loadingLayout.setVisibility(View.GONE);
                                TkIDScannerActivity.this.isRecognizing = false;
                            }
                        }, 500);
                    }
                } else {
                    // Null data means decoding or recognition failed. The user gets a retry tip
                    // and the same delayed reset as a rejected result.
                    TkIDScannerActivity.this.showMyToastTips("识别失败，请重试");
                    restartPreview();
                    Handler mHandler = JalvirexInitializer.getInstance().getHandler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TkIDScannerActivity.this.loadingLayout.setVisibility(View.GONE);
                            TkIDScannerActivity.this.isRecognizing = false;
                        }
                    }, 500);
                }
            }
        }.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(scanLine != null){
            Animation anim = scanLine.getAnimation();
            if (anim != null) {
                anim.cancel();
                anim.reset();
            }
            scanLine.clearAnimation();
        }
        // The handler is shared app-wide and outlives this activity, so a pending timeout has to
        // be removed or showTimeoutDialog would run after destruction.
        Handler mHandler = JalvirexInitializer.getInstance().getHandler();
        mHandler.removeCallbacks(showTimeoutTask);
    }

    /**
     * Maps the completeness codes -1 to -4 to specific tips: whole image covered, glare on the
     * portrait, emblem covered, portrait covered. Any other code gets a generic
     * don't-cover-the-card tip. showResult calls this only for states other than 0 and 1.
     */
    private String getComoleteTips(int completeState) {
        if(completeState == -1){
            return "图像有遮挡";
        }else if (completeState == -2){
            return "头像有反光";
        }else if (completeState == -3){
            return "国徽有遮挡";
        }else  if (completeState == -4){
            return "头像有遮挡";
        }else {
            return "请不要遮挡身份证";
        }

    }

    //提示用户对攫取框内的图像进行正确的攫取操作
    private CountDownTimer timer = new CountDownTimer(3000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
            tickCount++;
            if(tickCount%2 == 0){
                toastTips.setTextColor(Color.RED);
            }else{
                toastTips.setTextColor(Color.WHITE);
            }
        }

        @Override
        public void onFinish() {
            toastTips.setVisibility(View.GONE);
            // Resetting the count makes each new tip start its flashing from the same colour.
            tickCount = 0;
        }
    };
    int tickCount = 0;
    protected void showMyToastTips(String tipsContent) {
        // A tip that arrives while another is visible is dropped, so at most one tip shows per
        // 3-second timer run.
        if (toastTips.getVisibility() == View.GONE) {
            toastTips.setText(tipsContent);
            toastTips.setVisibility(View.VISIBLE);
            timer.start();
        }
    }

    //超时提示
    private Runnable showTimeoutTask = new Runnable () {
        @Override
        public void run () {
            showTimeoutDialog();
        }
    };

    private void postDelayedTimeout () {
        // Returns without scheduling when IS_TAKE was "1" at the time of the call.
        if("1".equals(is_take)) {
            return;
        }
        Handler mHandler = JalvirexInitializer.getInstance().getHandler();
        // The earlier callback is removed before posting, so at most one timeout is pending. Each
        // call restarts the full 30 s.
        mHandler.removeCallbacks(showTimeoutTask);
        mHandler.postDelayed(showTimeoutTask, timeout);
    }


    private void showTimeoutDialog() {

        // The notice views are looked up and wired only on the first timeout, and later timeouts
        // just show the same view again. The views come from the activity's content, not the
        // custom overlay.
        if (timeoutNotice == null) {
            timeoutNotice = findViewById(R.id.timeout_notice);
            View continueScan = findViewById(R.id.continue_scan);
            TextView continueToTake = (TextView) findViewById(R.id.continue_to_take);
            if(!TextUtils.isEmpty(mainColor)){
                continueToTake.setTextColor(Color.parseColor(mainColor));
            }
            continueScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timeoutNotice.setVisibility(View.GONE);
                    // Continue scanning hides the notice and starts a new 30 s timeout.
                    postDelayedTimeout();
                }
            });
            continueToTake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timeoutNotice.setVisibility(View.GONE);
                    // Switch to manual capture reuses the take-mode button's handler, which acts
                    // only while auto mode is on.
                    btnTake.performClick();
                }
            });
        }
        timeoutNotice.setVisibility(View.VISIBLE);
    }
}
