/*
 * Runs a capture-and-upload loop over one or two images of a document. initData splits the
 * comma-separated image type list into image_types, and nextImageType steps through it, launching
 * TkIDScannerActivity once per entry. onActivityResult turns the returned scan result, album
 * picture or in-memory bytes into a watermarked JPEG through displayPhoto, which also sets the
 * static filePath and shows a rotated preview, and stores base64 data and recognised fields in the
 * shared idJsonObj. commit either uploads filePath with UploadOcrFileRequest or goes straight to
 * onUploadSuccess, depending on uploadType. After each success the next type is scanned, and after
 * the last one idJsonObj is sent as message 60065 and the activity finishes.
 */
package com.jalvirex.mobile.account.idscanerbl.activity;

import android.app.Activity;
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
import com.pelrofen.idcardscan.sdk.ResultData;
import com.jalvirex.fxc.open.base.OpenAcBaseActivity;
import com.jalvirex.fxc.open.base.tools.BitmapUtils;
import com.jalvirex.fxc.open.base.tools.DirectoryLoader;
import com.jalvirex.fxc.open.base.tools.PictureUtils;
import com.jalvirex.fxc.open.base.widget.Titanic;
import com.jalvirex.fxc.open.base.widget.TitanicTextView;
import com.jalvirex.mobile.account.idscanerbl.ImageState;
import com.jalvirex.mobile.account.idscanerbl.R;
import com.jalvirex.mobile.account.idscanerbl.TkIDScannerActivity;
import com.jalvirex.mobile.account.idscaner.requests.UploadOcrFileRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class TKBusinessLicenseUploadActivity extends OpenAcBaseActivity {

    private TextView reload;
    private TextView confirm;
    private TextView tips;
    private ImageView samplePic;
    private View sampleLayout;

    /**
     * Read once when the class loads, from the "ocrAppKey" system config value, and handed to
     * every scanner launch.
     */
    private static final String APP_KEY = ConfigManager.getInstance().getSystemConfigValue("ocrAppKey");
    /**
     * onActivityResult only handles a result that carries this code together with RESULT_OK; any
     * other result finishes this activity.
     */
    private static final int REQ_CODE_CAPTURE = 100;
    private String image_type;
    String tipsMsg;
    /**
     * -1 means no type has been picked yet; the first nextImageType call moves it to 0.
     */
    private int currentImageIndex = -1;
    private String[] image_types;
    /**
     * Static, so it holds the last path written by displayPhoto across instances; uploadImg reads
     * it as the file to send.
     */
    private static String filePath;
    private String PATH;
    String base64Str = null;
    private boolean isNeedOcrAffirmView;
    private boolean isCheckComplete;
    private boolean needLocalOcr;
    /**
     * Collects recognised fields and base64 images from every step; it is not reset between types,
     * so later steps add to what earlier ones stored.
     */
    private JSONObject idJsonObj = new JSONObject();
    private Titanic titanic;
    private String mainColor;
    private Handler mHandler = new Handler();
    private ImageView image;
    private boolean isCopies;
    /**
     * commit compares against exactly 1, so any other value from transformer skips the network
     * upload.
     */
    private int uploadType=1;//回传方式 0:本地调用profile接口形式   1:app直接调用http上传图片
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start reads the flags and launches the first capture; a restored instance
        // does neither.
        if (savedInstanceState == null) {
            isNeedOcrAffirmView = transformer.getIsNeedOcrAffirmView();
            // Each flag is true only for the string "1"; null or any other value gives false.
            isCheckComplete = "1".equals(transformer.getIsCheckComplete());
            needLocalOcr = "1".equals(transformer.getNeedLocalOcr());
            isCopies = "1".equals(transformer.getIsCopies());
            // image_types is assigned only in initData, so that must have run first; an empty
            // array makes nextImageType return false and no scanner starts.
            if (nextImageType()) {
                startScanner();
            }
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fxc_kh_bl_id_scanner_main;
    }

    private void startScanner() {
        // Launches the scanner for the current image_type, then shows both buttons and clears the
        // idJsonObj fields of the side being rescanned, so data from an earlier attempt does not
        // survive a retake.
        Intent intent = new Intent(this,TkIDScannerActivity.class);
        intent.putExtra("EXTRA_KEY_IMAGE_FOLDER",PATH);
        intent.putExtra("EXTRA_KEY_APP_KEY", APP_KEY);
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
        startActivityForResult(intent, REQ_CODE_CAPTURE);
        // The buttons are shown on every launch; onActivityResult hides them again when no
        // confirmation view is wanted.
        confirm.setVisibility(View.VISIBLE);
        reload.setVisibility(View.VISIBLE);
        samplePic.setImageResource(R.drawable.fxc_kh_bl_ic_photograph_sample);
        releaseData();
    }

    private void releaseData() {
        // Type "4" is handled as the front side here and in onActivityResult; every other type
        // clears the back-side keys. img_type is left in place, as the next result overwrites it.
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

    private void dispatchImageType(String image_type) {
        // For example "4,5" gives two steps. A value such as "," splits to an empty array and
        // "4,5,6" to three entries; both are rejected below. A null value throws, which initData
        // catches.
        image_types = image_type.split(",");
        if (image_types.length <= 0 || image_types.length > 2) {
            tips("数据异常!");
            finish();
        }
    }
    private boolean nextImageType() {
        if (image_types.length < 1) {
            return false;
        }
        if (currentImageIndex == -1) {
            currentImageIndex = 0;
        } else  {
            // With ["4","5"] the first call selects "4", the second "5", and the third returns
            // false because index 1 is already the last, leaving image_type at "5".
            if (currentImageIndex >= (image_types.length -1)) {
                return  false;
            }
            currentImageIndex += 1;
        }
        image_type = image_types[currentImageIndex];
        return true;
    }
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
        setLockTips("正在上传照片,请稍后...");
        // Reads mainColor, which initData assigns; a malformed value makes Color.parseColor throw
        // IllegalArgumentException.
        Drawable drawable = PictureUtils.setDrawableColor(confirm.getBackground(), mainColor);
        confirm.setBackgroundDrawable(drawable);

        drawable = PictureUtils.setDrawableColor(reload.getBackground(), mainColor);
        reload.setBackgroundDrawable(drawable);
        reload.setTextColor(Color.parseColor(mainColor));

        String action = transformer.getAction();
        // The "phone" action gets the reselect label; every other action gets the retake label.
        reload.setText("phone".equals(action) ? "重选" : "重拍");

    }

    @Override
    protected void initData() {
        super.initData();
        try {
            // Images are saved under the external storage root plus the configured VIDEO_SAVE_PATH
            // folder; an IOException shows a toast and finishes.
            PATH = DirectoryLoader.getExtSDCardPath() + ConfigManager.getInstance().getSystemConfigValue("VIDEO_SAVE_PATH");
        } catch (IOException e) {
            Toast.makeText(this, "启动拍照失败，请检查是否开启SD卡读写权限", Toast.LENGTH_SHORT).show();
            finish();
        }
        try {
            if (transformer != null) {
                mainColor = transformer.getMainColor();
                if (TextUtils.isEmpty(mainColor)) {
                    // Falls back to a fixed blue when no main color is configured.
                    mainColor = "#2F85FF";
                }
                uploadType = transformer.getIsAppUpload();
                String image_type = transformer.getImgType();
                Log.d("asos", "img_type == " + image_type);
                dispatchImageType(image_type);
            }else {
                tips("参数异常!");
            }
        }catch (Exception e){
            image_types = new String[0];
            tips("参数异常!");
        }

    }

    @Override
    protected void setListeners() {
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScanner();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit runs on a later pass of the main loop, after this click handler has
                // returned.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        commit();
                    }
                });
            }
        });
    }

    private void commit() {
        // Any value other than 1 treats the locally collected data as final and goes straight to
        // the success path without a request.
        if (1 == uploadType) {
            uploadImg();
        }else {
            showProgress();
            onUploadSuccess();
        }

    }

    private void uploadImg() {
        // filePath is set only by displayPhoto, so it is empty until an image has been saved.
        if (TextUtils.isEmpty(filePath)) {
            tips("图片路径异常,请重试!");
            finish();
            return;
        }
        setLockTips("识别中...");
        showProgress();
        // The saved path is sent both as filePath and fileName, with id_type fixed to "10".
        HashMap<String, String> parameter = transformer.createParameterMap();
        parameter.put("filePath", filePath);
        parameter.put("fileUploadKey", transformer.getFileUploadKey());
        parameter.put("fileName", filePath);
        parameter.put("id_type","10");
        startTask(new UploadOcrFileRequest(parameter, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A missing error_no defaults to "-1" and is handled as a failure.
                String error_no = response.optString("error_no", "-1");
                String error_info = response.optString("error_info", "上传照片失败");
                if (error_no.equals("0")) {
                    try {
                        // The first element of results is merged into idJsonObj, so fields from
                        // earlier steps are kept. error_no, error_info and originBase64 are then
                        // added.
                        JSONObject result = response.getJSONArray("results").getJSONObject(0);
                        Iterator<String> keys = result.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            idJsonObj.put(key, result.opt(key));
                        }
                        idJsonObj.put("error_no",error_no);
                        idJsonObj.put("error_info",error_info);
                        // displayPhoto saves the image again under the same name, reassigns
                        // filePath and refreshes the preview while producing originBase64.
                        Bitmap bitmap = PictureUtils.loadBitmapWithFile(filePath) ;
                        idJsonObj.put("originBase64",displayPhoto(bitmap,false));
                        // error_no is "0" on this path, so onLocalResult leads to onUploadSuccess.
                        onLocalResult(response.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                        tips("上传照片失败");
                    }
                } else {
                    dismissProgress();
                    tips(error_info);
                }
            }

            @Override
            public void onErrorResponse(Exception error) {
                dismissProgress();
                tips("网络异常了，请重试！");
            }
        }));
    }

    /**
     * Literal backslash-n sequences in the text become line breaks. Any pending hide is cancelled
     * before a new one is posted, so each message stays for a full 2000 ms.
     */
    private void tips(String msg) {
        tipsMsg = msg;
        if (this.tipsMsg != null)
            tipsMsg = tipsMsg.replace("\\n", "\n");

        if (tips != null){
            JalvirexInitializer.getInstance().getHandler().removeCallbacks(tipsRunnable);
            tips.setText(tipsMsg);
            tips.setVisibility(View.VISIBLE);
            JalvirexInitializer.getInstance().getHandler().postDelayed(tipsRunnable,2000);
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

    @Override
    public void showProgress() {
        // Returns without showing anything while isLocked() reports true.
        if (isLocked()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The overlay is inflated and added only once; later calls reuse it and restart
                // the Titanic animation on lockTips.
                if (mProgress == null || lockTips == null) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    mProgress = (FrameLayout) inflater.inflate(R.layout.fxc_kh_bl_id_scanner_loading, null);
                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    lockTips = (TitanicTextView) mProgress.findViewById(R.id.fxc_kh_lock_tips);
                    if (!TextUtils.isEmpty(tipsString)){
                        lockTips.setText(tipsString);
                    }
                    addContentView(mProgress, frameParams);
                    titanic = new Titanic();
                    titanic.start(lockTips);
                    mProgress.setVisibility(View.VISIBLE);
                }else {
                    titanic.start(lockTips);
                    mProgress.setVisibility(View.VISIBLE);
                }


            }
        });

    }

    @Override
    public void dismissProgress() {
        // Nothing to hide before showProgress has built the overlay.
        if (mProgress == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (titanic!=null){
                    titanic.cancel();
                }
                mProgress.setVisibility(View.GONE);
            }
        });
    }

    private void onLocalResult(String response) {
        try {
            JSONObject idObj = new JSONObject(response);
            String errorNo = null;
            String errorInfo = null;
            // getString throws when a key is missing; the catch below only logs it, so neither
            // branch runs.
            errorNo = idObj.getString("error_no");
            errorInfo = idObj.getString("error_info");

            if ("0".equals(errorNo)) {
                onUploadSuccess();
            } else {
                tips(errorInfo);
                // A failed result shows the message and rescans the same image type.
                startScanner();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onUploadSuccess() {
        setLockTips("识别成功");
        // nextImageType also advances the step. With types left, the overlay stays up for 666 ms
        // before the next capture starts; with none left, the collected results are sent.
        if (!nextImageType()) {
            postMessageToH5();

        } else {
            JalvirexInitializer.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgress();
                    startScanner();
                }
            }, 666);
        }
    }

    private void postMessageToH5() {
        // Sends all of idJsonObj under message id 60065 to the module named by transformer, then
        // keeps the overlay up for 1666 ms before finishing.
        AppMessage message = new AppMessage(transformer.getModuleName(), 60065, idJsonObj);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && REQ_CODE_CAPTURE == requestCode) {
            // 0, the default when the extra is absent, is a scanner result; 1 is a picture
            // returned as a URI.
            int type = data.getIntExtra("EXTRA_KEY_RESULT_TYPE",0);
            if (type == 0 ) {
                ResultData src = (ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
                if (src != null){
                    String src_image_path = src.getTrimImagePath();

                    Log.e("asos", "src_image_path == " + src_image_path);
                    if (!TextUtils.isEmpty(src_image_path)){
                        Bitmap bitmap =  PictureUtils.loadBitmapWithFile(src_image_path);
                        try {
                            base64Str = displayPhoto(bitmap,false);
                        } catch (OutOfMemoryError e) {
                            System.out.println("data=" + e.getMessage());
                        } catch (Exception e) {
                            System.out.println("data=" + e.getMessage());
                        }
                    }
                    // A front result stores the recognised identity fields with img_type "4"; a
                    // back result stores issuer and validity dates with img_type "5".
                    if (src.isFront()) {

                        try {
                            idJsonObj.put("errorNo","0");
                            idJsonObj.put("img_type","4");
                            idJsonObj.put("idNo",src.getId());
                            idJsonObj.put("custName",src.getName());
                            idJsonObj.put("native",src.getAddress());
                            idJsonObj.put("birthday",src.getBirthday());
                            idJsonObj.put("ethnicName",src.getNational());
                            idJsonObj.put("userSex",src.getSex());
                            idJsonObj.put("frontBase64",base64Str);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {

                        confirm.setText("上传照片");
                        String validity = src.getValidity();
                        // For example "2010.01.01-2030.01.01" gives idbeginDate "2010-01-01" and
                        // idendDate "2030-01-01". A validity without "-" has no second part, and
                        // the resulting index error is caught below, leaving the back-side keys
                        // after img_type unset.
                        String[] split = validity.split("-");
                        Log.i("asos", validity);
                        try {
                            idJsonObj.put("img_type","5");
                            idJsonObj.put("policeOrg",src.getIssueauthority());
                            idJsonObj.put("backBase64",base64Str);
                            idJsonObj.put("idbeginDate",split[0].replaceAll("\\.", "-"));
                            idJsonObj.put("idendDate",split[1].replaceAll("\\.", "-"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Without the confirmation view the upload starts at once and the buttons are
                    // hidden; otherwise the user must tap confirm.
                    if (!isNeedOcrAffirmView) {
                        confirm.setVisibility(View.GONE);
                        reload.setVisibility(View.GONE);
                        uploadImg();
                    }
                }else {
                    // With no ResultData the image comes from the bytes held by ImageState, scaled
                    // with 500 by 500 bounds; no recognised fields are stored, only the base64
                    // image under the key of the current side.
                    base64Str = displayPhoto(PictureUtils.getSmallBitmap(ImageState.getImageState().getImageBytes(),500,500),false);
                    try {
                        if ("4".equals(image_type)) {
                            idJsonObj.put("frontBase64",base64Str);
                        } else {
                            idJsonObj.put("backBase64",base64Str);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }else if (1 == type){
                // A picked picture also stores only base64 data. A missing URI or an unreadable
                // bitmap shows a tip and relaunches the scanner.
                if (data.getData() == null) {
                    tips("获取图片失败, 请重试");
                    startScanner();
                    return;
                }
                Bitmap bitmap = BitmapUtils.loadBitmapWithUri(this, data.getData(), 800, 480);
                if (bitmap == null) {
                    tips("获取图片失败, 请重试");
                    startScanner();
                    return;
                }
                base64Str = displayPhoto(bitmap,false);
                try {
                    if ("4".equals(image_type)) {
                        idJsonObj.put("frontBase64",base64Str);
                    } else {
                        idJsonObj.put("backBase64",base64Str);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            finish();
        }
    }

    // Optionally crops, adds the watermark, saves the photo, shows it rotated and returns the saved image as base64.
    private String displayPhoto(Bitmap original, boolean isFront) {
        // Every call in this class passes false, so the crop below is never taken. For a 1000x600
        // bitmap it would keep x 145 to 873 and y 73 to 531, a 728x458 area.
        Bitmap copy = original;
        if (isFront) {
            int width =   original.getWidth();
            int height = original.getHeight();
            int left =(int) (width * 0.145);
            int top = (int) (height * 0.123);
            int width_ = (int) (width * 0.728);
            int height_ = (int) (height * 0.764);
            copy = Bitmap.createBitmap(original, left, top, width_, height_);
            Log.e("asos", "corners  [ " + left + ", " + top +", " +width_ +", " + height_+ "]");
        }
        String watermarkImgName = transformer.getWatermarkImgName();
        Bitmap watermark = null;
        if (!TextUtils.isEmpty(watermarkImgName)) {
            // The file extension is stripped before the drawable lookup, so "mark.png" looks up
            // "mark"; a name without a dot is used as it is.
            int idx = watermarkImgName.lastIndexOf(".");
            String name = watermarkImgName.substring(0, idx == -1 ? watermarkImgName.length() : idx);
            int resourceId = ResourceUtil.getResourceID(this, "drawable", name);
            watermark = BitmapFactory.decodeResource(getResources(),resourceId);
        } else {
            watermark = BitmapFactory.decodeResource(getResources(), R.drawable.fxc_kh_takephoto_watermark);
        }
        
        // The same name is used for every capture of a given type, so each retake is saved under
        // that name again.
        final String fileName = transformer.getUserId() + "_" + image_type + ".jpg";
        filePath = PictureUtils.saveBitmap(copy,watermark,PATH, fileName);

        Bitmap loadBitmap = PictureUtils.loadBitmapWithFile(filePath);
        // Only the preview is rotated; the returned base64 is encoded from the unrotated
        // loadBitmap.
        Bitmap rotated = adjustPhotoRotation(loadBitmap, 90);
        image.setImageBitmap(rotated);
        return "data:image/jpg;base64," + BitmapUtils.bitmapToBase64(loadBitmap);
    }

    /**
     * Rotates about the bitmap's centre with filtering. If memory runs out it returns null, and
     * setImageBitmap(null) then leaves the preview empty.
     */
    Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree) {
        Matrix m = new Matrix();
        m.setRotate(orientationDegree, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
            return bitmap;
        } catch (OutOfMemoryError ex) {
        }
        return null;
    }
}
