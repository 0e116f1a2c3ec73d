/*
 * A process-wide singleton that holds the last captured image bytes and detected border corners,
 * so one screen can store them and another can read them later through getImageState.
 */
package com.jalvirex.mobile.account.idscanerbl;

/**
 * 用于设置和存储 拍照时所用到的状态信息
 */

public class ImageState {
    /**
     * Created eagerly; its values persist until they are overwritten.
     */
    private static final ImageState state = new ImageState();
    private int[] detectBorderCorners;
    private byte[] imageBytes;

    public static ImageState getImageState() {
        return state;
    }

    public void setDetectBorderCorners(int[] detectBorderCorners) {
        this.detectBorderCorners = detectBorderCorners;
    }

    public int[] getDetectBorderCorners() {
        return detectBorderCorners;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public byte[] getImageBytes() {
        return imageBytes;
    }
}
