/*
 * Fetches the user's current non-resident tax flag and its list of choices, shows them in a
 * spinner, and submits a new choice to the server. onCreate starts the load; only a successful
 * response stores mData, builds the adapter in initUI, and then attaches the spinner and confirm
 * listeners in registerListener. Selecting an item enables or disables the confirm button and
 * shows or hides the website note, depending on the item's interiorId. Confirm validates the
 * selection and calls updateNonResiFlag. Both requests pick a gateway or a plain endpoint from
 * ServiceUtils.isEnabled().
 */
package com.gartalix.gwms_client.activity.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.ServiceUtils
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.adapter.TaxCrsSoinnerAdapter
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.my.TaxRelatedInfo
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import rx.Subscriber

class TaxRelatedActivity : BaseActivity(), AdapterView.OnItemSelectedListener {
    /**
     * Stays null until initUI runs after a successful load.
     */
    private var mCrsTypeAdapter: TaxCrsSoinnerAdapter? = null
    /**
     * Holds the loaded flag list and current flag; null until the first request succeeds.
     */
    private var mData: TaxRelatedInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tax_related_main)
        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "涉税信息"
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { onBackPressed() }

        loadTaxRelatedInfo()
    }

    private fun loadTaxRelatedInfo() {
        LoadingDialog.show(this@TaxRelatedActivity, R.string.base_requesting)
        val apiAction = if (ServiceUtils.isEnabled()) {
            BizRequestSet.getInstance().myApi.getNonResiFlagGateway()
        } else {
            BizRequestSet.getInstance().myApi.nonResiFlag
        }
        addSubscription(apiAction
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe(object : Subscriber<ApiBaseMessage<TaxRelatedInfo>>() {
                override fun onCompleted() {}
                // On a failed request no listeners are attached, so the confirm button does
                // nothing on this screen.
                override fun onError(e: Throwable) {
                    LoadingDialog.dismiss()
                    DialogToastHelper.showConfirmDialog(this@TaxRelatedActivity, e.message)
                }

                override fun onNext(taxRelatedInfo: ApiBaseMessage<TaxRelatedInfo>) {
                    handleResult(taxRelatedInfo)
                }

                private fun handleResult(taxRelatedInfo: ApiBaseMessage<TaxRelatedInfo>) {
                    LoadingDialog.dismiss()
                    // Adapter setup must come before the listeners, because the confirm handler
                    // reads mCrsTypeAdapter and onItemSelected reads mData.
                    if (taxRelatedInfo.isSuccess) {
                        mData = taxRelatedInfo.data
                        initUI()
                        registerListener()
                    } else {
                        DialogToastHelper.showConfirmDialog(this@TaxRelatedActivity, taxRelatedInfo.error)
                    }
                }
            }))
    }

    private fun initUI() {
        findViewById<TextView>(R.id.tax_related_note).text = SpanUtils.concat(
            SpanUtils.foregroundColor(resources.getColor(R.color.text2_default), "请访问 "),
            SpanUtils.foregroundColor(resources.getColor(R.color.text4_default), "gWMS网站-我的资产-涉税信息"),
            SpanUtils.foregroundColor(resources.getColor(R.color.text2_default), " 填写详情")
        )
        mCrsTypeAdapter = TaxCrsSoinnerAdapter(
            this@TaxRelatedActivity,
            mData?.nonResiFlagList
        )
        // 配置数据适配器
        val spinner = findViewById<Spinner>(R.id.selected_spinner)
        spinner.adapter = mCrsTypeAdapter
        // Preselects the spinner row matching the user's current flag, as the adapter's lookup
        // finds it; the adapter was assigned just above, so the non-null assertion holds here.
        spinner.setSelection(mCrsTypeAdapter!!.findPositionByInteriorId(mData?.nonResiFlag))
    }

    private fun registerListener() {
        // 设置选择条目
        findViewById<Spinner>(R.id.selected_spinner).onItemSelectedListener = this@TaxRelatedActivity

        // 设置确认点击事件
        findViewById<Button>(R.id.confirm_btn).setOnClickListener {
            // Guards against a click arriving before the adapter exists.
            if (mCrsTypeAdapter != null) {
                // 校验非居民标识选择项
                if (mCrsTypeAdapter!!.isNonSelected(findViewById<Spinner>(R.id.selected_spinner).selectedItemPosition)) {
                    DialogToastHelper.showErrorDialog(this@TaxRelatedActivity, "请选择非居民标识")
                    return@setOnClickListener
                }

                val flag = mCrsTypeAdapter!!.getSelectedItem(
                    findViewById<Spinner>(R.id.selected_spinner)
                        .selectedItemPosition
                )
                // Sends the selected item's interiorId, which may be null if the adapter returns
                // no item for that position.
                updateNonResiFlag(flag?.interiorId)
            }
        }
    }

    override fun getCiccPageName(): String {
        return "TaxRelated"
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        findViewById<Button>(R.id.confirm_btn).isEnabled = false
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Ignores selection events that fire before the data has loaded.
        if (mData == null) return
        // Row 0 is treated as a placeholder, so list entries are read at position - 1; for
        // example, spinner position 2 maps to nonResiFlagList[1]. Only interiorId "0" enables
        // confirm; "1" and "2" keep it disabled and show the note pointing to the website; any
        // other value disables it and hides the note.
        if (position == AdapterView.INVALID_POSITION || position == 0) {
            findViewById<Button>(R.id.confirm_btn).isEnabled = false
            findViewById<TextView>(R.id.tax_related_note).visibility = View.INVISIBLE
        } else if (mData!!.nonResiFlagList[position - 1].interiorId == "0") {
            findViewById<Button>(R.id.confirm_btn).isEnabled = true
            findViewById<TextView>(R.id.tax_related_note).visibility = View.INVISIBLE
        } else if (mData!!.nonResiFlagList[position - 1].interiorId == "1") {
            findViewById<Button>(R.id.confirm_btn).isEnabled = false
            findViewById<TextView>(R.id.tax_related_note).visibility = View.VISIBLE
        } else if (mData!!.nonResiFlagList[position - 1].interiorId == "2") {
            findViewById<Button>(R.id.confirm_btn).isEnabled = false
            findViewById<TextView>(R.id.tax_related_note).visibility = View.VISIBLE
        } else {
            findViewById<Button>(R.id.confirm_btn).isEnabled = false
            findViewById<TextView>(R.id.tax_related_note).visibility = View.INVISIBLE
        }
    }

    private fun updateNonResiFlag(flag: String?) {
        // Avoids opening a second loading dialog if one is already showing.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.show(this@TaxRelatedActivity)
        }
        val apiAction = if (ServiceUtils.isEnabled()) {
            BizRequestSet.getInstance().myApi.updateNonResiFlagGateway(flag)
        } else {
            BizRequestSet.getInstance().myApi.updateNonResiFlag(flag)
        }
        addSubscription(apiAction
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe(object : Subscriber<ApiBaseMessage<*>>() {
                override fun onCompleted() {}
                // Transport errors show a fixed retry message rather than the exception text.
                override fun onError(e: Throwable) {
                    LoadingDialog.dismiss()
                    DialogToastHelper.showConfirmDialog(this@TaxRelatedActivity, "提交涉税信息失败，请重试")
                }

                override fun onNext(result: ApiBaseMessage<*>) {
                    handleResult(result)
                }

                private fun handleResult(result: ApiBaseMessage<*>) {
                    LoadingDialog.dismiss()
                    // Success confirms in a dialog; a server-side failure shows its error as a
                    // short toast, and the screen stays open in both cases.
                    if (result.isSuccess) {
                        DialogToastHelper.showConfirmDialog(this@TaxRelatedActivity, "修改成功")
                    } else {
                        DialogToastHelper.showShortReusableToast(this@TaxRelatedActivity, result.error)
                    }
                }
            }))
    }

    companion object {
        /**
         * Entry point for other screens; it needs no extras because all data is fetched in
         * onCreate.
         */
        fun launchActivity(context: Context) {
            context.startActivity(
                Intent(context, TaxRelatedActivity::class.java)
            )
        }
    }
}
