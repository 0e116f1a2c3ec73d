/*
 * Runs a capture flow for one or two identity-card images, typed "4" and "5", shooting each
 * through the rear camera or picking it from the gallery, and either hands back a file path,
 * passes base64 data to the H5 page, or uploads each image for OCR. The parsed type list, current
 * index, image_type, photoFilePath, base64Str and IDJsonObj are shared state that every step reads
 * or advances. A capture goes onMyJpegCallback, displayPhoto, postStoragePhoto, mHandler,
 * onPhotoFinish, then the upload button. After each accepted image nextImageType either resets the
 * page for the next side or postSendH5Message sends IDJsonObj and closes.
 */
package com.jalvirex.mobile.account.activitys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.util.ResourceUtil;
import com.google.gson.Gson;
import com.jalvirex.fxc.open.base.OpenAcBaseActivity;
import com.jalvirex.fxc.open.base.common.Common;
import com.jalvirex.fxc.open.base.common.StatisticEvent;
import com.jalvirex.fxc.open.base.common.TKStatisticEventHelper;
import com.jalvirex.fxc.open.base.tools.BitmapUtils;
import com.jalvirex.fxc.open.base.tools.DirectoryLoader;
import com.jalvirex.fxc.open.base.tools.MyLogger;
import com.jalvirex.fxc.open.base.tools.OpenJpegCallback;
import com.jalvirex.fxc.open.base.tools.PictureUtils;
import com.jalvirex.fxc.open.base.widget.OpenPhotoView;
import com.jalvirex.ifaas.open.R;
import com.jalvirex.mobile.account.entity.IdentityCardV4;
import com.jalvirex.mobile.account.request.UploadFileRequest;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份证识别上传页面
 */
public class NewIdentityPhotoActivity extends OpenAcBaseActivity implements OpenJpegCallback {
    /**
     * Intent extra key read in initData; a missing extra falls back to RESULT_TYPE_OCR, and the
     * upload button treats only actionType 1 as return-the-path.
     */
    public static final String RESULT_TYPE = "result_type";
    public static final int RESULT_TYPE_OCR = 0;//识别上传
    public static final int RESULT_TYPE_PHOTO = 1;//返回图片路径
    private ImageView photoBox;
    private ImageView samplePic;

    /**
     * Directory prefix built from the external SD path plus the configured VIDEO_SAVE_PATH; every
     * saved photo is written here under filename.
     */
    private String PATH;
    /**
     * True only when the transformer action is "phone": the camera is then never opened in
     * onResume, the reload button stays hidden, and cancelling the gallery closes the page.
     */
    private boolean isSelectPhotoAction;
    private View tv_album;
    private TextView tv1;

    private OpenPhotoView photoView;
    private Button takePhoto;
    private ImageButton selectPhoto;
    private ImageButton back;
    private RelativeLayout previewLayout;

    // 拿到的图片
    private ImageView idCard ;
    /**
     * Decoded preview of the saved photo; onReload drops it and onDestroy recycles it.
     */
    private Bitmap idCardBM ;

    private TextView reload ;
    private TextView upload ;

    private int actionType = 0;   //行为，为1时表示返回图片路径给调用页面

    /**
     * Path of the last saved photo, set by mHandler message 0 and read by returnImg and uploadImg.
     */
    private String photoFilePath;
    /**
     * Rebuilt by refreshImageType as userId_type.jpg, for example user "u1" with type "4" gives
     * "u1_4.jpg", so the second side does not overwrite the first.
     */
    private String filename;
    /**
     * Static, so shared by every instance of this activity; holds a data URI, and onDestroy clears
     * it.
     */
    protected static String base64Str;  // 照片的base64串

    /**
     * Collects the fields of every side processed; postSendH5Message sends the whole object once
     * all types are done.
     */
    private JSONObject IDJsonObj = new JSONObject();

    private String image_types [] ;  // 需要拍照的类型, 数组内每个元素表示一张需要拍摄的身份证信息.
    /**
     * -1 means no type has been chosen yet; nextImageType moves it from -1 to 0 on its first call.
     */
    private int currentImageIndex = -1;
    private String image_type ;   // 当前需要拍的照片类型 , 拍摄完成后,指向下一个 , 当current > max 时, 结束.

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLogger.e("IdentityPhotoActivity onCreate");
        if (transformer == null) {
            return;
        }

