/*
 * Drives a bank-card capture screen built on TkBankScannerBaseActivity. It inflates a custom
 * overlay, tints it with a color the caller supplies, and switches between an animated scan mode
 * and a manual shutter mode. Pictures arrive either through the overridden onPictureTaken or from
 * the gallery via onActivityResult, and both paths are recognized on a background AsyncTask. A
 * result with a card number goes back to the caller through setResult and the activity finishes;
 * otherwise the preview restarts and the user is asked to retry. The isAutoMode and isRecognizing
 * flags are shared with the base class.
 */
package com.jalvirex.mobile.account.idscaner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.JalvirexInitializer;
import com.pelrofen.ccrengine.CCREngine.ResultData;
import com.pelrofen.idcardscancaller.ScannerPictureUtils;
import com.jalvirex.fxc.open.base.tools.BitmapUtils;
import com.jalvirex.fxc.open.base.tools.PictureUtils;

public class TkBankScannerActivity extends TkBankScannerBaseActivity implements View.OnClickListener {

    /**
     * Request extra naming the folder that getImageFolder hands back.
     */
    public static final String EXTRA_KEY_IMAGE_FOLDER = "EXTRA_KEY_IMAGE_FOLDER";
    /**
     * Both result keys hold the same string, so a caller reading either one gets the ResultData
     * stored in onRecognizeResult.
     */
    public static final String EXTRA_KEY_RESULT_DATA = "EXTRA_KEY_RESULT";
    public static final String EXTRA_KEY_RESULT = "EXTRA_KEY_RESULT";
    /**
     * Extra holding a color string. It is passed to Color.parseColor, which throws on null or
     * unparsable input, so callers must supply it.
     */
    public static final String MAIN_COLOR="mainColor";
    private static final String TAG = "TkBankScannerActivity";
    private String mImageFolder;
    private ImageButton btnAlbum;
    private ImageButton btnTake;
    private ImageButton btnScan;
    private ImageView scannerFrame;
    private Button btnTakePhoto;
    private ImageView scanLine;
    private TextView tvTakeMode;
    private TextView tvScanMode;
    /**
     * Tinted highlight background for whichever mode button is active; it is built once in
     * onCreate and reused by onClick.
     */
    private Drawable actionBtnBg;
    private View loadingLayout;
    private String mainColor;
	/**
	 * Chooses between handing the raw bytes back through ImageState and recognizing them on this
	 * screen.
	 */
	private boolean needLocalOcr = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // scannerFrame, scanLine, btnScan and tvScanMode are only assigned in getCustomView, so
        // they must be set by the time super.onCreate returns, or the tinting below dereferences
        // null views.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mImageFolder = intent.getStringExtra(EXTRA_KEY_IMAGE_FOLDER);
        mainColor = intent.getStringExtra(MAIN_COLOR);
        Drawable setDrawableColor = PictureUtils.setDrawableColor(scannerFrame.getDrawable(), mainColor);
        scannerFrame.setImageDrawable(setDrawableColor);
        setDrawableColor = PictureUtils.setDrawableColor(scanLine.getDrawable(), mainColor);
        scanLine.setImageDrawable(setDrawableColor);
        setDrawableColor = PictureUtils.setDrawableColor(this.getResources().getDrawable(R.drawable.fxc_kh_base_photograph_btn_bg_press), mainColor);
        actionBtnBg = setDrawableColor;
        btnScan.setBackgroundDrawable(setDrawableColor);
        // Scan mode starts highlighted, matching the scan-line animation that getCustomView
        // starts.
        tvScanMode.setTextColor(Color.parseColor(mainColor));
    }

    @Override
    protected void onInitError(Integer errorCode) {
        // Code 204 gets a network-error message and every other code shows its number. Both
        // dialogs are non-cancelable, so the only way out is OK, which finishes the activity.
        if (errorCode == 204) {
            final AlertDialog errDialog = new AlertDialog.Builder(this)
                    .setMessage("网络异常！")
                    .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .create();

            errDialog.show();
        } else {
            AlertDialog errDialog = new AlertDialog.Builder(this)
                    .setMessage("Error " + errorCode)
                    .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .create();

            errDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one the album button uses in onClick.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            // The picked image is loaded with 800, 800 as its size arguments, then turned into
            // bytes so it follows the same recognition path as a shutter capture; a null bitmap is
            // dropped silently.
            Bitmap bitmap = BitmapUtils.loadBitmapWithUri(this, data.getData(), 800, 800);

            if (null != bitmap) {

                byte[] bytes = ScannerPictureUtils.Bitmap2Bytes(bitmap);
                onPictureTaken(bytes);
            }
        }
    }

    @Override
    protected View getCustomView() {
        // Views are looked up here and stored in fields that onCreate and onClick read later.
        View customview = View.inflate(this, R.layout.fxc_kh_bank_scan_customview, null);
        scannerFrame = (ImageView) customview.findViewById(R.id.fxc_kh_photograph_main_bg);
        scanLine = (ImageView) customview.findViewById(R.id.scanline);
        btnAlbum = (ImageButton) customview.findViewById(R.id.btn_album_id);
        btnTake = (ImageButton) customview.findViewById(R.id.btn_take_id);
        btnScan = (ImageButton) customview.findViewById(R.id.btn_scan_id);
        btnTakePhoto = (Button) customview.findViewById(R.id.btn_takephoto);
        tvTakeMode = (TextView) customview.findViewById(R.id.tv_take_mode);
        tvScanMode = (TextView) customview.findViewById(R.id.tv_scan_mode);
        loadingLayout = customview.findViewById(R.id.scanner_loading_layout);

        customview.findViewById(R.id.btn_back_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnAlbum.setOnClickListener(this);
        btnTake.setOnClickListener(this);
        btnScan.setOnClickListener(this);
        btnTakePhoto.setOnClickListener(this);
        // The animation itself is only created after layout, inside startScanAnimation.
        startScanAnimation();

        return customview;
    }

    private void startScanAnimation() {
        // The frame's window position is only known after layout, so the animation is built in a
        // one-shot layout listener. The listener unregisters itself before doing any work;
        // otherwise the animation would restart on every layout pass.
        scanLine.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                scanLine.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                Animation animation = scanLine.getAnimation();
                // An existing animation is cancelled, reset and reused instead of rebuilt, so its
                // start and end Y stay as they were first measured.
                if (animation != null) {
                    animation.cancel();
                    animation.reset();
                } else {
                    animation = createScanAnim();
                    scanLine.setAnimation(animation);
                }
                animation.startNow();
            }
        });
    }

    private Animation createScanAnim() {
        int[] location = new int[2];
        scannerFrame.getLocationInWindow(location);
        // The Y values are absolute pixel offsets from the line's own position. With the frame top
        // at 200 in the window and its bottom at 600 in its parent, the line moves from 200 to
        // 790.
        float startY = location[1];
        float endY = location[1] + scannerFrame.getBottom() - 10;

        Animation animation = new TranslateAnimation(0, 0, startY, endY);
        // Each sweep takes 3000 ms and repeats until onClick cancels and clears it when switching
        // to take mode.
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);

        return animation;
    }

    @Override
    protected boolean onRecognizeResult(ResultData result) {

        // Returns the recognition result with result_type 0 and finishes; returning true reports
        // the result as consumed.
        Intent data = new Intent();
        data.putExtra(EXTRA_KEY_RESULT_DATA, result);
        data.putExtra("result_type", 0);
        setResult(Activity.RESULT_OK, data);
        finish();
        return true;
    }

    @Override
    protected void onPictureTaken(final byte[] picData) {
    	
    	// Without local recognition, the bytes are parked in the ImageState singleton and an empty
    	// OK result tells the caller to read them from there.
    	if(!needLocalOcr){
    		ImageState.getImageState().setImageBytes(picData);
    		setResult(Activity.RESULT_OK, new Intent());
    		finish();
    	}else{
    		 new AsyncTask<Void, Void, ResultData>() {
                 @Override
                 protected void onPreExecute() {
                     // The loading overlay and the isRecognizing flag stay set until onPostExecute
                     // runs on the UI thread.
                     loadingLayout.setVisibility(View.VISIBLE);
                     isRecognizing = true;
                 }

                 @Override
                 protected ResultData doInBackground(Void... params) {
                     try {
                         // Any decoding or recognition exception is logged and treated like no
                         // result, so onPostExecute handles both failures in one branch.
                         Bitmap bitmap = PictureUtils.loadBitmapWithByte(picData);
                         if (null == bitmap)
                             return null;
                         return recPhoto(bitmap);
                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                     return null;
                 }

                 @Override
                 protected void onPostExecute(ResultData resultData) {
                     isRecognizing = false;

                     // On success, showResult has already set the result and finished the
                     // activity, so the overlay is left visible. When the card number is missing,
                     // the preview restarts and the overlay is hidden 500 ms later.
                     if (null != resultData) {
                         byte result = showResult(resultData);
                         if (1 != result) {
                             restartPreview();
                             Toast.makeText(TkBankScannerActivity.this, "识别失败，请重试", Toast.LENGTH_SHORT).show();

                             JalvirexInitializer.getInstance().getHandler().postDelayed(new Runnable() {
                                 @Override
                                 public void run() {
                                     loadingLayout.setVisibility(View.GONE);
                                 }
                             }, 500);
                         }
                     } else {
                         // Null here means the bytes could not be decoded, or recognition threw or
                         // returned nothing.
                         Toast.makeText(TkBankScannerActivity.this, "识别失败，请重试", Toast.LENGTH_SHORT).show();
                         restartPreview();
                         JalvirexInitializer.getInstance().getHandler().postDelayed(new Runnable() {
                             @Override
                             public void run() {
                                 loadingLayout.setVisibility(View.GONE);
                             }
                         }, 500);
                     }
                 }
             }.execute();
    	}
    }

    @Override
    protected String getImageFolder() {
        return mImageFolder;
    }

    /**
     * 显示识别结果
     */
    private byte showResult(ResultData resultData) {
        // Returns 1 only when a card number is present, after delivering it through
        // onRecognizeResult; -1 means nothing was delivered.
        Log.e(TAG, "showResult = " + resultData);
        if (resultData == null || resultData.getCardNumber() == null) {

            return -1;
        }

        onRecognizeResult(resultData);
        return 1;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_album_id) {
            // A gallery pick is tried first. If no activity handles ACTION_PICK, a generic content
            // request for images is sent with the same request code 2.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

            try {
                startActivityForResult(intent, 2);
            } catch (ActivityNotFoundException e) {
                Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                getAlbum.setType("image/*");
                startActivityForResult(getAlbum, 2);
            }
        } else if (viewId == R.id.btn_take_id) {
            // Nothing happens when the screen is already in take mode, so repeated taps are
            // ignored.
            if (isAutoMode) {
                tvTakeMode.setTextColor(Color.parseColor(mainColor));
                tvScanMode.setTextColor(Color.WHITE);
                btnTake.setBackgroundDrawable(actionBtnBg);
                btnScan.setBackgroundResource(R.drawable.fxc_kh_base_photograph_btn_bg);
                btnTakePhoto.setVisibility(View.VISIBLE);
                scanLine.setVisibility(View.GONE);

                // The scan-line animation is cancelled and cleared so it does not keep running
                // while the line is hidden.
                if (null != scanLine.getAnimation()) {
                    scanLine.getAnimation().cancel();
                }
                scanLine.clearAnimation();
                setAutoMode(false);
            }
        } else if (viewId == R.id.btn_scan_id) {
            // Mirror of the take branch; it only runs when leaving take mode.
            if (!isAutoMode) {
                tvTakeMode.setTextColor(Color.WHITE);
                tvScanMode.setTextColor(Color.parseColor(mainColor));
                btnTake.setBackgroundResource(R.drawable.fxc_kh_base_photograph_btn_bg);
                btnScan.setBackgroundDrawable(actionBtnBg);
                btnTakePhoto.setVisibility(View.GONE);
                // The listener is registered before the line becomes visible, and that visibility
                // change triggers the layout pass that fires it.
                startScanAnimation();
                scanLine.setVisibility(View.VISIBLE);
                setAutoMode(true);
            }
        } else if (viewId == R.id.btn_takephoto) {
            takeMyPicture();
        }
    }
}
