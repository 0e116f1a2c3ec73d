// Stand-in for the AnyChat video SDK (com.bairuitech.anychat): orientation sensor helper (no sensors here).
package com.bairuitech.anychat;

import android.content.Context;

public class AnyChatSensorHelper {
    public void InitSensor(Context context) {
    }
}