        // nextImageType dereferences image_types, which only dispatchImageType assigns from
        // initData, so the type list must already be parsed here.
        nextImageType(); // 初始化图片类型到第一个图片
        refreshImageType(image_type);

        // 只能从相册选择
        if (!TextUtils.isEmpty(transformer.getAction()) && transformer.getAction().equals("phone")) {
            isSelectPhotoAction = true;
            photoView.setVisibility(View.GONE);
            previewLayout.setVisibility(View.VISIBLE);
            reload.setVisibility(View.GONE);
            selectPhoto.performClick();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fxc_kh_activity_new_identity_photo;
    }

    @Override
    protected void findViews() {
        photoBox = (ImageView) findViewById(R.id.fxc_kh_photograph_main_bg);
        samplePic = (ImageView) findViewById(R.id.fxc_kh_iv_sample_pic);
        photoView = (OpenPhotoView) findViewById(R.id.fxc_kh_takephoto_surface);
        takePhoto = (Button) findViewById(R.id.fxc_kh_takephoto_btn_takephoto);
        selectPhoto = (ImageButton) findViewById(R.id.fxc_kh_takephoto_btn_selectphoto);
        tv_album = findViewById(R.id.tv_album);
        back = (ImageButton) findViewById(R.id.fxc_kh_takephoto_btn_back);
        tv1 = (TextView)findViewById(R.id.fxc_kh_takephoto_tv_notice1);
        previewLayout = (RelativeLayout) findViewById(R.id.fxc_kh_takephoto_preview_layout);

        idCard = (ImageView) findViewById(R.id.fxc_kh_iv_takePhoto_idCard);
        reload = (TextView) findViewById(R.id.fxc_kh_takephoto_btn_reload);
        upload = (TextView) findViewById(R.id.fxc_kh_takephoto_btn_upload);
    }

    @Override
    protected void initViews() {
        if (transformer == null) {
            return;
        }
        // 设置摄像机管理器使用前置还是后置
        photoView.setCamera_Orientation(OpenPhotoView.BEHIND_CAMERA);
        photoView.setMyJpegCallback(this);

        //根据配置来设置相册入口的显示
        if ("true".equals(transformer.getIsAlbum()) || "1".equals(transformer.getIsAlbum())) { //显示相册
            selectPhoto.setVisibility(View.VISIBLE);
            tv_album.setVisibility(View.VISIBLE);
        } else {
            selectPhoto.setVisibility(View.GONE);
            tv_album.setVisibility(View.GONE);
        }

        setLockTips(transformer.getLockTips());



    }

    @Override
    protected void initData() {
        MyLogger.e("IdentityPhotoActivity initData()");
        super.initData();

        if (transformer == null) {
            Common.tips(this, "\u6570\u636e\u5f02\u5e38");
            finish();
            return;
        }
        Intent intent = this.getIntent();

        // Defaults to OCR upload when the caller sets no result type.
        actionType = intent.getIntExtra(RESULT_TYPE, RESULT_TYPE_OCR);


        try {
            // 设置文件路径
            PATH = DirectoryLoader.getExtSDCardPath() + ConfigManager.getInstance().
                    getSystemConfigValue("VIDEO_SAVE_PATH");
        } catch (IOException e) {
            Toast.makeText(this, "\u542f\u52a8\u62cd\u7167\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u5f00\u542fSD\u5361\u8bfb\u5199\u6743\u9650", Toast.LENGTH_SHORT).show();
            finish();

        }

        // 需要那张照片
        dispatchImageType(transformer.getImgType());

    }

