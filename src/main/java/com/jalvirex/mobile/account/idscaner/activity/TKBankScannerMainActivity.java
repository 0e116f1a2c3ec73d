/*
 * Launches a bank card scanner once, waits for its result and forwards what comes back to the H5
 * side as a JSON message. The scanner's result_type decides the payload: 0 carries recognized card
 * fields plus an optional base64 card shot, 1 carries a gallery image URI, and 2 means raw image
 * bytes were left in the ImageState singleton. For branches 1 and 2 the image is saved as
 * bankImg.jpg under the computed folder, read back and sent as a base64 data URL. Every handled
 * branch finishes this activity.
 */
package com.jalvirex.mobile.account.idscaner.activity;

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
import com.jalvirex.mobile.account.idscaner.ImageState;
import com.jalvirex.mobile.account.idscaner.TkBankScannerActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TKBankScannerMainActivity extends Activity{

	/**
	 * Path of the last saved gallery or camera image, rewritten by the result branches just before
	 * it is read back for encoding.
	 */
	private String bankImgPath;
	private String path;
	/**
	 * Target module for the outgoing message; replaced by the moduleName intent extra when the
	 * caller supplies one.
	 */
	private String moduleName     = BaseConstant.OPEN_MODEL_NAME;
	/**
	 * Theme color handed to the scanner as the mainColor extra.
	 */
	private String mainColor      = "#2F85FF";

	@Override
	protected void onCreate(Bundle saveInstanceState){
		super.onCreate(saveInstanceState);

		if(getIntent() != null && getIntent().hasExtra("moduleName")){
			moduleName = getIntent().getStringExtra("moduleName");
		}else{
			moduleName = BaseConstant.OPEN_MODEL_NAME;
		}
		try {
			// Folder for saved images: the external SD card root plus the VIDEO_SAVE_PATH config
			// value. If the card path lookup throws, path stays null, and that null is passed to
			// the scanner and to saveBitmap.
			path = DirectoryLoader.getExtSDCardPath() + ConfigManager.getInstance().getSystemConfigValue("VIDEO_SAVE_PATH");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The scanner starts only on first creation, so a recreated activity keeps waiting for the
		// scanner it already launched instead of opening a second one.
		if (saveInstanceState == null) {
			String ocrAppKey = ConfigManager.getInstance().getSystemConfigValue("ocrAppKey");
			Intent intent = new Intent(TKBankScannerMainActivity.this, TkBankScannerActivity.class);
			intent.putExtra("EXTRA_KEY_IMAGE_FOLDER", path);
			intent.putExtra("mainColor", mainColor);
			intent.putExtra("EXTRA_KEY_ORIENTATION","ORIENTATION_VERTICAL");
			intent.putExtra("EXTRA_KEY_APP_KEY", ocrAppKey);
			// onActivityResult dispatches on result_type alone, so request code 100 only labels
			// the request.
			startActivityForResult(intent, 100);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-OK result, such as the user backing out of the scanner, just closes this
		// activity. A missing result_type reads as -1 and matches none of the branches below.
		if (resultCode == RESULT_OK) {
			int resultType = data.getIntExtra("result_type", -1);
			if (resultType == 0) {
				CCREngine.ResultData result_data = (CCREngine.ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
				String bankShotsPath = result_data.getBankShotsPath();
				try {
					//识别到银行卡基本信息
					String cardNumber = result_data.getCardNumber();
					JSONObject bankJsonObj = new JSONObject();
					// Spaces are stripped, so "1234 5678" is sent as "12345678". A null card
					// number throws here; the catch below swallows it, nothing is sent, and the
					// activity still finishes.
					bankJsonObj.put("cardNumber", cardNumber.replace(" ", ""));
					bankJsonObj.put("bankID", result_data.getCardInsId());
					bankJsonObj.put("bankName", result_data.getCardInsName());
					bankJsonObj.put("cardType", result_data.getCardType());
					bankJsonObj.put("validDate", result_data.getCardValidThru());
					// The card shot is optional. When present, the file's bytes are base64-encoded
					// and prefixed to form a data URL.
					if (bankShotsPath != null) {
						String dataUrlHead = "data:image/jpg;base64,";
						String bankImage = dataUrlHead + BitmapUtils.fileToBase64(bankShotsPath);
						bankJsonObj.put("bankImage", bankImage);
			        }
					Toast.makeText(TKBankScannerMainActivity.this, "银行卡识别成功", Toast.LENGTH_SHORT).show();
					returnResultToH5(bankJsonObj);
				} catch (Exception e) {
					e.printStackTrace();
				}
				finish();
			} else if (resultType == 1) {  //手动选择获取原始图片
				if (data.getData() == null) {
					Toast.makeText(this, "获取图片失败, 请重试", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Uri mImageCaptureUri = data.getData();
					Bitmap bitmap = BitmapUtils.loadBitmapWithUri(this,mImageCaptureUri,500,500);
					if (null == bitmap) {
						Toast.makeText(this, "获取图片失败, 请重试", Toast.LENGTH_SHORT).show();
						finish();
						return;
					}
					// The bitmap is saved first and then read back from disk for encoding. The
					// camera branch below uses the same file name.
					bankImgPath = PictureUtils.saveBitmap(TKBankScannerMainActivity.this, bitmap, path, "bankImg.jpg");
					try {
						//银行卡拍照
						JSONObject backImgObj = new JSONObject();
						backImgObj.put("bankOriginalImage", getBase64(bankImgPath));
						returnResultToH5(backImgObj);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					finish();
				}
			} else if (resultType == 2) {  //内部拍照获取原始图片
				// The bytes come from the ImageState singleton rather than the intent, so the
				// scanner must store them before it returns this result type.
				byte[] imageBytes = ImageState.getImageState().getImageBytes();
				Bitmap yuvBitmap = PictureUtils.getSmallBitmap(imageBytes,500,500);
				// Cropping happens after downscaling, so the crop ratios apply to the reduced
				// bitmap.
				yuvBitmap = cropTakeImg(yuvBitmap);
				bankImgPath = PictureUtils.saveBitmap(TKBankScannerMainActivity.this, yuvBitmap, path, "bankImg.jpg");
				try {
					JSONObject backImgObj = new JSONObject();
					backImgObj.put("bankOriginalImage", getBase64(bankImgPath));
					returnResultToH5(backImgObj);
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
	 * Keeps the middle of the photo: 14.5% in from the left, 12.3% down, 72.8% of the width and
	 * 76.4% of the height. For a 500x400 bitmap that is x=72, y=49, 364x305 after int truncation.
	 * Since 0.145+0.728 and 0.123+0.764 stay below 1, the rectangle always fits inside the source.
	 */
	private Bitmap cropTakeImg(Bitmap yuvBitmap) {
		int w = yuvBitmap.getWidth();
		int h = yuvBitmap.getHeight(); // 得到图片的宽，高
		double scale_l = 0.145;
		double scale_t = 0.123;
		double crop_width = w * 0.728;
		double crop_height = h * 0.764;
		yuvBitmap = Bitmap.createBitmap(yuvBitmap, (int)(scale_l * w), (int)(scale_t * h), (int)crop_width, (int)crop_height);
		return yuvBitmap;
	}


	/**
	 * 银行卡信息返回H5页面
	 * */
	private void returnResultToH5(final JSONObject bankJsonObj) {
		// Posts to the framework's shared handler, so the message is sent later on that handler's
		// thread; bankJsonObj is final so the runnable can capture it.
		android.os.Handler postHandler = JalvirexInitializer.getInstance().getHandler();
		postHandler.post(new Runnable() {
			public void run() {
				// Every branch sends under the same code 60052 to moduleName, and only the JSON
				// keys tell the branches apart.
				AppMessage message = new AppMessage(moduleName, 60052, bankJsonObj);
				MessageManager.getInstance(TKBankScannerMainActivity.this).sendMessage(message);
			}
		});
	}

	/**
	 * 读取图片并转换为base64
	 * */
	private String getBase64(String imgPath) {
		// Encodes through a decoded bitmap, whereas the card-shot branch encodes the file's bytes
		// directly.
		String dataUrlHead = "data:image/jpg;base64,";
		return dataUrlHead + BitmapUtils.bitmapToBase64(PictureUtils.loadBitmapWithFile(imgPath));
	}
}
