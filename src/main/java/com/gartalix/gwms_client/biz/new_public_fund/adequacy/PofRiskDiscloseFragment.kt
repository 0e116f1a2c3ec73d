/*
 * Runs a risk-disclosure step in up to three stages that share one layout. First comes a local
 * notice the user must tick, then an optional PDF risk document fetched by file UUID, then an
 * optional question list where every answer must be true. Each stage's Next button adds its
 * header, tip, tick line and button text to leaveTraceString, so the string records the stages in
 * the order they were passed. After the last applicable stage, toNextStep submits the trace with
 * this fragment as listener. onSuccess then routes either to the risk-disclose step or to step 2.
 */
package com.gartalix.gwms_client.biz.new_public_fund.adequacy

import android.text.TextUtils
import android.util.SparseBooleanArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.ServiceUtils
import com.gartalix.gwms_client.biz.ServiceLocator
import com.gartalix.gwms_client.cell.SameAnswerQuestionCell
import com.gartalix.gwms_client.reactive.ClickObservables
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import kotlinx.android.synthetic.main.pof_new_b_risk_disclose_main.*
import okhttp3.ResponseBody
import rx.Subscriber

/**
 * 风险揭示
 */
class PofRiskDiscloseFragment : BasePofStepFragment(), LeavePofTraceListener {

    /**
     * Kept in a field so the local notice's Next handler can copy exactly the displayed text into
     * the trace.
     */
    private var localDocText: String? = null
    /**
     * A new array is created for each question list and handed to every SameAnswerQuestionCell;
     * the Next handler reads it by question index.
     */
    private var answerArray: SparseBooleanArray? = null
    /**
     * The local notice's Next handler resets this, and each later stage appends to it.
     */
    private var leaveTraceString = ""

    override fun getLayoutId() = R.layout.pof_new_b_risk_disclose_main

    override fun getPageName() = "PofStepBuyRiskDisclose"

    override fun isParentHidden() {
        toShowLocalDoc()
    }

    private fun toShowLocalDoc() {
        // A null response or null fund name fills the template with an empty name instead of
        // failing.
        localDocText = if (!ServiceUtils.isEnabled()) {
            getString(R.string.pof_b_content, supportValuesResponse?.fundName ?: "")
        } else {
            getString(R.string.pof_b_content_invs)
        }
        view!!.findViewById<TextView>(R.id.vLocalDocContent).text = localDocText

        ClickObservables.onClick(view!!.findViewById<Button>(R.id.vLocalDocNextButton)).subscribe {
            if (vLocalDocCheckbox.isChecked) {
                // This assigns rather than appends, so the trace always restarts from the local
                // notice.
                leaveTraceString = StringBuilder()
                        .append(vLocalDocHeader.text.toString()).append("\n")
                        .append(vLocalDocTip.text).append("\n")
                        .append(localDocText).append("\n")
                        .append("√").append(vLocalDocCheckboxReadAlreadyContent.text).append("\n").append("\n")
                        .append(vLocalDocNextButton.text).append("\n").append("\n")
                        .toString()
                toShowRiskDocument()
            } else {
                DialogToastHelper.showResourceDialog(activity, R.string.pof_b_tip_read_already)
            }
        }
        ClickObservables.onClick(view!!.findViewById<LinearLayout>(R.id.vLocalDocCheckboxLayout)).subscribe {
            vLocalDocCheckbox.isChecked = !vLocalDocCheckbox.isChecked
        }
    }

