/*
 * Process-wide singleton that holds the latest detected border-corner array and image bytes, so
 * one screen can store a capture and another can read it without passing it through an intent.
 */
package com.jalvirex.mobile.account.idscaner;

public class ImageState {
	
	private static final ImageState state = new ImageState();
	private int[] detectBorderCorners;
	private byte[] imageBytes;
	
	public static ImageState getImageState(){
		return state;
	}
	
	public void setDetectBorderCorners(int[] detectBorderCorners){
		this.detectBorderCorners = detectBorderCorners;
	}
	
	public int[] getDetectBorderCorners(){
		return detectBorderCorners;
	}
	
	public void setImageBytes(byte[] imageBytes){
		this.imageBytes = imageBytes;
	}
	
	public byte[] getImageBytes(){
		return imageBytes;
	}
}
