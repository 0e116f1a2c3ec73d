/*
 * Runs an ID card capture flow one side at a time: initData reads a comma-separated list of image
 * types from transformer, and onCreate opens TkIDScannerActivity for the first type.
 * onActivityResult takes back either fields recognized on the device or a bare image, watermarks
 * and saves the image, and stores fields and a base64 copy in idJsonObj. The image then goes up
 * through UploadOcrFileRequest, or skips the network when uploadType is not 1. onUploadSuccess
 * moves currentImageIndex to the next type and rescans, and after the last type postMessageToH5
 * sends idJsonObj and closes. The methods share image_type, currentImageIndex, isAutoMode,
 * base64Str, filePath and idJsonObj.
 */
package com.jalvirex.mobile.account.idscanerbl.activity;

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
import com.jalvirex.mobile.account.idscanerbl.ImageState;
import com.jalvirex.mobile.account.idscanerbl.R;
import com.jalvirex.mobile.account.idscanerbl.TkIDScannerActivity;
import com.jalvirex.mobile.account.idscaner.data.IdentityCard;
import com.jalvirex.mobile.account.idscaner.requests.UploadOcrFileRequest;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TKIDScannerMainActivity extends OpenAcBaseActivity {
    /**
     * Read once when the class loads, from the "ocrAppKey" system config entry, and passed to the
     * scanner as EXTRA_KEY_APP_KEY.
     */
    private static final String APP_KEY = ConfigManager.getInstance().getSystemConfigValue("ocrAppKey");
    /**
     * 请求码,用来区分Activity.
     */
    private static final int REQ_CODE_CAPTURE = 100;
    private ImageView image, samplePic;
    private TextView confirm, reload, tips;
    /**
     * Folder built in initData from the external card path plus the VIDEO_SAVE_PATH config value;
     * saved photos go here, and the scanner receives it as its image folder.
     */
    private String PATH;
    /**
     * Static, so it is shared by every instance of this activity. displayPhoto sets it to the
     * saved photo's path, and uploadImg refuses to upload while it is empty.
     */
    private static String filePath;
    private View sampleLayout;// 案例图片布局
    /**
     * 是否需要弹窗确认
     */
    private boolean isNeedOcrAffirmView;
    /**
     * 记录当前要上传的图片索引数
     */
    private int currentImageIndex = -1;
    /**
     * 需要采集的图片类型
     */
    private String[] image_types;
    /**
     * The entry of image_types now being captured. "4" selects the front-side keys and the
     * "idfrontimg" upload type; any other value is handled as the back side.
     */
    private String image_type;

    /**
     * Button tint and text colour, set in initData from transformer, falling back to #2F85FF when
     * empty.
     */
    private String mainColor;

    /**
     * True when the scanner returned a ResultData with fields recognized on the device, false for
     * a bare image. It picks the is_ocr upload flag and which result handler reads the server
     * reply.
     */
    private boolean isAutoMode = true;

    /**
     * Data URI ("data:image/jpg;base64,...") of the last photo built by displayPhoto, copied into
     * the front or back base64 key.
     */
    String base64Str = null;
    /**
     * Collects the fields of both sides across scans and is the payload of the final message;
     * releaseData drops one side's keys before that side is scanned again.
     */
    private JSONObject idJsonObj = new JSONObject();

    /**
     * Text animation on the progress overlay's lockTips; started in showProgress, cancelled in
     * dismissProgress.
     */
    private Titanic titanic;
    // 是否开启身份证检测功能
    private boolean isCheckComplete;
    /**
     * Forwarded to the scanner as "needLocalOcr"; this class does not read it otherwise.
     */
    private boolean needLocalOcr;
    /**
     * Only chooses which sample drawable startScanner shows.
     */
    private boolean isCopies;//是否手机翻拍
    /**
     * Created when the activity object is built; the confirm button posts commit through it
     * instead of calling it inline.
     */
    private Handler mHandler = new Handler();
    private int uploadType = 1;// 1:app上传 其他:h5上传
    /**
     * Last message given to tips, with any literal backslash-n sequences turned into newlines.
     */
    String tipsMsg;

    /**
     * The flags are read, and the first scan started, only on a fresh start. A recreated activity
     * (non-null state) reads nothing here and opens no scanner. Each string flag counts as true
     * only when it equals "1".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            isNeedOcrAffirmView = transformer.getIsNeedOcrAffirmView();
            isCheckComplete = "1".equals(transformer.getIsCheckComplete()) ? true : false;
            needLocalOcr = "1".equals(transformer.getNeedLocalOcr()) ? true : false;
            isCopies =  "1".equals(transformer.getIsCopies()) ? true : false;
            // image_types must already be filled by initData; here the first call moves
            // currentImageIndex from -1 to 0.
            if (nextImageType()) {
                startScanner();// 进入拍摄页面
            }
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fxc_kh_bl_id_scanner_main;
    }

    /**
     * 照相.
     */
    private void startScanner() {

        // Bundles the scan settings for TkIDScannerActivity. ORIENTATION_ID carries the current
        // image_type, so the scanner knows which side is being taken, and the top and bottom tips
        // are added only when non-empty.
        Intent intent = new Intent(this, TkIDScannerActivity.class);
        intent.putExtra("EXTRA_KEY_IMAGE_FOLDER", PATH);
        intent.putExtra("EXTRA_KEY_APP_KEY", APP_KEY);
        intent.putExtra("ABLUM_ACTION", transformer.getAction());
        if(!TextUtils.isEmpty(transformer.getTopTips())){
            intent.putExtra("topTips", transformer.getTopTips());
        }
        if(!TextUtils.isEmpty(transformer.getBottomTips())){
            intent.putExtra("bottomTips", transformer.getBottomTips());
        }
        intent.putExtra("IS_ALBUM", transformer.getIsAlbum());
        intent.putExtra("IS_TAKE", transformer.getIsTake());
        intent.putExtra("ORIENTATION_ID" , image_type);
        intent.putExtra("mainColor" , mainColor);
        intent.putExtra("checkComplete" ,isCheckComplete);
        intent.putExtra("needLocalOcr" ,needLocalOcr);

        // The reply arrives in onActivityResult under REQ_CODE_CAPTURE, which is the only request
        // code handled there.
        startActivityForResult(intent, REQ_CODE_CAPTURE);
        // The buttons are shown again for each scan, because onActivityResult hides them when no
        // confirmation view is wanted.
        confirm.setVisibility(View.VISIBLE);
        reload.setVisibility(View.VISIBLE);
        if ("4".equals(image_type)) {
            samplePic.setImageResource(isCopies ? R.drawable.fxc_kh_base_ic_photograph_sample_face : R.drawable.fxc_kh_base_ic_photograph_sample_face_cp);
        } else {
            samplePic.setImageResource(isCopies ? R.drawable.fxc_kh_base_ic_photograph_sample_pic : R.drawable.fxc_kh_base_ic_photograph_sample_pic_cp);
        }
        // Clears the keys of the side about to be scanned, so a retake sends no fields left over
        // from the earlier attempt.
        releaseData();
    }

    /**
     * @desc 释放数据
     */
    private void releaseData() {
        // Each branch removes only its own side's keys plus errorNo, so the other side's data
        // survives a retake. "img_type" is not removed and is overwritten by the next result.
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

    /**
     * 分发进入
     *
     */
    private void dispatchImageType(String types) {
        // For example, "4,5" gives ["4","5"] (front, then back) and "5" gives ["5"]. More than two
        // entries shows a tip and closes the activity.
        image_types = types.split(",");
        if (image_types.length <= 0 || image_types.length > 2) {
            tips("数据异常!");
            finish();
        }
    }

    /**
     * 判断下一step是什么
     *
     * @return 是否还有下一张需要采集
     */
    private boolean nextImageType() {
        // An empty array (set when initData fails) returns false, so no scanner is opened. Trace
        // for ["4","5"]: the first call moves -1 to 0 and picks "4"; the second moves 0 to 1 and
        // picks "5"; the third finds 1 >= 1 and returns false.
        if (image_types.length < 1) {
            return false;
        }
        if (currentImageIndex == -1) {
            currentImageIndex = 0;
        } else {
            if (currentImageIndex >= image_types.length - 1) {
                return false;
            } else {
                currentImageIndex = currentImageIndex + 1;
            }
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
        // Tints both buttons with mainColor, so initData must have set it first. Color.parseColor
        // throws IllegalArgumentException on an unparseable colour string.
        setLockTips("正在上传身份证照片,请稍后...");

        Drawable confirmDrawble = PictureUtils.setDrawableColor(confirm.getBackground(), mainColor);
        confirm.setBackgroundDrawable(confirmDrawble);

        Drawable reloadDrawble = PictureUtils.setDrawableColor(reload.getBackground(), mainColor);
        reload.setBackgroundDrawable(reloadDrawble);
        reload.setTextColor(Color.parseColor(mainColor));
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            // An IOException while finding the card path shows a toast and closes the activity,
            // since photos have nowhere to be saved.
            PATH = DirectoryLoader.getExtSDCardPath() + ConfigManager.getInstance().getSystemConfigValue("VIDEO_SAVE_PATH");
        } catch (IOException e) {
            Toast.makeText(this, "启动拍照失败，请检查是否开启SD卡读写权限", Toast.LENGTH_SHORT).show();
            finish();
        }
        try {
            if (transformer != null) {
                mainColor = transformer.getMainColor();
                if (TextUtils.isEmpty(mainColor)) {
                    mainColor = "#2F85FF";
                }
                // 1 means this activity uploads the image; any other value leaves the base64 data
                // for the H5 side (see commit).
                uploadType = transformer.getIsAppUpload();//获取app上传标识:1 app上传;其他 h5上传

                String img_type = transformer.getImgType();
                Log.d("asos", "img_type == " + img_type);
                dispatchImageType(img_type);
            } else {
                tips("参数异常!");
            }
        } catch (Exception e) {
            // Any failure while reading the parameters leaves an empty type list, so nextImageType
            // returns false and onCreate starts no scan.
            image_types = new String[0];
            tips("参数异常!");
        }
    }

    @Override
    protected void setListeners() {
        reload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Retakes the same side, because currentImageIndex is not advanced here.
                startScanner();

            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 提交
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

        // With uploadType 1 the image goes to the server. Otherwise the progress overlay is shown
        // and onUploadSuccess runs at once, so idJsonObj holds only what onActivityResult stored,
        // including the base64 image.
        if(1 == uploadType){
            uploadImg();
        }else{//返回base64给h5
            showProgress();
            onUploadSuccess();
        }
    }

    /**
     * 上传文件
     */
    private void uploadImg() {
        // Without a saved photo there is nothing to send, so the activity shows a tip and closes.
        if (TextUtils.isEmpty(filePath)) {
            tips("图片路径异常,请重试!");
            finish();
            return;
        }
        setLockTips("正在上传身份证照片,请稍后...");
        showProgress();
        HashMap<String, String> param = transformer.createParameterMap();
        // The server is told the side: "4" maps to idfrontimg, anything else to idbackimg.
        if ("4".equals(image_type)) {
            param.put("image_type", "idfrontimg");
        } else {
            param.put("image_type", "idbackimg");
        }

        // Auto mode already has the fields from on-device recognition, so it sends "0"; a bare
        // image sends "1" and expects the recognized fields in the reply.
        if (isAutoMode) {
            param.put("is_ocr", "0");
        } else {
            param.put("is_ocr", "1");
        }
        Log.e("asos", image_type);
        param.put("filePath", filePath);
        param.put("fileUploadKey", transformer.getFileUploadKey());
        // fileName carries the same full path as filePath.
        param.put("fileName", filePath);
        // 生成上传文件请求
        UploadOcrFileRequest request = new UploadOcrFileRequest(param,
                new ResponseListener<JSONObject>() {// 响应监听器

                    @Override
                    public void onResponse(JSONObject json) {
                        // A reply without error_no defaults to "-1" and is treated as a failure,
                        // showing error_info or a default message.
                        String error_no = json.optString("error_no", "-1");
                        String error_info = json.optString("error_info", "上传照片失败");
                        if (error_no.equals("0")) {
                            // The whole reply is passed on as a string; auto mode only needs the
                            // server's file path and secret, while manual mode needs every field.
                            if (isAutoMode) {
                                onOCRLocalResult(json.toString());
                            } else {
                                onOCRResult(json.toString());
                            }
                        } else {
                            dismissProgress();
                            tips(error_info);
                            // In auto mode without a confirmation view the buttons were hidden in
                            // onActivityResult, so the user has no way to retry and the activity
                            // closes.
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
                });
        startTask(request);
    }

    /**
     * Hides the tip banner. tips schedules it 2000 ms after each message.
     */
    Runnable tipsRunnable = new Runnable() {

        public void run() {
            if (null != tips) {
                tips.setText("");
                tips.setVisibility(View.GONE);
            }
        }
    };

    private void tips(String msg) {
        tipsMsg = msg;
        // Turns the two-character sequence backslash-n into a real newline, so server messages can
        // span lines.
        if (null != tipsMsg) {
            tipsMsg = tipsMsg.replace("\\n", "\n");
        }
        if (null != tips) {
            // Removing the pending hide first restarts the 2000 ms timer, so a new tip is not cut
            // short by an older one's timer.
            JalvirexInitializer.getInstance().getHandler().removeCallbacks(tipsRunnable);
            tips.setText(tipsMsg);
            tips.setVisibility(View.VISIBLE);
            JalvirexInitializer.getInstance().getHandler().postDelayed(tipsRunnable, 2000);
        }
    }

    @Override
    public void showProgress() {

        // Does nothing while isLocked() is true. The view work runs on the UI thread because this
        // is also called from upload callbacks.
        if (!isLocked()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The overlay is inflated and attached with addContentView only the first
                    // time; later calls restart the animation and show the same view.
                    if (mProgress == null || lockTips == null) {
                        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        mProgress = (FrameLayout) inflater.inflate(R.layout.fxc_kh_bl_id_scanner_loading, null);
                        FrameLayout.LayoutParams fillParent = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        lockTips = (TitanicTextView) mProgress.findViewById(R.id.fxc_kh_lock_tips);

                        // tipsString, when non-empty, becomes the overlay text.
                        if (!TextUtils.isEmpty(tipsString))
                            lockTips.setText(tipsString);

                        addContentView(mProgress, fillParent);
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
        // Nothing was ever shown if the overlay was never inflated, so nothing is hidden.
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
     * Handles a server OCR response, where the first element of "results" carries the recognized
     * fields. An error shows the message and reopens the scanner for the same side. A JSON error
     * hides the progress overlay and shows a tip.
     */
    private void onOCRResult(String result) {
        Gson gson = new Gson();
        if ("4".equals(image_type)) {
            try {
                JSONObject jsonResult = new JSONObject(result);
                String error_no = jsonResult.getString("error_no");
                String error_info = jsonResult.getString("error_info");
                if ("0".equals(error_no)) {
                    // Only the first element of "results" is used; Gson maps it onto IdentityCard,
                    // whose getters fill the front-side keys together with base64Str from
                    // displayPhoto.
                    String identityStr = jsonResult.getJSONArray("results").getJSONObject(0).toString();
                    IdentityCard currentIdentityCard = gson.fromJson(identityStr, IdentityCard.class);
                    idJsonObj.put("errorNo", "0");
                    idJsonObj.put("idNo", currentIdentityCard.getIdno());
                    idJsonObj.put("custName", currentIdentityCard.getCustname());
                    idJsonObj.put("native", currentIdentityCard.getNativeAdress());
                    idJsonObj.put("birthday", currentIdentityCard.getBirthday());
                    idJsonObj.put("ethnicName", currentIdentityCard.getEthnicname());
                    idJsonObj.put("userSex", currentIdentityCard.getUsersex());
                    idJsonObj.put("frontBase64", base64Str);
                    idJsonObj.put("frontFilePath", currentIdentityCard.getFilepath());
                    idJsonObj.put("frontSecret", currentIdentityCard.getSecret());
                    onUploadSuccess();
                } else {
                    // On a server error the same side is scanned again, since currentImageIndex
                    // does not move.
                    tips(error_info);
                    startScanner();
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                dismissProgress();
                tips("上传照片失败");
            }
        } else if ("5".equals(image_type)) {
            try {
                JSONObject jsonResult = new JSONObject(result);
                String error_no = jsonResult.getString("error_no");
                String error_info = jsonResult.getString("error_info");
                if ("0".equals(error_no)) {
                    // Back side: only the issuing office, the validity dates, the base64 image and
                    // the server file path and secret are stored.
                    String identityStr = jsonResult.getJSONArray("results").getJSONObject(0).toString();
                    IdentityCard currentIdentityCard = gson.fromJson(identityStr, IdentityCard.class);
                    idJsonObj.put("errorNo", "0");
                    idJsonObj.put("policeOrg", currentIdentityCard.getPoliceorg());
                    idJsonObj.put("idbeginDate", currentIdentityCard.getIdbegindate());
                    idJsonObj.put("idendDate", currentIdentityCard.getIdenddate());
                    idJsonObj.put("backBase64", base64Str);
                    idJsonObj.put("backFilePath", currentIdentityCard.getFilepath());
                    idJsonObj.put("backSecret", currentIdentityCard.getSecret());
                    onUploadSuccess();
                } else {
                    tips(error_info);
                    startScanner();
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                dismissProgress();
                tips("上传照片失败");
            }
        }
    }

    /**
     * Handles the upload reply in auto mode. The card fields are already in idJsonObj from
     * onActivityResult, so only the server's file path and secret are added for the current side.
     * Unlike onOCRResult, a malformed reply also closes the activity when no confirmation view is
     * shown, since the user has no buttons to retry with.
     */
    private void onOCRLocalResult(String result) {
        Gson gson = new Gson();
        if ("4".equals(image_type)) {
            try {
                JSONObject jsonResult = new JSONObject(result);
                String error_no = jsonResult.getString("error_no");
                String error_info = jsonResult.getString("error_info");
                if ("0".equals(error_no)) {
                    String identityStr = jsonResult.getJSONArray("results").getJSONObject(0).toString();
                    IdentityCard currentIdentityCard = gson.fromJson(identityStr, IdentityCard.class);
                    idJsonObj.put("frontFilePath", currentIdentityCard.getFilepath());
                    idJsonObj.put("frontSecret", currentIdentityCard.getSecret());
                    onUploadSuccess();
                } else {
                    tips(error_info);
                    startScanner();
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                dismissProgress();
                tips("上传照片失败");
                if (!isNeedOcrAffirmView) {
                    finish();
                }
            }
        } else if ("5".equals(image_type)) {
            try {
                JSONObject jsonResult = new JSONObject(result);
                String error_no = jsonResult.getString("error_no");
                String error_info = jsonResult.getString("error_info");
                if ("0".equals(error_no)) {
                    String identityStr = jsonResult.getJSONArray("results").getJSONObject(0).toString();
                    IdentityCard currentIdentityCard = gson.fromJson(identityStr, IdentityCard.class);
                    idJsonObj.put("backFilePath", currentIdentityCard.getFilepath());
                    idJsonObj.put("backSecret", currentIdentityCard.getSecret());
                    onUploadSuccess();
                } else {
                    tips(error_info);
                    startScanner();
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                dismissProgress();
                tips("上传照片失败");
                if (!isNeedOcrAffirmView) {
                    finish();
                }
            }
        }
    }


    /**
     * The overlay text changes to the success message before moving on. Trace for "4,5": after the
     * front, nextImageType picks "5" and the back scan opens 666 ms later; after the back it
     * returns false and the collected data is posted.
     */
    private void onUploadSuccess() {
        setLockTips("身份证识别成功");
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

    /**
     * 上传完成
     */
    private void postMessageToH5() {
        // Sends idJsonObj to the module named by transformer, with message code 60050. The
        // activity closes 1666 ms later, leaving the success overlay on screen until then.
        AppMessage message = new AppMessage(transformer.getModuleName(), 60050, idJsonObj);
        MessageManager.getInstance(TKIDScannerMainActivity.this).sendMessage(message);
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
     * Any result other than RESULT_OK for REQ_CODE_CAPTURE, such as the user leaving the scanner,
     * closes the whole flow.
     */
    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);

        // 检查请求代码
        if (resCode == RESULT_OK && reqCode == REQ_CODE_CAPTURE) {
            // Type 0 comes from the scanner itself; type 1 brings an image Uri in data.getData().
            int resultType = data.getIntExtra("EXTRA_KEY_RESULT_TYPE", 0);
            if (resultType == 0) {
                ResultData result = (ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
                // A ResultData means the scanner recognized the card on the device. Without one,
                // only raw bytes held by ImageState are available, and the fields must come from
                // the server.
                if (result != null) {
                    isAutoMode = true;
                    String src_image_path = result.getTrimImagePath();
                    Log.e("asos", "src_image_path == " + src_image_path);
                    if (!TextUtils.isEmpty(src_image_path)) {
                        // The trimmed card image is saved and shown. An OutOfMemoryError or other
                        // failure is only printed, so the recognized fields are still stored, and
                        // base64Str keeps its previous value.
                        final Bitmap mOcrImage = PictureUtils.loadBitmapWithFile(src_image_path);
                        try {
                            base64Str = displayPhoto(mOcrImage, false);
                        } catch (OutOfMemoryError e) {
                            System.out.println("data=" + e.getMessage());
                        } catch (Exception e) {
                            System.out.println("data=" + e.getMessage());
                        }
                    }
                    if (result.isFront()) {
                        try {
                            idJsonObj.put("errorNo", "0");
                            idJsonObj.put("img_type", "4");
                            idJsonObj.put("idNo", result.getId());
                            idJsonObj.put("custName", result.getName());
                            idJsonObj.put("native", result.getAddress());
                            idJsonObj.put("birthday", result.getBirthday());
                            idJsonObj.put("ethnicName", result.getNational());
                            idJsonObj.put("userSex", result.getSex());
                            idJsonObj.put("frontBase64", base64Str);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        confirm.setText("上传照片");
                        // Validity arrives as start and end joined by "-", with dots inside each
                        // date. For example, "2015.01.01-2035.01.01" gives idbeginDate
                        // "2015-01-01" and idendDate "2035-01-01". Any failure is caught and only
                        // printed.
                        String validityPeriod = result.getValidity();
                        String str[] = validityPeriod.split("-");
                        Log.i("asos", validityPeriod);
                        try {
                            idJsonObj.put("errorNo", "0");
                            idJsonObj.put("img_type", "5");
                            idJsonObj.put("policeOrg", result.getIssueauthority());
                            idJsonObj.put("backBase64", base64Str);
                            idJsonObj.put("idbeginDate", str[0].replaceAll("\\.","-"));
                            idJsonObj.put("idendDate", str[1].replaceAll("\\.","-"));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Without a confirmation view the upload starts at once and the buttons are
                    // hidden; otherwise the user reviews the preview and presses confirm.
                    if (!isNeedOcrAffirmView) {
                        confirm.setVisibility(View.GONE);
                        reload.setVisibility(View.GONE);
                        uploadImg();
                    }
                } else {
                    isAutoMode = false;
                    // The raw bytes are decoded at reduced size with 500 x 500 as the target, and
                    // only the base64 image is stored; the server's reply fills the other fields
                    // in onOCRResult.
                    Bitmap mBitmap = PictureUtils.getSmallBitmap(ImageState.getImageState().getImageBytes(), 500, 500);
                    base64Str = displayPhoto(mBitmap, false);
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
                if (data.getData() == null) {
                    tips("获取图片失败, 请重试");
                    startScanner();
                } else {
                    // The picked image is decoded with 800 x 480 bounds. A null Uri or bitmap
                    // sends the user back to the scanner for the same side.
                    Bitmap bitmap = BitmapUtils.loadBitmapWithUri(this, data.getData(), 800, 480);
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

            }
        } else {
            finish();
        }

    }


    /**
     * isCrop is false at every call here. When true it keeps a window by fractions of the size: a
     * 1000 x 600 image gives x 145, y 73, width 728 and height 458.
     */
    private String displayPhoto(Bitmap mBitmap, boolean isCrop) {
        if (isCrop) { // 需要截裁
            int widthOrg = mBitmap.getWidth();
            int heightOrg = mBitmap.getHeight();
            int paddingLeft = (int) (widthOrg * 0.145);
            int paddingTop = (int) (heightOrg * 0.123);
            int paddingRight = (int) (widthOrg * 0.728);
            int paddingBottom = (int) (heightOrg * 0.764);
            mBitmap = Bitmap.createBitmap(mBitmap, paddingLeft, paddingTop, paddingRight, paddingBottom);
            Log.e("asos", "corners  [ " + paddingLeft + ", " + paddingTop + ", " + paddingRight + ", " + paddingBottom + "]");

        }
        Bitmap logoBitmap = null;

        String watermarkImgName = transformer.getWatermarkImgName();
        if (!TextUtils.isEmpty(watermarkImgName)) {
            // The configured name may carry an extension that resource IDs lack, so "logo.png" is
            // looked up as "logo". Without a configured name the bundled watermark is used.
            int imgResId = ResourceUtil.getResourceID(this, "drawable", watermarkImgName.lastIndexOf(".") != -1 ? watermarkImgName.substring(0, watermarkImgName.lastIndexOf(".")) : watermarkImgName);
            logoBitmap = BitmapFactory.decodeResource(getResources(), imgResId);
        } else {
            logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fxc_kh_takephoto_watermark);
        }

        // The file name is userId_type.jpg, so each side of a user gets one fixed name in PATH.
        String photoName = transformer.getUserId() + "_" + image_type + ".jpg";
        filePath = PictureUtils.saveBitmap(mBitmap, logoBitmap, PATH, photoName);
        // The saved, watermarked file is read back. The preview shows a copy rotated by 90
        // degrees, while the returned base64 is built from the unrotated bitmap.
        Bitmap bitmap = PictureUtils.loadBitmapWithFile(filePath);
        Bitmap resultBitmap = adjustPhotoRotation(bitmap, 90);
        image.setImageBitmap(resultBitmap);
        return "data:image/jpg;base64," +BitmapUtils.bitmapToBase64(bitmap);
    }

    /**
     * Rotates about the bitmap's centre with filtering. An OutOfMemoryError returns null, which
     * leaves the preview ImageView empty.
     */
    Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree) {
        Matrix m = new Matrix();
        m.setRotate(orientationDegree, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);
        try {
            Bitmap bm1 = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
            return bm1;

        } catch (OutOfMemoryError ex) {
        }
        return null;

    }

}
