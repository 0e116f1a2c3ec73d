/*
 * Shows a camera preview and saves one photo as a JPEG to the path given in the "filepath" extra.
 * A tap on the capture button starts autofocus on the preview's camera. Only a successful focus
 * calls takePicture. Its JPEG callback decodes the bytes, saves them through
 * CropActivity.saveBitmap and posts to finishHandler, which returns RESULT_OK and closes the
 * activity. The capturing flag stops a second tap from starting another focus while one is
 * running.
 */
package com.android.thinkive.viewlibrary.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.android.thinkive.viewlibrary.R;

public class CameraActivity extends Activity
{
    Camera camera;
    CameraPreview mCameraView;
    Button bCapture;
    String mpath;
    /**
     * Set on tap and cleared in the autofocus callback whether or not focus succeeded, so after a
     * failed focus the user can tap again.
     */
    boolean capturing = false;
    int icount = 0;
    private static final String TAG = "FrontCamera";
    Camera.ShutterCallback mShutterCallback = new Camera.ShutterCallback() {

        @Override
        public void onShutter() {
            Log.d(TAG, "onShutter'd");
        }
    };
    Camera.PictureCallback mRawPictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Log.d(TAG, "onPictureTaken - raw with data = "+(data!=null?data.length:" NULL"));

        }
    };
    /**
     * Decodes the JPEG at full size and re-encodes it at quality 80 into mpath, replacing any file
     * already there.
     */
    Camera.PictureCallback mJpegPictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

            Bitmap bitmap = BitmapFactory.decodeByteArray(data,0,data.length);
            CropActivity.saveBitmap(bitmap,mpath);

            finishHandler.sendEmptyMessage(0);


        }
    };
    /**
     * Setting the result and finishing go through a message, so they run on the thread this
     * Handler was created on.
     */
    Handler finishHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setResult(RESULT_OK);
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_vlb_camera_activity);
        Intent intent=getIntent();
        // The picture is written here; the result intent carries no data, so the caller reads the
        // file at this path.
        mpath=getIntent().getStringExtra("filepath");

        Log.d("viewlibrary","mpath =="+mpath);
        mCameraView = new CameraPreview(this);
        FrameLayout CameraView=(FrameLayout)findViewById(R.id.preview);
        CameraView.addView(mCameraView);

        bCapture = (Button) findViewById(R.id.buttonClick);
        bCapture.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                if(!capturing) {
                    capturing = true;

                    mCameraView.mCamera.autoFocus(new Camera.AutoFocusCallback() {

                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {

                            if (success) {
                                // The shutter and raw callbacks only log; the JPEG callback does
                                // the saving.
                                mCameraView.mCamera.takePicture(mShutterCallback, mRawPictureCallback, mJpegPictureCallback);
                            }
                            capturing = false;
                        }
                    });

                }


            }
        });
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (camera != null)
        {
            camera.release();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



}
