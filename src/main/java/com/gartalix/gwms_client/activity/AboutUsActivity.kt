/*
 * Shows the about screen: the toolbar, the installed version, and a set of rows that each open
 * another screen, a document page or an update dialog through one shared click handler. The
 * version info read from SessionState in onCreate is kept in versionControl. It decides both how
 * the update row looks in initUI and whether updateVersion shows anything. Confirming the update
 * dialog either opens the first download URL in a browser and closes this screen, or, when
 * ServiceUtils.isEnabled() holds, only shows a toast. initUI has to run after setContentView,
 * because every view is looked up by id.
 */
package com.gartalix.gwms_client.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.GwmsApplication
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.ServiceUtils
import com.gartalix.gwms_client.api.ProfileApi
import com.gartalix.gwms_client.api.model.VersionControl
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.util.DeviceInfoUtils
import com.gartalix.gwms_client.util.DialogToastHelper

/**
 * 关于我们
 */
class AboutUsActivity : BaseActivity(), View.OnClickListener {

    /**
     * Null until onCreate reads it from SessionState. While it is null, the update row shows no
     * version and tapping it opens no dialog.
     */
    private var versionControl: VersionControl? = null

    /**
     * Every row registered in initUI arrives here and is routed by its view id. Clicks from any
     * other id fall through and do nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.toolbar_back -> {
                onBackPressed()
            }
            R.id.wx_public_num_layout -> {
                val intentWx = Intent(this, WxPublicNumActivity::class.java)
                startActivity(intentWx)
            }
            R.id.about_wm_layout -> {
                val intent = Intent(this, AboutWMActivity::class.java)
                startActivity(intent)
            }
            R.id.about_version_layout -> {
                updateVersion()
            }
            R.id.feedback_layout -> {
                val intentFeedBack = Intent(this, FeedBackActivity::class.java)
                startActivity(intentFeedBack)
            }
            R.id.business_division_layout -> {
                val intent = Intent(this, BusinessDivisionActivity::class.java)
                startActivity(intent)
            }
            // Both document rows open the same full-screen page with identical flags, differing
            // only in the ProfileApi URL and the title.
            R.id.privacy_layout -> {
                toShowPrivacyDocument(ProfileApi.privacyUrl, "隐私政策")
            }
            R.id.user_agreement_layout -> {
                toShowPrivacyDocument(ProfileApi.agreementUrl, "用户协议")
            }
        }
    }

    private fun toShowPrivacyDocument(url: String, title: String) {
        InfoFullScreenActivity.start(this, url, title, false, false, false)
    }

    /**
     * Builds a dialog with the release note as its text and only a confirm button. Nothing is
     * shown when versionControl is null.
     */
    private fun updateVersion() {
        val dialog = BaseConfirmDialogFragment()
        dialog.setTitle(getString(R.string.app_update_title))
        if (versionControl != null) {
            val message = versionControl!!.releaseNote

            // The final argument is forced to true whenever ServiceUtils.isEnabled() holds;
            // otherwise it follows the isMust value.
            dialog.setContentAndHideCancel(message, object : ConfirmDialogListener {
                override fun onConfirm() {
                    if (!ServiceUtils.isEnabled()) {
                        // The download URL comes from a fresh SessionState read at confirm time,
                        // not from the versionControl field.
                        val versionControl: VersionControl = SessionState.getVersionControl()
                        val urlList = versionControl.url
                        // Only the first URL is used. With an empty list, confirming does nothing.
                        if (urlList.isNotEmpty()) {
                            var url = urlList[0]
                            if (!url.contains("http")) {
                                url = "http://$url"
                            }
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            startActivity(intent)
                            // This screen closes right after the URL is handed to whichever app
                            // handles ACTION_VIEW.
                            finish()
                        }
                    } else {
                        DialogToastHelper.showShortReusableTextToast(this@AboutUsActivity, "请在在示例财富App内更新")
                    }
                }

                override fun onCancel() {
                }

            },
                    if (ServiceUtils.isEnabled()) true else versionControl!!.isMust)

            dialog.show(supportFragmentManager, "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_us_main)
        versionControl = SessionState.getVersionControl()
        initUI()
    }

    /**
     * 构造相关的数据
     */
    @SuppressLint("SetTextI18n")
    private fun initUI() {
        val mCurVersionName = DeviceInfoUtils.getAppVersionName(GwmsApplication.getInstance())
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "关于我们"
        findViewById<TextView>(R.id.cur_version).text = "版本号v" + mCurVersionName
        // Stays empty when versionControl is null, so the title then shows the label with nothing
        // after it.
        var version = ""

        findViewById<View>(R.id.toolbar_back).setOnClickListener(this)
        findViewById<View>(R.id.about_wm_layout).setOnClickListener(this)
        findViewById<View>(R.id.business_division_layout).setOnClickListener(this)

        findViewById<View>(R.id.wx_public_num_layout).setOnClickListener(this)
        findViewById<View>(R.id.feedback_layout).setOnClickListener(this)
        findViewById<View>(R.id.about_version_layout).setOnClickListener(this)
        findViewById<View>(R.id.privacy_layout).setOnClickListener(this)
        findViewById<View>(R.id.user_agreement_layout).setOnClickListener(this)

        if (ServiceUtils.isEnabled()) {
            findViewById<View>(R.id.privacy_layout).visibility = View.GONE
        }

        // Runs after the click listeners are set, since setting a listener makes the view clickable again
        versionControl?.let {
            // When an update is recommended or required, the row shows the latest version and
            // stays tappable; for example, latestVersion 2.1.0 gives "版本更新: v2.1.0". Otherwise the
            // row shows the installed version and taps are turned off.
            if (it.isRecommend || it.isMust) {
                findViewById<TextView>(R.id.version_old).visibility = View.VISIBLE
                findViewById<TextView>(R.id.version_latest).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.about_version_layout).isClickable = true
                version = "v" + it.latestVersion
            } else {
                findViewById<TextView>(R.id.version_old).visibility = View.GONE
                findViewById<TextView>(R.id.version_latest).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.about_version_layout).isClickable = false
                version = "v" + mCurVersionName
            }
        }

        findViewById<TextView>(R.id.version_title).text = "版本更新: " + version

        // For restricted accounts the business-division row is hidden. Its click listener was
        // already set above, but the hidden row cannot be tapped.
        if (ServiceUtils.isRestrictedAccount()) {
            findViewById<View>(R.id.business_division_layout).visibility = View.GONE
        }
    }
}
