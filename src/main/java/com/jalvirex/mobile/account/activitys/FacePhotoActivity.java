/*
 * Captures a front-camera face photo, shows it for review, and sends it as a base64 data string to
 * the module named in the launching intent. The take button asks the OpenPhotoView to shoot, and
 * the JPEG comes back in onMyJpegCallback, which decodes it into mPhoto and swaps the capture area
 * for the review panel. Retake and onRestart clear mPhoto and restore the capture state. Submit
 * compresses the photo on a background thread, then posts the message and finishes on the UI
 * thread. The camera is closed in both onStop and finish.
 */
package com.jalvirex.mobile.account.activitys;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.jalvirex.fxc.open.base.OpenAcBaseActivity;
import com.jalvirex.fxc.open.base.common.Common;
import com.jalvirex.fxc.open.base.tools.BitmapUtils;
import com.jalvirex.fxc.open.base.tools.OpenJpegCallback;
import com.jalvirex.fxc.open.base.tools.PictureUtils;
import com.jalvirex.fxc.open.base.widget.OpenPhotoView;
import com.jalvirex.ifaas.open.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FacePhotoActivity extends OpenAcBaseActivity implements OpenJpegCallback
{
    private OpenPhotoView         photoView;
    private Button                takePhoto;
    private TextView              reload, submitPhoto;
    private View                  back;
    /**
     * Holds the decoded, portrait-oriented capture; while it is null, submitImg does nothing.
     */
    private Bitmap                mPhoto;
    private LinearLayout          takeLay;
    private RelativeLayout        submitLay;
    private ImageView             preview;
    private View                  frame_local_area;
    /**
     * Target module for the result message, read from the "moduleName" intent extra in initData.
     */
    private String                moduleName;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fxc_kh_activity_face_photo;
    }

    @Override
    protected void findViews()
    {
        photoView = (OpenPhotoView) findViewById(R.id.fxc_kh_face_photo_sv);
        takePhoto = (Button) findViewById(R.id.fxc_kh_face_photo_take);
        reload = (TextView) findViewById(R.id.fxc_kh_face_photo_reload);
        submitPhoto = (TextView) findViewById(R.id.fxc_kh_face_photo_submit);
        back = findViewById(R.id.tv_back);
        takeLay = (LinearLayout) findViewById(R.id.bottom_take_lay);
        submitLay = (RelativeLayout) findViewById(R.id.face_photo_submit_lay);
        preview = (ImageView) findViewById(R.id.face_photo_preview);
        frame_local_area = findViewById(R.id.frame_local_area);
    }

    @Override
    protected void initData()
    {
        super.initData();
        moduleName = getIntent().getStringExtra("moduleName");

    }

    @Override
    protected void initViews()
    {
        photoView.setCamera_Orientation(OpenPhotoView.FRONT_CAMERA);
        photoView.setMyJpegCallback(this);
    }

    @Override
    protected void setListeners()
    {
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        takePhoto.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onTakePhoto();
            }
        });

        reload.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onReload();
            }
        });

        submitPhoto.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                submitImg();
            }
        });
    }

    /**
     * 拍照
     */
 private void onTakePhoto(){
        // Stays disabled until onRefreshViewState runs, so repeated taps cannot start a second
        // capture while one is pending.
        takePhoto.setEnabled(false);
        photoView.takePicture();
    }

    /**
     * 重新拍照
     */
    private void onReload()
    {
        // Restarts the live preview first, then clears the review state and the held photo.
        photoView.startPreView();
        onRefreshViewState();
    }

    /**
     * 提交图片
     */
    private void submitImg()
    {
        if (mPhoto != null)
        {
            setLockTips("数据提交中...");
            showProgress();
            new Thread()
            {
                @Override
                public void run()
                {
                    // IMG_SIZE is read from system config as text, so a non-numeric value makes
                    // parseInt throw here, on the worker thread, and the progress indicator is
                    // never dismissed.
                    int imgSize = Integer.parseInt(ConfigManager.getInstance().getSystemConfigValue("IMG_SIZE"));
                    // Compression and base64 encoding run off the UI thread; only building and
                    // sending the message and finishing go back to it.
                    final Bitmap bmp = BitmapUtils.compressImage(mPhoto, imgSize);
                    // The prefix turns the bare base64 text into a JPEG data URI.
                    final String base64Str = "data:image/jpg;base64,"+BitmapUtils.bitmapToBase64(bmp);
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                        	JSONObject amessage=new JSONObject();
                        	try {
                        		amessage.put("error_no", "0");
                        		amessage.put("base64", base64Str);
							} catch (JSONException e) {
								e.printStackTrace();
							}
                        	
                        	 // Sends error_no "0" with the image to moduleName; finish then closes
                        	 // the camera and ends the activity.
                        	 AppMessage message = new AppMessage(moduleName,60029,amessage);
                        	 MessageManager.getInstance(FacePhotoActivity.this).sendMessage(message);
                        	 dismissProgress();
                        	 finish();
                        }
                    });
                }
            }.start();
        }

    }

    @Override
    public void finish()
    {
        // Releases the camera before the activity goes away; onStop also closes it, so both paths
        // can run.
        photoView.close();
        super.finish();
    }

    @Override
    protected void onRestart()
    {
        // Reopens the front camera that onStop closed and resets the screen, which discards any
        // photo not yet submitted.
        photoView.open(OpenPhotoView.FRONT_CAMERA);
        onRefreshViewState();
        super.onRestart();
    }

    private void onRefreshViewState()
    {
        takePhoto.setEnabled(true);
        submitLay.setVisibility(View.GONE);
        frame_local_area.setVisibility(View.VISIBLE);
        preview.setImageBitmap(null);
        mPhoto = null;
    }
    @Override
    protected void onStop()
    {
        photoView.close();
        super.onStop();
    }

    @Override
    public void onMyJpegCallback(byte[] data, Camera camera)
    {
        // When no JPEG data arrives, the user is told and onReload restarts the preview and
        // re-enables the take button.
        if(data == null)
        {
            Common.tips(this, "拍取大头照失败，请重试!");
            onReload();
        }else{
            // Decoded through getSmallBitmap with the 480 and 640 bounds rather than at full size.
            mPhoto = PictureUtils.getSmallBitmap(data, 480, 640);
            // A landscape result is turned to portrait by rotating -90 degrees, so for example 640
            // by 480 becomes 480 by 640; the source bitmap is recycled only after the rotated copy
            // exists.
            if(mPhoto.getWidth() > mPhoto.getHeight()){
                Matrix mm = new Matrix();
                mm.postRotate(-90);
                Bitmap bmm = Bitmap.createBitmap(mPhoto, 0, 0, mPhoto.getWidth(), mPhoto.getHeight(),mm,true);
                mPhoto.recycle();
                mPhoto = bmm;
            }
            // Shows the review panel in place of the capture area; the take button remains
            // disabled until a retake.
            submitLay.setVisibility(View.VISIBLE);
            frame_local_area.setVisibility(View.GONE);
            preview.setImageBitmap(mPhoto);
        }
    }

}
