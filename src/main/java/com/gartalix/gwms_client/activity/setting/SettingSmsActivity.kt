/*
 * Shows a screen of SMS reminder settings and a list of SMS security entries, both loaded from the
 * server when the screen opens, and saves any setting changes when the user leaves. The first
 * setting returned drives a master switch, and every later setting becomes a cell in a switch
 * list. The master switch and the cells update a shared map of item name to "1" or "0", and a list
 * of the checked child names. On back, the map is posted as JSON only if a switch was toggled;
 * otherwise the screen just closes.
 */
package com.gartalix.gwms_client.activity.setting

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.SmsSecurityListBean
import com.gartalix.gwms_client.api.model.SmsSettingBean
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.SmsSecurityCell
import com.gartalix.gwms_client.cell.SmsSettingCell
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.dialog.NegativeClickListener
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.google.gson.Gson
import com.jaychang.srv.SimpleRecyclerView
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

class SettingSmsActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set by any master or cell toggle; decides whether going back saves before closing.
     */
    private var isChange = false
    /**
     * Holds itemName to "1"/"0" for the master and every child, seeded from the server values; it
     * is the whole body of the save request.
     */
    private val settingMap: HashMap<String, String> = hashMapOf()
    private val isCheckedValue = "1"
    private val unCheckedValue = "0"
    /**
     * True means a master switch change came from the user and must be pushed to every child cell.
     * A child sets it false just before it changes the master itself, so that change is not pushed
     * back to the other children.
     */
    private var isAllSettingCheckedInitiative = true
    /**
     * Names of the child settings now checked, not including the master; its size is compared with
     * data.size - 1 to tell whether every child is on.
     */
    private var checkedList: ArrayList<String> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_sms_main)

        // Both requests start at once. Each one shows the shared loading dialog only if it is not
        // already shown, and the first response to arrive dismisses it.
        initUI()
        getSmsSetting()
        getSmsSecurityList()
    }

    private fun initUI() {
        val toolbar_title = findViewById<AutoResizeTextView>(R.id.toolbar_title)
        toolbar_title.text = "短信提醒设置"

        val toolbar_back = findViewById<ImageView>(R.id.toolbar_back)
        toolbar_back.setOnClickListener(this)
    }

    private fun getSmsSetting() {

        if (!LoadingDialog.isShowing()) LoadingDialog.show(this)

        addSubscription(
            BizRequestSet.getInstance().smsSetting.getSmsSetting()
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<List<SmsSettingBean>>>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        // Confirm repeats the request; cancel uses a listener that does nothing,
                        // so the screen stays as it is.
                        DialogToastHelper.showConfirmCancelDialog(this@SettingSmsActivity, "获取短信设置失败，请重试", object : ConfirmCallback {
                            override fun onConfirm() {
                                getSmsSetting()
                            }
                        }, SmsSettingLoadCancel)
                    }

                    override fun onNext(result: ApiBaseMessage<List<SmsSettingBean>>) {
                        LoadingDialog.dismiss()
                        if (result.isSuccess) {
                            // A successful but null or empty result leaves the settings views
                            // untouched, with no message.
                            if (result.data == null || result.data.isEmpty()) {
                                return
                            } else {
                                setSmsSettingList(result.data)
                            }
                        } else {
                            DialogToastHelper.showShortReusableToast(this@SettingSmsActivity, result.error)
                        }
                    }
                })
        )
    }

    private fun getSmsSecurityList() {

        if (!LoadingDialog.isShowing()) LoadingDialog.show(this)

        addSubscription(
            BizRequestSet.getInstance().smsSetting.getSmsSecurityList()
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<List<SmsSecurityListBean>>>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmCancelDialog(this@SettingSmsActivity, "未能获取短信设置数据，请重试", object : ConfirmCallback {
                            override fun onConfirm() {
                                getSmsSecurityList()
                            }
                        }, SmsSecurityLoadCancel)
                    }

                    override fun onNext(result: ApiBaseMessage<List<SmsSecurityListBean>>) {
                        LoadingDialog.dismiss()
                        if (result.isSuccess) {
                            if (result.data == null || result.data.isEmpty()) {
                                return
                            } else {
                                setSmsSecurityList(result.data)
                            }
                        } else {
                            DialogToastHelper.showShortReusableToast(this@SettingSmsActivity, result.error)
                        }
                    }
                })
        )
    }

    private fun setSmsSecurityList(data: List<SmsSecurityListBean>) {
        // Each cell gets its position and bean, in server order.
        data.indices
                .map { SmsSecurityCell(it, data[it]) }
                .forEach { findViewById<SimpleRecyclerView>(R.id.vListOfProduct).addCell(it) }
    }

    private fun setSmsSettingList(data: List<SmsSettingBean>) {

        data.indices.forEach {

            // Index 0 is the master setting; it has no cell in the switch list.
            if (it == 0) {

                    findViewById<Switch>(R.id.vTotalSwitch).text = data[0].constDisplayName
                    // The state is set before the listener is attached, so the starting value
                    // neither marks a change nor spreads to the children.
                    findViewById<Switch>(R.id.vTotalSwitch).isChecked = isCheckedValue == data[0].itemValue
                    settingMap[data[0].itemName] = data[it].itemValue
                    findViewById<Switch>(R.id.vTotalSwitch).setOnCheckedChangeListener { buttonView, isChecked ->

                        if (isChecked) settingMap[data[0].itemName] = isCheckedValue
                        else settingMap[data[0].itemName] = unCheckedValue

                        // Runs for a user toggle of the master. When a child turns the master off,
                        // that child has already left checkedList, so the size test fails and the
                        // other children keep their values.
                        if (isAllSettingCheckedInitiative || (!isChecked && (checkedList.size == data.size - 1))) {

                            // Walks the cells that were actually added, so it relies on every cell
                            // in this list being a SmsSettingCell.
                            for (count in 0 until findViewById<SimpleRecyclerView>(R.id.vListOfSwitch).itemCount) {
                                val cell = findViewById<SimpleRecyclerView>(R.id.vListOfSwitch).getCell(count)
                                val item = (cell as SmsSettingCell).item
                                // The cell items, settingMap and checkedList all take the master
                                // state here.
                                item.itemValue = settingMap[data[0].itemName]
                                settingMap[item.itemName] = item.itemValue
                                if (!isChecked) checkedList.remove(item.itemName)
                                else if (!checkedList.contains(item.itemName)) checkedList.add(item.itemName)
                            }
                            findViewById<SimpleRecyclerView>(R.id.vListOfSwitch).adapter?.notifyDataSetChanged()
                        }
                        // Resets the flag, so the next master change is treated as coming from the
                        // user unless a child clears it again.
                        isAllSettingCheckedInitiative = true
                        isChange = true
                    }
                    // Only shown once a master setting exists.
                    findViewById<ConstraintLayout>(R.id.vSmsSettingList).visibility = View.VISIBLE
            } else {
                val itemData = data[it]
                val smsSettingCell = SmsSettingCell(it, itemData)

                // remember the items that start out checked
                if (itemData.itemValue == isCheckedValue) {
                    // Only children that start at "1" are counted. Any other value is sent back
                    // unchanged until the user toggles that child.
                    checkedList.add(itemData.itemName)
                }
                settingMap[itemData.itemName] = itemData.itemValue
                smsSettingCell.setListener(object : SmsSettingCell.SettingChangeListener {
                    override fun onSettingChanged(itemView: View, item: SmsSettingBean, isChecked: Boolean) {
                        if (isChecked) {
                            settingMap[item.itemName] = isCheckedValue
                            if (!checkedList.contains(item.itemName)) {
                                checkedList.add(itemData.itemName)
                            }
                            // Example: with a master and 3 children, 2 already checked, checking
                            // the third makes the size 3, which equals 4 - 1, so the master is
                            // turned on without pushing to the cells.
                            if (checkedList.size == data.size - 1) {
                                isAllSettingCheckedInitiative = false
                                findViewById<Switch>(R.id.vTotalSwitch).isChecked = true
                            }
                        } else {
                            settingMap[item.itemName] = unCheckedValue
                            if (checkedList.contains(item.itemName)) {
                                checkedList.remove(itemData.itemName)
                            }
                            // Any child going off turns the master off. The flag is cleared first
                            // so the master's listener leaves the other children alone.
                            if (findViewById<Switch>(R.id.vTotalSwitch).isChecked) {
                                isAllSettingCheckedInitiative = false
                                findViewById<Switch>(R.id.vTotalSwitch).isChecked = false
                            }
                        }
                        isChange = true
                    }
                })
                findViewById<SimpleRecyclerView>(R.id.vListOfSwitch).addCell(smsSettingCell)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_back -> onBackPressed()
        }
    }

    override fun onBackPressed() {
        // With no toggles the screen closes at once. Otherwise it closes only after a successful
        // save or when the user cancels the retry dialog.
        if (isChange) updateSmsSetting()
        else finish()
    }

    private fun updateSmsSetting() {

        // Shown unconditionally, unlike the load requests, because the save runs on its own.
        LoadingDialog.show(this)

        // Serialises the map as a flat JSON object of item names to "1"/"0".
        val json = Gson().toJson(settingMap)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        addSubscription(
            BizRequestSet.getInstance().smsSetting.saveSmsSetting(body)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(object : Subscriber<ApiBaseMessage<Any>>() {
                    override fun onCompleted() {
                        // The dialog is dismissed here rather than in onNext, so it stays up while
                        // the failure dialog opens.
                        LoadingDialog.dismiss()
                    }

                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()
                        DialogToastHelper.showConfirmCancelDialog(this@SettingSmsActivity, "保存设置失败，请重试", object : ConfirmCallback {
                            override fun onConfirm() {
                                updateSmsSetting()
                            }
                        }, object : NegativeClickListener {
                            override fun onCancel() {
                                // Cancelling a failed save closes the screen, and the changes are
                                // lost.
                                finish()
                            }
                        })
                    }

                    override fun onNext(result: ApiBaseMessage<Any>) {
                        // A failed result gives the same retry or close choice as a transport
                        // error.
                        if (result.isSuccess) {
                            finish()
                        } else {
                            DialogToastHelper.showConfirmCancelDialog(this@SettingSmsActivity, "保存设置失败，请重试", object : ConfirmCallback {
                                override fun onConfirm() {
                                    updateSmsSetting()
                                }
                            }, object : NegativeClickListener {
                                override fun onCancel() {
                                    finish()
                                }
                            })
                        }
                    }
                })
        )
    }

    /**
     * Fixed page name returned for the BaseActivity override.
     */
    override fun getCiccPageName() = "SettingSms"
}
