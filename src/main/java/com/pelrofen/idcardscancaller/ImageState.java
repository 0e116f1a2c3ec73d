/*
 * Keeps one eagerly created, process-wide instance through which border corner coordinates and raw
 * image bytes can be handed between components; setters store the given arrays by reference and
 * getters return them, null until set.
 */
package com.pelrofen.idcardscancaller;

/**
 * 以单例模式保存检测到的边框角点和图像数据
 */
public class ImageState {

    private final static ImageState state = new ImageState();


    private int[] detectBorderCorners = null;

    private byte[] imageBytes = null;

    public static ImageState getImageState(){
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
