// Stand-in for the Tencent YouTu common SDK: the screen box of a tracked face.
package com.tencent.youtu.ytcommon.tools;

import android.graphics.Rect;

import com.tencent.youtu.ytfacetrack.YTFaceTrack;

public class YTFaceUtils {
    public static Rect getFaceScreen(YTFaceTrack.FaceStatus face) {
        return new Rect(face.left, face.top, face.right, face.bottom);
    }
}
