/*
 * Drives the capture of one or two identity-card sides and reports the combined result to an H5
 * module. initData splits the configured image-type list, and nextImageType walks it, one side at
 * a time. For each side, startScanner launches TkIDScannerActivity for a result. onActivityResult
 * saves a watermarked copy of the returned picture, keeps it as a base64 data URI and writes
 * recognized fields into the shared idJsonObj. The side is then uploaded at once or when confirm
 * is tapped. onUploadSuccess either starts the next side or sends idJsonObj and finishes.
 * image_type, isAutoMode, base64Str and the static filePath carry state between these steps, so
 * commit works on whatever the last scanner result left there.
 */
package com.jalvirex.mobile.account.idscaner.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.util.ResourceUtil;
import com.google.gson.Gson;
import com.pelrofen.idcardscan.sdk.ResultData;
import com.jalvirex.fxc.open.base.OpenAcBaseActivity;
import com.jalvirex.fxc.open.base.tools.BitmapUtils;
import com.jalvirex.fxc.open.base.tools.DirectoryLoader;
import com.jalvirex.fxc.open.base.tools.PictureUtils;
import com.jalvirex.fxc.open.base.widget.Titanic;
import com.jalvirex.fxc.open.base.widget.TitanicTextView;
import com.jalvirex.mobile.account.idscaner.ImageState;
import com.jalvirex.mobile.account.idscaner.R;
import com.jalvirex.mobile.account.idscaner.TkIDScannerActivity;
import com.jalvirex.mobile.account.idscaner.data.IdentityCard;
import com.jalvirex.mobile.account.idscaner.requests.UploadOcrFileRequest;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：身份证拍摄识别主界面
 */
public class TKIDScannerMainActivity extends OpenAcBaseActivity {
    /**
     * Static, so the path written by displayPhoto outlives this instance; uploadImg refuses to
     * upload while it is empty.
     */
    private static String filePath;

    // ui
    private TextView confirm;
    private TextView reload;
    private ImageView image;
    private ImageView samplePic;
    private View sampleLayout;
    private Titanic titanic;
    private TextView tips;

    /**
     * When false, an automatic scan result is uploaded straight away without waiting for confirm,
     * and failures in auto mode close the activity.
     */
    private boolean isNeedOcrAffirmView;
    /**
     * Read in onCreate as true only for the string "1"; isCheckComplete and needLocalOcr are only
     * forwarded to the scanner intent.
     */
    private boolean isCheckComplete;
    private boolean isCopies;
    private boolean needLocalOcr;

    //4代表正面 5代表反面
    private String image_type;
    /**
     * Request code that onActivityResult checks before reading a capture result.
     */
    static final private int REQ_CODE_CAPTURE = 100;
    /**
     * Save folder on external storage plus the VIDEO_SAVE_PATH config value; it is passed to the
     * scanner and used by displayPhoto, and stays null if the SD path lookup throws.
     */
    private String PATH;
    /**
     * Read once, when the class is loaded, from the "ocrAppKey" system config value.
     */
    private static final String APP_KEY = ConfigManager.getInstance().getSystemConfigValue("ocrAppKey");
    private String[] image_types;
    /**
     * -1 means no side has been started yet; only nextImageType moves it forward.
     */
    private int currentImageIndex = -1;
    private String mainColor;
    /**
     * True when the scanner returned a ResultData. It selects is_ocr "0" and onOCRLocalResult;
     * false selects is_ocr "1" and onOCRResult.
     */
    private boolean isAutoMode = true;

    /**
     * Data URI of the most recently displayed photo, copied into the front or back base64 key.
     */
    String base64Str = null;
    /**
     * Accumulates the fields of every side captured in this session and is sent whole by
     * postMessageToH5.
     */
    private JSONObject idJsonObj = new JSONObject();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity (non-null saved state) is finished rather than resuming the capture
        // flow.
        if (savedInstanceState == null) {
            isNeedOcrAffirmView = transformer.getIsNeedOcrAffirmView();
            isCheckComplete = "1".equals(transformer.getIsCheckComplete());
            needLocalOcr = "1".equals(transformer.getNeedLocalOcr());
            isCopies = "1".equals(transformer.getIsCopies());
            // nextImageType reads image_types, filled by initData; with an empty list no scanner
            // is launched.
            if (nextImageType()) {
                startScanner();
            }
        } else {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fxc_kh_id_scanner_main;
    }

