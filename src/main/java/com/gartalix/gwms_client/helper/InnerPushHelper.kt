/*
 * Turns an in-app push message into a dialog and then into a navigation action. showDialog chooses
 * the dialog. It shows an image dialog when popup_image is set. Otherwise it shows a two-button
 * dialog when both the confirm and cancel targets are recognised, and a single-button text dialog
 * when they are not. Buttons that act call requestAuth, which checks permission through
 * NewAuthHelper and can wait for the caller's postBack to succeed. dispatchOperate then opens an
 * H5 page, a product detail, account opening or the service hall, switches a main tab, or exits
 * the app.
 */
package com.gartalix.gwms_client.helper

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import com.gartalix.gwms_client.activity.BaseActivity.PostSuccessCallback
import com.gartalix.gwms_client.activity.InfoFullScreenActivity
import com.gartalix.gwms_client.activity.LoginActivity
import com.gartalix.gwms_client.activity.MainTabActivity
import com.gartalix.gwms_client.activity.POFProductDetailActivity
import com.gartalix.gwms_client.activity.ProductDetailActivity
import com.gartalix.gwms_client.activity.ServiceHallActivity
import com.gartalix.gwms_client.activity.wsc_group.WscGroupProductDetailActivity
import com.gartalix.gwms_client.api.ProfileApi
import com.gartalix.gwms_client.api.model.push_mqtt.InnerProductDetail
import com.gartalix.gwms_client.api.model.push_mqtt.InnerPushContent
import com.gartalix.gwms_client.auth.ActionCallback
import com.gartalix.gwms_client.auth.ActionListener2
import com.gartalix.gwms_client.auth.NewAuthHelper
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.dialog.ImageDialogFragment
import com.gartalix.openaccount.MainActivity
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.gson.Gson
import com.pririvan.android.push_mqtt.model.InnerPushInfo

class InnerPushHelper {

    /**
     * Each showDialog call sets this, and dialog and auth callbacks read it later. A newer call
     * replaces the callback used by any dialog still open.
     */
    private var callBack: InnerPushCallback? = null

    /**
     * These values are compared with content_type or cancel_action after those are lowercased, so
     * the push data matches in any letter case.
     */
    private val h5Type = "h5"
    private val productDetailType = "product_detail"
    private val openAccountType = "open_account"
    private val netServiceHallType = "net_service_hall"
    private val exitAppType = "exit_app"

    /**
     * Tab keys are matched against content_tab with case ignored.
     */
    private val tabHomeType = "tab_home" // 首页
    private val tabProductType = "tab_product" // 产品
    private val tabWealthPlanningType = "tab_wealth_planning" // 财富规划
    private val tabTradeType = "tab_trade"
    private val tabMeType = "tab_me" // 我

    /**
     * 处理推送操作信息
     */
    fun showDialog(activity: FragmentActivity, pushInfo: InnerPushInfo?, callback: InnerPushCallback) {
        // Stored first so that later callbacks can reach exitApp and postBack; a null pushInfo
        // shows nothing.
        callBack = callback
        pushInfo?.let {
            if (!TextUtils.isEmpty(it.popup_image)) {
                // 弹框
                showImageDialog(activity, it)
            } else {
                // 双按钮展示
                val contentCanShow =
                    isSupportedContent(it.content_tab, it.content_type)
                // Without cancel text the cancel action is never offered, so it counts as
                // supported. Example: content_type "H5" and empty cancel_button_text give true and
                // true, which leads to a two-button dialog with cancel hidden.
                val cancelActionCanShow =
                    if (!TextUtils.isEmpty(it.cancel_button_text)) isSupportedContent(
                        it.content_tab,
                        it.cancel_action
                    ) else true
                // If either target is not recognised, the text dialog is used instead; its only
                // button still dispatches content_type.
                if (contentCanShow && cancelActionCanShow) {
                    showNegativeDialog(activity, it)
                } else {
                    // 文字弹框
                    showNormalDialog(activity, it)
                }
            }
        }
    }

    /**
     * Returns true when the lowercased contentType is one of the five action types, or when
     * contentTab is non-empty. The tab is not checked against the known tab keys here. Example:
     * type "other" with tab "tab_me" passes through the tab. An unknown tab also passes, but
     * dispatchOperate later returns without navigating.
     */
    private fun isSupportedContent(contentTab: String?, contentType: String?): Boolean {
        contentType?.toLowerCase()?.let {
            if (it == h5Type || it == productDetailType || it == openAccountType || it == netServiceHallType || it == exitAppType) {
                return true
            }
        }
        contentTab?.let {
            // After let the value is non-null, so this check only rejects an empty string.
            if (!it.isNullOrEmpty()) {
                // 可以跳转到MainTabActivity
                return true
            }
        }
        return false
    }

