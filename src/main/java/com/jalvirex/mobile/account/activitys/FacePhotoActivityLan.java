/*
 * Runs a front-camera headshot screen where the user takes a photo, sees it flipped and rotated in
 * a preview, then either retakes it or submits it. A captured JPEG arrives through
 * onMyJpegCallback and is downscaled into mPhoto, and updateOpenState switches the layout between
 * the capture controls and the submit controls. Submitting compresses mPhoto on a worker thread
 * and wraps it as a base64 data URI in a JSON message addressed to the module named by the
 * moduleName extra, then closes the screen. The camera is closed in onStop and finish, and
 * onRestart reopens it with a reset view.
 */
package com.jalvirex.mobile.account.activitys;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.util.ScreenUtil;
import com.jalvirex.fxc.open.base.OpenAcBaseActivity;
import com.jalvirex.fxc.open.base.common.Common;
import com.jalvirex.fxc.open.base.tools.BitmapUtils;
import com.jalvirex.fxc.open.base.tools.OpenJpegCallback;
import com.jalvirex.fxc.open.base.tools.PictureUtils;
import com.jalvirex.fxc.open.base.widget.OpenPhotoView;
import com.jalvirex.ifaas.open.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FacePhotoActivityLan extends OpenAcBaseActivity implements
        OpenJpegCallback {

    /**
     * Name of the module that receives the submitted photo, read from the launching intent in
     * initData.
     */
    private String moduleName;
    private OpenPhotoView photoView;
    private View back;
    private TextView reload;
    private TextView submitPhoto;
    /**
     * Captured photo after scaling and flipping. It is non-null only between a successful capture
     * and a retake, restart or submit, and submitImg does nothing while it is null.
     */
    private Bitmap mPhoto;
    private LinearLayout takeLay;
    private FrameLayout submitLay;
    private ImageView preview;
    private View frame_local_area;
    private Button takePhoto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fxc_kh_activity_face_photo_lan;
    }

    @Override
    protected void findViews() {
        photoView = (OpenPhotoView) findViewById(R.id.fxc_kh_face_photo_sv);
        takePhoto = (Button) findViewById(R.id.fxc_kh_face_photo_take);
        reload = (TextView) findViewById(R.id.fxc_kh_face_photo_reload);
        submitPhoto = (TextView) findViewById(R.id.fxc_kh_face_photo_submit);
        back = findViewById(R.id.tv_back);
        takeLay = (LinearLayout) findViewById(R.id.bottom_take_lay);
        submitLay = (FrameLayout) findViewById(R.id.face_photo_submit_lay);
        preview = (ImageView) findViewById(R.id.face_photo_preview);
        frame_local_area = findViewById(R.id.frame_local_area);
    }

    @Override
    protected void initData() {
        super.initData();
        moduleName = getIntent().getStringExtra("moduleName");
    }

    @Override
    protected void initViews() {
        // Selects the front camera and registers this activity so captured JPEG bytes come back to
        // onMyJpegCallback.
        photoView.setCamera_Orientation(OpenPhotoView.FRONT_CAMERA);
        photoView.setMyJpegCallback(this);
    }

    @Override
    protected void setListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTakePhoto();
            }
        });

        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReload();
            }
        });
        submitPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitImg();
            }
        });

    }

    /**
     * 拍照
     */
    private void onTakePhoto() {
        // The shutter stays disabled until onRefreshViewState re-enables it, which keeps repeated
        // taps from issuing another takePicture while one is pending.
        takePhoto.setEnabled(false);
        photoView.takePicture();
    }

    /**
     * 重拍
     */
    private void onReload() {
        // Restarts the live preview, then discards the captured photo and returns to the capture
        // layout.
        photoView.startPreView();
        onRefreshViewState();
    }

    /**
     * 提交数据到H5
     */
    private void submitImg() {
        if(mPhoto != null) {//如果照片不空
            setLockTips("数据提交中...");
            showProgress();
            new Thread() {
                @Override
                public void run() {
                    // Compression and encoding run off the UI thread, using the IMG_SIZE system
                    // config value as the size argument to compressImage.
                    int imgSize = Integer.parseInt(ConfigManager.getInstance().getSystemConfigValue("IMG_SIZE"));
                    // The prefix turns the encoded bytes into a data URI, so the receiver gets a
                    // string of the form data:image/jpg;base64, followed by the base64 text.
                    final String base64Str = "data:image/jpg;base64,"+ BitmapUtils.bitmapToBase64(BitmapUtils.compressImage(mPhoto, imgSize));
                    // Sending the message, dismissing the progress dialog and finishing touch the
                    // UI, so they run back on the main thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            //提供三个参数，第一个参数是接收消息的模块的名称；第二个是处理的消息码；第三个是需要传递的数据，要求是Json类型
                            //以下是构造需要传递的数据
                            JSONObject data = new JSONObject();
                            try {
                                // The payload carries error_no set to "0" alongside the image
                                // string under the key base64.
                                data.put("error_no","0");
                                data.put("base64",base64Str);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            //以下代码是将消息发回到模块
                            AppMessage appMessage = new AppMessage(moduleName, 60029, data);
                            MessageManager.getInstance(FacePhotoActivityLan.this).sendMessage(appMessage);
                            //关闭进度条
                            dismissProgress();
                            //以下调用是关闭上传大头照页面
                            finish();
                        }
                    });
                }
            }.start();
        }
    }

    @Override
    public void finish() {
        // Releases the camera before the superclass finish, so it is not left open after the
        // screen closes.
        photoView.close();
        super.finish();
    }

    @Override
    protected void onRestart() {
        // The camera closed in onStop is reopened here, and any earlier capture is discarded so
        // the user starts again at the capture layout.
        photoView.open(OpenPhotoView.FRONT_CAMERA);
        onRefreshViewState();
        super.onRestart();
    }

    /**
     * Returns the screen to its capture state by re-enabling the shutter, clearing the preview
     * image and mPhoto, and showing the capture controls.
     */
    private void onRefreshViewState() {
        takePhoto.setEnabled(true);
        preview.setImageBitmap(null);
        mPhoto = null;
        updateOpenState(true);
    }

    /**
     * 更新开户视图显示状态
     *
     * @param isFirst true 显示拍照界面，false 显示提交界面
     */
    private void updateOpenState(boolean isFirst) {
        // True shows the camera frame and shutter and hides the submit bar, while false does the
        // reverse, so only one of the two sets is visible at a time.
        if (isFirst) {
            submitLay.setVisibility(View.GONE);
            frame_local_area.setVisibility(View.VISIBLE);
            takeLay.setVisibility(View.VISIBLE);
            takePhoto.setVisibility(View.VISIBLE);
        } else {
            submitLay.setVisibility(View.VISIBLE);
            frame_local_area.setVisibility(View.GONE);
            takeLay.setVisibility(View.GONE);
            takePhoto.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        photoView.close();
        super.onStop();
    }

    @Override
    public void onMyJpegCallback(byte[] data, Camera camera) {
        // Null data means the capture failed, so the user sees a tip and the preview restarts
        // through onReload.
        if (null != data) {
            int screenWidth = ScreenUtil.getScreenWidth(this);
            int screenHeight = ScreenUtil.getScreenHeight(this);

            // 图片压缩
            mPhoto = PictureUtils.getSmallBitmap(data, 480, 640);

            Camera.CameraInfo info = new Camera.CameraInfo();

            // Stops at the first front-facing camera, so info then describes that camera, or the
            // last camera checked if none faces front.
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info); // get camerainfo
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    break;
                }
            }


            // 镜像翻转并旋转90度
            Matrix m = new Matrix();
            // The operations are post-concatenated, so the vertical flip applies first and the 90
            // degree rotation second, and a 480 by 640 bitmap comes out 640 by 480.
            m.postScale(1, -1);
            m.postRotate(90);
            Bitmap bmp2 = Bitmap.createBitmap(mPhoto, 0, 0,
                    mPhoto.getWidth(), mPhoto.getHeight(), m, true);
            // The source is recycled once the transformed copy exists, and mPhoto is then
            // repointed to the copy.
            mPhoto.recycle();
            mPhoto = bmp2;
            // 更新视图
            updateOpenState(false);
            preview.setImageBitmap(mPhoto);
        } else {
            Common.tips(this, "拍取大头照失败，请重试!");
            onReload();
        }
    }

    /**
     * Find the preview size closest to the given height, preferring sizes
     * whose aspect ratio matches w / h
     *
     * @param sizes supported preview sizes
     * @param w target width
     * @param h target height
     * @return the chosen size, or null if sizes is null or empty
     */

    private Camera.Size getOptimalPreviewSize(
            List<Camera.Size> sizes, int w, int h) {
        // Candidate sizes must have a width to height ratio within 0.1 of w / h. For example, with
        // w 1280 and h 720 the target is about 1.78, so 1920x1080 qualifies but 640x480, at 1.33,
        // does not.
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) w / h;
        if (sizes == null) {
            return null;
        }

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = h;

        // 尝试寻找一个比例一致的预览尺寸
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
                continue;
            }
            // Among matching sizes the one whose height is nearest h wins, and because the
            // comparison is strict, ties keep the earlier size in the list.
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        // 未找到就忽略比例查找预览尺寸
        if (optimalSize == null) {
            // When no size is within tolerance, the search repeats over all sizes by height alone,
            // so any non-empty list yields a size.
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }
}
