/*
 * Entry point for scheme links and push launches that builds a PushExtraInfo from the
 * KEY_PUSH_INFO extra or, failing that, from the query parameters of the intent's data URI. When
 * MainTabActivity is already in the task, the info is stored in SessionState and handled at once
 * by PushActionHandler. Otherwise the app starts through SplashActivity with the same info, and
 * this screen finishes.
 */
package com.gartalix.gwms_client.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gartalix.cicc_commonlib.util.FragmentTaskUtils
import com.gartalix.gwms_client.api.model.PushExtraInfo
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.helper.PushActionHandler

/**
 * Scheme 跳转入口
 */

class SchemeFilterActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var pushExtraInfo = intent.getSerializableExtra("KEY_PUSH_INFO") as PushExtraInfo?
        if (pushExtraInfo == null) {
            val data = intent.data
            if (data != null) {
                pushExtraInfo = PushExtraInfo().apply {
                    // Each field takes the matching query parameter and is null when the link
                    // leaves it out. With neither the extra nor a data URI, pushExtraInfo stays
                    // null and is passed on as null.
                    action_type = data.getQueryParameter("action_type")
                    product_id = data.getQueryParameter("product_id")
                    fund_code =  data.getQueryParameter("fund_code")
                    action_code = data.getQueryParameter("action_code")
                    resource_code = data.getQueryParameter("resource_code")
                    product_type = data.getQueryParameter("product_type")
                    source_url = data.getQueryParameter("source_url")
                    content_type = data.getQueryParameter("content_type")
                    is_no_toolbar = data.getQueryParameter("is_no_toolbar")
                }
            }
        }

        if (FragmentTaskUtils.isActivityInTask(this, MainTabActivity::class.java.name)) {
            SessionState.pushExtraInfo = pushExtraInfo
            PushActionHandler.getInstance().handlePush(this, pushExtraInfo)
        } else {
            startActivity(Intent(this@SchemeFilterActivity, SplashActivity::class.java).apply {
                // The info is forwarded under the same key this screen reads it from.
                putExtra("KEY_PUSH_INFO", pushExtraInfo)
            })
            finish()
        }
    }

    companion object {
        /**
         * Routes a push into this screen; when the context is an Activity, the intent gets no
         * extra flags.
         */
        fun launchActivity(context: Context, pushExtraInfo: PushExtraInfo) {
            val intent = Intent(context, SchemeFilterActivity::class.java).apply {
                if (context is Application) {
                    // 从 Application 启动时需要新任务栈
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                }
                putExtra("KEY_PUSH_INFO", pushExtraInfo)
            }
            context.startActivity(intent)
        }
    }


}