    /**
     * 图片弹窗
     */
    private fun showImageDialog(activity: FragmentActivity, pushInfo: InnerPushInfo) {
        if (pushInfo.popup_image.isNullOrEmpty()) {
            return
        }
        // The fetch uses the URL from buildApiUrl, while the dialog later gets the URL from
        // buildUrl for the same popup_image.
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(UrlBuilder.buildApiUrl(pushInfo.popup_image)))
            .setProgressiveRenderingEnabled(true).build()
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this)
        // The dialog appears only after the image decodes; on failure nothing is shown and no
        // action runs. The decoded bitmap itself is not passed on.
        dataSource.subscribe(object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                val dialog = ImageDialogFragment()
                dialog.setContent(UrlBuilder.buildUrl(pushInfo.popup_image), object : ConfirmDialogListener {
                    override fun onConfirm() {
                        requestAuth(activity, pushInfo, true)
                    }

                    // Closing the image dialog takes no action.
                    override fun onCancel() {
                    }

                })
                // UiThreadImmediateExecutorService runs this callback on the main thread, so the
                // fragment is shown from that thread.
                dialog.show(activity.supportFragmentManager, "")
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>?) {
            }

        }, UiThreadImmediateExecutorService.getInstance())
    }

    /**
     * 单按钮弹框
     */
    private fun showNormalDialog(activity: FragmentActivity, pushInfo: InnerPushInfo) {
        // Without summary text the dialog would be empty, so the push is dropped and nothing is
        // shown.
        if (pushInfo.display_sumary.isNullOrEmpty()) {
            // 如果描述为空，不进行弹框
            return
        }
        val fragment = BaseConfirmDialogFragment()
        // Falls back to "提示" when no title is given.
        fragment.setTitle(
            if (pushInfo.display_title.isNullOrEmpty()) "提示"
            else pushInfo.display_title
        )
        // The final true hides the cancel button, so confirm is the only way to reach an action.
        fragment.setContentAndHideCancel(
            pushInfo.display_sumary,
            object : ConfirmDialogListener {
                override fun onConfirm() {
                    requestAuth(activity, pushInfo, true)
                }

                override fun onCancel() {
                }
            },
            true
        )
        fragment.setOkText("我知道了")
        fragment.show(activity.supportFragmentManager, "")
    }

    /**
     * 双按钮弹框
     */
    private fun showNegativeDialog(activity: FragmentActivity, pushInfo: InnerPushInfo) {
        val fragment = BaseConfirmDialogFragment()
        // Hidden exactly when there is no cancel text, the same case showDialog treats as
        // supported.
        val hideCancel = pushInfo.cancel_button_text.isNullOrEmpty()
        fragment.setTitle(pushInfo.display_title)
        fragment.setOkText(pushInfo.ok_button_text)
        fragment.setCancelText(pushInfo.cancel_button_text)
        fragment.setContentAndHideCancel(
            pushInfo.display_sumary,
            object : ConfirmDialogListener {
                override fun onConfirm() {
                    requestAuth(activity, pushInfo, true)
                }

                override fun onCancel() {
                    // Cancel also acts: passing false makes dispatchOperate use cancel_action
                    // instead of content_type.
                    requestAuth(activity, pushInfo, false)
                }
            },
            hideCancel
        )
        fragment.show(activity.supportFragmentManager, "")
    }

    /**
     * 请求权限
     */
    private fun requestAuth(activity: FragmentActivity, pushInfo: InnerPushInfo, isConfirmButton: Boolean) {
        // Navigation continues only from onPass; the ActionListener2 here does nothing in onDone.
        NewAuthHelper.getInstance().checkAuthWithFallback(activity, pushInfo.resource_code, pushInfo.action_code, object : ActionCallback {
            override fun onPass() {
                // When post_back is true, navigation waits for the caller's postBack to call
                // onSuccess. If callBack is null, the safe call skips both the postBack and the
                // navigation.
                if (pushInfo.post_back == true) {
                    callBack?.postBack(pushInfo.notice_id, object : PostSuccessCallback {
                        override fun onSuccess() {
                            dispatchOperate(activity, pushInfo, isConfirmButton)
                        }
                    })
                } else {
                    dispatchOperate(activity, pushInfo, isConfirmButton)
                }
            }
        }, null, object : ActionListener2 {
            override fun onDone() {
            }
        })
    }

    /**
     * 按推送内容执行对应跳转
     */
    private fun dispatchOperate(context: FragmentActivity, pushInfo: InnerPushInfo, isConfirmButton: Boolean) {
        // Confirm uses content_type and cancel uses cancel_action; the chosen value is lowercased
        // before matching.
        val type = if (isConfirmButton) pushInfo.content_type else pushInfo.cancel_action
        // An exception thrown while converting content_param or starting an activity is caught
        // here, so the push ends with no further action.
        try {
            when (type?.toLowerCase()) {
                exitAppType -> {
                    callBack?.exitApp()
                }
                h5Type -> {
                    val gson = Gson()
                    // content_param is turned back into JSON and parsed as InnerPushContent, which
                    // gives a typed object whatever shape the field had. Empty content returns
                    // without opening a page.
                    val content = gson.fromJson(gson.toJson(pushInfo.content_param), InnerPushContent::class.java)
                    if (content.content.isNullOrEmpty()) {
                        return
                    }
                    InfoFullScreenActivity.start(context, UrlBuilder.buildUrl(content.content))
                }
                productDetailType -> {
                    val gson = Gson()
                    val content = gson.fromJson(gson.toJson(pushInfo.content_param), InnerProductDetail::class.java)
                    // Destructured by position, so the component order of InnerProductDetail
                    // decides which value lands in fundCode, productName and productType.
                    val (fundCode, productName, productType) = content
                    // POF opens by fund code and WSC by product name. Any other type, including
                    // null, goes to the generic detail screen, with empty strings in place of
                    // missing fields.
                    if ("POF".equals(productType, ignoreCase = true)) {
                        val intent = Intent(context, POFProductDetailActivity::class.java)
                        intent.putExtra("KEY_FUND_CODE", fundCode)
                        context.startActivity(intent)
                    } else if ("WSC".equals(productType, ignoreCase = true)) {
                        WscGroupProductDetailActivity.launchActivity(
                            context, productName ?: "", ""
                        )
                    } else {
                        ProductDetailActivity.start(
                            context, productType ?: "",
                            fundCode ?: "", productName ?: ""
                        )
                    }
                }
                openAccountType -> {
                    MainActivity.openActivity(context, "", LoginActivity::class.java.name)
                }
                netServiceHallType -> {
                    val gson = Gson()
                    val content = gson.fromJson(gson.toJson(pushInfo.content_param), InnerPushContent::class.java)
                    val intent = Intent(context, ServiceHallActivity::class.java)
                    // Empty content falls back to ProfileApi.homePageUrl.
                    intent.putExtra("KEY_INFO_URL", if (content.content.isNullOrEmpty()) ProfileApi.homePageUrl else content.content)
                    context.startActivity(intent)
                }
                else -> {
                    // Any type not matched above, including a null type, is handled as a tab
                    // switch. This first value is always replaced below, and a missing or unknown
                    // content_tab returns without navigating.
                    var index = MainTabActivity.getHomeTabIndex()
                    index = when {
                        tabHomeType.equals(pushInfo.content_tab, ignoreCase = true) -> MainTabActivity.getHomeTabIndex()
                        tabProductType.equals(pushInfo.content_tab, ignoreCase = true) -> MainTabActivity.getProductTabIndex()
                        tabWealthPlanningType.equals(pushInfo.content_tab, ignoreCase = true) -> MainTabActivity.getWealthPlanningTabIndex()
                        tabTradeType.equals(pushInfo.content_tab, ignoreCase = true) -> MainTabActivity.getTradeTabIndex()
                        tabMeType.equals(pushInfo.content_tab, ignoreCase = true) -> MainTabActivity.getMeTabIndex()
                        else -> return
                    }
                    // When the current screen is already MainTabActivity, it switches tab in
                    // place. Otherwise it starts MainTabActivity with the index extra and the
                    // CLEAR_TASK and CLEAR_TOP flags.
                    if (context is MainTabActivity) {
                        context.selectTab(index)
                    } else {
                        val intent = Intent(context, MainTabActivity::class.java)
                        intent.putExtra("KEY_MAIN_TAB_INDEX", index)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        context.startActivity(intent)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Supplied to showDialog. exitApp handles the exit_app action. postBack receives notice_id and
     * must call onSuccess before any post-back navigation happens.
     */
    interface InnerPushCallback {
        fun exitApp()
        fun postBack(noticeId: String?, callback: PostSuccessCallback)
    }
}
