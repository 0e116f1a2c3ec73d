/*
 * Runs the risk-disclosure step of a private fund order: it shows a risk document as a PDF,
 * requires the user to tick that it has been read, then lists risk questions that must all be
 * answered before the step is submitted. isParentHidden either jumps straight to the questions
 * when the order marks the document as skipped, or downloads the document by its file uuid and
 * renders it. Next checks the read checkbox; confirm checks every question index in
 * selectedAnswers, builds a plain-text record of the page and passes it to submitStep, whose
 * callback moves on with PeStep.C. The same SparseBooleanArray is handed to every question cell
 * and later read by index in confirmDisclosure.
 */
package com.gartalix.gwms_client.fragment.private_fund;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigmercu.cBox.CheckBox;
import com.gartalix.gwms_client.api.model.ProductDocument;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.SameAnswerQuestionCell;
import com.gartalix.gwms_client.constant.OrderConstants;
import com.gartalix.gwms_client.reactive.ClickObservables;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.ui.CiccPdfView;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client_app.R;
import com.jaychang.srv.SimpleRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * This page is risk disclosure
 */
public class C_RiskDiscloseFragment extends PrivateFundBaseFragment {

    // ===========================================================
    // Fields
    // ===========================================================

    @BindView(R.id.header)
    TextView vHeader;

    @BindView(R.id.tip)
    TextView vTip;

    @BindView(R.id.pdfView)
    CiccPdfView vPdfView;

    @BindView(R.id.checkbox_read_already)
    com.bigmercu.cBox.CheckBox vCheckboxReadAlready;

    @BindView(R.id.next_button)
    Button vNextButton;


    @BindView(R.id.file_view_layout)
    RelativeLayout vFileViewLayout;


    @BindView(R.id.result_title)
    TextView vResultTitle;

    @BindView(R.id.result_tip)
    TextView vResultTip;

    @BindView(R.id.question_list)
    SimpleRecyclerView vQuestionList;

    @BindView(R.id.confirm_button)
    Button vConfirmButton;


    @BindView(R.id.question_layout)
    View vQuestionLayout;

    @BindView(R.id.checkbox_read_already_content)
    TextView vCheckboxReadAlreadyContent;


    /**
     * Holds one entry per question index. It is null until showRiskQuestions runs, and
     * confirmDisclosure treats null as unfinished.
     */
    private SparseBooleanArray selectedAnswers;


    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    protected int getLayoutId() {
        return com.gartalix.gwms_client.R.layout.c_risk_disclose_main;
    }

    @Override
    protected String getPageName() {
        return "PfLnStepBuy_C_RiskDisclose";
    }

