/*
 * Hosts ImageGridFragment and handles its SelectCallback events to pick one or several images,
 * returning their paths as the activity result. onCreate reads the options from the intent and
 * passes them to the fragment in a Bundle. In single mode, a chosen image or new photo either goes
 * to CropActivity, whose result is handled in onActivityResult, or is resized and saved at once.
 * In multi mode, onImageSelected and onImageDeselected keep selectedPaths and the commit label in
 * step. Commit then copies every selected file on a worker thread and hands the list to
 * resultHandler on the main thread. Each success result carries serverAddr, fileName and paramExt
 * back.
 */
package com.android.thinkive.viewlibrary.imageselector;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.thinkive.framework.util.Log;
import com.android.thinkive.viewlibrary.R;
import com.android.thinkive.viewlibrary.imageselector.view.CropImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 图片多选或单选接口
 */
public class MultiImageSelectorActivity extends StatusBarActivity
        implements ImageGridFragment.SelectCallback {

    /** Request code when calling startActivityForResult to crop */
    public static final int REQUEST_CROP = 4097;



    /** 最大图片选择次数，int类型，默认9 */
    public static final String EXTRA_MAX_SELECT_COUNT = "max_select_count";
    /** 图片选择模式，int类型，默认单选 */
    public static final String EXTRA_SELECT_COUNT_MODE = "select_count_mode";
    /** 单选图片模式 */
    public static final int MODE_SINGLE = 0;
    /** 多选图片模式 */
    public static final int MODE_MULTI = 1;
    /** 默认选择集（只对多图选择有效），ArrayList&lt;String&gt;类型，用于设置默认已选中的图片path集 */
    public static final String EXTRA_DEFAULT_LIST = "default_list";
    /** 选择结果，返回为 ArrayList&lt;String&gt; 图片路径集合 */
    public static final String EXTRA_SELECT_RESULT = "select_result";

    /**
     * Read from the "is50273" extra; when crop is off, it picks cropImageToFile instead of
     * cropAndSaveToCache.
     */
    private boolean legacyMode;

    /**
     * Read from "scene_mode", default 2. Only 0 changes behaviour: it makes a cancelled crop close
     * this activity as well.
     */
    private int sceneMode;


    private Button commitButton;
    /**
     * Source paths in the order they were selected, with no duplicates added. The commit worker
     * thread reads this list.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private int maxSelectCount = 9;
    private int selectMode = 0;
    private String serverAddress = "";
    private String fileName="";
    private String paramExt="";
    /**
     * The "compress" extra, default 100, passed to every save and to CropActivity.
     */
    private int compressQuality;
    /**
     * When both sizes are 0, calculateInSampleSize falls back to the raw sides, so images decode
     * at full size unless the caller sets these.
     */
    private int cropHeight = 0;
    private int cropWidth = 0;
    /**
     * Used in place of cropWidth and cropHeight as the decode target for freshly taken photos that
     * are sent to crop.
     */
    private int  defaultCropSize=720;
    /**
     * Set when the commit worker starts and cleared in resultHandler, so extra taps while the
     * files are being copied are ignored.
     */
    private boolean submitting=false;
    private boolean cropEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_vlb_activity_default);
        findViewById(R.id.rl_title_root).setBackgroundColor(Color.parseColor(statusColor));
        ImageView btn_back_image=(ImageView)findViewById(R.id.btn_back_image);
        if("0".equals(statusStyle)){
            btn_back_image.setBackgroundResource(R.drawable.tk_vl_btn_back_icon);
        }else{
            btn_back_image.setBackgroundResource(R.drawable.tk_vl_btn_w_back);
        }
        TextView btn_back= (TextView) findViewById(R.id.btn_back);
        btn_back.setTextColor(Color.parseColor(titleColor));

        // Any exception while reading extras is swallowed. Fields read before it keep their new
        // values, and the rest keep their defaults.
        try {
            Intent intent = getIntent();
            maxSelectCount = intent.getIntExtra(EXTRA_MAX_SELECT_COUNT, 9);
            selectMode = intent.getIntExtra(EXTRA_SELECT_COUNT_MODE, 0);
            sceneMode = intent.getIntExtra("scene_mode", 2);
            // Only multi mode accepts a preselected list.
            if (selectMode == 1) {
                if(intent.hasExtra(EXTRA_DEFAULT_LIST)) {
                    // Falls back to an empty list if the extra holds no list.
                    selectedPaths = intent.getStringArrayListExtra(EXTRA_DEFAULT_LIST);
                    if (selectedPaths == null) {
                        selectedPaths = new ArrayList<>();
                    }
                }
            }
            serverAddress = getIntent().getStringExtra("serverAddr");
            fileName = getIntent().getStringExtra("fileName");
            paramExt=getIntent().getStringExtra("paramExt");
            cropEnabled = getIntent().getBooleanExtra("crop",true);
            compressQuality = getIntent().getIntExtra("compress",100);
            cropHeight = getIntent().getIntExtra("height",0);
            cropWidth = getIntent().getIntExtra("width",0);

            legacyMode = getIntent().getBooleanExtra("is50273",false);

        }catch(Exception ex){
            ex.getMessage();
        }
        // The fragment receives the same limits, with the preselected list under "default_result".
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_MAX_SELECT_COUNT, maxSelectCount);
        bundle.putInt(EXTRA_SELECT_COUNT_MODE, selectMode);
        bundle.putInt("scene_mode", sceneMode);
        bundle.putStringArrayList("default_result", selectedPaths);
        // A restored activity already has its grid back, with the photo it was waiting for.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.image_grid,Fragment.instantiate(this,ImageGridFragment.class.getName(),bundle))
                      .commit();
        }

        // 返回按钮
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                    setResult(RESULT_CANCELED);
                    finish();

            }
        });
        // 完成按钮
        commitButton = (Button)findViewById(R.id.commit);
        // INVISIBLE hides the button but keeps its space in the layout.
        if (selectMode == 0) {
            commitButton.setVisibility(View.INVISIBLE);
        } else {
            if(selectedPaths != null){
                if(selectedPaths.size()>0){
                    // The label reads, for example, 完成(3/9) when three of nine allowed images are
                    // picked.
                    commitButton.setText("完成" + "(" + selectedPaths.size() + "/" + maxSelectCount + ")");
                    commitButton.setEnabled(true);
                }else{
                    commitButton.setText("完成");
                    commitButton.setEnabled(false);
                }
            }
            else {
                commitButton.setText("完成");
                commitButton.setEnabled(false);
            }
        }
        commitButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // An empty selection does nothing, which matches the disabled state.
               if(selectedPaths!=null&&selectedPaths.size()>0) {
                   if(submitting){
                       return;
                   }
                   submitting=true;

                   (new Thread(new Runnable() {
                       @Override
                       public void run() {

                           // Decoding and compressing run here, off the main thread. Each file is
                           // decoded against cropWidth and cropHeight and rewritten into the files
                           // dir with compressQuality.
                           ArrayList<String> paths = new ArrayList<String>();
                           for(int i=0;i<selectedPaths.size();i++) {
                               // The name keeps its leading separator, so appending it directly to
                               // the files dir gives a valid path. A repeated file name gets the
                               // index as a prefix so that each source keeps its own copy.
                               String imgname = selectedPaths.get(i).substring(selectedPaths.get(i).lastIndexOf(File.separator));
                               Log.d("imgname" + imgname);
                               String imgPath = getApplicationContext().getFilesDir().getAbsolutePath() + imgname;
                               // Example: for /sdcard/a/x.jpg followed by /sdcard/b/x.jpg, the
                               // first becomes files/x.jpg and the second, at index 1, becomes
                               // files/1_x.jpg.
                               if (paths.contains(imgPath)) {
                                   imgPath = getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + i + "_" + imgname.substring(1);
                               }
                               Log.d("imgPath" + imgPath );
                               paths.add(imgPath);
                               CropActivity.saveBitmapWithQuality(CropActivity.decodeSampledBitmap(selectedPaths.get(i),cropWidth,cropHeight),imgPath, compressQuality);
                           }
                           Message msg = new Message();
                           Bundle bundle = new Bundle();
                           bundle.putStringArrayList("paths", paths);
                           msg.setData(bundle);
                           // Results go back through the Handler so that setResult and finish run
                           // on the main thread.
                           resultHandler.sendMessage(msg);
                       }
                   })).start();

               }

           }
        });
    }
    /**
     * Builds the multi-select result, with the copied paths under EXTRA_SELECT_RESULT, and clears
     * submitting before finishing.
     */
    Handler resultHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            submitting = false;
            ArrayList<String> paths = msg.getData().getStringArrayList("paths");
            Intent intent=new Intent();
            intent.putExtra("serverAddr", serverAddress);
            intent.putExtra("fileName", fileName);
            intent.putExtra("paramExt",paramExt);
            intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_SELECT_RESULT, paths);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    /**
     * Keeps the source file name, so /x/y/pic.png becomes files/pic.png, re-encoded as JPEG
     * whatever its extension. Any existing file with that name is replaced.
     */
    private String cropAndSaveToCache(String srcTempFilePath) {
        String imgname = srcTempFilePath.substring(srcTempFilePath.lastIndexOf(File.separator));
        Log.d("imgname" + imgname);
        String imgPath = getApplicationContext().getFilesDir().getAbsolutePath() + imgname;
        Log.d("imgPath" + imgPath );
        CropActivity.saveBitmapWithQuality(CropActivity.decodeSampledBitmap(srcTempFilePath,cropWidth,cropHeight), imgPath, compressQuality);
        return imgPath;
    }

    /**
     * Runs the decoded image through a free-ratio CropImageView that is never added to a layout,
     * then saves its cropped bitmap in the files dir as fileName plus ".jpg". Returns null when
     * that name resolves outside the files dir, and callers then put null in the result.
     */
    private String cropImageToFile(String path) {
        CropImageView cropView = new CropImageView(this);
        cropView.setCropMode(CropImageView.CropMode.RATIO_FREE);
        cropView.setImageBitmap(CropActivity.decodeSampledBitmap(path, cropWidth, cropHeight));
        Bitmap bitmap = cropView.getCroppedBitmap();
        String imgPath = getApplicationContext().getFilesDir().getAbsolutePath()+File.separator+fileName+".jpg";
        if (!isInsideDir(getApplicationContext().getFilesDir(), new File(imgPath))) {
            return null;
        }
        CropActivity.saveBitmapWithQuality(bitmap, imgPath, compressQuality);
        return imgPath;
    }

    /**
     * The same canonical-path check as CropActivity's; the trailing separator stops a sibling like
     * "files2" from passing.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Handles single selection. With crop on, the answer arrives later in onActivityResult under
     * REQUEST_CROP. With crop off, the image is saved here and the activity returns at once, with
     * the path as a plain string.
     */
    @Override
    public void onImageChosen(String path) {

        if(cropEnabled) {
            Intent intent = new Intent(this, CropActivity.class);
            intent.putExtra("statusColor",statusColor);
            intent.putExtra("statusStyle",statusStyle);
            intent.putExtra("titleColor",titleColor);
            intent.putExtra("filename", fileName);
            intent.putExtra("select_result", path);
            intent.putExtra("compress", compressQuality);
            // Cropping decodes at the caller's size, unlike onPhotoTaken, which uses
            // defaultCropSize.
            intent.putExtra("height", cropHeight);
            intent.putExtra("width", cropWidth);
            this.startActivityForResult(intent, REQUEST_CROP);
        }else{
            Intent intent = new Intent();
            String imgPath = null;
            if(legacyMode){
                imgPath = cropImageToFile(path);
            }else {
                imgPath = cropAndSaveToCache(path);
            }
            intent.putExtra("select_result", imgPath);
            intent.putExtra("path", imgPath);
            intent.putExtra("serverAddr", serverAddress);
            intent.putExtra("fileName", fileName);
            intent.putExtra("paramExt", paramExt);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public void onImageSelected(String path) {
        // A repeated path is not added again, but the label is still refreshed.
        if(!selectedPaths.contains(path)){
            selectedPaths.add(path);
        }
        if(selectedPaths.size() > 0){
            commitButton.setText("完成" + "(" + selectedPaths.size() + "/" + maxSelectCount + ")");
            if(!commitButton.isEnabled()) {
                commitButton.setEnabled(true);
            }
        }

    }

    /**
     * Both branches set the same label; only the count differs after a removal.
     */
    @Override
    public void onImageDeselected(String path) {
        if(selectedPaths.contains(path)){
            selectedPaths.remove(path);
            commitButton.setText("完成" + "(" + selectedPaths.size() + "/" + maxSelectCount + ")");
        }else{
            commitButton.setText("完成" + "(" + selectedPaths.size() + "/" + maxSelectCount + ")");
        }
        // Dropping back to zero restores the plain label and disables commit, matching the empty
        // case in onCreate.
        if(selectedPaths.size() == 0){
            commitButton.setText("完成");
            commitButton.setEnabled(false);
        }
    }

    /**
     * A null file is ignored and the activity stays open. Otherwise this follows onImageChosen,
     * except that a cropped photo is decoded at defaultCropSize on both sides and paramExt is also
     * sent to CropActivity.
     */
    @Override
    public void onPhotoTaken(File file) {

        if(null!=file){
            if(cropEnabled) {
                Intent intent = new Intent(this, CropActivity.class);
                intent.putExtra("statusColor",statusColor);
                intent.putExtra("statusStyle",statusStyle);
                intent.putExtra("titleColor",titleColor);
                intent.putExtra("filename", fileName);
                intent.putExtra("select_result", file.getAbsolutePath());
                intent.putExtra("paramExt", paramExt);
                intent.putExtra("compress", compressQuality);
                intent.putExtra("height", defaultCropSize);
                intent.putExtra("width", defaultCropSize);
                this.startActivityForResult(intent, REQUEST_CROP);
            }else{
                Intent intent = new Intent();
                String imgPath = null;
                if(legacyMode){
                    imgPath = cropImageToFile(file.getAbsolutePath());
                }else {
                    imgPath = cropAndSaveToCache(file.getAbsolutePath());
                }
                intent.putExtra("select_result", imgPath);
                intent.putExtra("path", imgPath);
                intent.putExtra("serverAddr", serverAddress);
                intent.putExtra("fileName", fileName);
                intent.putExtra("paramExt", paramExt);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK){

            // Only REQUEST_CROP is handled here; other request codes go only to super.
            switch (requestCode) {
                case REQUEST_CROP:
                    // CropActivity returns one path under "path". It is wrapped in a one-item list
                    // so callers can read "select_result" as an ArrayList in both modes, with
                    // "multi" false marking the single case.
                    String path = data.getStringExtra("path");
                    ArrayList<String> croppedList = new ArrayList<>();
                    croppedList.add(path);
                    data.putStringArrayListExtra("select_result",croppedList);
                    data.putExtra("serverAddr", serverAddress);
                    data.putExtra("fileName", fileName);
                    data.putExtra("paramExt", paramExt);
                    data.putExtra("multi",false);
                    data.putExtra("compress", compressQuality);
                    data.putExtra("height", cropHeight);
                    data.putExtra("width", cropWidth);
                    setResult(RESULT_OK, data);
                    finish();
                    break;

                default:
                    break;
            }
        }else if(resultCode == RESULT_CANCELED){
            // With any other scene mode the activity stays on the grid, so the user can pick
            // again.
            if(sceneMode == 0){
                finish();
            }
        }
    }
}
