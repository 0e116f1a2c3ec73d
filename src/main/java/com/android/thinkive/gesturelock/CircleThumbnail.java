/*
 * Builds a round thumbnail widget that inflates a fixed child layout, reads the image, text, size
 * and minimal attributes, and turns the named size into a diameter and padding in dp. Those values
 * are converted to pixels with the screen density. When an image resource is given, the image view
 * shows a bitmap scaled to the content area and the label is hidden; otherwise the image view is
 * hidden and the label shows the text. setImage later repeats the same size arithmetic from the
 * stored fields to swap in another bitmap.
 */
package com.android.thinkive.gesturelock;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.thinkive.gesturelock.util.BitmapUtil;
import com.android.thinkive.viewlibrary.R;

public class CircleThumbnail extends FrameLayout {

	private LinearLayout containerLayout;
	private LinearLayout placeholderLayout;
	private TextView accountLabel; 
	private ImageView phoneImage;
	
	/**
	 * Padding in dp around the circle for each named size; small and medium share 2dp.
	 */
	private static final int SIZE_SMALL_SCALE = 2; 
	private static final int SIZE_MEDIUM_SCALE = 2; 
	private static final int SIZE_LARGE_SCALE = 3; 
	private static final int SIZE_XLARGE_SCALE = 4; 
	/**
	 * Diameter in dp for each named size; an unknown size name falls back to DEFAULT_SIZE_DP with
	 * medium padding.
	 */
	private static final int SIZE_SMALL_DP = 48;
	private static final int SIZE_MEDIUM_DP = 80;
	private static final int SIZE_LARGE_DP = 112;
	private static final int SIZE_XLARGE_DP = 176;
	private static final int DEFAULT_SIZE_DP = 80;
	private static final String SIZE_SMALL = "small";
	private static final String SIZE_MEDIUM = "medium";
	private static final String SIZE_LARGE = "large";
	private static final String SIZE_XLARGE = "xlarge";
	/**
	 * These defaults hold when no attribute overrides them; width, height and padding are kept in
	 * dp and are read again by setImage.
	 */
	private String size = SIZE_MEDIUM;
	private boolean minimal = false;
	private String text = "";
	private int width = DEFAULT_SIZE_DP;
	private int height = DEFAULT_SIZE_DP;
	private int padding = 0;
	
	public CircleThumbnail(Context context) {
		super(context);
		this.applyAttributes(null);
	}
	
	public CircleThumbnail(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.applyAttributes(attrs);
	}
	
	public CircleThumbnail(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.applyAttributes(attrs);
	}
	
	/**
	 * Reads the XML attributes, builds the child view tree and sizes it. Every constructor calls
	 * it, so it runs before any setImage call and sets the view fields that setImage relies on.
	 * With null attrs the styled array has no values set, so the defaults above stay.
	 */
	private void applyAttributes(AttributeSet attrs){
		
		LayoutInflater mInflater = (LayoutInflater) getContext()
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int drawable = 0;
		
		TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CircleThumbnail);
		
		// A non-null string means the attribute was given; otherwise drawable stays 0, and 0 later
		// selects the text-label branch.
		if(array.getString(R.styleable.CircleThumbnail_bct_image) != null){
			drawable = array.getResourceId(R.styleable.CircleThumbnail_bct_image, 0);
		}
		
		if(array.getString(R.styleable.CircleThumbnail_android_text) != null){
			text = array.getString(R.styleable.CircleThumbnail_android_text);
		}
		
		if(array.getString(R.styleable.CircleThumbnail_bct_size) != null){
			size = array.getString(R.styleable.CircleThumbnail_bct_size);
		}
		
		if(array.getString(R.styleable.CircleThumbnail_bct_minimal) != null){
			minimal = array.getBoolean(R.styleable.CircleThumbnail_bct_minimal, false);
		}
		
		// The array is recycled only after all four attributes are read, and nothing reads it
		// afterwards.
		array.recycle();
		View view = mInflater.inflate(R.layout.tk_vlb_layout_circle_thumbnail, null, false);
		
		//find views
		accountLabel = (TextView)view.findViewById(R.id.tv_account_label);
		containerLayout = (LinearLayout)view.findViewById(R.id.container);
		placeholderLayout = (LinearLayout)view.findViewById(R.id.placeholder);
		phoneImage = (ImageView)view.findViewById(R.id.iv_account_phone); 
		
		final float scale = getResources().getDisplayMetrics().density;
		