    private void startScanner() {
        Intent intent = new Intent(this, TkIDScannerActivity.class);
        intent.putExtra("EXTRA_KEY_IMAGE_FOLDER", PATH);
        intent.putExtra("EXTRA_KEY_APP_KEY", APP_KEY);
        // Extras tell the scanner where to save, which OCR key to use, the album/take options,
        // which side to capture (ORIENTATION_ID) and the theme color.
        intent.putExtra("ABLUM_ACTION", transformer.getAction());

        if (!TextUtils.isEmpty(transformer.getTopTips())) {
            intent.putExtra("topTips", transformer.getTopTips());
        }
        if (!TextUtils.isEmpty(transformer.getBottomTips())) {
            intent.putExtra("bottomTips", transformer.getBottomTips());
        }
        intent.putExtra("IS_ALBUM", transformer.getIsAlbum());
        intent.putExtra("IS_TAKE", transformer.getIsTake());
        intent.putExtra("ORIENTATION_ID", image_type);
        intent.putExtra("mainColor", mainColor);
        intent.putExtra("checkComplete", isCheckComplete);
        intent.putExtra("needLocalOcr", needLocalOcr);

        // The result comes back to onActivityResult with REQ_CODE_CAPTURE.
        startActivityForResult(intent, REQ_CODE_CAPTURE);
        // Buttons are shown again because an automatic upload in onActivityResult hides them.
        confirm.setVisibility(View.VISIBLE);
        reload.setVisibility(View.VISIBLE);

        if ("4".equals(image_type)) {
            // isCopies true picks the drawable without the _cp suffix, otherwise the _cp variant;
            // "4" selects the face sample, any other type the other sample.
            samplePic.setImageResource(isCopies ? R.drawable.fxc_kh_base_ic_photograph_sample_face : R.drawable.fxc_kh_base_ic_photograph_sample_face_cp);
        } else {
            samplePic.setImageResource(isCopies ? R.drawable.fxc_kh_base_ic_photograph_sample_pic : R.drawable.fxc_kh_base_ic_photograph_sample_pic_cp);
        }

        // Drops the previous result of the side being recaptured, so a retake cannot leave its old
        // fields in the message.
        releaseData();
    }

    /**
     * Removes only the keys the current side writes, with errorNo cleared for both sides; img_type
     * is not removed and keeps the value from the last scan.
     */
    private void releaseData() {
        if ("4".equals(image_type)) {
            idJsonObj.remove("errorNo");
            idJsonObj.remove("idNo");
            idJsonObj.remove("custName");
            idJsonObj.remove("native");
            idJsonObj.remove("birthday");
            idJsonObj.remove("ethnicName");
            idJsonObj.remove("userSex");
            idJsonObj.remove("frontBase64");
            idJsonObj.remove("frontFilePath");
            idJsonObj.remove("frontSecret");
        } else {
            idJsonObj.remove("errorNo");
            idJsonObj.remove("policeOrg");
            idJsonObj.remove("idbeginDate");
            idJsonObj.remove("idendDate");
            idJsonObj.remove("backBase64");
            idJsonObj.remove("backFilePath");
            idJsonObj.remove("backSecret");
        }
    }

    private void dispatchImageType(String img_type) {
        // For example "4,5" gives two entries, and a list with three or more entries shows the
        // error tip and finishes.
        image_types = img_type.split(",");
        if (image_types.length <= 0 || image_types.length > 2) {
            tips("数据异常!");
            finish();
        }
    }

    /**
     * Trace for ["4","5"]: the first call sets index 0 and type "4", the second sets index 1 and
     * type "5", and the third returns false, leaving image_type at "5"; an empty array returns
     * false at once.
     */
    private boolean nextImageType() {
        if (image_types.length < 1) {
            return false;
        }
        if (currentImageIndex == -1) {
            currentImageIndex = 0;
        } else if (currentImageIndex < (image_types.length - 1)) {
            currentImageIndex++;
        } else {
            return false;
        }
        image_type = image_types[currentImageIndex];
        return true;
    }

