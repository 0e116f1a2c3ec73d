/*
 * Runs the bank card scanning screen on top of TkBankScannerBaseActivity and tints its frame, scan
 * line and mode buttons with the caller's mainColor. The user toggles between scan mode, shown by
 * an animated scan line, and take mode, shown by a shutter button. Gallery picks and camera shots
 * both end in onPictureTaken. With needLocalOcr set, that method decodes the bytes and runs
 * recPhoto off the main thread, and a result with a card number is returned to the caller as
 * result_type 0. Failures restart the preview and keep the screen open.
 */
package com.jalvirex.mobile.account.idscanerbl;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import com.jalvirex.mobile.account.idscaner.TkBankScannerBaseActivity;
import com.pelrofen.ccrengine.CCREngine;
import com.pelrofen.idcardscancaller.ScannerPictureUtils;
import com.jalvirex.fxc.open.base.tools.BitmapUtils;
import com.jalvirex.fxc.open.base.tools.PictureUtils;

/**
 * 扫描界面
 */
public class TkBankScannerActivity extends TkBankScannerBaseActivity implements View.OnClickListener {
	private static final String TAG = "TkBankScannerActivity";
	public static final String MAIN_COLOR = "mainColor";
	private ImageButton btnTake;
	private ImageButton btnAlbum;
	private ImageButton btnScan;
	private Button btnTakePhoto;
	private TextView tvTakeMode;
	private TextView tvScanMode;
	private ImageView scannerFrame;
	private ImageView scanLine;
	private View loadingLayout;

	private String mImageFolder;
	public static final String EXTRA_KEY_RESULT = "EXTRA_KEY_RESULT";

	/**
	 * Uses the same key string as EXTRA_KEY_RESULT, so both names address one extra.
	 */
	public static final String EXTRA_KEY_RESULT_DATA = "EXTRA_KEY_RESULT";

	/**
	 * When false, onPictureTaken skips recognition, leaves the bytes in ImageState and returns OK
	 * with an empty intent.
	 */
	private  boolean needLocalOcr = true;// 判断是否需要本地ocr
	private String mainColor;
	/**
	 * Tinted pressed background, moved to whichever mode button is active.
	 */
	private Drawable actionBtnBg;

	public static final String EXTRA_KEY_IMAGE_FOLDER = "EXTRA_KEY_IMAGE_FOLDER";

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		Intent data = getIntent();
		mImageFolder = data.getStringExtra(EXTRA_KEY_IMAGE_FOLDER);

		mainColor = data.getStringExtra(MAIN_COLOR);
		// scannerFrame, scanLine, btnScan and tvScanMode must already be bound by getCustomView
		// before this runs, or these calls throw.
		Drawable d = PictureUtils.setDrawableColor(scannerFrame.getDrawable(),mainColor);
		scannerFrame.setImageDrawable(d);

		Drawable scanLineD = PictureUtils.setDrawableColor(scanLine.getDrawable(),mainColor);
		scanLine.setImageDrawable(scanLineD);

		actionBtnBg = PictureUtils.setDrawableColor(getResources().getDrawable(R.drawable.fxc_kh_base_photograph_btn_bg_press),mainColor);
		btnScan.setBackgroundDrawable(actionBtnBg);

