/*
 * Reads three color resources once, when the class is first loaded, through the application
 * instance and exposes them as ints; that instance must already exist at load time, and later
 * resource or theme changes are not picked up.
 */
package com.gartalix.gwms_client.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.gartalix.gwms_client.GwmsApplication;
import com.gartalix.gwms_client.R;

public class StockColors
{
	private static Context appContext = GwmsApplication.getInstance();
	public static int redColor = ContextCompat.getColor(appContext, R.color.stock_red);
	public static int greenColor = ContextCompat.getColor(appContext, R.color.stock_green);
	public static int grayColor = ContextCompat.getColor(appContext, R.color.stock_gray);
	
	public static int getRedColor() {
		return redColor;
	}
	
	public static int getGreenColor() {
		return greenColor;
	}
	
	public static int getGrayColor() {
		return grayColor;
	}
}
