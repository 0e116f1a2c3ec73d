/*
 * Shows the system settings menu, where each row opens its own settings screen and the toolbar
 * back icon closes this one. onCreate then hides rows based on the current account's state and
 * permissions. Visibility checks run in sequence, so a later check can hide a row that an earlier
 * one showed. onClick routes by view id to the matching screen.
 */
package com.gartalix.gwms_client.activity.setting

import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.ServiceUtils
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.auth.NewAuthHelper

class SystemSettingsActivity : BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.system_settings_main)
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "系统设置"
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.vFontSize).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.vUnlockLayout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.vSmsLayout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.vChangeAddress).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.vTheme).setOnClickListener(this)

        // The unlock row first follows whether unlock is enabled; the restricted-account check
        // below may still hide it, so it must stay after this block.
        val authHelper = NewAuthHelper.getInstance()
        if (authHelper.isUnlockEnabled()) {
            findViewById<ConstraintLayout>(R.id.vUnlockLayout).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.vUnlockLayout).visibility = View.GONE
        }

        // For restricted accounts the font size, unlock and address rows are hidden whatever was
        // set above; the theme and SMS rows are not touched here.
        if (ServiceUtils.isRestrictedAccount()) {
            findViewById<ConstraintLayout>(R.id.vFontSize).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.vUnlockLayout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.vChangeAddress).visibility = View.GONE
        }
        // The SMS row depends only on this permission check, independent of the restricted-account
        // branch.
        if (NewAuthHelper.getInstance().hasPermission("Base-CapitalAccount", "Exist")) {
            findViewById<ConstraintLayout>(R.id.vSmsLayout).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.vSmsLayout).visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        // A null view or an unlisted id matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.toolbar_back -> finish()
            R.id.vFontSize -> startActivity(Intent(this, FontSizeChangeActivity::class.java))
            R.id.vUnlockLayout -> startActivity(Intent(this, SettingPatternUnlockActivity::class.java))
            R.id.vSmsLayout -> startActivity(Intent(this, SettingSmsActivity::class.java))
            R.id.vChangeAddress -> startActivity(Intent(this, HqAddressChangeActivity::class.java))
            R.id.vTheme -> startActivity(Intent(this, ThemeActivity::class.java))
        }
    }
}