    /**
     * 初始化视图
     */
    @Override
    protected void findViews() {
        confirm = (TextView) findViewById(R.id.fxc_kh_takephoto_btn_upload);
        reload = (TextView) findViewById(R.id.fxc_kh_takephoto_btn_reload);
        image = (ImageView) findViewById(R.id.fxc_kh_iv_takePhoto_idCard);
        samplePic = (ImageView) findViewById(R.id.fxc_kh_iv_sample_pic);
        sampleLayout = findViewById(R.id.sample_layout);
        tips = (TextView) findViewById(R.id.fxc_kh_toast_tips);
    }

    @Override
    protected void initViews() {
        // Text the loading overlay shows while an upload runs.
        setLockTips("正在上传身份证照片,请稍后...");
        // Both buttons are tinted with mainColor, which initData defaults to "#2F85FF";
        // Color.parseColor throws on a string it cannot parse.
        Drawable drawable = PictureUtils.setDrawableColor(confirm.getBackground(), mainColor);
        confirm.setBackgroundDrawable(drawable);
        Drawable drawable2 = PictureUtils.setDrawableColor(reload.getBackground(), mainColor);
        reload.setBackgroundDrawable(drawable2);
        reload.setTextColor(Color.parseColor(mainColor));
        // The sample picture area is shown only when the transformer flag is "1".
        sampleLayout.setVisibility("1".equals(transformer.getIsNeedSample()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        //sd卡路径
        try {
            // If the external storage path cannot be read, a toast is shown and the activity
            // finishes.
            PATH = DirectoryLoader.getExtSDCardPath() + ConfigManager.getInstance().getSystemConfigValue("VIDEO_SAVE_PATH");
        } catch (IOException e) {
            Toast.makeText(TKIDScannerMainActivity.this, "启动拍照失败，请检查是否开启SD卡读写权限", Toast.LENGTH_SHORT).show();
            finish();
        }
        try {
            if (transformer != null) {
                mainColor = transformer.getMainColor();
                if (TextUtils.isEmpty(mainColor)) {
                    mainColor = "#2F85FF";
                }
                //type:0 H5来处理文件上传
                //type:1 app来处理文件上传
                uploadType = transformer.getIsAppUpload();
                String imgType = transformer.getImgType();

                Log.d("asos", "img_type == " + imgType);
                // A null imgType throws here and lands in the catch below.
                dispatchImageType(imgType);
            } else {
                tips("参数异常!");
            }
        } catch (Exception e) {
            // An empty list makes nextImageType return false, so onCreate starts no scanner.
            image_types = new String[0];
            tips("参数异常!");
        }

    }

    @Override
    protected void setListeners() {
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Recaptures the same side, since nextImageType is not called and image_type is
                // unchanged.
                startScanner();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // commit is queued on mHandler instead of running inside the click callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        commit();
                    }
                });
            }
        });
    }

    String tipsMsg;

    /**
     * Shows a tip for 2000 ms; literal backslash-n sequences become real line breaks, and removing
     * the pending hide lets each new tip get its full time.
     */
    private void tips(String msg) {
        tipsMsg = msg;
        if (tipsMsg != null) {
            tipsMsg = tipsMsg.replace("\\n", "\n");
        }
        if (tips != null) {
            JalvirexInitializer.getInstance().getHandler().removeCallbacks(tipsRunnable);
            tips.setText(tipsMsg);
            tips.setVisibility(View.VISIBLE);
            JalvirexInitializer.getInstance().getHandler().postDelayed(tipsRunnable, 2000);
        }

    }

    Runnable tipsRunnable = new Runnable() {
        @Override
        public void run() {
            if (tips != null) {
                tips.setText("");
                tips.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Without the app upload, idJsonObj keeps only what onActivityResult filled in, and the flow
     * goes straight to onUploadSuccess.
     */
    private void commit() {
        if (1 == uploadType) {
            uploadImg();
        } else {
            showProgress();
            onUploadSuccess();
        }
    }

    private Handler mHandler = new Handler();

    /**
     * Default used until initData overwrites it from the transformer.
     */
    private int uploadType = 1;

    /**
     * 上传图片,提交表单
     */
    private void uploadImg() {
        // The static path is set by displayPhoto; if no photo was saved, the activity closes.
        if (TextUtils.isEmpty(filePath)) {
            tips("图片路径异常,请重试!");
            finish();
            return;
        }
        setLockTips("正在上传身份证照片,请稍后...");
        showProgress();
        HashMap<String, String> params = transformer.createParameterMap();
        // Type "4" uploads as idfrontimg, and every other type as idbackimg.
        if ("4".equals(image_type)) {
            params.put("image_type", "idfrontimg");
        } else {
            params.put("image_type", "idbackimg");
        }
        if (isAutoMode) {
            // The is_ocr flag and the later response parser both follow isAutoMode, so they always
            // match.
            params.put("is_ocr", "0");
        } else {
            params.put("is_ocr", "1");
        }
        Log.e("asos", image_type);
        params.put("filePath", filePath);
        params.put("fileUploadKey", transformer.getFileUploadKey());
        // fileName receives the same full path as filePath.
        params.put("fileName", filePath);

        startTask(new UploadOcrFileRequest(params, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                // A response without error_no defaults to "-1" and is treated as a failure.
                String errorNo = result.optString("error_no", "-1");
                String errorInfo = result.optString("error_info", "上传照片失败");

                if (errorNo.equals("0")) {
                    if (isAutoMode) {
                        onOCRLocalResult(result.toString());
                    } else {
                        onOCRResult(result.toString());
                    }
                } else {
                    dismissProgress();
                    tips(errorInfo);
                    // In manual mode, or when the confirm view is wanted, the activity stays open
                    // so the user can retry with the buttons.
                    if (isAutoMode && !isNeedOcrAffirmView) {
                        finish();
                    }
                }
            }

            @Override
            public void onErrorResponse(Exception e) {
                dismissProgress();
                tips("网络异常了，请重试！");
                if (isAutoMode && !isNeedOcrAffirmView) {
                    finish();
                }
            }
        }));
    }

    @Override
    public void showProgress() {
        // Runs its work through runOnUiThread, so callers need not be on the main thread; nothing
        // happens while the base class reports a lock.
        if (!isLocked()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The overlay is inflated and added only once, and tipsString is applied only
                    // then; later calls restart the Titanic animation and show the same views.
                    if (mProgress == null || lockTips == null) {
                        LayoutInflater inflate = (LayoutInflater) getSystemService(
                                Context.LAYOUT_INFLATER_SERVICE);
                        mProgress = (FrameLayout) inflate.inflate(
                                R.layout.fxc_kh_id_scanner_loading,
                                null);
                        // -1 is MATCH_PARENT in both directions, so the overlay covers the whole
                        // content area.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                        lockTips = (TitanicTextView) mProgress.findViewById(R.id.fxc_kh_lock_tips);
                        if (!TextUtils.isEmpty(tipsString)) {
                            lockTips.setText(tipsString);
                        }
                        addContentView(mProgress, params);
                        titanic = new Titanic();
                        titanic.start(lockTips);
                        mProgress.setVisibility(View.VISIBLE);
                    } else {
                        titanic.start(lockTips);
                        mProgress.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void dismissProgress() {
        // Does nothing before the overlay exists; it stops the animation and hides the views,
        // keeping them for reuse.
        if (mProgress != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (titanic != null) {
                        titanic.cancel();
                    }
                    mProgress.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Parses a server-OCR response. results[0] is mapped through Gson to IdentityCard. Side "4"
     * stores identity fields, side "5" stores authority and validity dates; both also store
     * base64Str and the server file path and secret. A non-zero error_no shows the message and
     * rescans the same side. A JSONException, for example from an empty results array, hides the
     * progress but keeps the activity open. Any other image_type leaves the method without action.
     */
    private void onOCRResult(String resultStr) {
        Gson gson = new Gson();
        if ("4".equals(image_type)) {
            try {
                JSONObject jobj = new JSONObject(resultStr);
                String error_no = jobj.getString("error_no");
                String error_info = jobj.getString("error_info");
                IdentityCard identityCard;
                if ("0".equals(error_no)) {
                    identityCard = gson.fromJson(jobj
                            .getJSONArray("results").getJSONObject(0).toString(), IdentityCard.class);
                    //需要告诉h5什么
                    idJsonObj.put("errorNo", "0");
                    idJsonObj.put("idNo", identityCard.getIdno());
                    idJsonObj.put("custName", identityCard.getCustname());
                    idJsonObj.put("native", identityCard.getNativeAdress());
                    idJsonObj.put("birthday", identityCard.getBirthday());
                    idJsonObj.put("ethnicName", identityCard.getEthnicname());
                    idJsonObj.put("userSex", identityCard.getUsersex());
                    idJsonObj.put("frontBase64", base64Str);
                    idJsonObj.put("frontFilePath", identityCard.getFilepath());
                    idJsonObj.put("frontSecret", identityCard.getSecret());
                    onUploadSuccess();
                } else {
                    tips(error_info);
                    startScanner();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                dismissProgress();
                tips("上传照片失败");
            }
        } else if ("5".equals(image_type)) {
            try {
                JSONObject jobj = new JSONObject(resultStr);
                IdentityCard identityCard;
                String error_no = jobj.getString("error_no");
                String error_info = jobj.getString("error_info");
                if ("0".equals(error_no)) {
                    identityCard = gson.fromJson(jobj
                            .getJSONArray("results").getJSONObject(0).toString(), IdentityCard.class);
                    //需要告诉h5什么
                    idJsonObj.put("errorNo", "0");
                    idJsonObj.put("policeOrg", identityCard.getPoliceorg());
                    idJsonObj.put("idbeginDate", identityCard.getIdbegindate());
                    idJsonObj.put("idendDate", identityCard.getIdenddate());
                    idJsonObj.put("backBase64", base64Str);
                    idJsonObj.put("backFilePath", identityCard.getFilepath());
                    idJsonObj.put("backSecret", identityCard.getSecret());
                    onUploadSuccess();
                } else {
                    tips(error_info);
                    startScanner();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                dismissProgress();
                tips("上传照片失败");
            }
        }
    }

    /**
     * Used in auto mode, where onActivityResult already stored the recognized fields from
     * ResultData, so only the server file path and secret are added here. Unlike onOCRResult, a
     * parse failure also finishes the activity unless the confirm view is wanted.
     */
    private void onOCRLocalResult(String resultStr) {
        Gson gson = new Gson();
        if ("4".equals(image_type)) {
            try {
                JSONObject jobj = new JSONObject(resultStr);
                String error_no = jobj.getString("error_no");
                String error_info = jobj.getString("error_info");
                IdentityCard identityCard;
                if ("0".equals(error_no)) {
                    identityCard = gson.fromJson(jobj
                            .getJSONArray("results").getJSONObject(0).toString(), IdentityCard.class);
                    //需要告诉h5什么
                    idJsonObj.put("frontFilePath", identityCard.getFilepath());
                    idJsonObj.put("frontSecret", identityCard.getSecret());
                    onUploadSuccess();
                } else {
                    tips(error_info);
                    startScanner();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                dismissProgress();
                tips("上传照片失败");
                if (!isNeedOcrAffirmView) {
                    finish();
                }
            }
        } else if ("5".equals(image_type)) {
            try {
                JSONObject jobj = new JSONObject(resultStr);
                IdentityCard identityCard;
                String error_no = jobj.getString("error_no");
                String error_info = jobj.getString("error_info");
                if ("0".equals(error_no)) {
                    identityCard = gson.fromJson(jobj
                            .getJSONArray("results").getJSONObject(0).toString(), IdentityCard.class);
                    //需要告诉h5什么
                    idJsonObj.put("backFilePath", identityCard.getFilepath());
                    idJsonObj.put("backSecret", identityCard.getSecret());
                    onUploadSuccess();
                } else {
                    tips(error_info);
                    startScanner();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                dismissProgress();
                tips("上传照片失败");
                if (!isNeedOcrAffirmView) {
                    finish();
                }
            }
        }
    }


    private void onUploadSuccess() {
        // The overlay stays visible with this text until the next step dismisses it.
        setLockTips("身份证识别成功");
        if (nextImageType()) {
            // With another side left, the overlay is hidden and the scanner relaunched after 666
            // ms.
            JalvirexInitializer.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgress();
                    startScanner();
                }
            }, 666);
        } else {
            postMessageToH5();
        }
    }

    /**
     * 发送消息给h5
     */
    private void postMessageToH5() {
        // Sends idJsonObj to the transformer's module with message code 60050 through
        // MessageManager; the overlay stays for 1666 ms before it is dismissed and the activity
        // finishes.
        AppMessage message = new AppMessage(transformer.getModuleName(), 60050, idJsonObj);
        MessageManager.getInstance(this).sendMessage(message);
        JalvirexInitializer.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                finish();
            }
        }, 1666);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Activity Result
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other result code, for example a cancelled capture, finishes the activity.
        if (resultCode == RESULT_OK && requestCode == REQ_CODE_CAPTURE) {

            // Type 0 carries a ResultData or raw captured bytes, and type 1 carries an image URI
            // in getData(); other values are ignored.
            int resultType = intent.getIntExtra("EXTRA_KEY_RESULT_TYPE", 0);
            if (0 == resultType) {
                // 获取识别结果
                ResultData resultData = (ResultData) intent
                        .getSerializableExtra("EXTRA_KEY_RESULT");

                if (resultData != null) {
                    // A ResultData means the scanner already recognized the card, so later steps
                    // take the auto path.
                    isAutoMode = true;
                    // 处理正面照片
                    String src_image_path = resultData
                            .getTrimImagePath();
                    Log.e("asos", "src_image_path == " + src_image_path);
                    if (!TextUtils.isEmpty(src_image_path)) {
                        // If displayPhoto throws, the error is printed and base64Str keeps its
                        // previous value.
                        Bitmap bitmap = PictureUtils.loadBitmapWithFile(src_image_path);
                        try {
                            base64Str = displayPhoto(bitmap, false);
                        } catch (OutOfMemoryError ex) {
                            System.out.println("data=" + ex.getMessage());
                        } catch (Exception ex) {
                            System.out.println("data=" + ex.getMessage());
                        }
                    }
                    // The field set is chosen by the ResultData front flag, while the upload
                    // parameters later follow image_type.
                    if (resultData
                            .isFront()) {
                        try {
                            idJsonObj.put("errorNo", "0");
                            idJsonObj.put("img_type", "4");
                            idJsonObj.put("idNo", resultData
                                    .getId());
                            idJsonObj.put("custName", resultData
                                    .getName());
                            idJsonObj.put("native", resultData
                                    .getAddress());
                            idJsonObj.put("birthday", resultData
                                    .getBirthday());
                            idJsonObj.put("ethnicName", resultData
                                    .getNational());
                            idJsonObj.put("userSex", resultData
                                    .getSex());
                            idJsonObj.put("frontBase64", base64Str);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        confirm.setText("上传照片");
                        String validity = resultData.getValidity();
                        // For example "2015.01.01-2035.01.01" gives begin date "2015-01-01" and
                        // end date "2035-01-01" after the dots are replaced. A value without "-"
                        // throws at validitys[1], and the broad catch keeps the keys already put.
                        String[] validitys = validity.split("-");
                        Log.i("asos", validity);
                        try {
                            idJsonObj.put("errorNo", "0");
                            idJsonObj.put("img_type", "5");
                            idJsonObj.put("policeOrg", resultData
                                    .getIssueauthority());
                            idJsonObj.put("backBase64", base64Str);
                            idJsonObj.put("idbeginDate", validitys[0].replaceAll("\\.", "-"));
                            idJsonObj.put("idendDate", validitys[1].replaceAll("\\.", "-"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Without the confirm view the buttons are hidden and the upload starts at
                    // once; otherwise the user must tap confirm.
                    if (!isNeedOcrAffirmView) {
                        confirm.setVisibility(View.GONE);
                        reload.setVisibility(View.GONE);
                        uploadImg();
                    }
                } else {
                    isAutoMode = false;
                    // No recognized data: manual mode, with the captured bytes from ImageState
                    // decoded within 500 by 500 bounds.
                    Bitmap bm = PictureUtils.getSmallBitmap(ImageState.getImageState().getImageBytes(), 500, 500);
                    base64Str = displayPhoto(bm, false);
                    try {
                        if ("4".equals(image_type)) {
                            idJsonObj.put("frontBase64", base64Str);
                        } else {
                            idJsonObj.put("backBase64", base64Str);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (1 == resultType) {
                // A missing URI or an image that cannot be decoded shows a tip and rescans the
                // same side.
                if (intent.getData() == null) {
                    tips("获取图片失败, 请重试");
                    startScanner();
                    return;
                }
                // The album picture is decoded within 800 by 480 bounds before being watermarked
                // and saved.
                Bitmap bitmap = BitmapUtils.loadBitmapWithUri(this, intent.getData(), 800, 480);
                if (bitmap == null) {
                    tips("获取图片失败, 请重试");
                    startScanner();
                    return;
                }

                isAutoMode = false;
                base64Str = displayPhoto(bitmap, false);
                try {
                    if ("4".equals(image_type)) {
                        idJsonObj.put("frontBase64", base64Str);
                    } else {
                        idJsonObj.put("backBase64", base64Str);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else {
            finish();
        }
    }

    /**
     * 展示并保存处理后的图片
     * 含有水印等
     */
    private String displayPhoto(Bitmap bm, boolean needClip) {
        // Every call in this activity passes false. For a 1000 by 600 bitmap, the crop would start
        // at (145, 73) and be 728 by 458.
        if (needClip) {
            int sw = bm.getWidth();
            int sh = bm.getHeight();
            int px = (int) (0.145 * sw), py = (int) (0.123 * sh),
                    pWidth = (int) (0.728 * sw), pHeight = (int) (0.764 * sh);
            bm = Bitmap.createBitmap(bm, px, py, pWidth, pHeight);
            Log.e("asos", "corners  [ " + px + ", " + py + ", " + pWidth + ", " + pHeight + "]");
        }

        Bitmap watermark = null;
        // A configured name is looked up as a drawable without its extension, so "mark.png"
        // becomes "mark"; otherwise the bundled default watermark is used.
        String watermarkImgName = transformer.getWatermarkImgName();
        if (!TextUtils.isEmpty(watermarkImgName)) {
            int lastDotIndex = watermarkImgName.lastIndexOf(".");
            String realResName = lastDotIndex == -1 ? watermarkImgName : watermarkImgName.substring(0, watermarkImgName.lastIndexOf("."));
            int resId = ResourceUtil.getResourceID(this, "drawable", realResName);
            watermark = BitmapFactory.decodeResource(getResources(), resId);
        } else {
            watermark = BitmapFactory.decodeResource(getResources(), R.drawable.fxc_kh_takephoto_watermark);
        }


        // Named from the user id and side, for example "u1_4.jpg", so retakes of one side reuse
        // the same name.
        String fileName = transformer.getUserId() + "_" + image_type + ".jpg";

        filePath = PictureUtils.saveBitmap(bm, watermark, PATH, fileName);

        // The saved file is read back, so both the preview and the base64 string come from what
        // was written.
        Bitmap bitmap = PictureUtils.loadBitmapWithFile(filePath);

        // Only the preview is rotated 90 degrees; the returned base64 uses the unrotated bitmap.
        Bitmap adjustPhoto = adjustPhotoRotation(bitmap, 90);
        image.setImageBitmap(adjustPhoto);

        return "data:image/jpg;base64," + BitmapUtils.bitmapToBase64(bitmap);
    }

    /**
     * Rotates about the center; with the matrix, createBitmap fits the output to the rotated
     * bounds, so 800 by 480 becomes 480 by 800. It returns null when memory runs out, and the
     * preview then shows nothing.
     */
    Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree) {
        Matrix m = new Matrix();
        m.setRotate(orientationDegree, (float) bm.getWidth() / 2,
                (float) bm.getHeight() / 2);
        try {
            Bitmap bm1 = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                    bm.getHeight(), m, true);
            return bm1;
        } catch (OutOfMemoryError ex) {
        }
        return null;
    }
}
