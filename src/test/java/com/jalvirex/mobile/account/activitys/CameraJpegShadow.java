/*
 * Replaces Camera.takePicture with code that fires the shutter callback, skips the raw callback,
 * and gives the jpeg callback a freshly encoded image.
 */
package com.jalvirex.mobile.account.activitys;

import android.hardware.Camera;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * Robolectric's camera hands an empty picture to the JPEG callback; this one hands a 640x480 JPEG, as a front camera
 * held upright gives its sensor's landscape picture.
 */
@Implements(Camera.class)
public class CameraJpegShadow extends ShadowCamera {
    /**
     * The camera being shadowed, passed to the jpeg callback as its camera argument.
     */
    @RealObject
    private Camera real;

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        // With no jpeg callback nothing is drawn or encoded; only the shutter has fired.
        if (jpeg == null) {
            return;
        }
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.ORANGE);
        // The 200x240 oval spans x 220 to 420 and y 120 to 360, so it is centred at 320,240, the
        // middle of the black 640x480 frame.
        g.fillOval(220, 120, 200, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            // ImageIO reports failure as a checked IOException, which takePicture cannot declare,
            // so it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        jpeg.onPictureTaken(out.toByteArray(), real);
    }
}
