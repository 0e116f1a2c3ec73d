/*
 * Renders the suitability check result for a private-fund order step and keeps a plain-text
 * transcript of what it shows. isParentHidden, which onOrderRefreshed also runs, picks a screen
 * from the order's result flag and error message: an unfinished screen, a matched screen or an
 * unmatched screen. buildMatchSpannable composes the client-versus-product sentence that both
 * result screens share. Each render restarts the resultText field, and the confirm path may append
 * the highest-risk notice to it. goToNextStep submits that text before moving on to step B, and a
 * completed questionnaire triggers a server-side risk update through onActivityResult.
 */
package com.gartalix.gwms_client.fragment.private_fund;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.util.ThemeUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.AdequacyActivity;
import com.gartalix.gwms_client.api.model.ClientOrderCombined;
import com.gartalix.gwms_client.api.model.MatchDetail;
import com.gartalix.gwms_client.api.model.ProductDocument;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.NoNeedCheckOptionCell;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.constant.OrderConstants;
import com.gartalix.gwms_client.reactive.ClickObservables;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.ui.CiccPdfView;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.jaychang.srv.SimpleRecyclerView;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * 目的：适当性匹配情况
 */
public class B_AdequacyResultFragment extends PrivateFundBaseFragment {

    //flag为0时，未完成显示的界面
    @BindView(R.id.not_finish_layout) LinearLayout vNotFinishLayout;
    @BindView(R.id.question_btn) Button vQuestionBtn;

    //type为1时显示的界面
    @BindView(R.id.result_layout) RelativeLayout vResultLayout;
    /**
     * Views of the result screen; isVisibleFlag and showMatchResult fill them with different texts
     * and copy what they show into resultText.
     */
    @BindView(R.id.result_title) TextView vResultTitle;
    @BindView(R.id.result_tip) TextView vResultTip;
    @BindView(R.id.result_conclude) TextView vResultConclude;
    //风险评估结果的的列表
    @BindView(R.id.result_list) SimpleRecyclerView vResultList;
    @BindView(R.id.confirm_conclude) TextView vConfirmConclude;
    @BindView(R.id.confirm_list) SimpleRecyclerView vConfirmList;
    /**
     * This title is never set in this class; both render paths read its layout text into
     * resultText.
     */
    @BindView(R.id.confirm_title) TextView vConfirmTitle;
    @BindView(R.id.confirm_tip) TextView vConfirmTip;
    //明确同意继续交易按钮
    @BindView(R.id.confirm_button) Button vConfirmButton;

    //重新风险评测
    @BindView(R.id.result_redo_question_layout) View vResultRedoQuestionLayout;
    /**
     * Plain-text transcript of the shown page, built by string concatenation, so spans are
     * dropped. It is restarted by each render, appended to by loadHighestRiskDocument and sent by
     * goToNextStep.
     */
    private String resultText = "";

    /**
     * Highest-risk document screen, shown only by loadHighestRiskDocument after both other layouts
     * are hidden.
     */
    @BindView(R.id.file_layout) RelativeLayout vHighestRiskFileLayout;
    @BindView(R.id.ci_pdf_note) CiccPdfView vPdfView;
    //明确同意继续交易按钮
    @BindView(R.id.highestrisk_next_button) Button vHighestRiskNextButton;
    @BindView(R.id.highestrisk_title) TextView vHighestRiskHeader;
    @BindView(R.id.highestrisk_tip_2) TextView vHighestRiskTip;

    //handler消息循环
    private Handler messageHandler = new Handler() {
        // Any message posted to this handler triggers refreshOrderStatus, whatever it contains.
        // The no-argument Handler binds to the looper of the thread that constructs the fragment.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshOrderStatus();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.b_adequacy_main;
    }


