/*
 * Copies the capture driver, display driver and resolution from the shared AnyChatConfigService
 * into the SDK as integer options. The fields are read at call time, so any change to them must
 * come before this call.
 */
package com.jalvirex.fxc.anychat.constants;

import com.bairuitech.anychat.AnyChatCoreSDK;

/**
 * Applies the witness video settings to the SDK after it is initialised.
 */
public class AnyChatConstantSetting {

    public static void SDKOptionConfig() {
        AnyChatConfigService config = AnyChatConfigService.initConfig();
        AnyChatCoreSDK.SetSDKOptionInt(AnyChatConfigService.OPTION_VIDEO_CAPDRIVER, config.videoCapDriver);
        AnyChatCoreSDK.SetSDKOptionInt(AnyChatConfigService.OPTION_VIDEO_SHOWDRIVER, config.videoShowDriver);
        AnyChatCoreSDK.SetSDKOptionInt(AnyChatConfigService.OPTION_VIDEO_WIDTH, config.resolutionWidth);
        AnyChatCoreSDK.SetSDKOptionInt(AnyChatConfigService.OPTION_VIDEO_HEIGHT, config.resolutionHeight);
    }
}
