// Stand-in for the AnyChat video SDK (com.bairuitech.anychat): binds remote users' video to surfaces.
package com.bairuitech.anychat;

import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

public class AnyChatVideoHelper {
    private final List<SurfaceHolder> holders = new ArrayList<>();
    private final List<Integer> users = new ArrayList<>();

    public int bindVideo(SurfaceHolder holder) {
        holders.add(holder);
        users.add(-1);
        return holders.size() - 1;
    }

    /**
     * Only stored here and nothing is drawn, unlike the SDK helper, which renders the user's
     * video.
     */
    public void SetVideoUser(int index, int userId) {
        if (index >= 0 && index < users.size()) {
            users.set(index, userId);
        }
    }
}