    private fun toShowRiskDocument() {
        // Comparing with true treats a null response or null flag as "no document", which skips
        // straight to the questions.
        if (supportValuesResponse?.hasRiskDoc != true) {
            toQuestionLayout()
            return
        }
        val riskDocument = supportValuesResponse?.riskDocument
        if (riskDocument == null) {
            toQuestionLayout()
            return
        }

        vLocalDocLayout.visibility = View.GONE
        vViewStubRiskFileLayout.visibility = View.VISIBLE

        // The handlers are wired before the UUID check, so Next still works even when no PDF can
        // be shown.
        ClickObservables.onClick(vRiskFileCheckboxLayout).subscribe { vRiskFileCheckbox.isChecked = !vRiskFileCheckbox.isChecked }
        ClickObservables.onClick(vRiskFileNextButton).subscribe {
            if (vRiskFileCheckbox.isChecked) {
                // The tick line reuses vLocalDocCheckboxReadAlreadyContent text rather than a
                // risk-file-specific label.
                leaveTraceString = StringBuilder(leaveTraceString)
                        .append(vRiskFileHeader.text.toString()).append("\n")
                        .append(vRiskFileTip.text).append("\n")
                        .append("√").append(vLocalDocCheckboxReadAlreadyContent.text).append("\n").append("\n")
                        .append(vRiskFileNextButton.text).append("\n").append("\n")
                        .toString()
                toQuestionLayout()
            } else {
                DialogToastHelper.showResourceDialog(activity, R.string.c_risk_disclose_tip_read_already)
            }
        }

        val riskFileUuid = riskDocument.fileUuid
        // An empty UUID shows a dialog and stops here, leaving the risk file page visible without
        // a PDF.
        if (TextUtils.isEmpty(riskFileUuid)) {
            DialogToastHelper.showResourceDialog(activity, R.string.c_risk_disclose_tip_file_not_exist)
            return
        }

        vRiskFilePdfView.showLoading()
        // The download runs through ioTransformer and is registered with addSubscription; only
        // onNext renders anything.
        addSubscription(
                ServiceLocator.getInstance2().tradeApi.riskDocumentFile(riskFileUuid)
                        .compose(SchedulerTransformers.ioTransformer())
                        .subscribe(object : Subscriber<ResponseBody>() {
                            override fun onCompleted() {}
                            // A failure only shows a dialog; the user can still tick the box and
                            // continue.
                            override fun onError(e: Throwable) {
                                DialogToastHelper.showResourceDialog(activity, R.string.c_risk_disclose_tip_file_fail)
                            }

                            override fun onNext(o: ResponseBody) {
                                renderRiskPdf(o)
                            }

                            private fun renderRiskPdf(responseBody: ResponseBody) {
                                // Renders the response stream from page 0 with vertical scrolling,
                                // no password and no scroll handle.
                                vRiskFilePdfView.fromStream(responseBody.byteStream())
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

    private fun toQuestionLayout() {
        // The same null handling as the risk document applies: a missing flag or a missing list
        // submits immediately.
        if (supportValuesResponse?.hasRiskQList != true) {
            toNextStep()
            return
        }
        val questions = supportValuesResponse?.riskQList
        if (questions == null) {
            toNextStep()
            return
        }

        vLocalDocLayout.visibility = View.GONE
        // the risk file stub may never have been inflated
        vRiskFileLayout?.visibility = View.GONE
        vViewStubRiskQuestionLayout.visibility = View.VISIBLE

        val cells = ArrayList<SameAnswerQuestionCell>()
        // Sized to the question count; question i is keyed by index i.
        answerArray = SparseBooleanArray(questions.size)
        for (i in questions.indices) {
            val q = questions[i]
            cells.add(SameAnswerQuestionCell(i, q, answerArray))
        }

        vRiskQuestionList.removeAllCells()
        vRiskQuestionList.addCells(cells)

        ClickObservables.onClick(vRiskQuestionNextButton).subscribe {
            // The list counts as complete only when the array has an entry for every question and
            // all of them are true. For example, with 3 questions and entries {0:true, 2:true} the
            // size is 2 and the check fails; with {0:true, 1:false, 2:true} index 1 fails.
            val answerSize = answerArray?.size() ?: 0
            if (answerArray != null && answerSize == supportValuesResponse?.riskQList?.size) {
                for (i in supportValuesResponse?.riskQList?.indices ?: emptyList()) {
                    if (!answerArray!!.get(i)) {
                        DialogToastHelper.showResourceDialog(activity, R.string.c_risk_declare_tip_not_finish)
                        return@subscribe
                    }
                }
            } else {
                DialogToastHelper.showResourceDialog(activity, R.string.c_risk_declare_tip_not_finish)
                return@subscribe
            }

            // 记录风险揭示提问列表
            // 另：问题加答案
            leaveTraceString = StringBuilder(leaveTraceString)
                    .append(vRiskQuestionResultTitle.text.toString()).append("\n")
                    .append(vRiskQuestionResultTip.text).append("\n")
                    .append("\n")
                    .toString()
            // Each question is recorded with the "yes" option text, because passing the check
            // above means every answer is true.
            for (i in questions.indices) {
                leaveTraceString += questions[i] + "\n"
                leaveTraceString += getString(R.string.base_question_option_yes) + "\n"
            }
            leaveTraceString = StringBuilder(leaveTraceString)
                    .append("\n")
                    .append(vRiskQuestionResultTip2.text).append("\n")
                    .append("\n")
                    .append(vRiskQuestionNextButton.text).append("\n")
                    .toString()
            toNextStep()
        }
    }

    /**
     * Called from whichever stage is reached last, so the submitted trace holds only the stages
     * that were shown.
     */
    private fun toNextStep() {
        submitAnswers("2", leaveTraceString, this)
    }

    /**
     * A null response or a null flag gives true; only fundCompanyOpened == true passes false.
     */
    override fun onSuccess() {
        setVisibleState(supportValuesResponse?.fundCompanyOpened?.not() ?: true)
        if (needsRiskDisclose()) {
            goToRiskDisclose()
        } else {
            goToStep(2)
        }
    }
}
