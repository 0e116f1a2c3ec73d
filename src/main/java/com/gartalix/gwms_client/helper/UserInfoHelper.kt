/*
 * Opens the user information screen from an Activity or a support Fragment, optionally for a
 * result. Two AppConfig flags pick the target: ENABLE_SIGN_CHECK opens InfoFullScreenActivity with
 * ProfileApi.profileResumeUrl and takes precedence. Otherwise ENABLE_MARKET_DATA_CACHE picks
 * NewMyInfoActivity2, and with neither flag set NewMyInfoActivity opens. The same three-way choice
 * repeats in all four branches of container type and result mode. A container of any other type
 * does nothing.
 */
package com.gartalix.gwms_client.helper

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import com.gartalix.gwms_client.activity.InfoFullScreenActivity
import com.gartalix.gwms_client.activity.NewMyInfoActivity
import com.gartalix.gwms_client.activity.NewMyInfoActivity2
import com.gartalix.gwms_client.api.ProfileApi
import com.gartalix.gwms_client.constant.AppConfig

class UserInfoHelper{
    companion object {

        /**
         * 打开用户信息页面的统一入口，container 可以是 Activity 或 Fragment。
         */
        @JvmStatic
        fun launchUserInfo(container: Any) {
            // Plain launch: with the flag false, the request code 0 is never read.
            launchUserInfo(container, false, 0)
        }

        @JvmStatic
        fun launchUserInfo(container: Any, isStartActiviyForResult: Boolean, requestCode: Int) {
            // The Activity serves directly as the Intent's Context here.
            if (container is Activity) {
                if (isStartActiviyForResult) {
                    if (AppConfig.ENABLE_SIGN_CHECK) {
                        // Passes requestCode as the final argument, where the branches that don't
                        // ask for a result pass true instead.
                        InfoFullScreenActivity.start(
                                container,
                                ProfileApi.profileResumeUrl,
                                "",
                                false,
                                true,
                                requestCode)
                    } else if (AppConfig.ENABLE_MARKET_DATA_CACHE) {
                        container.startActivityForResult(Intent(container, NewMyInfoActivity2::class.java), requestCode)
                    } else {
                        container.startActivityForResult(Intent(container, NewMyInfoActivity::class.java), requestCode)
                    }
                } else {
                    if (AppConfig.ENABLE_SIGN_CHECK) {
                        InfoFullScreenActivity.start(
                                container,
                                ProfileApi.profileResumeUrl,
                                "",
                                false,
                                false,
                                true)
                    } else if (AppConfig.ENABLE_MARKET_DATA_CACHE) {
                        container.startActivity(Intent(container, NewMyInfoActivity2::class.java))
                    } else {
                        container.startActivity(Intent(container, NewMyInfoActivity::class.java))
                    }
                }

            } else if (container is Fragment) {
                if (isStartActiviyForResult) {
                    if (AppConfig.ENABLE_SIGN_CHECK) {
                        InfoFullScreenActivity.start(
                                container,
                                ProfileApi.profileResumeUrl,
                                "",
                                false,
                                true,
                                requestCode)
                    } else if (AppConfig.ENABLE_MARKET_DATA_CACHE) {
                        // Calling startActivityForResult on the Fragment delivers the result to
                        // the fragment's own onActivityResult rather than to the host activity's.
                        container.startActivityForResult(Intent(container.context, NewMyInfoActivity2::class.java), requestCode)
                    } else {
                        container.startActivityForResult(Intent(container.context, NewMyInfoActivity::class.java), requestCode)
                    }
                } else {
                    if (AppConfig.ENABLE_SIGN_CHECK) {
                        // Unlike the result branch above, which passes the fragment itself, this
                        // one passes the fragment's Context.
                        InfoFullScreenActivity.start(
                                container.context,
                                ProfileApi.profileResumeUrl,
                                "",
                                false,
                                false,
                                true)
                    } else if (AppConfig.ENABLE_MARKET_DATA_CACHE) {
                        container.startActivity(Intent(container.context, NewMyInfoActivity2::class.java))
                    } else {
                        container.startActivity(Intent(container.context, NewMyInfoActivity::class.java))
                    }
                }
            }
        }

    }
}
