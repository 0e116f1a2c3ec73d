/*
 * Settings screen for turning the per-account gesture password on or off and changing it. The
 * state lives in shared preferences under KEY_UNLOCK_MODE_ plus the account id, where 2 means on
 * and 1 is written when it is turned off, and the saved pattern lives under
 * KEY_UNLOCK_PATTERN_STRING_. onResume redraws the switch and the modify row from that preference.
 * The switch and the modify row hand verification to UnlockActivity, and onActivityResult applies
 * the outcome using the request code.
 */
package com.gartalix.gwms_client.activity.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Switch

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.cicc_commonlib.util.SharedPrefsUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.UnlockActivity
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.util.DialogToastHelper

/**
 * 设置-手势密码
 */
class SettingPatternUnlockActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_pattern_unlock_main)
        val vTitle = findViewById<AutoResizeTextView>(R.id.toolbar_title)
        vTitle.text = "手势密码"

        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.modify_pattern_layout).setOnClickListener(this)

        // The switch uses a click listener, so setting isChecked in code (onResume,
        // onActivityResult) never starts these flows. When the listener runs, isChecked already
        // holds the new state.
        findViewById<Switch>(R.id.patternSwitch).setOnClickListener {
            if(findViewById<Switch>(R.id.patternSwitch).isChecked) {
                findViewById<ConstraintLayout>(R.id.modify_pattern_layout).visibility = View.VISIBLE
                val unlockMode = SharedPrefsUtils.getIntPref(this@SettingPatternUnlockActivity, "KEY_UNLOCK_MODE_" + SessionState.getAccountId(), 0)
                val unlockString = SharedPrefsUtils.getStringPref(this@SettingPatternUnlockActivity, "KEY_UNLOCK_PATTERN_STRING_" + SessionState.getAccountId(), "")
                // With no saved pattern (mode 0 or an empty string), the user is sent to
                // UnlockActivity instead of the mode being set here. onResume then re-reads
                // whatever mode results.
                if(unlockMode == 0 || TextUtils.isEmpty(unlockString)) {
                    UnlockActivity.start(this@SettingPatternUnlockActivity, 1, false)
                } else {
                    // unlock mode 2: pattern unlock on
                    SharedPrefsUtils.putIntPref(this@SettingPatternUnlockActivity, "KEY_UNLOCK_MODE_" + SessionState.getAccountId(), 2)
                    findViewById<Switch>(R.id.patternSwitch).isChecked = true
                }
            } else {
                // The switch already shows off, but the preference changes only after a successful
                // verification. If the user cancels, onResume restores the switch from the
                // unchanged mode.
                UnlockActivity.startForResult(this@SettingPatternUnlockActivity, RequestCode_Unlock_Disable, "关闭手势密码前，请先绘制原密码")
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.toolbar_back -> {
                onBackPressed()
            }
            R.id.modify_pattern_layout -> {
                UnlockActivity.startForResult(this@SettingPatternUnlockActivity, RequestCode_Unlock_Modify, "设置新密码前，请先绘制原密码")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears any checked-change listener before setting isChecked, then shows the modify row
        // only for mode 2.
        findViewById<Switch>(R.id.patternSwitch).setOnCheckedChangeListener(null)
        val unlockMode = SharedPrefsUtils.getIntPref(this@SettingPatternUnlockActivity, "KEY_UNLOCK_MODE_" + SessionState.getAccountId(), 0)
        if(unlockMode == 2) {
            findViewById<ConstraintLayout>(R.id.modify_pattern_layout).visibility = View.VISIBLE
            findViewById<Switch>(R.id.patternSwitch).isChecked = true
        } else {
            findViewById<ConstraintLayout>(R.id.modify_pattern_layout).visibility = View.GONE
            findViewById<Switch>(R.id.patternSwitch).isChecked = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Once the old pattern is verified, the mode becomes 1 (off) and the modify row is hidden.
        // The saved pattern string is left in place, which lets the switch re-enable without
        // redrawing.
        if(requestCode == RequestCode_Unlock_Disable && resultCode == Activity.RESULT_OK) {
            DialogToastHelper.showShortReusableToast(this@SettingPatternUnlockActivity, "手势密码已关闭")
            findViewById<ConstraintLayout>(R.id.modify_pattern_layout).visibility = View.GONE
            SharedPrefsUtils.putIntPref(this@SettingPatternUnlockActivity, "KEY_UNLOCK_MODE_" + SessionState.getAccountId(), 1)
            findViewById<Switch>(R.id.patternSwitch).isChecked = false
        } else if(requestCode == RequestCode_Unlock_Modify && resultCode == Activity.RESULT_OK){
            UnlockActivity.start(this@SettingPatternUnlockActivity, 1, false)
        }
    }

    companion object {
        /**
         * These codes tell onActivityResult which verification flow returned: turning the password
         * off or changing it.
         */
        const val RequestCode_Unlock_Disable = 1
        const val RequestCode_Unlock_Modify = 2
    }
}
