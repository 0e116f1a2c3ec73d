/*
 * Lets the user crop one image, and holds static bitmap helpers that the other activities also
 * call. onCreate styles the title bar from the StatusBarActivity colours and reads the source
 * path, JPEG quality and target size from the intent. It then decodes a downsampled bitmap into a
 * free-ratio CropImageView. On commit, the cropped bitmap is written to the app files dir as the
 * given file name plus ".jpg", and that path is returned under "path". The static helpers turn a
 * file into a sampled Bitmap (decodeSampledBitmap with calculateInSampleSize), a Bitmap into a
 * JPEG file (saveBitmap, saveBitmapWithQuality) or a Bitmap into Base64 text.
 */
package com.android.thinkive.viewlibrary.imageselector;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.thinkive.viewlibrary.R;
import com.android.thinkive.viewlibrary.imageselector.view.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CropActivity extends StatusBarActivity {
    Bitmap mbitmap;
    String fileName = "";
    String select_result = "";
    ArrayList <String> select_paths=new ArrayList<String>();
    /**
     * JPEG quality from the "compress" extra, default 100; saveBitmapWithQuality turns 0 into 100.
     */
    int quality;
    private static final String IMAGE_INDEX_KEY = "img_index";
    private CropImageView imageView;
    Button btn_commit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_vlb_activity_crop);

        RelativeLayout rl_title=(RelativeLayout)findViewById(R.id.toolbar);
        if(rl_title!=null){
            rl_title.setBackgroundColor(Color.parseColor(statusColor));
        }
        ImageView btn_back_image=(ImageView)findViewById(R.id.btn_back_image);
        if("0".equals(statusStyle)){
            btn_back_image.setBackgroundResource(R.drawable.tk_vl_btn_back_icon);
        }else{
            btn_back_image.setBackgroundResource(R.drawable.tk_vl_btn_w_back);
        }

        TextView btn_back= (TextView) findViewById(R.id.btn_back);
        btn_back.setTextColor(Color.parseColor(titleColor));
        Intent intent=getIntent();
        fileName = getIntent().getStringExtra("filename");
        select_result = getIntent().getStringExtra("select_result");
        quality = getIntent().getIntExtra("compress",100);
        // Target size used only for decoding: the sample size keeps the decoded image at least
        // about this big, while the crop itself stays free-ratio.
        int height = getIntent().getIntExtra("height",600);
        int width = getIntent().getIntExtra("width",600);
        imageView = (CropImageView) findViewById(R.id.cropImageView);
        View btn_back_back=findViewById(R.id.btn_back);

        btn_back_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        btn_commit = (Button)findViewById(R.id.commit);
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap bitmap = imageView.getCroppedBitmap();
                // A file name containing ".." can resolve outside the files dir; the check below
                // then cancels instead of writing.
                String path = getApplicationContext().getFilesDir().getAbsolutePath()+File.separator+fileName+".jpg";
                if(!isInsideDir(getApplicationContext().getFilesDir(), new File(path))){
                    setResult(RESULT_CANCELED);
                    finish();
                    return;
                }
                saveBitmapWithQuality(bitmap,path,quality);
                Intent inte=new Intent();
                inte.putExtra("path",path);
                setResult(RESULT_OK, inte);
                finish();
            }
           });

        imageView.setCropMode(CropImageView.CropMode.RATIO_FREE);
        // The view gets only the sampled bitmap, not the source file.
        mbitmap = decodeSampledBitmap(select_result, width, height);
        imageView.setImageBitmap(mbitmap);
    }
    /**
     * The last argument is passed on as the JPEG quality, not as a size.
     */
    public static String encodeScaledImage(String filePath,
                                           int dstWidth, int dstHeight, int scanCropSize) {
        Bitmap srcBitmap = decodeSampledBitmap(filePath, dstWidth, dstHeight);
        return encodeBitmapToBase64(srcBitmap, scanCropSize);
    }
    /**
     * Returns null for a null bitmap, and quality 0 means 100. NO_WRAP keeps the Base64 text on a
     * single line with no line breaks.
     */
    public static String encodeBitmapToBase64(Bitmap srcBitmap, int quality) {
        if(0==quality){
            quality = 100;
        }
        String dstFilePathBase64 = null;
        ByteArrayOutputStream baos = null;
        try {
            if (srcBitmap != null) {
                baos = new ByteArrayOutputStream();
                srcBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                byte[] bb = baos.toByteArray();
                dstFilePathBase64 = Base64.encodeToString(bb, Base64.NO_WRAP);
            }
        } finally {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return dstFilePathBase64;
    }
    /**
     * Returns the divisor BitmapFactory uses to downsample. A requested side of 0 or less falls
     * back to the raw side, which gives a ratio of 1 for that side. Example: a 4000x3000 image
     * with 600x600 requested gives a height ratio of round(5.0)=5 and a width ratio of
     * round(6.67)=7. The smaller, 5, is taken, so the image decodes to 800x600.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int realReqWidth = 0;
        int realReqHeight = 0;

        if (reqWidth <= 0) {
            realReqWidth = options.outWidth;
        } else {
            realReqWidth = reqWidth;
        }

        if (reqHeight <= 0) {
            realReqHeight = options.outHeight;
        } else {
            realReqHeight = reqHeight;
        }

        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // If neither side exceeds the request, the value stays 1 and the image is decoded at full
        // size.
        if (height > realReqHeight || width > realReqWidth) {

            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height
                    / (float) realReqHeight);
            final int widthRatio = Math.round((float) width
                    / (float) realReqWidth);

            // Choose the smallest ratio as inSampleSize value, this will
            // guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        // When only one side exceeds the request, the other ratio can round to 0. For example,
        // 1000x200 against 600x600 gives min(0, 2)=0. BitmapFactory treats values below 1 as 1, so
        // that image decodes at full size.
        return inSampleSize;
    }
    /**
     * Decodes in two passes. The first reads only the dimensions from the file header without
     * allocating pixels; the second decodes with the computed sample size. The method returns
     * whatever the second decodeFile returns, which is null for a file it cannot decode.
     */
    public static Bitmap decodeSampledBitmap(String filePath, int dstWidth, int dstHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, dstWidth, dstHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }
    /**
     * Replaces the file at path with a quality-80 JPEG. Only the direct parent directory is
     * created (mkdir, not mkdirs), and a null bitmap leaves an empty file. Errors are only logged,
     * and the method returns normally either way.
     */
    public static void saveBitmap(Bitmap bitmap,String path) {

           deleteFileIfExists(path);
           File file = new File(path);
           File parentFile = file.getParentFile();
           if(!parentFile.exists()){
               parentFile.mkdir();
           }
            try {
                if(!file.exists()){
                    file.createNewFile();
                }
                FileOutputStream outStream = new FileOutputStream(file);
                if(null!=bitmap){
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
                }
                outStream.flush();
                outStream.close();
            } catch (FileNotFoundException e) {
                Log.i("bitmapSave","saveBitmap....err1");
            } catch (IOException e) {
                Log.i("bitmapSave","saveBitmap....err2");
            }catch (Exception ex){

            }
            Log.i("bitmapSave","saveBitmap....out");
    }
    /**
     * Follows the same steps as saveBitmap but with the caller's quality; a quality of 0
     * compresses at 100.
     */
    public static void saveBitmapWithQuality(Bitmap bitmap,String path,int quality) {

        deleteFileIfExists(path);
        if(0==quality){
            quality=100;
        }
        File file = new File(path);
        File parentFile = file.getParentFile();
        if(!parentFile.exists()){
            parentFile.mkdir();
        }
        try {
            if(!file.exists()){
                file.createNewFile();
            }
            FileOutputStream outStream = new FileOutputStream(file);
            if(null!=bitmap){
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream);
            }
            outStream.flush();
            outStream.close();
        } catch (FileNotFoundException e) {
            Log.i("bitmapSave","saveBitmap....err1");
        } catch (IOException e) {
            Log.i("bitmapSave","saveBitmap....err2");
        }catch (Exception ex){
            ex.printStackTrace();
        }
        Log.i("bitmapSave","saveBitmap....out");
    }


    /**
     * Compares canonical paths, so "..", "." and symlinks are resolved first. The appended
     * separator stops a sibling such as "files2" from matching "files". An IOException counts as
     * outside.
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
     * Deletes only a regular file; a directory at that path is left alone.
     */
    public static  void deleteFileIfExists(String path){
        File file = new File(path);
        if(file.isFile()){
            if(file.exists()){
                file.delete();
            }
        }
    }



}
