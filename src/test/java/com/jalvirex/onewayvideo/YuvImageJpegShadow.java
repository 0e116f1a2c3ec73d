/*
 * Replaces YuvImage.compressToJpeg in tests that name this shadow in @Config. Only the Y plane is
 * read, and each pixel of the requested rectangle becomes a grey pixel of a JPEG written by
 * ImageIO.
 */
package com.jalvirex.onewayvideo;

import android.graphics.Rect;
import android.graphics.YuvImage;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Robolectric has no JPEG encoder behind YuvImage; this one encodes the frame's luma as a grey JPEG, as a device
 * encodes the frame.
 */
@Implements(YuvImage.class)
public class YuvImageJpegShadow {
    @RealObject
    private YuvImage real;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        byte[] yuv = real.getYuvData();
        int width = real.getWidth();
        BufferedImage image = new BufferedImage(rect.width(), rect.height(), BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < rect.height(); y++) {
            for (int x = 0; x < rect.width(); x++) {
                // Y is the first width × height bytes, one per pixel, so (x, y) sits at row ×
                // width + column. With width 640 and rect.left and rect.top at 0, pixel (3, 2)
                // reads index 1283.
                int luma = yuv[(rect.top + y) * width + rect.left + x] & 0xff;
                image.setRGB(x, y, 0xff000000 | luma << 16 | luma << 8 | luma);
            }
        }
        try {
            // ImageIO.write returns false when no JPEG writer is found; an IOException also gives
            // false.
            return ImageIO.write(image, "jpg", stream);
        } catch (IOException e) {
            return false;
        }
    }
}
