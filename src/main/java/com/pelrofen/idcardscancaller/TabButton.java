/*
 * Button that swaps its background resource and text color when its selected state changes: gray
 * text on the selected background, white text on the normal one.
 */
package com.pelrofen.idcardscancaller;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

import com.jalvirex.mobile.account_plat_chuancai.R;

public class TabButton extends Button{
	
	private int normal_bg_res;
	
	private int selected_bg_res;
	
	public TabButton(Context context,AttributeSet attrs) {
		super(context,attrs);
		
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TabButton);
		
		// Indexes 0 and 1 are the first two attributes in the TabButton styleable; a missing
		// attribute gives 0.
		normal_bg_res = array.getResourceId(0, 0);
		selected_bg_res = array.getResourceId(1, 0);
		
		array.recycle();
	}
	
	/**
	 * Buttons built in code keep both resources at 0.
	 */
	public TabButton(Context context){
		super(context);			
	}
	
	@Override
	public void setSelected(boolean selected) {
		
		if(selected)
		{
			setBackgroundResource(selected_bg_res);
			setTextColor(Color.GRAY);
		}
		else
		{
			setBackgroundResource(normal_bg_res);
			setTextColor(Color.WHITE);
		}
		
	}

}
