// Stand-in for the SenseTime interactive liveness SDK (V1 API): the detector's callbacks.
package com.sensetime.sdk.interactive;

import com.sensetime.ssidmobile.sdk.model.Location;
import com.sensetime.ssidmobile.sdk.model.STImage;

public interface OnInteractiveLivenessListener {
    void onFaceLocation(Location location);

    void onMotionSet(int index, int motion);

    void onStatusUpdate(int status);

    void onResult(int result, byte[] bestImage, STImage[] images);
}