    /**
     * Wires the two forward buttons once the base class has created the view. The confirm button
     * branches on the product's highest-risk flag: such products first show the risk document and
     * its own next button, and other products go straight to goToNextStep.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //下一步
        ClickObservables.onClick(vConfirmButton)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The flag is read at click time, so the order data current at that moment
                        // decides the branch.
                        if(getOrderCombined().getProductDetail().isHighestRisk()) {
                            loadHighestRiskDocument();
                        }else {
                            //下一步
                            goToNextStep();
                        }
                    }
                });
        // The document screen's button is the only way forward for highest-risk products; it
        // submits the transcript including the appended notice.
        ClickObservables.onClick(vHighestRiskNextButton)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //下一步
                        goToNextStep();
                    }
                });
    }



    /**
     * Re-renders from the current order. Flag 0 shows the unfinished screen, flag 1 the result
     * screen, and any other flag leaves visibility as it is. With flag 1 the error message,
     * compared ignoring case, selects the unmatched or the matched texts, and only the unmatched
     * case offers redoing the questionnaire.
     */
    @Override
    protected void isParentHidden() {
        super.isParentHidden();
        int flag = getOrderCombined().getResultFlag();
        if(flag == 0) {
            vNotFinishLayout.setVisibility(View.VISIBLE);
            vResultLayout.setVisibility(View.GONE);
        } else if(flag == 1) {
            vNotFinishLayout.setVisibility(View.GONE);
            vResultLayout.setVisibility(View.VISIBLE);
            if("SuitabilityDismatch".equalsIgnoreCase(getOrderCombined().getErrorMessage())) {
                isVisibleFlag();
                vResultRedoQuestionLayout.setVisibility(View.VISIBLE);
            } else {
                showMatchResult();
                vResultRedoQuestionLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds two sentences joined with no separator, so any spacing must come from the string
     * resources. The first gives the client id followed by the client's four levels (risk,
     * duration, type, expectation); the second gives the product name followed by the product's
     * four levels. Names are bold, and each level value is both bold and tinted with the theme's
     * highlight colour. Offsets are running sums of the preceding pieces' lengths, so the id, the
     * name and all eight levels must be non-null, and reordering the pieces means recomputing
     * every offset.
     */
    private SpannableStringBuilder buildMatchSpannable(MatchDetail detail){

        MatchDetail.MatchEntry riskTolerent = detail.getRiskLevel();
        MatchDetail.MatchEntry investDuration = detail.getInvestDuration();
        MatchDetail.MatchEntry investType = detail.getInvestType();
        MatchDetail.MatchEntry investExpect = detail.getInvestExpectation();
        String productName = getOrderCombined().getProductDetail().getProductName();

        String tip1_1 = getString(R.string.b_adequacy_match_tip1_1);
        String tip1_2 = getString(R.string.b_adequacy_match_tip1_2);
        String tip1_3 = getString(R.string.b_adequacy_match_tip1_3);
        String tip1_4 = getString(R.string.b_adequacy_match_tip1_4);
        String tip1_5 = getString(R.string.b_adequacy_match_tip1_5);

        String tip1 = tip1_1+SessionState.getClientId()+tip1_2
                +riskTolerent.getUserLevel()+tip1_3
                +investDuration.getUserLevel()+tip1_4
                +investType.getUserLevel()+tip1_5
                +investExpect.getUserLevel();

        SpannableStringBuilder tipBuilder = new SpannableStringBuilder(tip1);
        // Example: if tip1_1 has 4 chars, client id "C001" 4, tip1_2 3 and the risk level "R3" 2,
        // the id is bold over [4,8) and the risk level is coloured and bold over [11,13).
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        tipBuilder.setSpan(new StyleSpan(Typeface.BOLD), tip1_1.length(), tip1_1.length()+SessionState.getClientId().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipBuilder.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight2)), tip1_1.length()+SessionState.getClientId().length()+tip1_2.length(), tip1_1.length()+SessionState.getClientId().length()+tip1_2.length()+riskTolerent.getUserLevel().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipBuilder.setSpan(new StyleSpan(Typeface.BOLD), tip1_1.length()+SessionState.getClientId().length()+tip1_2.length(), tip1_1.length()+SessionState.getClientId().length()+tip1_2.length()+riskTolerent.getUserLevel().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tipBuilder.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight2)), tip1_1.length()+SessionState.getClientId().length()+tip1_2.length()+riskTolerent.getUserLevel().length()+tip1_3.length(),tip1_1.length()+SessionState.getClientId().length()+tip1_2.length()+riskTolerent.getUserLevel().length()+tip1_3.length()+investDuration.getUserLevel().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipBuilder.setSpan(new StyleSpan(Typeface.BOLD), tip1_1.length()+SessionState.getClientId().length()+tip1_2.length()+riskTolerent.getUserLevel().length()+tip1_3.length(),tip1_1.length()+SessionState.getClientId().length()+tip1_2.length()+riskTolerent.getUserLevel().length()+tip1_3.length()+investDuration.getUserLevel().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tipBuilder.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight2)), tip1_1.length()+SessionState.getClientId().length()+tip1_2.length()+riskTolerent.getUserLevel().length()+tip1_3.length()+investDuration.getUserLevel().length()+tip1_4.length(),tip1_1.length()+SessionState.getClientId().length()+tip1_2.length()+riskTolerent.getUserLevel().length()+tip1_3.length()+investDuration.getUserLevel().length()+tip1_4.length()+investType.getUserLevel().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipBuilder.setSpan(new StyleSpan(Typeface.BOLD), tip1_1.length()+SessionState.getClientId().length()+tip1_2.length()+riskTolerent.getUserLevel().length()+tip1_3.length()+investDuration.getUserLevel().length()+tip1_4.length(),tip1_1.length()+SessionState.getClientId().length()+tip1_2.length()+riskTolerent.getUserLevel().length()+tip1_3.length()+investDuration.getUserLevel().length()+tip1_4.length()+investType.getUserLevel().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The expectation value comes last, so its span simply runs to the builder's end rather
        // than to a summed offset.
        tipBuilder.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight2)), tip1_1.length()+SessionState.getClientId().length()+tip1_2.length()+riskTolerent.getUserLevel().length()+tip1_3.length()+investDuration.getUserLevel().length()+tip1_4.length()+investType.getUserLevel().length()+tip1_5.length(),tipBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipBuilder.setSpan(new StyleSpan(Typeface.BOLD), tip1_1.length()+SessionState.getClientId().length()+tip1_2.length()+riskTolerent.getUserLevel().length()+tip1_3.length()+investDuration.getUserLevel().length()+tip1_4.length()+investType.getUserLevel().length()+tip1_5.length(),tipBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //产品
        String tip2_1 = getString(R.string.b_adequacy_match_tip2_1);
        String tip2_2 = getString(R.string.b_adequacy_match_tip2_2);
        String tip2_3 = getString(R.string.b_adequacy_match_tip2_3);
        String tip2_4 = getString(R.string.b_adequacy_match_tip2_4);
        String tip2_5 = getString(R.string.b_adequacy_match_tip2_5);

        String tip2 = tip2_1+productName+tip2_2
                +riskTolerent.getProductLevel()+tip2_3
                +investDuration.getProductLevel()+tip2_4
                +investType.getProductLevel()+tip2_5
                +investExpect.getProductLevel();

        SpannableStringBuilder tipBuilder2 = new SpannableStringBuilder(tip2);
        // Same scheme as the client sentence, with offsets summed over the product name and the
        // product-side levels.
        tipBuilder2.setSpan(new StyleSpan(Typeface.BOLD), tip2_1.length(), tip2_1.length()+productName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tipBuilder2.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight2)), tip2_1.length()+productName.length()+tip2_2.length(), tip2_1.length()+productName.length()+tip2_2.length()+riskTolerent.getProductLevel().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipBuilder2.setSpan(new StyleSpan(Typeface.BOLD), tip2_1.length()+productName.length()+tip2_2.length(), tip2_1.length()+productName.length()+tip2_2.length()+riskTolerent.getProductLevel().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tipBuilder2.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight2)), tip2_1.length()+productName.length()+tip2_2.length()+riskTolerent.getProductLevel().length()+tip2_3.length(),tip2_1.length()+productName.length()+tip2_2.length()+riskTolerent.getProductLevel().length()+tip2_3.length()+investDuration.getProductLevel().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipBuilder2.setSpan(new StyleSpan(Typeface.BOLD), tip2_1.length()+productName.length()+tip2_2.length()+riskTolerent.getProductLevel().length()+tip2_3.length(),tip2_1.length()+productName.length()+tip2_2.length()+riskTolerent.getProductLevel().length()+tip2_3.length()+investDuration.getProductLevel().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tipBuilder2.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight2)), tip2_1.length()+productName.length()+tip2_2.length()+riskTolerent.getProductLevel().length()+tip2_3.length()+investDuration.getProductLevel().length()+tip2_4.length(),tip2_1.length()+productName.length()+tip2_2.length()+riskTolerent.getProductLevel().length()+tip2_3.length()+investDuration.getProductLevel().length()+tip2_4.length()+investType.getProductLevel().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipBuilder2.setSpan(new StyleSpan(Typeface.BOLD), tip2_1.length()+productName.length()+tip2_2.length()+riskTolerent.getProductLevel().length()+tip2_3.length()+investDuration.getProductLevel().length()+tip2_4.length(),tip2_1.length()+productName.length()+tip2_2.length()+riskTolerent.getProductLevel().length()+tip2_3.length()+investDuration.getProductLevel().length()+tip2_4.length()+investType.getProductLevel().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tipBuilder2.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight2)), tip2_1.length()+productName.length()+tip2_2.length()+riskTolerent.getProductLevel().length()+tip2_3.length()+investDuration.getProductLevel().length()+tip2_4.length()+investType.getProductLevel().length()+tip2_5.length(),tipBuilder2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipBuilder2.setSpan(new StyleSpan(Typeface.BOLD), tip2_1.length()+productName.length()+tip2_2.length()+riskTolerent.getProductLevel().length()+tip2_3.length()+investDuration.getProductLevel().length()+tip2_4.length()+investType.getProductLevel().length()+tip2_5.length(),tipBuilder2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // SpannableStringBuilder.append copies the second builder's spans, shifted past the end of
        // the first sentence.
        tipBuilder.append(tipBuilder2);

        return tipBuilder;
    }


    /**
     * Renders the unmatched result: the title, the shared level sentence plus a product warning,
     * one list cell per unmatched dimension, a conclusion and the confirm texts. resultText is
     * restarted with the title, and each visible text is appended in screen order, ending with the
     * confirm button label.
     */
    private void isVisibleFlag() {
        String productName = getOrderCombined().getProductDetail().getProductName();
        MatchDetail matchDetail = getOrderCombined().getMatchDetail();

        MatchDetail.MatchEntry riskTolerent = matchDetail.getRiskLevel();
        MatchDetail.MatchEntry investDuration = matchDetail.getInvestDuration();
        MatchDetail.MatchEntry investType = matchDetail.getInvestType();
        MatchDetail.MatchEntry investExpect = matchDetail.getInvestExpectation();


        vResultTitle.setText(R.string.b_adequacy_unmatch_title);
        // Assignment rather than append, so re-rendering after an order refresh does not duplicate
        // earlier text.
        resultText = vResultTitle.getText()+"\n";

        String title1 = getString(R.string.b_adequacy_unmatch_tip2);
        String title3 = getString(R.string.b_adequacy_unmatch_tip3);
        String tip = title1+productName+title3;
        SpannableStringBuilder unmatchTip = buildMatchSpannable(matchDetail);
        SpannableString title12 = new SpannableString(tip);
        // The warning follows the level sentences directly; only the product name inside it is
        // bold.
        title12.setSpan(new StyleSpan(Typeface.BOLD), title1.length(), title1.length()+productName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        unmatchTip.append(title12);
        vResultTip.setText(unmatchTip);
        resultText = resultText+ unmatchTip+"\n";
        // Cleared first so that each re-render does not stack cells on top of the previous ones.
        vResultList.removeAllCells();


        // matchIndex counts only the cells actually added, so indices stay consecutive from 0. For
        // example, with only duration and expectation unmatched, those cells get 0 and 1. The
        // expectation block does not increment because nothing follows it, and if all four entries
        // match, the list stays empty.
        int matchIndex = 0;
        if(!riskTolerent.isMatch()) {
            String title4 = getString(R.string.b_adequacy_unmatch_result1);
            SpannableString title41 = new SpannableString(title4);
            title41.setSpan(new StyleSpan(Typeface.BOLD), 0, title41.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vResultList.addCell(new NoNeedCheckOptionCell( matchIndex, title41));
            resultText = resultText+ title41+"\n";
            matchIndex = matchIndex+1;
        }

        if(!investDuration.isMatch()) {
            String title5 = getString(R.string.b_adequacy_unmatch_result2);
            SpannableString title51 = new SpannableString(title5);
            title51.setSpan(new StyleSpan(Typeface.BOLD), 0, title51.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vResultList.addCell(new NoNeedCheckOptionCell( matchIndex, title51));
            resultText = resultText+ title51+"\n";
            matchIndex = matchIndex+1;
        }

        if(!investType.isMatch()){
            String title6 = getString(R.string.b_adequacy_unmatch_result3);
            SpannableString title61 = new SpannableString(title6);
            title61.setSpan(new StyleSpan(Typeface.BOLD), 0, title61.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vResultList.addCell(new NoNeedCheckOptionCell( matchIndex, title61));
            resultText = resultText+ title61+"\n";
            matchIndex = matchIndex+1;
        }

        if(!investExpect.isMatch()){
            String title7 = getString(R.string.b_adequacy_unmatch_result4);
            SpannableString title71_1 = new SpannableString(title7);
            title71_1.setSpan(new StyleSpan(Typeface.BOLD), 0, title71_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vResultList.addCell(new NoNeedCheckOptionCell( matchIndex, title71_1));
            resultText = resultText+ title71_1+"\n";
        }


            String tip1 = getString(R.string.b_adequacy_unmatch_conclude1);
            String tip3 = getString(R.string.b_adequacy_unmatch_conclude2);
            String tip4 = getString(R.string.b_adequacy_unmatch_conclude3);

            // Three resources with only the middle one bold; with lengths 5, 6 and 4, the bold
            // span covers [5,11).
            SpannableString tip11 = new SpannableString(tip1 + tip3 + tip4);
            tip11.setSpan(new StyleSpan(Typeface.BOLD), tip1.length(), tip1.length() + tip3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vResultConclude.setText(tip11);
        resultText = resultText+"\n"+ tip11+"\n";


        // The confirm title's text comes from the layout, since this class never sets it.
        resultText = resultText+"\n"+vConfirmTitle.getText()+"\n";

        //明确同意交易
        String confirmTip = getString(R.string.b_adequacy_confirm_unmatch_tip1);
        String confirmTip2 = getString(R.string.b_adequacy_confirm_unmatch_tip2);
        String confirmTip3 = getString(R.string.b_adequacy_confirm_unmatch_tip3);

        SpannableStringBuilder tipSpanBuilder = new SpannableStringBuilder(confirmTip+productName+confirmTip2+confirmTip3);
        tipSpanBuilder.setSpan(new StyleSpan(Typeface.BOLD), confirmTip.length(), confirmTip.length()+productName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The product name and the final piece, confirmTip3, are bold; confirmTip2 between them
        // stays plain.
        tipSpanBuilder.setSpan(new StyleSpan(Typeface.BOLD), confirmTip.length()+productName.length()+confirmTip2.length(), tipSpanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        vConfirmTip.setText(tipSpanBuilder);

        resultText = resultText+ tipSpanBuilder+"\n";


        String conclude = getString(R.string.b_adequacy_confirm_unmatch_conclude);
        SpannableStringBuilder concludeTip = new SpannableStringBuilder(conclude);
        concludeTip.setSpan(new StyleSpan(Typeface.BOLD), 0, concludeTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vConfirmConclude.setText(concludeTip);

        resultText = resultText+"\n"+ concludeTip+"\n";
        // The confirm button's label closes the transcript for this path.
        resultText = resultText+ vConfirmButton.getText()+"\n";
    }

    /**
     * Renders the matched result: the shared level sentence plus a closing resource, then four
     * cells at fixed indices 0 to 3, added regardless of each entry's isMatch value, followed by
     * the conclusion and confirm texts. resultText is restarted from the title, as in the
     * unmatched path.
     */
    private void showMatchResult() {
        String productName = getOrderCombined().getProductDetail().getProductName();
        //标题
        vResultTitle.setText(R.string.b_adequacy_match_title);
        resultText = vResultTitle.getText()+"\n";
        MatchDetail matchDetail = getOrderCombined().getMatchDetail();

        MatchDetail.MatchEntry riskTolerent = matchDetail.getRiskLevel();
        MatchDetail.MatchEntry investDuration = matchDetail.getInvestDuration();
        MatchDetail.MatchEntry investType = matchDetail.getInvestType();
        MatchDetail.MatchEntry investExpect = matchDetail.getInvestExpectation();
        SpannableStringBuilder matchTipBuilder = buildMatchSpannable(matchDetail);
        String matchTip3 = getString(R.string.b_adequacy_match_tip3);
        matchTipBuilder.append(matchTip3);
        vResultTip.setText(matchTipBuilder);
        resultText = resultText+matchTipBuilder+"\n";


        //风险匹配
        vResultList.removeAllCells();
        String title4 = getString(R.string.b_adequacy_match_result1);
        SpannableString title41 = new SpannableString(title4);
        title41.setSpan(new StyleSpan(Typeface.BOLD), 0, title41.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vResultList.addCell(new NoNeedCheckOptionCell( 0, title41));
        resultText = resultText+ title41+"\n";

        String title5 = getString(R.string.b_adequacy_match_result2);
        SpannableString title51 = new SpannableString(title5);
        title51.setSpan(new StyleSpan(Typeface.BOLD), 0, title51.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vResultList.addCell(new NoNeedCheckOptionCell( 1, title51));
        resultText = resultText+ title51+"\n";

        String title6 = getString(R.string.b_adequacy_match_result3);
        SpannableString title61 = new SpannableString(title6);
        title61.setSpan(new StyleSpan(Typeface.BOLD), 0, title61.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vResultList.addCell(new NoNeedCheckOptionCell( 2, title61));
        resultText = resultText+ title61+"\n";

        String title7 = getString(R.string.b_adequacy_match_result4);
        SpannableString title71 = new SpannableString(title7);
        title71.setSpan(new StyleSpan(Typeface.BOLD), 0, title71.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vResultList.addCell(new NoNeedCheckOptionCell( 3, title71));
        resultText = resultText+ title71+"\n";


            // Set from a resource and then read back with getText, so the transcript receives
            // exactly the displayed text.
            vResultConclude.setText(R.string.b_adequacy_match_conclude);


        resultText = resultText+ vResultConclude.getText()+"\n";


        //明确同意交易
        String confirmTip = getString(R.string.b_adequacy_confirm_match_tip1);
        String confirmTip2 = getString(R.string.b_adequacy_confirm_match_tip2);

        SpannableString tipSpanBuilder = new SpannableString(confirmTip+productName+confirmTip2);
        tipSpanBuilder.setSpan(new StyleSpan(Typeface.BOLD), confirmTip.length(), confirmTip.length()+productName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        vConfirmTip.setText(tipSpanBuilder);

        // The confirm title is appended before the tip's text, so the transcript order matches the
        // screen even though the tip view was filled first.
        resultText = resultText+"\n"+vConfirmTitle.getText()+"\n";
        resultText = resultText+ tipSpanBuilder+"\n";


        String conclude = getString(R.string.b_adequacy_confirm_match_conclude);
        SpannableString concludeTip = new SpannableString(conclude);
        concludeTip.setSpan(new StyleSpan(Typeface.BOLD), 0, concludeTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vConfirmConclude.setText(concludeTip);
        resultText = resultText+ concludeTip+"\n";

    }

    /**
     * Both question buttons open the questionnaire with request code 1, which onActivityResult
     * checks, and slide the new screen in from the right. Both refresh buttons unregister this
     * fragment from the order host.
     */
    @OnClick({R.id.question_btn, R.id.refresh_result_btn, R.id.result_refresh_result_btn, R.id.result_question_btn}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.question_btn:
            case R.id.result_question_btn:
                //跳转适当性测评问卷
                Intent intent = new Intent(getActivity(), AdequacyActivity.class);
                startActivityForResult(intent, 1);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.refresh_result_btn:
            case R.id.result_refresh_result_btn:
                // Without a host there is nothing to unregister from, so the click is ignored.
                if (orderHost == null) {
                    break;
                }
                orderHost.unregisterListener(this);
                break;
        }
    }

    /**
     * 下一步提交接口
     */
    private void goToNextStep() {
        //0、提交步骤并返回
        submitStep(resultText, new ActionCallback() {
            // Step B is performed only after submitStep reports finished. resultText is read when
            // goToNextStep runs, so anything appended after that is not sent.
            @Override
            public void onFinished() {
                performAction(OrderConstants.PeStep.B);
            }
        });
    }

    /**
     * Switches to the highest-risk document screen: it hides both other layouts and shows a
     * warning with the product name in bold. If the product has no document, nothing more happens,
     * and an empty file id shows a failure dialog. Otherwise the file is downloaded and passed to
     * loadPdf, and a download error shows the same failure dialog.
     */
    private void loadHighestRiskDocument() {
        vNotFinishLayout.setVisibility(View.GONE);
        vResultLayout.setVisibility(View.GONE);
        String tip = getString(R.string.b_adequacy_highest_risk_tip1);
        String productName = getOrderCombined().getProductDetail().getProductName();
        String tip2 = getString(R.string.b_adequacy_highest_risk_tip2);
        SpannableString tip11 = new SpannableString(tip + productName + tip2);
        tip11.setSpan(new StyleSpan(Typeface.BOLD), tip.length(), tip.length() + productName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vHighestRiskTip.setText(tip11);

        // Appended rather than reset, so the transcript keeps the result page above this notice.
        // This happens before the document checks, so the notice and the button label are recorded
        // even when no document loads.
        resultText = resultText+"\n"+tip11+"\n\n";
        resultText = resultText+ vHighestRiskNextButton.getText()+"\n";


        vHighestRiskFileLayout.setVisibility(View.VISIBLE);

        if(getOrderCombined().getProductDetail().getHighestRiskDocument() == null){
            return;
        }

        ProductDocument highestRiskDocument = getOrderCombined().getProductDetail().getHighestRiskDocument();

        if(highestRiskDocument == null){
            return;
        }


        String fileUuid = highestRiskDocument.getFileUuid();
        // A null or empty file id is handled like a failed download.
        if(TextUtils.isEmpty(fileUuid)) {
            DialogToastHelper.showResourceDialog(getActivity(), R.string.b_adequacy_highest_risk_file_fail);
            return;
        }

        // The loading state is shown before the request so the view is not blank while the file
        // downloads.
        vPdfView.showLoading();
        // The download runs through the IO transformer and is registered with addSubscription;
        // only onNext hands the body on to loadPdf.
        addSubscription(ServiceLocator.getInstance2().getTradeApi()
                .downloadFile(fileUuid)
                .compose(SchedulerTransformers.<ResponseBody>getIoTransformer())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {


                        DialogToastHelper.showResourceDialog(getActivity(), R.string.b_adequacy_highest_risk_file_fail);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        loadPdf(responseBody);
                    }
                }));
    }

    /**
     * Feeds the response body's byte stream to the PDF view. It opens at page 0 and scrolls
     * vertically, with swipe and double tap enabled, and uses no annotations, no password and no
     * scroll handle.
     */
    private void loadPdf(ResponseBody responseBody){

        //pdf预览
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

    /**
     * Only request code 1 combined with result code 1 triggers the risk refresh; any other result
     * code leaves the screen as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            refreshOrderStatus();
        }
    }

    /**
     * @brief refresh order status
     */
    private void refreshOrderStatus() {
        // Shows a loading dialog and asks the message API to update the risk for this order's id.
        // Every outcome dismisses the dialog first. A successful reply unregisters this fragment
        // from the order host, and a failed reply or a transport error shows its message in a
        // confirm dialog.
        LoadingDialog.show(getActivity(), R.string.base_requesting);
        addSubscription(ServiceLocator.getInstance2().getMessageApi().updateOrderRisk(getOrderCombined().getOrder().getOrderId())
                .compose(SchedulerTransformers.<ApiBaseMessage> getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage>() {
                    @Override
                    public void onNext(ApiBaseMessage apiBaseMessage) {
                        handleRefreshResult(apiBaseMessage);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showConfirmDialog(getActivity(), e.getMessage());
                    }

                    public void handleRefreshResult(ApiBaseMessage data) {
                        LoadingDialog.dismiss();
                        if (data.isSuccess()) {
                            // Success is handled the same way as the refresh buttons: by
                            // unregistering from the order host.
                            orderHost.unregisterListener(B_AdequacyResultFragment.this);
                        } else {
                            DialogToastHelper.showConfirmDialog(getActivity(), data.getError());
                        }
                    }
                }));
    }

    /**
     * Order messages are ignored here; the screen rebuilds through onOrderRefreshed instead.
     */
    @Override
    public void onOrderMessage(ApiBaseMessage<ClientOrderCombined> messageWrapper) {

    }

    /**
     * Each order refresh re-renders through isParentHidden, which rebuilds the texts and restarts
     * resultText.
     */
    @Override
    public void onOrderRefreshed() {
        isParentHidden();
    }

    /**
     * Fixed page identifier for this step.
     */
    @Override
    protected String getPageName() {
        return "PfLnStepBuy_B_Adequacy";
    }
}
