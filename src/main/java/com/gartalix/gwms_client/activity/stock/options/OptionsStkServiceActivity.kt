/*
 * Shows the first pending stock-option agreement as a PDF and guides the user through signing it.
 * On create it asks the settings API for unsigned documents and keeps them in mDocList. It then
 * streams the first document's file into the PDF view, and an empty list sends the user straight
 * to the options menu. The next button needs the read checkbox ticked and a loaded list, then
 * branches on the first document's nextStep: hand-written signing, a digital sign request, or the
 * menu. After a digital signature, the server's nextStep picks a web page, a reload for the next
 * agreement, or the menu.
 */
package com.gartalix.gwms_client.activity.stock.options

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import com.bigmercu.cBox.CheckBox
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.activity.InfoFullScreenActivity
import com.gartalix.gwms_client.activity.StockOptionsSignatureActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.stock.option.DocSignBody
import com.gartalix.gwms_client.api.model.stock.option.SignResponse
import com.gartalix.gwms_client.api.model.stock.option.SignedDocDetail
import com.gartalix.gwms_client.biz.ServiceLocator
import com.gartalix.gwms_client.dialog.ConfirmCallback
import com.gartalix.gwms_client.helper.UrlBuilder
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.ui.CiccPdfView
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import rx.Subscriber
import rx.functions.Action0
import rx.functions.Action1

/**
 * 股票期权 - 授权委托书
 */
class OptionsStkServiceActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SECURE is set before super.onCreate, so the window is already secure when content
        // is shown; this blocks screenshots of the agreement.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.options_stk_service_main)

        findViewById<AutoResizeTextView>(R.id.toolbar_title).text = "授权委托书"
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        // Checks run in order: the checkbox, then a non-empty list, then the first document's
        // nextStep compared case-insensitively. Only index 0 is ever used, because the list is
        // reloaded after each digital signature.
        findViewById<Button>(R.id.next_button).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val read = findViewById<CheckBox>(R.id.checkbox_read_already)
                if(!read.isChecked){
                    DialogToastHelper.showConfirmDialog(this@OptionsStkServiceActivity, "请勾选协议文档")
                    return
                }

                if(mDocList == null || mDocList?.size == 0){
                    DialogToastHelper.showConfirmDialog(this@OptionsStkServiceActivity, "协议数据出错")
                    return
                }

                // For hand-written signing, the first document is passed to the signature screen
                // and this screen is then left through onBackPressed.
                if("HAND_WRITTEN_SIGN".equals(mDocList!![0].nextStep, true)){
                    StockOptionsSignatureActivity.start(this@OptionsStkServiceActivity, mDocList?.get(0))
                    onBackPressed()
                    return
                }

                if("DIGITAL_SIGN".equals(mDocList!![0].nextStep, true)){
                    docSign()
                    return
                }

                // Any other nextStep value, including null, is treated as nothing left to sign
                // here.
                goOptionsMenu()
            }
        })

        // Runs once per create. Later reloads come from the retry dialog and from a digital
        // signature whose nextStep asks for another agreement.
        unsignedDocQuery()
    }

    /**
     * Pending documents from the last successful query. It is null until then and replaced on each
     * reload; only the first element drives viewing and signing.
     */
    private var mDocList: List<SignedDocDetail>? = null
    private fun unsignedDocQuery(){
        LoadingDialog.show(this, R.string.base_requesting)
        val button = findViewById<Button>(R.id.next_button)
        // The button is disabled while the request runs, so the next button cannot act on a
        // missing list. doOnTerminate re-enables it and hides the loader on both completion and
        // error.
        button.isEnabled = false
        addSubscription(ServiceLocator.getInstance().settingsApi.signedDocList()
                .compose(SchedulerTransformers.apiTransformer<ApiBaseMessage<ArrayList<SignedDocDetail>>>())
                .doOnTerminate(object : Action0{
                    override fun call() {
                        LoadingDialog.dismiss()
                        button.isEnabled = true
                    }
                })
            .subscribe(object: Subscriber<ApiBaseMessage<ArrayList<SignedDocDetail>>>(){
                override fun onNext(result: ApiBaseMessage<ArrayList<SignedDocDetail>>?) {
                    result?:return
                    handleResult(result)
                }

                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    // A failed request offers a retry that runs this whole query again, including
                    // the loader and the disabled button.
                    DialogToastHelper.showMessageDialog(this@OptionsStkServiceActivity, "获取协议数据出错，请点击确定重试", object : ConfirmCallback{
                        override fun onConfirm() {
                            unsignedDocQuery()
                        }
                    })
                }

                private fun handleResult(result: ApiBaseMessage<ArrayList<SignedDocDetail>>){
                    // A successful message with an empty list means nothing is pending. The user
                    // is forwarded to the menu, and mDocList keeps its previous value.
                    if(result.isSuccess && result.data != null){

                        // 没有待签署的协议时直接进入期权菜单
                        if(result.data?.size == 0){
                            goOptionsMenu()
                            return
                        }

                        // Storing the list, loading its first file and unticking the checkbox
                        // together make the user confirm each newly shown agreement. For example,
                        // after signing the first of two documents, the second appears with the
                        // box cleared.
                        mDocList = result.data
                        initPdf(mDocList?.get(0)?.fileFullPath, mDocList?.get(0)?.fileName)
                        findViewById<CheckBox>(R.id.checkbox_read_already).isChecked = false
                        return
                    }

                    DialogToastHelper.showConfirmDialog(this@OptionsStkServiceActivity, "协议数据出错")
                }
            }))
    }

    private fun initPdf(fullPath: String?, name: String?){
        findViewById<CiccPdfView>(R.id.pdfView).showLoading()
        // Uses ioTransformer rather than apiTransformer because the result is a raw ResponseBody,
        // not an ApiBaseMessage wrapper.
        addSubscription(ServiceLocator.getInstance().tradeApi.directDownloadFile(fullPath, name)
                .compose(SchedulerTransformers.ioTransformer<ResponseBody>())
                .subscribe(object: Subscriber<ResponseBody>(){
                    override fun onNext(responseBody: ResponseBody?) {
                        responseBody?: return
                        handleResponse(responseBody)
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showResourceDialog(this@OptionsStkServiceActivity, R.string.product_doc_view_fail)
                    }

                    private fun handleResponse(responseBody: ResponseBody){
                        // The body's byte stream is handed directly to the view. Pages scroll
                        // vertically from page 0, double tap is on, and annotations, password and
                        // scroll handle are off.
                        findViewById<CiccPdfView>(R.id.pdfView)
                                .fromStream(responseBody.byteStream())
                                .enableSwipe(true)
                                .swipeHorizontal(false)
                                .enableDoubletap(true)
                                .defaultPage(0)
                                .enableAnnotationRendering(false)
                                .password(null)
                                .scrollHandle(null)
                                .load()
                                
                    }
                }))
    }

    /**
     * Signs the first pending document with a JSON body built from its contract id, company id and
     * file path, with newVersion set to Y.
     */
    private fun docSign(){

        // This check only stops an empty, non-null list; the fields below are read with safe
        // calls.
        if(mDocList != null && mDocList?.size == 0){
            DialogToastHelper.showConfirmDialog(this, "协议数据出错")
            return
        }

        val bean = DocSignBody()
        bean.contractId = mDocList?.get(0)?.contractId
        bean.companyId = mDocList?.get(0)?.fileCompanyId
        bean.fullPath = mDocList?.get(0)?.fileFullPath
        bean.newVersion = "Y"

        // Gson serialises the bean field by field. Under its default settings, null fields are
        // left out of the JSON.
        val param = Gson().toJson(bean)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8")
                , param)

        LoadingDialog.show(this, R.string.base_requesting)
        // Errors go to the second Action1 rather than a terminate hook, so each handler dismisses
        // the loader itself.
        addSubscription(ServiceLocator.getInstance().settingsApi.signDocument(requestBody)
                .compose(SchedulerTransformers.apiTransformer<ApiBaseMessage<SignResponse>>())
            .subscribe(object : Action1<ApiBaseMessage<SignResponse>>{
                override fun call(t: ApiBaseMessage<SignResponse>) {
                    LoadingDialog.dismiss()
                    if(t.isSuccess){

                        // H5 means the next step is a web page. After the user confirms, the
                        // response URL is built into a full address and opened full screen, and
                        // this screen is then left.
                        if("H5".equals(t.data.nextStep, true)) {
                            DialogToastHelper.showMessageDialog(this@OptionsStkServiceActivity, "签署成功", object : ConfirmCallback {
                                override fun onConfirm() {
                                    InfoFullScreenActivity.start(this@OptionsStkServiceActivity, UrlBuilder.buildUrl(t.data.nextStepUrl)
                                            , "", false, false, true)
                                    onBackPressed()
                                }
                            })
                            return
                        }

                        // Another signing step means more agreements are pending. Confirming
                        // reloads the list, which shows the next PDF and clears the checkbox.
                        if("HAND_WRITTEN_SIGN".equals(t.data.nextStep, true)
                                || "DIGITAL_SIGN".equals(t.data.nextStep, true)) {
                            DialogToastHelper.showMessageDialog(this@OptionsStkServiceActivity, "签署成功,请点击确定签署下一份协议", object : ConfirmCallback {
                                override fun onConfirm() {
                                    unsignedDocQuery()
                                }
                            })
                            return
                        }

                        // Any other nextStep ends the signing flow and opens the options menu
                        // after the user confirms.
                        DialogToastHelper.showMessageDialog(this@OptionsStkServiceActivity, "签署成功", object : ConfirmCallback{
                            override fun onConfirm() {
                                goOptionsMenu()
                            }
                        })
                        return
                    }

                    // A non-success message shows the server's error text as is.
                    DialogToastHelper.showConfirmDialog(this@OptionsStkServiceActivity, t.error)
                }
            }, object : Action1<Throwable>{
                override fun call(t: Throwable?) {
                    LoadingDialog.dismiss()
                    // Transport or parsing failures show the throwable's message, which may be
                    // null.
                    DialogToastHelper.showConfirmDialog(this@OptionsStkServiceActivity, t?.message)
                }
            }))
    }

    private fun goOptionsMenu(){
        // Opens the exercise screen first, then leaves this one through onBackPressed.
        startActivity(Intent(this, OptionsStockExerciseActivity::class.java))
        onBackPressed()
    }

    override fun getCiccPageName(): String {
        return "EsopOptionsStkService"
    }

    companion object {

        /**
         * Starts this screen with no extras; the screen fetches its own document list on create.
         */
        fun launchActivity(ctx: Context) {
            val intent = Intent(ctx, OptionsStkServiceActivity::class.java)
            ctx.startActivity(intent)
        }
    }
}
