/*
 * Holds one shared set of video settings for the witness: initConfig builds the instance on its
 * first call and returns that same instance afterwards, screens read or change its public fields,
 * and AnyChatConstantSetting.SDKOptionConfig pushes the driver and resolution fields to the SDK. A
 * change made after that call reaches the SDK only when SDKOptionConfig runs again.
 */
package com.jalvirex.fxc.anychat.constants;

/**
 * Video settings of the two-way witness, read by the screens and applied to the SDK by
 * {@link AnyChatConstantSetting#SDKOptionConfig()}.
 */
public class AnyChatConfigService {
    /** SDK option: video capture driver (3 = Java camera). */
    public static final int OPTION_VIDEO_CAPDRIVER = 95;
    /** SDK option: video display driver (5 = Java surface). */
    public static final int OPTION_VIDEO_SHOWDRIVER = 83;
    /** SDK options: local video width and height. */
    public static final int OPTION_VIDEO_WIDTH = 38;
    public static final int OPTION_VIDEO_HEIGHT = 39;

    private static AnyChatConfigService sConfig;

    /** 1: load the ARMv6 libraries. */
    public int useARMv6Lib = 0;
    /** 1: the local preview surface uses push buffers (overlay). */
    public int videoOverlay = 1;
    public int videoCapDriver = 3;
    public int videoShowDriver = 5;
    public int resolutionWidth = 320;
    public int resolutionHeight = 240;

    public static synchronized AnyChatConfigService initConfig() {
        if (sConfig == null) {
            sConfig = new AnyChatConfigService();
        }
        return sConfig;
    }
}
