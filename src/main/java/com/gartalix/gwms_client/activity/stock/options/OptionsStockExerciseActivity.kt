/*
 * Builds the equity-incentive menu screen, sends each tile tap to its own screen, and runs notice
 * confirmation when the screen opens. onCreate sets the layout and then calls initUI. initUI wires
 * the tiles, asks the server whether any stock plan exists so a marker can be shown, and fetches
 * the notices still awaiting confirmation. The first such notice appears in a dialog that can only
 * be confirmed. Confirming posts the notice's entityId through updateEsopNoticeEmployee, and a
 * successful result fetches the notices again, so the user sees one notice at a time until none
 * are left.
 */
package com.gartalix.gwms_client.activity.stock.options

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity2
import com.gartalix.gwms_client.activity.InfoFullScreenActivity
import com.gartalix.gwms_client.activity.stock_esop_financing.StockEsopFinancingMenuActivity
import com.gartalix.gwms_client.activity.stock_exercise.StockExerciseTradeActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.model.EsopNoticeDetail
import com.gartalix.gwms_client.api.model.model.EsopNoticeEmployeeRequest
import com.gartalix.gwms_client.api.model.model.EsopNoticeEmployeeResponse
import com.gartalix.gwms_client.api.model.stock.option.PageRequest
import com.gartalix.gwms_client.api.model.stock.option.RestrictedStkReqBody
import com.gartalix.gwms_client.api.model.stock.option.StockPlan
import com.gartalix.gwms_client.auth.ActionCallback
import com.gartalix.gwms_client.auth.NewAuthHelper
import com.gartalix.gwms_client.biz.esop.notice.activity.EsopHistoryNoticeActivity
import com.gartalix.gwms_client.biz.esop.ownership_plan.activity.EsopOwnershipPlanActivity
import com.gartalix.gwms_client.constant.AppConfig
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.helper.UrlBuilder
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.util.DialogToastHelper
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

import rx.Subscriber
import rx.Subscription
import rx.functions.Action1

/**
 * Acts as the shared click listener for most menu tiles. Every network call is registered through
 * addSubscription from BaseActivity2.
 */
class OptionsStockExerciseActivity : BaseActivity2(), View.OnClickListener {
    /**
     * Returns a fixed page name string to the BaseActivity2 contract.
     */
    override fun getCiccPageName(): String {
        return "EsopOptionsStockExercise"
    }

