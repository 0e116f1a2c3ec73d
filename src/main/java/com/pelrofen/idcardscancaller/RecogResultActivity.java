/*
 * Activity that shows an ID card recognition result passed in through intent extras. onCreate
 * reads the full image path and the serialized ResultData, builds a pager of up to two zoomable
 * images (trimmed first, full second) and fills either the front-side or the back-side field
 * group. The radio group and the page listener keep the pager position and currentItem in step,
 * and the rotate button uses currentItem to index rotation, views and pathList. On the front side,
 * tapping the shot image opens a popup below the ID label and dims the window until the popup is
 * tapped.
 */
package com.pelrofen.idcardscancaller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartalix.gwms_client_app.R;
import com.pelrofen.commonui.MyZoomImageView;
import com.pelrofen.commonui.ViewPagerAdapter;
import com.pelrofen.idcardscan.sdk.CopyOfISCardScanActivity;
import com.pelrofen.idcardscan.sdk.ResultData;

import java.util.ArrayList;
import java.util.List;

public class RecogResultActivity extends Activity{

	
	ViewPager vp;
	RadioGroup group;
	ViewPagerAdapter vpAdapter;
	List<View> views;
	/**
	 * Angle in degrees for each pager page, indexed by currentItem; two slots match the two pages
	 * initPagerView can add.
	 */
	int[] rotation = new int[2];
	/**
	 * Filled in the same order as views, so index i of both always refers to the same page.
	 */
	List<String> pathList = new ArrayList<String>();
	/**
	 * Set only in the front-side branch of onCreate, where the listener that reads it is attached.
	 */
	String shotPathString;
	int currentItem;
	/**
	 * Assigned only for front-side results; it anchors the shot popup.
	 */
	TextView tv_label_id;
	