    // 处理要拍摄什么照片
    private void dispatchImageType(String imgType) {

        // A list such as "4,5" yields two entries shot front then back, and "4" yields one; more
        // than two is rejected. An empty imgType splits into one empty entry, which passes this
        // check but is rejected later by refreshImageType's unknown-type branch.
        image_types = imgType.split(",");
        if (image_types.length <= 0 || image_types.length > 2) {
            Toast.makeText(this, "\u6570\u636e\u5f02\u5e38", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    // 返回 true 表示 image_type 已经赋值为需要照的照片类型，返回 false 表示没有需要照的相片了。
    private boolean nextImageType() {
        if (image_types.length < 1)
            return false;

        if (currentImageIndex == -1 )
            currentImageIndex = 0;
        else if (currentImageIndex >= image_types.length - 1)
            return false;
        else
            currentImageIndex ++;


        image_type = image_types[currentImageIndex];
        return true;
    }

    /**
     * Sets the file name, the guide text and images, and logs the start event for the given side;
     * any type other than "4" or "5" shows a tip and closes. Because onReload calls it on every
     * retry, the start event is logged again for each retake.
     */
    private void refreshImageType(String imageType) {
        MyLogger.e("IdentityPhotoActivity  dispatchImageType currentImageType = " + imageType);
        //渲染图片 , 设置文件名
        filename = transformer.getUserId() + "_" + imageType + ".jpg";

        // Repeats the one-or-two-entries rule from dispatchImageType, since this method also runs
        // on every reload.
        if (image_types.length <= 0 || image_types.length > 2) {
            Common.tips(this, "\u6570\u636e\u5f02\u5e38");
            finish();
            return;
        }

        if ("4".equals(imageType)) {
            tv1 .setText("\u8eab\u4efd\u8bc1\u4eba\u50cf\u9762");
            photoBox.setImageResource(R.drawable.fxc_kh_new_photograph_main_bg);
            samplePic .setImageResource(R.drawable.fxc_kh_base_ic_photograph_sample_face);
            TKStatisticEventHelper.getInstance().onEvent(StatisticEvent.IDCARD_FRONT_START,createEventParams(null));
        }
        else if ("5".equals(imageType)) {
            tv1.setText("\u8eab\u4efd\u8bc1\u56fd\u5fbd\u9762");
            photoBox.setImageResource(R.drawable.fxc_kh_new_photograph_emblem_bg);
            samplePic.setImageResource(R.drawable.fxc_kh_base_ic_photograph_sample_pic);
            TKStatisticEventHelper.getInstance().onEvent(StatisticEvent.IDCARD_BACK_START,createEventParams(null));
        }
        else {
            Common.tips(this, "\u6570\u636e\u5f02\u5e38");
            finish();
        }

    }

    @Override
    protected void setListeners() {
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picture arrives later through onMyJpegCallback; only the statistics event is
                // logged here. Any type other than "4" counts as the back side.
                photoView.takePicture();
                if("4".equals(image_type)) {
                    TKStatisticEventHelper.getInstance().onEvent(StatisticEvent.IDCARD_FRONT_TAKE_PHOTO,createEventParams(null));
                } else {
                    TKStatisticEventHelper.getInstance().onEvent(StatisticEvent.IDCARD_BACK_TAKE_PHOTO,createEventParams(null));
                }
            }
        });

        selectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 must match the check in onActivityResult; if no activity handles
                // PICK, ACTION_GET_CONTENT is tried instead.
                Intent localIntent = new Intent();
                try {
                    localIntent.setType("image/*");
                    localIntent.setAction("android.intent.action.PICK");
                    localIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(localIntent, 2);
                } catch (ActivityNotFoundException localActivityNotFoundException) {
                    localIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    localIntent.setType("image/*");
                    startActivityForResult(localIntent, 2);
                }
                if("4".equals(image_type)) {
                    TKStatisticEventHelper.getInstance().onEvent(StatisticEvent.IDCARD_FRONT_TAKE_ALBUM,createEventParams(null));
                } else {
                    TKStatisticEventHelper.getInstance().onEvent(StatisticEvent.IDCARD_BACK_TAKE_ALBUM,createEventParams(null));
                }

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if("4".equals(image_type)) {
                    TKStatisticEventHelper.getInstance().onEvent(StatisticEvent.IDCARD_FRONT_TAKE_CANCEL,createEventParams(null));
                } else {
                    TKStatisticEventHelper.getInstance().onEvent(StatisticEvent.IDCARD_BACK_TAKE_CANCEL,createEventParams(null));
                }


                finish();
            }
        });

        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("4".equals(image_type)) {
                    TKStatisticEventHelper.getInstance().onEvent(StatisticEvent.IDCARD_FRONT_TAKE_RELOAD,createEventParams(null));
                } else {
                    TKStatisticEventHelper.getInstance().onEvent(StatisticEvent.IDCARD_BACK_TAKE_RELOAD,createEventParams(null));
                }

                onReload();
            }
        });

        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("4".equals(image_type)) {
                    TKStatisticEventHelper.getInstance().onEvent(StatisticEvent.IDCARD_FRONT_TAKE_COMMIT,createEventParams(null));
                } else {
                    TKStatisticEventHelper.getInstance().onEvent(StatisticEvent.IDCARD_BACK_COMMIT,createEventParams(null));
                }

                // Return-path mode hands back only the current photo and closes, without advancing
                // to any remaining type.
                if(actionType == 1) {
                    returnImg();
                    return;
                }

                // isAppUpload 0 sends the base64 image to H5 with no OCR call; any other value
                // uploads to the server for OCR.
                if (transformer.getIsAppUpload() == 0) {
                    returnToH5();
                } else {
                    uploadImg();
                }
            }
        });
    }

    /**
     * Passes the saved photo path back to the caller under the "filePath" extra with RESULT_OK.
     */
    private void returnImg() {
        Intent intent = new Intent();
        intent.putExtra("filePath",photoFilePath);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Stores the current side's base64 under frontBase64 or backBase64, then either sends
     * everything to H5 when no type remains or resets the page to capture the next side.
     */
    private void returnToH5() {
        try {

            if ("4".equals(image_type)) {
                // 拼接插件支持的数据
                IDJsonObj.put("frontBase64", base64Str);
            } else if ("5".equals(image_type)) {
                IDJsonObj.put("backBase64", base64Str);
            }

            if (!nextImageType()) {
                //上传完成 , 组装数据给H5
                postSendH5Message();
            } else {
                onReload();// 上传完成后 重置页面
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the saved file with OCR turned on. Type "4" maps to idfrontimg and anything else to
     * idbackimg. A response goes to onOCRResult; a network error logs the result event with its
     * message and resets for a retake of the same side.
     */
    private void uploadImg() {
        if (TextUtils.isEmpty(photoFilePath)){
            Common.tips(this, "\u56fe\u7247\u8def\u5f84\u5f02\u5e38,\u8bf7\u91cd\u8bd5!");
            finish();
            return;
        }
        // Starts from the transformer's parameter map and adds the upload settings on top.
        HashMap<String, String> params = transformer.createParameterMap();

        if ("4".equals(image_type)) {
            params.put("image_type", "idfrontimg");
        } else {
            params.put("image_type", "idbackimg");
        }

        params.put("is_ocr", "1");
        params.put("fileUploadUrl", transformer.getUrl());
        params.put("filePath", photoFilePath);
        params.put("fileUploadKey", transformer.getFileUploadKey());
        params.put("fileName", filename);
        showProgress();
        UploadFileRequest request = new UploadFileRequest(params, new ResponseListener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                dismissProgress();
                onOCRResult(response.toString());
            }

            @Override
            public void onErrorResponse(Exception error) {
                error.printStackTrace();
                dismissProgress();
                Common.tips(NewIdentityPhotoActivity.this, "\u7f51\u7edc\u5f02\u5e38\u4e86\uff0c\u8bf7\u91cd\u8bd5\uff01");
               Map<String,String> evenMap =  createEventParams("\u7f51\u7edc\u5f02\u5e38\u4e86\uff0c\u8bf7\u91cd\u8bd5\uff01");
                if("4".equals(image_type)) {
                    TKStatisticEventHelper.getInstance().onEvent(StatisticEvent.IDCARD_FRONT_UPLOAD_RESULT, evenMap);
                } else {
                    TKStatisticEventHelper.getInstance().onEvent(StatisticEvent.IDCARD_BACK_UPLOAD_RESULT, evenMap);
                }
                onReload();
            }
        });

        startTask(request);
    }

    /**
     * Decodes the saved file for preview and builds the base64 data URI. If encoding throws, it
     * shows a tip and resets before the preview is shown, so the upload button is never offered
     * without base64Str.
     */
    private void onPhotoFinish(String filePath) {
        photoView.setVisibility(View.GONE);
        idCardBM = BitmapFactory.decodeFile(filePath);
        try{
            base64Str = "data:image/jpg;base64," + BitmapUtils.fileToBase64(filePath);// 转化为base64 上传
        }catch (Exception e){
            e.printStackTrace();
            Common.tips(this, "\u83b7\u53d6\u56fe\u7247\u5931\u8d25");
            onReload();
            return;
        }
        previewLayout.setVisibility(View.VISIBLE);
        idCard.setImageBitmap(idCardBM);
        // Setting the URI after the bitmap makes the file on disk the image actually shown.
        idCard.setImageURI(Uri.fromFile(new File(filePath)));
        reload.setVisibility(isSelectPhotoAction ? View.GONE : View.VISIBLE);


    }

    /**
     * Re-renders the guide for image_type, which after nextImageType is the next side and after a
     * failure is the same side. Gallery-only mode just reopens the picker and returns, leaving the
     * preview and old bitmap in place; otherwise the camera preview restarts and the result area
     * is hidden.
     */
    private void onReload() {
        refreshImageType(image_type);
        if (isSelectPhotoAction) {
            selectPhoto.performClick();
            return;
        }
        photoView.startPreView();
        idCardBM = null;
        previewLayout.setVisibility(View.GONE);
        photoView.setVisibility(View.VISIBLE);
    }

    /**
     * For request 2, a picked image is loaded at 800 by 480 and stored without the crop that
     * camera shots get. Missing data or a failed decode posts message 1. Any non-OK result closes
     * the page only in gallery-only mode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                if (data != null && data.getData() != null) {
                    //创建bitmap
                    Bitmap bitmap = BitmapUtils.loadBitmapWithUri(this, data.getData(), 800, 480);//为了不产生过小的图片.
                    if(bitmap != null) {
                        postStoragePhoto(bitmap);
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                } else {
                    mHandler.sendEmptyMessage(1);
                }

            }
        } else {
            if (isSelectPhotoAction) { // 从相册选择，没选任何图片，返回时自动退出
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Crops to the guide frame: x starts at 14% of the width, y at 12% of the height, with sizes
     * of 69.9% and 76.4%. For 1000 by 800 that is x 140, y 96, width 699, height 611 (611.2
     * truncated), so the right edge is 839 and the bottom 707, both inside the source.
     */
    private void displayPhoto(Bitmap sampleBitmap) {
        int width = sampleBitmap.getWidth();
        int height = sampleBitmap.getHeight();
        Bitmap realBitmap = Bitmap.createBitmap(sampleBitmap, (int)(width*0.14), (int)(height*0.12), (int)(width*0.699), (int)(height*0.764));
        postStoragePhoto(realBitmap);
    }

    /**
     * Runs the save as a posted task on mHandler's thread, then reports through message 0 with the
     * saved path or message 1 when saving returned an empty path.
     */
    private void postStoragePhoto(final Bitmap photo) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                // 获得动态水印图片id
                String watermarkImgName = transformer.getWatermarkImgName();


                Bitmap watermarkBitmap ;
                if (!TextUtils.isEmpty(watermarkImgName)) {
                    // Strips only the last extension before the drawable lookup, for example
                    // "mark.png" becomes "mark" and "a.b.png" becomes "a.b"; a name without a dot
                    // is used as is.
                    int lastIndex = watermarkImgName.lastIndexOf(".");
                    String newName = watermarkImgName;
                    if(lastIndex != -1)
                        newName = watermarkImgName.substring(0 , lastIndex);

                    int resId = ResourceUtil.getResourceID(NewIdentityPhotoActivity.this, "drawable", newName);
                    watermarkBitmap = BitmapFactory.decodeResource(getResources(), resId);
                } else {
                    // No configured watermark name falls back to the built-in watermark drawable.
                    watermarkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fxc_kh_takephoto_watermark);
                }
                int compressSize = transformer.getCompressSize();
                // Compresses to the configured size, applies the watermark and writes PATH plus
                // filename; an empty return signals failure.
                String savePhotoPath = PictureUtils.saveBitmap(photo,compressSize,watermarkBitmap,PATH,filename);
                if (!TextUtils.isEmpty(savePhotoPath)) {
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = savePhotoPath;
                    mHandler.sendMessage(msg);
                } else {
                    mHandler.sendEmptyMessage(1);
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page, and the key event still goes to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        MyLogger.e("camera activity onRestart");
        super.onRestart();
    }

    @Override
    protected void onPause() {
        MyLogger.e("camera activity onPause");
        // Releases the camera whenever the page leaves the foreground; onResume opens it again.
        if (photoView != null) {
            photoView.close();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        MyLogger.e("camera activity onResume");
        // The camera reopens after a short delay, and never in gallery-only mode, where there is
        // no camera view to feed.
        if (!isSelectPhotoAction) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    photoView.open(OpenPhotoView.BEHIND_CAMERA);
                }
            }, 88);
        }

        super.onResume();
    }

    @Override
    protected void onStop() {
        MyLogger.e("camera activity onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        MyLogger.e("IdentityPhotoActivity activity onDestroy");
        // Closes the camera, hides any progress dialog, recycles the preview bitmap and clears the
        // static base64 string so the next instance starts empty.
        super.onDestroy();
        if (photoView != null) {
            photoView.close();
        }
        dismissProgress();
        if (idCardBM != null) {
            idCardBM .recycle();
        }
        base64Str = null;

    }

    @Override
    public void finish() {
        // Every exit path goes through finish, so the camera is closed here as well as in onPause.
        if (photoView != null) {
            photoView.close();
        }
        super.finish();
    }

    /**
     * Parses the server reply with Gson. Error "-999" shows the logout dialog and stops. Error "0"
     * copies the first result's fields for the current side into IDJsonObj and advances through
     * onUploadSuccess. Any other code shows errorInfo and resets for a retake of the same side,
     * because nextImageType is not called.
     */
    private void onOCRResult(String resultJson) {
        Gson gson = new Gson();
        IdentityCardV4 identityCard = gson.fromJson(resultJson, IdentityCardV4.class);

        String errorNo = identityCard.getError_no();
        String errorInfo = identityCard.getError_info();

        if ("-999".equals(errorNo)) {
            showLogoutNoticeDialog(-999,"\u60a8\u8fd8\u672a\u767b\u5f55");
            return;
        }

        if ("4".equals(image_type)) {
            if ("0".equals(errorNo)) {
                // On success the recognised fields sit in the first element of results.
                IdentityCardV4 identityCardV4 = identityCard.getResults().get(0);
                try {
                    // Front-side keys: identity number, name, native place, birthday, ethnicity,
                    // sex, plus the base64 image, server file path and secret.
                    IDJsonObj.put("errorNo", "0");

                    IDJsonObj.put("idNo", identityCardV4.getIdno());
                    IDJsonObj.put("custName", identityCardV4.getCustname());
                    IDJsonObj.put("native", identityCardV4.getNativeAdress());
                    IDJsonObj.put("birthday", identityCardV4.getBirthday());
                    IDJsonObj.put("ethnicName", identityCardV4.getEthnicname());
                    IDJsonObj.put("frontBase64", base64Str);
                    IDJsonObj.put("frontFilePath", identityCardV4.getFilepath());
                    IDJsonObj.put("frontSecret", identityCardV4.getSecret());
                    IDJsonObj.put("userSex", identityCardV4.getSex());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                onUploadSuccess();

                TKStatisticEventHelper.getInstance().onEvent(StatisticEvent.IDCARD_FRONT_UPLOAD_RESULT,createEventParams(null));
            } else {
                Common.tips(this, errorInfo);
                onReload();
                TKStatisticEventHelper.getInstance().onEvent(StatisticEvent.IDCARD_FRONT_UPLOAD_RESULT,createEventParams(errorInfo));
            }
        }
        else if ("5".equals(image_type)) {
            if ("0".equals(errorNo)) {
                IdentityCardV4 identityCardV4 = identityCard.getResults().get(0);
                try {
                    // Back-side keys: issuing office and validity dates, plus the base64 image,
                    // server file path and secret.
                    IDJsonObj.put("errorNo", "0");

                    IDJsonObj.put("policeOrg", identityCardV4.getPoliceorg());
                    IDJsonObj.put("idbeginDate",identityCardV4.getIdbegindate());
                    IDJsonObj.put("idendDate", identityCardV4.getIdenddate());
                    IDJsonObj.put("backBase64", base64Str);
                    IDJsonObj.put("backFilePath", identityCardV4.getFilepath());
                    IDJsonObj.put("backSecret", identityCardV4.getSecret());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                onUploadSuccess();

                TKStatisticEventHelper.getInstance().onEvent(StatisticEvent.IDCARD_BACK_UPLOAD_RESULT,createEventParams(errorInfo));
            } else {
                Common.tips(this, errorInfo);
                onReload();
                TKStatisticEventHelper.getInstance().onEvent(StatisticEvent.IDCARD_BACK_UPLOAD_RESULT,createEventParams(errorInfo));
            }
        }

    }

    /**
     * Copies the transformer's extra params into a new map so adding event_err leaves the original
     * untouched; success events pass null as the error.
     */
    @NonNull
    private Map<String, String> createEventParams(String error) {
        Map<String, String> params = null;
        if (transformer.getExtParams() != null) {
            params = new HashMap<>(transformer.getExtParams());
        } else {
            params = new HashMap<>();
        }
        params.put("event_err",error);
        return params;
    }

    /**
     * Shows the success tip, then either sends everything to H5 when no type remains or resets the
     * page for the next side.
     */
    private void onUploadSuccess() {
        Common.tips(NewIdentityPhotoActivity.this, "\u8bc6\u522b\u6210\u529f");

        if (!nextImageType()) {
            //上传完成 , 组装数据给H5
            postSendH5Message();
        } else {
            onReload();// 上传完成后 重置页面
        }

    }

    /**
     * Sends IDJsonObj to the transformer's module as message 60050, then closes the page 1000 ms
     * later on the framework handler, keeping the progress dialog up until then.
     */
    private void postSendH5Message() {
        setLockTips("\u6570\u636e\u63d0\u4ea4\u4e2d...");
        showProgress();
        AppMessage message = new AppMessage(transformer.getModuleName(), 60050, IDJsonObj);
        MessageManager messageManager = MessageManager.getInstance(this);
        messageManager.sendMessage(message);
        JalvirexInitializer.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                finish();
            }
        }, 1000);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onMyJpegCallback(byte[] data, Camera camera) {
        // The logged size uses integer division, so 1500 bytes logs as 1KB.
        MyLogger.e(String.format("\u62cd\u7167\u539f\u59cb\u56fe\u7247\u5927\u5c0f\u4e3a:%sKB", data.length / 1024));
        Bitmap bitmap;
        // Frames above 512000 bytes are downsampled with 800 by 480 bounds; for example a 600 KB
        // frame (614400 bytes) takes this path, while smaller frames are decoded at full size. A
        // null bitmap is dropped without a message.
        if (data.length > 500 * 1024) {
            bitmap = PictureUtils.getSmallBitmap(data, 800,
                    480);// 为了不产生过小的图片.
        } else {
            bitmap = PictureUtils.loadBitmapWithByte(data);
        }

        if (bitmap != null) {
            displayPhoto(bitmap);
        }
        System.gc();
    }

    /**
     * Handler created on the thread that builds the activity; it carries save results back from
     * postStoragePhoto.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Message 0 carries the saved photo path, which is recorded and then shown as the
                // preview.
                case 0:
                    photoFilePath = (String) msg.obj;
                    onPhotoFinish(photoFilePath);
                    break;
                // Message 1 covers every failure to load or save an image and only shows a tip,
                // leaving the screen as it was.
                case 1:
                    Common.tips(NewIdentityPhotoActivity.this, "\u83b7\u53d6\u56fe\u7247\u5931\u8d25,\u8bf7\u91cd\u65b0\u4ece\u76f8\u518c\u9009\u62e9");
                    break;
                default:
                    break;
            }

        }
    };
}