    /**
     * The layout must be set before initUI runs, because initUI looks up every view by id in this
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.options_stk_exercise_main)
        initUI()
    }

    /**
     * Wires the listeners, then starts two independent asynchronous requests (checkPlan and the
     * notice fetch). Neither waits for the other, so the plan marker and the notice dialog can
     * appear in either order.
     */
    private fun initUI() {
        val toolbarTitle: AutoResizeTextView = findViewById<AutoResizeTextView>(R.id.toolbar_title)
        toolbarTitle.setText("股权激励")
        // The toolbar arrow delegates to onBackPressed, so it behaves like the system back action.
        findViewById<ImageView>(R.id.toolbar_back)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
        // These tiles all route through this activity's onClick, which dispatches on the view id.
        // The !! makes a missing id in the layout fail at once here instead of later.
        findViewById<RelativeLayout>(R.id.options_buy)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.options_query)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.options_order)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.options_fee)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.restricted_stock)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.sars_plan_stock)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.options_ownership)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.options_others)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.plan_query)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.history_notice).setOnClickListener(this)
        // Exercise financing has a menu of its own (financed exercise, collateral, repayment).
        findViewById<RelativeLayout>(R.id.options_financing).setOnClickListener {
            startActivity(Intent(this, StockEsopFinancingMenuActivity::class.java))
        }
        // Only starts the request here. The marker is changed later, in the response callback on
        // whatever thread apiTransformer delivers to.
        checkPlan()
        // The ownership row and its divider are shown or hidden as a pair from the same
        // AppConfig.ENABLE_LOCATION flag. When the flag is false, the listener set above stays
        // attached, but a GONE view cannot be tapped.
        findViewById<RelativeLayout>(R.id.options_ownership)!!.visibility =
            if (AppConfig.ENABLE_LOCATION) View.VISIBLE else View.GONE
        findViewById<View>(R.id.options_ownership_divider)!!.visibility =
            if (AppConfig.ENABLE_LOCATION) View.VISIBLE else View.GONE
        getEsopNoticeDetailWithIsConfirm()
    }

    /**
     * Each nested check moves inward while the id differs from one tile, and each else branch
     * handles the tile that matched. For example, a tap on options_fee passes the options_buy,
     * options_query and options_order checks and lands in the else branch that opens
     * OptionsFeeQueryActivity. A null view or an unknown id falls all the way through to the
     * innermost return.
     */
    override fun onClick(v: View?) {
        val id: Int? = v?.getId()
        // A null view gives a null id, which makes every condition true, so the call ends at the
        // return without starting anything.
        if (id == null || id != R.id.options_buy) {
            if (id == null || id != R.id.options_query) {
                if (id == null || id != R.id.options_order) {
                    if (id == null || id != R.id.options_fee) {
                        if (id == null || id != R.id.options_ownership) {
                            if (id == null || id != R.id.restricted_stock) {
                                if (id == null || id != R.id.sars_plan_stock) {
                                    if (id == null || id != R.id.options_others) {
                                        if (id == null || id != R.id.plan_query) {
                                            if (id == null || id != R.id.history_notice) {
                                                return
                                            }
                                            startActivity(
                                                Intent(
                                                    this,
                                                    EsopHistoryNoticeActivity::class.java
                                                )
                                            )
                                        } else {

                                            startActivity(
                                                Intent(
                                                    this,
                                                    EsopOptionsPlanQueryActivity::class.java
                                                )
                                            )
                                        }
                                    } else {
                                        // Opens a full-screen page at the URL that UrlBuilder
                                        // builds from the relative path. The empty string and the
                                        // three flags are passed in the positional order that
                                        // InfoFullScreenActivity.start expects.
                                        InfoFullScreenActivity.start(
                                            this,
                                            UrlBuilder.buildUrl("/domestic/otherInfo"),
                                            "",
                                            false,
                                            false,
                                            true
                                        )
                                    }
                                } else {
                                    startActivity(
                                        Intent(
                                            this,
                                            OptionsSarsPlanActivity::class.java
                                        )
                                    )
                                }
                            } else {
                                startActivity(Intent(this, RestrictedStockActivity::class.java))
                            }
                        } else {
                            // The ownership screen is gated by a login check. The activity starts
                            // only when ensureLogin calls onPass; nothing in this class handles
                            // the case where onPass is not called.
                            NewAuthHelper.getInstance()
                                .ensureLogin(this@OptionsStockExerciseActivity, object : ActionCallback {
                                    override fun onPass() {

                                        // The this@OptionsStockExerciseActivity qualifier is
                                        // needed because a bare this inside the anonymous
                                        // ActionCallback would refer to the callback, not the
                                        // activity.
                                        startActivity(
                                            Intent(
                                                this@OptionsStockExerciseActivity,
                                                EsopOwnershipPlanActivity::class.java
                                            )
                                        )
                                    }

                                })
                        }
                    } else {
                        startActivity(Intent(this, OptionsFeeQueryActivity::class.java))
                    }
                } else {
                    startActivity(Intent(this, OptionsOrderActivity::class.java))
                }
            } else {
                startActivity(Intent(this, OptionsPositionActivity::class.java))
            }
        } else {
            startActivity(Intent(this, StockExerciseTradeActivity::class.java))
        }
    }

    /**
     * Requests the first page of up to 100 stock plans. Only whether the list is non-empty
     * matters, and a non-empty list reveals the position_new marker.
     */
    private fun checkPlan() {
        val req: RestrictedStkReqBody = RestrictedStkReqBody()
        req.pageRequest = PageRequest()
        // Page 1 with size 100 is a single request. Because only non-emptiness is checked, one
        // returned plan is enough to show the marker.
        req.pageRequest!!.pageNo = 1
        req.pageRequest!!.pageSize = 100
        // The request body is posted as JSON text with a UTF-8 content type.
        val json: String = Gson().toJson(req)
        val requestBody: RequestBody =
            RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val serviceLocator: BizRequestSet = BizRequestSet.getInstance()
        // Registering the subscription ties this request to the activity's subscription handling
        // in BaseActivity2.
        addSubscription(
            serviceLocator.settingsApi.queryStockPlans(requestBody)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Action1<ApiBaseMessage<List<StockPlan>>?> {
                    override fun call(response: ApiBaseMessage<List<StockPlan>>?) {
                        // A null response or a failed response shows an error dialog. For a null
                        // response the dialog receives a null message.
                        if (response != null && response.isSuccess) {
                            // A null or empty plan list leaves position_new at whatever visibility
                            // the layout gives it. This code only ever makes it visible and never
                            // hides it.
                            if (response.data != null && !response.data!!.isEmpty()) {
                                findViewById<LinearLayout>(R.id.position_new).visibility = View.VISIBLE
                            }
                        } else {
                            DialogToastHelper.showErrorDialog(
                                this@OptionsStockExerciseActivity,
                                if (response != null) response.getError() else null
                            )
                        }
                    }
                }, object : Action1<Throwable?> {
                    // Transport or parsing failures show an error dialog with the throwable's
                    // message.
                    override fun call(throwable: Throwable?) {
                        DialogToastHelper.showErrorDialog(
                            this@OptionsStockExerciseActivity, if (throwable != null)
                                throwable.message
                            else
                                null
                        )
                    }
                })
        )
    }

    private fun assembledSarsPlanQuery() {
        val req: RestrictedStkReqBody = RestrictedStkReqBody()
        req.pageRequest = PageRequest()
        req.pageRequest!!.pageNo = 1
        req.pageRequest!!.pageSize = 100
        val json: String = Gson().toJson(req)
        val requestBody: RequestBody =
            RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val serviceLocator: BizRequestSet = BizRequestSet.getInstance()
        addSubscription(
            serviceLocator.settingsApi.querySarsPlans(requestBody)
                .compose(SchedulerTransformers.apiTransformer())
                .subscribe(object : Action1<ApiBaseMessage<List<StockPlan>>?> {
                    override fun call(response: ApiBaseMessage<List<StockPlan>>?) {
                        if (response != null && response.isSuccess) {
                            if (response.data != null && !response.data!!.isEmpty()) {
                                findViewById<LinearLayout>(R.id.sars_plan_position_new).visibility = View.VISIBLE
                            }
                        } else {
                            DialogToastHelper.showErrorDialog(
                                this@OptionsStockExerciseActivity,
                                if (response != null) response.getError() else null
                            )
                        }
                    }
                }, object : Action1<Throwable?> {
                    override fun call(throwable: Throwable?) {
                        DialogToastHelper.showErrorDialog(
                            this@OptionsStockExerciseActivity, if (throwable != null)
                                throwable.message
                            else
                                null
                        )
                    }
                })
        )
    }

    /**
     * Gson turns a bare Any() into an empty JSON object, so the request carries no filter fields.
     * Only the first notice in the returned list is shown; any others wait until that one is
     * confirmed and the list is fetched again.
     */
    private fun getEsopNoticeDetailWithIsConfirm() {
        val req = Any()
        val json: String = Gson().toJson(req)
        val requestBody: RequestBody =
            RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val serviceLocator: BizRequestSet = BizRequestSet.getInstance()
        val subscription: Subscription = serviceLocator.settingsApi.getEsopNoticeDetailWithIsConfirm(requestBody)
            .compose(SchedulerTransformers.apiTransformer())
            .subscribe(object : Subscriber<ApiBaseMessage<List<EsopNoticeDetail>>?>() {
                override fun onNext(esopNoticeDetailListApiBaseMessage: ApiBaseMessage<List<EsopNoticeDetail>>?) {
                    if (esopNoticeDetailListApiBaseMessage != null && esopNoticeDetailListApiBaseMessage.isSuccess) {
                        val esopNoticeDetail: List<EsopNoticeDetail>? =
                            esopNoticeDetailListApiBaseMessage.data
                        // A failed response, a null list or an empty list shows nothing at all.
                        // Unlike checkPlan, no error dialog appears, and this is also where the
                        // confirm-and-refetch chain ends.
                        if (esopNoticeDetail != null && !esopNoticeDetail!!.isEmpty()) {
                            // The dialog text is built from the first notice: its textContent, a
                            // newline, and then, only if urlAddr is present, the URL, another
                            // newline and a fixed hint line. For example, textContent "A" with no
                            // URL gives "A\n", while urlAddr "u" gives "A\nu\n" followed by the
                            // hint.
                            val sb: StringBuilder = StringBuilder()
                            sb.append(esopNoticeDetail!!.get(0).textContent)
                            sb.append("\n")
                            // A null or blank urlAddr skips the URL and the hint entirely.
                            if (if (esopNoticeDetail!!.get(0).urlAddr != null) esopNoticeDetail!!.get(
                                    0
                                ).urlAddr!!.isNotBlank() else false
                            ) {
                                sb.append(esopNoticeDetail!!.get(0).urlAddr)
                                sb.append("\n")
                                sb.append("(请进入股权激励历史通知复制链接)")
                            }
                            // The cancel button is hidden and onCancel does nothing, so confirming
                            // is the only action that moves the flow forward.
                            val dialog: BaseConfirmDialogFragment = BaseConfirmDialogFragment()
                            dialog.setTitle(esopNoticeDetail!!.get(0).subject)
                            dialog.setContentAndHideCancel(
                                sb,
                                object : ConfirmDialogListener {
                                    override fun onCancel() {}
                                    override fun onConfirm() {
                                        // The callback captures the fetched list, so it confirms
                                        // exactly the notice whose subject and text the dialog
                                        // displayed.
                                        updateEsopNoticeEmployee(
                                            esopNoticeDetail.get(0).entityId
                                        )
                                    }
                                },
                                false
                            )
                            dialog.show(supportFragmentManager, "")
                        }
                    }
                }

                override fun onCompleted() {}
                // Network errors on this fetch show a short toast instead of a dialog, and no
                // notice is shown.
                override fun onError(e: Throwable) {
                    DialogToastHelper.showShortReusableToast(
                        this@OptionsStockExerciseActivity,
                        e.message
                    )
                }
            })
        addSubscription(subscription)
    }

    /**
     * Posts the given entityId (possibly null) as JSON to mark the notice as confirmed. The
     * outcome is read from data.resultStatus, not from isSuccess alone.
     */
    private fun updateEsopNoticeEmployee(entityId: String?) {
        val esopNoticeEmployeeRequest = EsopNoticeEmployeeRequest(entityId)
        val json: String = Gson().toJson(esopNoticeEmployeeRequest)
        val requestBody: RequestBody =
            RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val serviceLocator: BizRequestSet = BizRequestSet.getInstance()
        val subscription: Subscription = serviceLocator.settingsApi.updateEsopNoticeEmployee(requestBody)
            .compose(SchedulerTransformers.apiTransformer())
            .subscribe(object : Subscriber<ApiBaseMessage<EsopNoticeEmployeeResponse>?>() {
                override fun onNext(esopNoticeEmployeeResponseApiBaseMessage: ApiBaseMessage<EsopNoticeEmployeeResponse>?) {
                    // A null response, a failed response or a null data object produces no
                    // feedback at all.
                    if (esopNoticeEmployeeResponseApiBaseMessage != null && esopNoticeEmployeeResponseApiBaseMessage.isSuccess && esopNoticeEmployeeResponseApiBaseMessage.data != null) {
                        // The comparison ignores case, so "success" and "Success" also count as a
                        // successful confirmation.
                        if ("SUCCESS".equals(
                                esopNoticeEmployeeResponseApiBaseMessage.data!!.resultStatus,
                                true
                            )
                        ) {
                            // Once confirmed, load the next notice still awaiting confirmation
                            DialogToastHelper.showMessageDialog(
                                this@OptionsStockExerciseActivity,
                                "确认成功",
                                object : ConfirmCallback {
                                    override fun onConfirm() {
                                        // Each round goes fetch, dialog, confirm, update, message,
                                        // fetch again. The loop stops once the fetch returns no
                                        // notices.
                                        getEsopNoticeDetailWithIsConfirm()
                                    }
                                })
                        } else {
                            // Any other resultStatus shows the server's errorMsg. The notice is
                            // not fetched again, so the user is not shown the same notice a second
                            // time from here.
                            DialogToastHelper.showConfirmDialog(
                                this@OptionsStockExerciseActivity,
                                esopNoticeEmployeeResponseApiBaseMessage.data!!.errorMsg
                            )
                        }
                    }
                }

                override fun onCompleted() {}
                // As with the fetch, a transport failure here only shows a short toast and the
                // chain stops.
                override fun onError(e: Throwable) {
                    DialogToastHelper.showShortReusableToast(
                        this@OptionsStockExerciseActivity,
                        e.message
                    )
                }
            })
        addSubscription(subscription)
    }
}