		// Scan mode starts highlighted. mainColor must be a string Color.parseColor accepts, such
		// as "#2F85FF", or this throws.
		tvScanMode.setTextColor(Color.parseColor(mainColor));
	}

	@Override
	protected void onInitError(Integer initError) {
		// Code 204 gets a network-error message, and any other code is shown as "Error <code>".
		// Both dialogs are non-cancelable, so the only way out is OK, which closes the scanner.
		if (initError == 204) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage("网络异常！").setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					TkBankScannerActivity.this.finish();
				}
			}).setCancelable(false);
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage("Error " + initError).setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					TkBankScannerActivity.this.finish();
				}
			}).setCancelable(false);
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request 2 is the gallery pick started in onClick. The image is decoded and converted
			// to bytes so it follows the same onPictureTaken path as a camera shot. An image that
			// cannot be decoded is dropped silently, and the scanner stays open.
			case 2:
				Uri mImageCaptureUri = data.getData();
				Bitmap yuvBitmap = BitmapUtils.loadBitmapWithUri(this,mImageCaptureUri,800,800);
				if (yuvBitmap != null) {
					//利用统一方法，将bitmap转byte数组,
					byte[] mImageData = ScannerPictureUtils.Bitmap2Bytes(yuvBitmap);
					onPictureTaken(mImageData);
				}
				break;
			}
		}
	}

	@Override
	protected View getCustomView() {
		View customView = View.inflate(this, R.layout.fxc_kh_bl_bank_scan_customview, null);
		scannerFrame = (ImageView) customView.findViewById(R.id.fxc_kh_photograph_main_bg);
		scanLine = (ImageView) customView.findViewById(R.id.scanline);
		btnAlbum = (ImageButton) customView.findViewById(R.id.btn_album_id);
		btnTake = (ImageButton) customView.findViewById(R.id.btn_take_id);
		btnScan = (ImageButton) customView.findViewById(R.id.btn_scan_id);
		btnTakePhoto = (Button) customView.findViewById(R.id.btn_takephoto);
		tvTakeMode = (TextView) customView.findViewById(R.id.tv_take_mode);
		tvScanMode = (TextView) customView.findViewById(R.id.tv_scan_mode);
		loadingLayout = customView.findViewById(R.id.scanner_loading_layout);

		// Back finishes without setResult, so the caller receives a cancelled result.
		customView.findViewById(R.id.btn_back_id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		btnAlbum.setOnClickListener(this);
		btnTake.setOnClickListener(this);
		btnScan.setOnClickListener(this);
		btnTakePhoto.setOnClickListener(this);

		// Scan mode is the initial state, so the line animation is armed as soon as the view is
		// built.
		startScanAnimation();
		return customView;
	}

	private void startScanAnimation() {
		ViewTreeObserver obs = scanLine.getViewTreeObserver();
		// The frame's position and size are known only after layout, so the animation is built in
		// a layout listener that removes itself on its first call. An existing animation is reset
		// and restarted rather than replaced.
		obs.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				scanLine.getViewTreeObserver().removeGlobalOnLayoutListener(this);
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

	private Animation createScanAnim() {
		int[] location = new int[2];
		scannerFrame.getLocationInWindow(location);

		// The four-float TranslateAnimation treats these as pixel offsets from the scan line's own
		// position. For a frame at window y 200 with bottom 600, the line moves from offset 200 to
		// 790 every 3 seconds and repeats until cancelled.
		float fromY = location[1];
		float toY = location[1] + scannerFrame.getBottom() - 10;

		TranslateAnimation anim = new TranslateAnimation(0, 0, fromY, toY);
		anim.setDuration(3000);
		anim.setRepeatCount(TranslateAnimation.INFINITE);
		return anim;
	}

	@Override
	protected boolean onRecognizeResult(CCREngine.ResultData r) {
		Intent data = new Intent();
		// ResultData goes in as a Serializable extra, and result_type 0 marks a recognized card
		// for the caller.
		data.putExtra(EXTRA_KEY_RESULT, r);
		data.putExtra("result_type", 0);
		setResult(RESULT_OK, data);
		finish();
		return true; // 返回true代表已经处理识别结果，下面只做显示。返回false代表自行处理识别结果。
	}

	@Override
	protected void onPictureTaken(final byte[] data) {
		//加入flag，判断是否本地识别使用得到
		if(!needLocalOcr){
			// The raw bytes go through the singleton, while the returned intent carries no
			// result_type.
			ImageState.getImageState().setImageBytes(data);
			Intent intent = new Intent();
			TkBankScannerActivity.this.setResult(RESULT_OK, intent);
			TkBankScannerActivity.this.finish();
			return;
		}
		new AsyncTask<Void, Void, CCREngine.ResultData>() {
			@Override
			protected void onPreExecute() {
				loadingLayout.setVisibility(View.VISIBLE);
				// isRecognizing is an inherited flag, raised while recognition runs and cleared in
				// onPostExecute.
				isRecognizing = true;
			}

			@Override
			protected CCREngine.ResultData doInBackground(Void... params) {
				try {
					// Runs on a worker thread. An image that cannot be decoded, or any exception
					// from recPhoto, becomes null, which onPostExecute treats as a failure.
					Bitmap yuvBitmap = PictureUtils.loadBitmapWithByte(data);
					if (yuvBitmap == null) {
						return null;
					}
					CCREngine.ResultData result = recPhoto(yuvBitmap);
					return result;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			protected void onPostExecute(CCREngine.ResultData r) {
				isRecognizing = false;
				if (r != null) {
					// On success, showResult has already set the result and finished the activity,
					// so nothing more happens here.
					if (showResult(r) != 1) { // 识别失败，切换到实时识别
						restartPreview();
						Toast.makeText(TkBankScannerActivity.this, "识别失败，请重试", Toast.LENGTH_SHORT).show();
						// The loading overlay is hidden 500 ms later through the framework
						// handler, after the preview restart is requested.
						JalvirexInitializer.getInstance().getHandler().postDelayed(new Runnable() {
							@Override
							public void run() {
								loadingLayout.setVisibility(View.GONE);
							}
						}, 500);
					}
				} else {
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

	@Override
	protected String getImageFolder() {
		return mImageFolder;
	}

	// 返回值：-1 未识别出卡号，1 识别成功
	private byte showResult(CCREngine.ResultData r) {
		Log.e(TAG, "showResult = " + r);
		// If not recognized, continue recognize next frame.
		if (r == null || r.getCardNumber() == null) {
			return -1;
		}
		onRecognizeResult(r);
		return 1;
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (id == R.id.btn_album_id) {
			// Gallery pick with request code 2. If no app handles ACTION_PICK, ACTION_GET_CONTENT
			// is tried with the same code.
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			try {
				startActivityForResult(intent, 2);
			} catch (ActivityNotFoundException e) {
				// 无法打开图库时改用GET_CONTENT选择图片
				intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, 2);
			}
		} else if (id == R.id.btn_take_id) {
			// A switch happens only from the other mode, so repeated taps on the active button do
			// nothing. Take mode shows the shutter button and stops and hides the scan line before
			// turning auto mode off.
			if (isAutoMode) {
				tvTakeMode.setTextColor(Color.parseColor(mainColor));
				tvScanMode.setTextColor(Color.WHITE);
				btnTake.setBackgroundDrawable(actionBtnBg);
				btnScan.setBackgroundResource(R.drawable.fxc_kh_base_photograph_btn_bg);
				btnTakePhoto.setVisibility(View.VISIBLE);
				scanLine.setVisibility(View.GONE);
				if (scanLine.getAnimation() != null) {
					scanLine.getAnimation().cancel();
				}
				scanLine.clearAnimation();
				setAutoMode(false);
			}
		} else if (id == R.id.btn_scan_id) {
			// Returning to scan mode restyles the buttons, hides the shutter, restarts the line
			// animation and turns auto mode on.
			if (!isAutoMode) {
				tvTakeMode.setTextColor(Color.WHITE);
				tvScanMode.setTextColor(Color.parseColor(mainColor));
				btnTake.setBackgroundResource(R.drawable.fxc_kh_base_photograph_btn_bg);
				btnScan.setBackgroundDrawable(actionBtnBg);
				btnTakePhoto.setVisibility(View.GONE);
				startScanAnimation();
				scanLine.setVisibility(View.VISIBLE);
				setAutoMode(true);
			} else {
				return;
			}
		} else if (id == R.id.btn_takephoto) {
			// Shutter button, visible only in take mode.
			takeMyPicture();
		}
	}
}