		// Maps the size name to padding and diameter using exact, case-sensitive string matches.
		if(size.equals(SIZE_SMALL)){
			this.padding = SIZE_SMALL_SCALE;
			this.width = SIZE_SMALL_DP;
			this.height = SIZE_SMALL_DP;
		} else if (size.equals(SIZE_MEDIUM)){
			this.padding = SIZE_MEDIUM_SCALE;
			this.width = SIZE_MEDIUM_DP;
			this.height = SIZE_MEDIUM_DP;
		} else if (size.equals(SIZE_LARGE)){
			this.padding = SIZE_LARGE_SCALE;
			this.width = SIZE_LARGE_DP;
			this.height = SIZE_LARGE_DP;
		} else if (size.equals(SIZE_XLARGE)){
			this.padding = SIZE_XLARGE_SCALE;
			this.width = SIZE_XLARGE_DP;
			this.height = SIZE_XLARGE_DP;
		} else {
			this.padding = SIZE_MEDIUM_SCALE;
			this.width = DEFAULT_SIZE_DP;
			this.height = DEFAULT_SIZE_DP;
		}
	
		
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		
		//get our pixel widths and padding widths
		int paddingPixels = (int)(padding * scale + 0.5);
		int widthPixels = (int)(width * scale + 0.5);
		int heightPixels = (int)(height * scale + 0.5);
		
		//if the thumbnail is not minimal, shrink the content area by the padding
		if(!minimal){
			// Padding comes off both sides, so the 160px medium circle at density 2.0 leaves
			// 160-8=152px for content; a minimal thumbnail keeps the full size and gets no
			// container padding.
			widthPixels = widthPixels - (paddingPixels * 2);
			heightPixels = heightPixels - (paddingPixels * 2);
			
			//set padding on the circle container
			containerLayout.setPadding(paddingPixels, paddingPixels, paddingPixels, paddingPixels);
		}
		 
		// A zero resource id means no image was given; the label then fills the placeholder, which
		// is sized to the content area.
		if(drawable == 0){

			//no image, so hide the image view
			phoneImage.setVisibility(View.GONE);
			
			//SET LAYOUT PARAMS
			placeholderLayout.setLayoutParams(new LinearLayout.LayoutParams(widthPixels, heightPixels));
			placeholderLayout.setPadding(paddingPixels, paddingPixels, paddingPixels, paddingPixels);
			
			//SET TEXT
			accountLabel.setText(text);
			
		} else {
			
			//an image is set, create it here using the width and height
			
			//remove the padding
			placeholderLayout.setPadding(0, 0, 0, 0);
			
			//remove the label, it is not needed
			accountLabel.setVisibility(View.GONE);
			
			//the image
			Bitmap image = BitmapFactory.decodeResource(getContext().getResources(), drawable);
			
			//paste the image onto the img_phone
			image = BitmapUtil.scaleBitmap(image, widthPixels, heightPixels);
			phoneImage.setImageBitmap(image);

		}
		
		//add the inflated view
		this.addView(view);
		
	}
	
	/**
	 * Decodes a drawable resource and passes it to the bitmap overload, so both paths share the
	 * same sizing.
	 */
	public void setImage(int resource){
		Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), resource);
		setImage(bitmap);
	}
	
	/**
	 * Scales the bitmap to the same content size applyAttributes computed from the stored dp
	 * fields, then redraws and lays out again. It makes the image view visible but leaves the
	 * label's visibility unchanged, so a thumbnail built without an image keeps showing its text
	 * as well.
	 */
	public void setImage(Bitmap image){
		
		//restore visibility
		phoneImage.setVisibility(View.VISIBLE);
		
		// Uses the same rounding and padding math as applyAttributes; the two must stay in step or
		// a replaced image would differ in size from the original.
		final float scale = getResources().getDisplayMetrics().density;
		int widthPixels = (int)(width * scale + 0.5);
		int heightPixels = (int)(height * scale + 0.5);
		int paddingPixels = (int)(padding * scale + 0.5);
		
		//if the thumbnail is not minimal, shrink the content area by the padding
		if(!minimal){
			widthPixels = widthPixels - (paddingPixels * 2);
			heightPixels = heightPixels - (paddingPixels * 2);
		}
		
		image = BitmapUtil.scaleBitmap(image, widthPixels, heightPixels);
		
		phoneImage.setImageBitmap(image);
		
		invalidate();
		requestLayout();
		
	}

}
