/*
 * Wraps a single WSCGroupUserInfo in the userInfo field, which stays null until setUserInfo is
 * called.
 */
package com.gartalix.gwms_client.api.model.wscgroup;

public class UserInfoData {
    private WSCGroupUserInfo userInfo;

    public void setUserInfo(WSCGroupUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public WSCGroupUserInfo getUserInfo() {
        return userInfo;
    }
}