    /**
     * If the product detail or its risk document is missing, the method returns without any dialog
     * and leaves the file view unchanged.
     */
    @Override
    protected void isParentHidden() {
        super.isParentHidden();
        getOrderCombined();
        //如果已经跳过，直接显示问卷
        if (getOrderCombined().isRiskDocSkipped()) {
            showRiskQuestions();
            return;
        }
        if (getOrderCombined().getProductDetail() == null) {
            return;
        }
        if (getOrderCombined().getProductDetail().getRiskDocument() == null) {
            return;
        }

        ProductDocument productDocument = getOrderCombined().getProductDetail().getRiskDocument();

        if (productDocument == null) {
            return;
        }
        String fileUuid = productDocument.getFileUuid();
        // An empty or null uuid shows a dialog and skips the download, so no loading state is
        // shown.
        if (TextUtils.isEmpty(fileUuid)) {
            DialogToastHelper.showResourceDialog(getActivity(), com.gartalix.gwms_client.R.string.c_risk_disclose_tip_file_not_exist);
        } else {
            // Loading is shown before the request starts; onNext replaces it with the rendered
            // document.
            vPdfView.showLoading();
            addSubscription(ServiceLocator.getInstance().getTradeApi().downloadFile(fileUuid)
                    .compose(SchedulerTransformers.getIoTransformer())
                    .subscribe(new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            DialogToastHelper.showResourceDialog(getActivity(), com.gartalix.gwms_client.R.string.c_risk_disclose_tip_file_fail);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            showPdf(responseBody);
                        }
                    }));
        }
    }

    /**
     * Renders the response stream as a vertically scrolling document that opens on page 0, with
     * double tap enabled, annotations off, no password and no scroll handle.
     */
    private void showPdf(ResponseBody responseBody) {
        vPdfView.fromStream(responseBody.byteStream())
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .load();
    }

    // ===========================================================
    // Methods
    // ===========================================================
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The confirm button is handled here through an observable instead of through the @OnClick
        // method below.
        ClickObservables.onClick(vConfirmButton)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        confirmDisclosure();
                    }
                });
    }

    /**
     * Both ids come through here; checkbox_layout toggles the checkbox so that tapping anywhere in
     * its row changes the tick.
     */
    @OnClick({R.id.next_button,R.id.checkbox_layout})
    public void onClick(View view) {
        int id = view.getId();
        if(id == com.gartalix.gwms_client.R.id.next_button){
            if (vCheckboxReadAlready.isChecked()) {
                showRiskQuestions();
            } else {
                DialogToastHelper.showResourceDialog(getActivity(), com.gartalix.gwms_client.R.string.c_risk_disclose_tip_read_already);
            }
        }else if(id == com.gartalix.gwms_client.R.id.checkbox_layout){
            vCheckboxReadAlready.setChecked(!vCheckboxReadAlready.isChecked());
        }
    }


    /**
     * The file view is swapped for the question layout before the null check, so a missing
     * question list leaves an empty question layout and keeps the old selectedAnswers.
     */
    private void showRiskQuestions() {
        vFileViewLayout.setVisibility(View.GONE);
        vQuestionLayout.setVisibility(View.VISIBLE);

        List<String> quesitions = getOrderCombined().getRiskQList();
        if (quesitions == null) {
            return;
        }
        List cells = new ArrayList<>();
        // A fresh array is created on each call, so showing the questions again clears any earlier
        // answers.
        selectedAnswers = new SparseBooleanArray(quesitions.size());
        for (int index = 0; index < quesitions.size(); index++) {
            cells.add(new SameAnswerQuestionCell(index, quesitions.get(index), selectedAnswers));
        }
        // Old cells are removed first so that repeated calls do not duplicate the questions.
        vQuestionList.removeAllCells();
        vQuestionList.addCells(cells);
    }

    private void confirmDisclosure() {
        // size() counts only the indexes that have been stored: with 3 questions and answers
        // stored only for indexes 0 and 2, size is 2, which differs from 3, so the step counts as
        // unfinished.
        if (selectedAnswers == null || getOrderCombined().getRiskQList() == null ||
                selectedAnswers.size() != getOrderCombined().getRiskQList().size()) {
            DialogToastHelper.showResourceDialog(getActivity(), com.gartalix.gwms_client.R.string.c_risk_declare_tip_not_finish);
            return;
        }
        for (int index = 0; index < getOrderCombined().getRiskQList().size(); index++) {
            // get returns false for an index that was never stored, so every question needs an
            // explicit true to pass.
            boolean isRead = selectedAnswers.get(index);
            if (!isRead) {
                DialogToastHelper.showResourceDialog(getActivity(), com.gartalix.gwms_client.R.string.c_risk_declare_tip_not_finish);
                return;
            }
        }
        // The text record is submitted first, and the step advances only once the callback reports
        // that submission has finished.
        submitStep(buildDisclosureText(), new ActionCallback() {
            @Override
            public void onFinished() {
                performAction(OrderConstants.PeStep.C);
            }
        });
    }

    /**
     * Builds the record in three blocks: header, tip, the read-confirmation text prefixed with √,
     * the next button label, a blank line, then the result title and tip; next each question
     * followed by the yes option text; then a blank line, the second declare tip and the confirm
     * button label. With two questions the middle block reads "Q1\n<yes>\nQ2\n<yes>\n\n".
     */
    private String buildDisclosureText() {
        String result = "";
        String template = "%1$s\n%2$s\n√%3$s\n%4$s\n\n%5$s\n%6$s\n";
        result += String.format(template,
                vHeader.getText(), vTip.getText(), vCheckboxReadAlreadyContent.getText(), vNextButton.getText(), vResultTitle.getText(), vResultTip.getText());

        List<String> quesitions = getOrderCombined().getRiskQList();
        // With no question list, only the first block is returned.
        if (quesitions == null) {
            return result;
        }
        template = "%1$s\n%2$s\n";
        for (int index = 0; index < quesitions.size(); index++) {
            // Each question is recorded with the yes option, because confirmDisclosure only gets
            // here when every answer is true.
            result += String.format(template, quesitions.get(index), getString(com.gartalix.gwms_client.R.string.base_question_option_yes));
        }
        result += "\n";


        template = "%1$s\n%2$s\n";

        result += String.format(template,
                getString(com.gartalix.gwms_client.R.string.c_risk_declare_tip2), vConfirmButton.getText());
        return result;
    }


}
