// Stand-in for the SenseTime interactive liveness SDK: the detector's callbacks.
package com.sensetime.ssidmobile.sdk.liveness.interactive;

import com.sensetime.ssidmobile.sdk.liveness.interactive.model.Location;
import com.sensetime.ssidmobile.sdk.liveness.interactive.model.STImage;

public interface OnInteractiveLivenessListener {
    void onMotionSet(int index, int motionType);

    void onFailure(int errorType);

    void onSuccess(byte[] bestImage, STImage[] images);

    void onStatusUpdate(int status);

    void onFaceCount(int faces);

    void onFaceLocation(Location location);
}
