package com.gartalix.gwms_client.activity.stock.options

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.InfoFullScreenActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.option.SignedDocDetail
import com.gartalix.gwms_client.auth.ActionCallback
import com.gartalix.gwms_client.auth.NewAuthHelper
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.helper.SignedDocRouter
import com.gartalix.gwms_client.helper.UrlBuilder
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import rx.Subscriber

/**
 * Entry menu for equity incentive: mainland options query signed documents first, overseas options
 * open the "/esop" page full screen.
 */
class OptionsMenuActivity : BaseActivity() {
    override fun getCiccPageName(): String {
        return "EsopOptionsMenu"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.options_stk_menu_main)
        initUI()
    }

    private fun initUI() {

        (getCachedView(R.id.toolbar_title) as AutoResizeTextView).text = "股权激励"

        (getCachedView(R.id.toolbar_back) as ImageView).setOnClickListener {
            this@OptionsMenuActivity.onBackPressed()
        }

        (getCachedView(R.id.vOptMainland) as CardView).setOnClickListener {
            // Only channel code "03" may enter the mainland flow; every other channel, including
            // an unset one, gets the unsupported-business dialog.
            val channel = SessionState.getChannelCode()
            when (channel) {
                "03" -> {
                    // The document query runs only after the capital-account permission check
                    // calls back, so getService never starts without it.
                    NewAuthHelper.getInstance().checkPermission(this@OptionsMenuActivity,"Base-CapitalAccount", "Exist",object : ActionCallback{
                        override fun onPass() {
                            getService()
                        }
                    })
                }
                else ->
                    DialogToastHelper.showConfirmDialog(this@OptionsMenuActivity, "暂不支持此项业务")
            }

        }

        (getCachedView(R.id.vOptOversea) as CardView).setOnClickListener {
            //境外期权
            NewAuthHelper.getInstance().checkPermission(this@OptionsMenuActivity,"Base-CapitalAccount", "Exist",object : ActionCallback{
                override fun onPass() {
                    InfoFullScreenActivity.start(this@OptionsMenuActivity, UrlBuilder.buildUrl("/esop"), "", false, false, true)
                }
            })

        }

    }

    private fun getService() {
        // The loading dialog is dismissed in onNext and onError; onCompleted does nothing, so
        // every path that ends the request must pass through one of them.
        LoadingDialog.show(this@OptionsMenuActivity, R.string.base_requesting)
        val serviceLocator = BizRequestSet.getInstance()
        addSubscription(serviceLocator.settingsApi.querySignedDocs()
                .compose<ApiBaseMessage<ArrayList<SignedDocDetail>>>(SchedulerTransformers.getApiTransformer<ArrayList<SignedDocDetail>>())
                .subscribe(object : Subscriber<ApiBaseMessage<ArrayList<SignedDocDetail>>>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showShortReusableToast(this@OptionsMenuActivity, e.message)
                    }

                    override fun onNext(result: ApiBaseMessage<ArrayList<SignedDocDetail>>) {
                        LoadingDialog.dismiss()
                        // A successful reply with null data is treated the same as a failed
                        // request and shows the authorization-letter error.
                        if (result.isSuccess && result.data != null) {

                            // An empty list means no signed documents are pending, so the exercise
                            // screen opens directly; otherwise routing is driven by the first
                            // entry's next step and URL, with the whole list passed along.
                            if(result.data.size==0 ){
                                startActivity(Intent(  this@OptionsMenuActivity , OptionsStockExerciseActivity :: class.java))
                            }else{
                                SignedDocRouter.routeSignedDoc(this@OptionsMenuActivity, result.data[0].nextStep, result.data[0].nextStepUrl, result.data)
                            }

                        } else {
                            DialogToastHelper.showConfirmDialog(this@OptionsMenuActivity, "获取委托授权书失败")
                        }
                    }

                }))
    }

    private var viewCache: HashMap<Int, View>? = null
    fun getCachedView(resId: Int): View? {
        if (viewCache == null)
            viewCache = HashMap<Int, View>()

        // A cached view wins over findViewById; a null lookup is not cached, so a missing id is
        // searched again on each call.
        val view: View? = viewCache!![resId] ?: findViewById(resId)

        if (view != null)
            viewCache!![resId] = view

        return view
    }

    fun clearViewCache() {
        viewCache?.clear()
    }
}
