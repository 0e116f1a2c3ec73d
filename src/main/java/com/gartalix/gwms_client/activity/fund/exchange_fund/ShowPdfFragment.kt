/*
 * Dialog fragment that downloads a disclosure PDF, renders it in a CiccPdfView, and reports
 * confirm-button taps to an ExchangeFundActivity.OnConfirmButtonClickListener. setFilePath must be
 * called before the view is created, because onViewCreated starts the download with whatever
 * filePath holds at that moment. The request goes through tradeApi.downloadDisclosureFile with
 * SessionState.channelCode, is scheduled by SchedulerTransformers.ioTransformer and is registered
 * through addSubscription. A successful response body is streamed straight into the PDF view,
 * while an error shows a resource dialog instead.
 */
package com.gartalix.gwms_client.activity.fund.exchange_fund

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.biz.ServiceLocator
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.dialog.BaseDialogFragment
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.ui.CiccPdfView
import com.gartalix.gwms_client.util.DialogToastHelper
import okhttp3.ResponseBody
import rx.Subscriber

/**
 * Lof 基金 PDF 展示弹窗
 */
class ShowPdfFragment : BaseDialogFragment(), View.OnClickListener {

    private var buttonClickListener: ExchangeFundActivity.OnConfirmButtonClickListener? = null

    /**
     * This value is read only once, when showPdfView starts the download, so changing it
     * afterwards does not reload the document.
     */
    private var filePath: String? = null

    /**
     * 设置文件路径
     */
    fun setFilePath(path: String?) {
        filePath = path
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.layout_fragment_lof_showpdf, container)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }


    fun setOnButtonClickListener(listener: ExchangeFundActivity.OnConfirmButtonClickListener) {
        buttonClickListener = listener
    }

    private fun initUI() {
        // view!! is non-null here because initUI runs only from onViewCreated.
        view!!.findViewById<Button>(R.id.vDisclosureConfirmButton).setOnClickListener(this)
        showPdfView()
    }

    override fun onStart() {
        super.onStart()
        val dm = requireActivity().resources.displayMetrics
        // The window is sized in onStart, after onCreateDialog has built the dialog, so its
        // attributes can be changed here.
        val dialogWindow = dialog.window
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = dialogWindow.attributes
        lp.gravity = Gravity.CENTER // 显示在中间
        // For example, a 1080x1920 screen gives a 972x1728 dialog, and toInt drops any fraction.
        lp.width = (dm.widthPixels * 0.9).toInt()// 宽度设置为屏幕的0.9
        lp.height = (dm.heightPixels * 0.9).toInt()// 高度设置为屏幕的0.9
        dialogWindow.attributes = lp
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window.setWindowAnimations(R.style.dialog_anim)
        return dialog
    }

    override fun onClick(v: View?) {
        // A null view or any other id is ignored, and when no listener has been set the click does
        // nothing.
        if (v?.id == R.id.vDisclosureConfirmButton) {
            buttonClickListener?.onConfirmButtonClick()
        }
    }

    /**
     * 下载并展示 PDF 文件
     */
    private fun showPdfView() {
        // The loading state is shown before the request starts, and showPdf later loads the stream
        // into this same view.
        view!!.findViewById<CiccPdfView>(R.id.vDisclosurePdfView).showLoading()

        addSubscription(ServiceLocator.getInstance2().tradeApi
                .downloadDisclosureFile(SessionState.channelCode, filePath)
                .compose(SchedulerTransformers.ioTransformer)
                .subscribe(object : Subscriber<Any>() {

                    override fun onCompleted() {

                    }

                    override fun onNext(o: Any?) {
                        // The cast assumes the download emits a ResponseBody.
                        showPdf(o as ResponseBody)
                    }

                    override fun onError(e: Throwable) {
                        DialogToastHelper.showResourceDialog(requireActivity(), R.string.product_doc_view_fail)
                    }

                    /**
                     * 展示PDF
                     */
                    private fun showPdf(responseBody: ResponseBody) {
                        // The document opens at page 0 with vertical swiping and double-tap
                        // enabled, annotation rendering off, no password and no scroll handle.
                        view!!.findViewById<CiccPdfView>(R.id.vDisclosurePdfView)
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
                })
        )
    }

}
