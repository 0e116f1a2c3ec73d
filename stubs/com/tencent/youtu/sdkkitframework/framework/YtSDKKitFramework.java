// Stand-in for the Tencent YouTu liveness SDK kit framework (both SDK generations the code names: YtSDKPlatformContex and YtSDKPlatformContext); it judges no frame and sends no event.
package com.tencent.youtu.sdkkitframework.framework;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.widget.RelativeLayout;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class YtSDKKitFramework {
    private static final YtSDKKitFramework INSTANCE = new YtSDKKitFramework();

    public enum YtSDKKitFrameworkWorkMode {
        YT_FW_SILENT_TYPE, YT_FW_ACTION_TYPE
    }

    public enum YtFrameworkFireEventType {
        YT_EVENT_TRIGGER_BEGIN_LIVENESS, YT_EVENT_TRIGGER_CANCEL_LIVENESS
    }

    /** The older SDK's platform context. */
    public static class YtSDKPlatformContex {
        public Camera currentCamera;
        public int currentCameraId;
        public int currentRotateState;
        public RelativeLayout reflectLayout;
        public Context currentAppContex;
    }

    /** The newer SDK's platform context, which spells the app context in full. */
    public static class YtSDKPlatformContext extends YtSDKPlatformContex {
        public Context currentAppContext;
    }

    public interface IYtSDKKitNetResponseParser {
    }

    public interface IYtSDKKitFrameworkEventListener {
        void onFrameworkEvent(HashMap<String, Object> event);

        void onNetworkRequestEvent(String url, String method, HashMap<String, String> headers, IYtSDKKitNetResponseParser parser);
    }

    private final YtSDKPlatformContext platformContext = new YtSDKPlatformContext();
    private Rect previewRect = new Rect();
    private Rect detectRect = new Rect();

    public static YtSDKKitFramework getInstance() {
        return INSTANCE;
    }

    public YtSDKPlatformContext getPlatformContext() {
        return platformContext;
    }

    public int init(YtSDKPlatformContex context, JSONObject config, YtSDKKitFrameworkWorkMode mode, ArrayList<String> stateNames,
                    IYtSDKKitFrameworkEventListener listener) {
        return 0;
    }

    public void setPreviewRect(Rect rect) {
        previewRect = new Rect(rect);
    }

    public void setDetectRect(Rect rect) {
        detectRect = new Rect(rect);
    }

    public Rect getDetectRect() {
        return detectRect;
    }

    public void updateWithFrameData(byte[] data, int width, int height, int format) {
    }

    public void fireEvent(YtFrameworkFireEventType type, Object data) {
    }

    public void reset() {
    }

    public void deInit() {
    }
}