	 /**
	  * Radio choice to page: FILL selects page 1 (the full image) and DateBack selects page 0 (the
	  * trimmed image); other ids are ignored.
	  */
	 RadioGroup.OnCheckedChangeListener  listener = new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch(checkedId) {
			case com.gartalix.gwms_client.R.id.FILL:
				vp.setCurrentItem(1);
				currentItem = 1;
				break;
			case R.id.DateBack:
				vp.setCurrentItem(0);
				currentItem = 0;
				break;
			}
			
		}
	};
	
  /**
   * Attached only to the front-side shot image; each tap inflates a new popup and reloads the shot
   * file.
   */
  View.OnClickListener onClickListenerTrim = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			RelativeLayout layout = (RelativeLayout)LayoutInflater.from(RecogResultActivity.this).inflate(com.gartalix.gwms_client.R.layout.pelrofen_recog_result_shot, null);
			// The last argument makes the popup focusable from construction.
			final PopupWindow popupWindow = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,true);
			ImageView imageView = (ImageView)layout.findViewById(R.id.account_num);
			Bitmap bitmap = loadBitmap(shotPathString);
			// If the shot cannot be decoded, the popup still shows but with an empty image view.
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
			// Dims the window to 0.8 before showing; only the layout click below sets it back to
			// 1.
			setBackgroundAlpha(0.8f);
			popupWindow.showAsDropDown(tv_label_id);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setTouchable(true);
			popupWindow.setFocusable(true);
			layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Log.e( "setBackgroundAlpha","1f");
					setBackgroundAlpha(1f);
					popupWindow.dismiss();
					
				}
			});
			
		
		}
	};  //end onClickListenerTrim

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(com.gartalix.gwms_client.R.layout.pelrofen_recog_result);
		
		
		Intent intent=getIntent();
		String resultImagePath = intent.getStringExtra(CopyOfISCardScanActivity.EXTRA_KEY_RESULT_IMAGE);
		TextView tv_time = (TextView) findViewById(com.gartalix.gwms_client.R.id.Translate);
		// The ResultData extra is used without a null check, so the starting activity must always
		// supply it.
		ResultData resultData = (ResultData ) intent.getSerializableExtra(CopyOfISCardScanActivity.EXTRA_KEY_RESULT_DATA);
		String regTime = resultData.getRegtime();
		String resultTrimPath = resultData.getTrimImagePath();
		// Builds the pager before the branch, so the image pages appear for both front and back
		// results.
		initPagerView(resultImagePath,resultTrimPath);
		Log.e("RecogResultActivity","image angel >>> " + resultData.getAngel());
		
		View result = findViewById(com.gartalix.gwms_client.R.id.FixedBehind);
		View result2 = findViewById(R.id.about_us_icon);
		// isFront decides which field group is visible; the other group is hidden with GONE.
		if (resultData.isFront()) {
			
			tv_time.setText(regTime + "ms"); 
			result.setVisibility(View.VISIBLE); //正面
			result2.setVisibility(View.GONE);
			TextView name = (TextView) findViewById(com.gartalix.zzt_module.R.id.HK);
			name.setText(resultData.getName());
			TextView sex = (TextView) findViewById(R.id.META);
			sex.setText(resultData.getSex());
			TextView nan = (TextView) findViewById(com.gartalix.zzt_module.R.id.Mainland);
			nan.setText(resultData.getNational());
			TextView birth = (TextView) findViewById(com.gartalix.gwms_client.R.id.MatchLayout);
			birth.setText(resultData.getBirthday());
			TextView address = (TextView) findViewById(R.id.SHIFT);
			address.setText(resultData.getAddress());
			tv_label_id = (TextView) findViewById(com.gartalix.gwms_client.R.id.STROKE);
			tv_label_id.setText(resultData.getId());
			TextView richtips = (TextView) findViewById(com.gartalix.gwms_client.R.id.Scale);
			richtips.setText(getComoleteTips(resultData.isComplete()));
			TextView colorimgtips = (TextView) findViewById(R.id.ScrollView);
			// Picks the color or not-color text resource from the isColorImage flag.
			int re = resultData.isColorImage()? R.string.recog_result_color_image: com.gartalix.gwms_client.R.string.recog_result_not_color_image ;
			colorimgtips.setText(re);
			ImageView shot = (ImageView)findViewById(R.id.SYM);
			shotPathString = resultData.getIdShotsPath();
			shot.setOnClickListener(onClickListenerTrim);
			
			// The avatar is shown only when the path is non-empty and decodes; in every other case
			// the view is hidden.
			String avarPath = intent.getStringExtra(CopyOfISCardScanActivity.EXTRA_KEY_RESULT_AVATAR);
			ImageView ar = (ImageView) findViewById(R.id.about_us_button);
			if (!TextUtils.isEmpty(avarPath)) {
				Bitmap bitmap = loadBitmap(avarPath);
				if (bitmap != null) {
					ar.setImageBitmap(bitmap);
					ar.setVisibility(View.VISIBLE);
				}
				else {
					ar.setVisibility(View.GONE);
				}
			}
			else {
				ar.setVisibility(View.GONE);
			}
			
		}
		else{ 
			// The back side shows only the issuing authority, validity, completeness and color
			// tips, plus the timing in its own label.
			TextView tv_time_new = (TextView) findViewById(R.id.about_wm_layout);
			tv_time_new.setText(regTime + "ms");
			result.setVisibility(View.GONE);//反面
			result2.setVisibility(View.VISIBLE); 
			TextView issue = (TextView) findViewById(R.id.about_us_layout_old);
			issue.setText(resultData.getIssueauthority());
			TextView valid = (TextView) findViewById(R.id.about_us_new);
			valid.setText(resultData.getValidity());
			TextView richtips_new = (TextView) findViewById(R.id.about_version_layout);
			richtips_new.setText(getComoleteTips(resultData.isComplete()));		
			TextView colorimgtips_new = (TextView) findViewById(com.gartalix.gwms_client.R.id.about_wm);
			int re_new = resultData.isColorImage()? R.string.recog_result_color_image: com.gartalix.gwms_client.R.string.recog_result_not_color_image ;
			colorimgtips_new.setText(re_new);
		}
		
	}
	
	/**
	 * RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888; for example, a 1000x600 image
	 * needs about 1.2 MB instead of 2.4 MB. An undecodable file or an OutOfMemoryError yields
	 * null, so every caller checks for null.
	 */
	public static Bitmap loadBitmap(String filePath) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
			bitmap = BitmapFactory.decodeFile(filePath, opt);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Maps completeness codes 0, 1, -1, -2, -3 and -4 to text resources; any other code is shown
	 * as its number, for example 5 becomes "5".
	 */
	private String getComoleteTips(int isComplete) {
		if (isComplete == 0) {
			return getString(com.gartalix.gwms_client.R.string.recog_result_complete_0);
		} else if (isComplete == 1) {
			return getString(R.string.recog_result_complete_1);
		} else if (isComplete == -1) {
			return getString(R.string.recog_result_complete_m1);
		} else if (isComplete == -2) {
			return getString(com.gartalix.gwms_client.R.string.recog_result_complete_m2);
		} else if (isComplete == -3) {
			return getString(com.gartalix.gwms_client.R.string.recog_result_complete_m3);
		} else if (isComplete == -4) {
			return getString(com.gartalix.gwms_client.R.string.recog_result_complete_m4);
		}

		return String.valueOf(isComplete);
	}
	
	/**
	 * The trimmed image becomes the first page and the full image the next one; each path also
	 * goes into pathList so indices line up. A missing path hides the radio group; if only the
	 * full image exists, it becomes page 0.
	 */
	public void initPagerView(String resultImagePath, String resultTrimPath) {
		 vp = (ViewPager) findViewById(R.id.BusinessBalance);
		 group = (RadioGroup) findViewById(R.id.CTRL);
         group.setOnCheckedChangeListener(listener);
         views = new ArrayList<View>();
         
         
         
         
         // The same LayoutParams object, with 20 px margins on every side, is shared by both
         // pages.
         LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(20, 20, 20, 20);
        
		
		if (!TextUtils.isEmpty(resultTrimPath)) {
			pathList.add(resultTrimPath);
			MyZoomImageView oriCard = new MyZoomImageView(this);
			oriCard.setLayoutParams(layoutParams);
			
			Bitmap oriBitmap = loadBitmap(resultTrimPath);
			if (oriBitmap != null) {
				oriCard.setImageBitmap(oriBitmap);
			}
			
			oriCard.setScaleType(ScaleType.FIT_CENTER);
			oriCard.initUI();
			views.add(oriCard);
		}
		else {
			group.setVisibility(View.GONE);
		}
		
		if (!TextUtils.isEmpty(resultImagePath)) {
			pathList.add(resultImagePath);
			MyZoomImageView trimCard = new MyZoomImageView(this);
			trimCard.setLayoutParams(layoutParams);
			
			Bitmap trimBitmap = loadBitmap(resultImagePath);
			if (trimBitmap != null) {
				trimCard.setImageBitmap(trimBitmap);
			}
			
			trimCard.setScaleType(ScaleType.FIT_CENTER);
			trimCard.initUI();
			views.add(trimCard);
		}
		else {
			group.setVisibility(View.GONE);
		}

        vpAdapter = new ViewPagerAdapter(views);
        vp.setAdapter(vpAdapter);
        // Swiping checks the radio button with the same child index, so the group's child order
        // must match the page order; that check also fires the radio listener, which selects the
        // page that is already current.
        vp.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				
				RadioButton rb = (RadioButton) group.getChildAt(arg0);
                rb.setChecked(true);
                currentItem = arg0;
				
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
        
        
        findViewById(R.id.ALT).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Adds 90 degrees per tap and wraps at 360, so the angles cycle 0, 90, 180, 270,
				// 0.
				rotation[currentItem] += 90;
				if (rotation[currentItem] < 360) {
					setRoateImageview(rotation[currentItem]);
				}
				else {
					rotation[currentItem] = 0;
					setRoateImageview(rotation[currentItem]);
				}
				
				
			}
		});
	}
	
	/**
	 * Reloads the original file and rotates it by the absolute angle, so repeated taps never
	 * compound earlier rotations; a file that cannot be decoded leaves the page unchanged.
	 */
	public void setRoateImageview(int rotate) {
		MyZoomImageView imageView = (MyZoomImageView) views.get(currentItem);
		Bitmap bitmap = loadBitmap(pathList.get(currentItem));
		if (bitmap == null) {
			return;
		}
		
		Matrix matrix = new Matrix();
		// The final true in createBitmap turns on filtering while the pixels are transformed.
		matrix.setRotate(rotate);
		
		// bitmap is not null here, since a failed load returns above.
		Bitmap tempBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		imageView.setImageBitmap(tempBmp);
	
		imageView.setScaleType(ScaleType.FIT_CENTER);
		// initUI is called again after the new bitmap is set, as when the page was first built.
		imageView.initUI();
	}
	
	

	public void onClick(View v) {
		
	}

	  /**
	   * The flag test uses exact equality with 1f, so only a value of exactly 1 clears the dim;
	   * callers here pass 0.8f to dim and 1f to restore. The same alpha is also written to the
	   * window attributes.
	   */
	  public void setBackgroundAlpha(float bgAlpha)   
	    {   
	        WindowManager.LayoutParams lp = getWindow().getAttributes();   
	        if (bgAlpha == 1f)
	        {
	            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	        }
	        else 
	        {
	            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); 
	        }
	        lp.alpha = bgAlpha;   
	        getWindow().setAttributes(lp);   
	    }  

}
