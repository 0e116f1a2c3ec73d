/*
 * Builds the fund purchase suitability result screen and submits the user's confirmation.
 * fillResultContent reads the order's match result for risk bearing, tenor, investment type and
 * expected yield, for both user and product. It turns them into styled text and shows either the
 * all-match version or the mismatch version; the mismatch version lists each dimension that
 * failed. Every text block shown is also appended as plain characters to contentBuffer, and
 * showConfirmDialog submits that buffer. For highest-risk orders, the first confirm tap swaps in a
 * second alert built by showHighestRiskAlert. That method reuses fundName and customerId, so
 * fillResultContent must have run first.
 */
package com.gartalix.gwms_client.biz.public_fund.public_fund_step;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.util.ThemeUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.R2;
import com.gartalix.gwms_client.config.SessionState;
import com.jaychang.srv.SimpleRecyclerView;

public class POF_A_AdequacyResultFragment extends PublicFundStepFragment {
    private static final String TAG = "POF_A_Fragment";
    /**
     * Filled with the device id in fillResultContent and passed as the format argument of the
     * first user tip line, both there and in showHighestRiskAlert.
     */
    private String customerId = null;
    /**
     * Set in fillResultContent and read again by showHighestRiskAlert. Its length() is used for
     * span bounds, so it must be non-null before either method builds text.
     */
    private String fundName = null;
    /**
     * Collects the characters of every text block shown, without spans, because
     * StringBuilder.append(CharSequence) copies chars only. Nothing in this class clears it, so
     * alert text and the confirm suffix accumulate after the result text.
     */
    private StringBuilder contentBuffer = new StringBuilder();

    @BindView(R2.id.result_title)
    TextView vResultTitle;
    @BindView(R2.id.result_tip)
    TextView vResultTip;
    @BindView(R2.id.result_list)
    SimpleRecyclerView vResultList;
    @BindView(R2.id.result_conclude)
    TextView vResultConclude;
    @BindView(R2.id.confirm_button)
    Button vConfirmButton;

    @BindView(R2.id.result_layout)
    RelativeLayout vResultLayout;
    @BindView(R2.id.confirm_title)
    TextView vConfirmTitle;
    @BindView(R2.id.confirm_tip)
    TextView vConfirmTip;
    @BindView(R2.id.confirm_list)
    SimpleRecyclerView vConfirmList;
    @BindView(R2.id.confirm_conclude)
    TextView vConfirmConclude;
    @BindView(R2.id.reconfirm_button)
    Button vReconfirmButton;
    @BindView(R2.id.confirm_layout)
    RelativeLayout vConfirmLayout;
    @BindView(R2.id.highest_risk_alert_note)
    TextView vHighestRiskAlertNote;
    @BindView(R2.id.highest_risk_alert_confirm)
    TextView vHighestRiskAlertConfirm;
    @BindView(R2.id.highest_risk_alert)
    LinearLayout vHighestRiskAlert;
    @BindView(R2.id.highest_confirm_button)
    Button vHighestConfirmButton;
    @BindView(R2.id.adequacy_view)
    ScrollView vAdequacyView;

    private SparseBooleanArray selectedItems;

    @Override
    protected String getPageName() {
        // Fixed page name returned to the base class for this step.
        return "PofStepBuyAdequacyResult";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pof_adequacy_main;
    }

    @Override
    protected void trackPage() {
        // Content building is hooked onto trackPage, so the screen text and contentBuffer are
        // filled each time the base class invokes it.
        fillResultContent();
    }

    /**
     * Assembles two spannable texts: the tip (user rows, product rows, then match or mismatch
     * lines) and the conclusion. Both are set on their TextViews and appended to contentBuffer, in
     * that order.
     */
    private void fillResultContent() {

        customerId = SessionState.getDeviceId();
        fundName = getOrderDetail().getQuotation().getFundName();

        // Each null user or product value becomes "". This keeps the literal "null" out of the
        // concatenated text and keeps the .length() calls used as span ends from throwing.
        String riskBearingUser = getOrderDetail().getMatchResult().getRiskBearing().getUserInfo();
        if (riskBearingUser == null) {
            riskBearingUser = "";
        }
        String riskBearingProduct = getOrderDetail().getMatchResult().getRiskBearing().getProductInfo();
        if (riskBearingProduct == null) {
            riskBearingProduct = "";
        }

        String tenorProduct = getOrderDetail().getMatchResult().getTenor().getProductInfo();
        if (tenorProduct == null) {
            tenorProduct = "";
        }
        String tenorUser = getOrderDetail().getMatchResult().getTenor().getUserInfo();
        if (tenorUser == null) {
            tenorUser = "";
        }

        String investTypeProduct = getOrderDetail().getMatchResult().getInvestType().getProductInfo();
        if (investTypeProduct == null) {
            investTypeProduct = "";
        }
        String investTypeUser = getOrderDetail().getMatchResult().getInvestType().getUserInfo();
        if (investTypeUser == null) {
            investTypeUser = "";
        }

        String expectedYieldUser = getOrderDetail().getMatchResult().getExpectedYield().getUserInfo();
        if (expectedYieldUser == null) {
            expectedYieldUser = "";
        }
        String expectedYieldProduct = getOrderDetail().getMatchResult().getExpectedYield().getProductInfo();
        if (expectedYieldProduct == null) {
            expectedYieldProduct = "";
        }


        String fundLevel = getOrderDetail().getQuotation().getOfundTypeName();


        String tipUser1Left = getString(R.string.pof_a_tip_user1);
        // customerId fills the format slot of the right-hand part. The session client id sits
        // between the two parts and is bolded: with a 5-char left part and client id "C123", the
        // bold span covers 5..9.
        String tipUser1Right = getString(R.string.pof_a_tip_user1_2, customerId);
        //user description information
        SpannableStringBuilder userTipBuilder = new SpannableStringBuilder(
                tipUser1Left + SessionState.getClientId() + tipUser1Right);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is later appended right
        // at its edges.
        userTipBuilder.setSpan(new StyleSpan(Typeface.BOLD),
                tipUser1Left.length(),
                tipUser1Left.length() + SessionState.getClientId().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        String tipUser2Left = getString(R.string.pof_a_tip_user2);
        // Each user row is label + value + newline. The value alone gets the theme highlight
        // colour and bold. With a 6-char label and value "R3", both spans cover 6..8 and the
        // newline at 8 stays plain.
        SpannableString tipUser2 = new SpannableString(tipUser2Left + riskBearingUser + "\n");
        tipUser2.setSpan(
                new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight)),
                tipUser2Left.length(),
                tipUser2Left.length() + riskBearingUser.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipUser2.setSpan(new StyleSpan(Typeface.BOLD),
                tipUser2Left.length(),
                tipUser2Left.length() + riskBearingUser.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appending a SpannableString to the builder keeps its spans, shifted by the builder's
        // current length.
        userTipBuilder.append(tipUser2);

        String tipUser3Left = getString(R.string.pof_a_tip_user3);
        SpannableString tipUser3 = new SpannableString(tipUser3Left + tenorUser + "\n");
        tipUser3.setSpan(
                new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight)),
                tipUser3Left.length(),
                tipUser3Left.length() + tenorUser.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipUser3.setSpan(new StyleSpan(Typeface.BOLD),
                tipUser3Left.length(),
                tipUser3Left.length() + tenorUser.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Rows are appended in a fixed order: risk bearing, tenor, investment type, expected
        // yield.
        userTipBuilder.append(tipUser3);

        String tipUser4Left = getString(R.string.pof_a_tip_user4);
        SpannableString tipUser4 = new SpannableString(tipUser4Left + investTypeUser + "\n");
        tipUser4.setSpan(
                new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight)),
                tipUser4Left.length(),
                tipUser4Left.length() + investTypeUser.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipUser4.setSpan(new StyleSpan(Typeface.BOLD),
                tipUser4Left.length(),
                tipUser4Left.length() + investTypeUser.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userTipBuilder.append(tipUser4);

        String tipUser5Left = getString(R.string.pof_a_tip_user5);
        SpannableString tipUser5 = new SpannableString(tipUser5Left + expectedYieldUser + "\n");
        tipUser5.setSpan(
                new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight)),
                tipUser5Left.length(),
                tipUser5Left.length() + expectedYieldUser.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipUser5.setSpan(new StyleSpan(Typeface.BOLD),
                tipUser5Left.length(),
                tipUser5Left.length() + expectedYieldUser.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userTipBuilder.append(tipUser5);


        String tipProd1Left = getString(R.string.pof_a_tip_product1);
        String tipProd1Right = getString(R.string.pof_a_tip_product1_2);
        //product description information
        SpannableString productTip = new SpannableString(tipProd1Left + fundName + tipProd1Right);
        // Only the fund name is bold in the product header line, between the two resource strings.
        productTip.setSpan(new StyleSpan(Typeface.BOLD),
                tipProd1Left.length(),
                tipProd1Left.length() + fundName.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userTipBuilder.append(productTip);

        String tipProd2Left = getString(R.string.pof_a_tip_product2);
        SpannableString tipProd2 = new SpannableString(tipProd2Left + riskBearingProduct + "\n");
        // Unlike the user rows, product rows end their spans at tipProd2.length(), so the styled
        // range runs from the value through the trailing newline.
        tipProd2.setSpan(
                new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight)),
                tipProd2Left.length(),
                tipProd2.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipProd2.setSpan(new StyleSpan(Typeface.BOLD),
                tipProd2Left.length(),
                tipProd2.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userTipBuilder.append(tipProd2);

        String tipProd3Left = getString(R.string.pof_a_tip_product3);
        SpannableString tipProd3 = new SpannableString(tipProd3Left + tenorProduct + "\n");
        tipProd3.setSpan(
                new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight)),
                tipProd3Left.length(),
                tipProd3.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipProd3.setSpan(new StyleSpan(Typeface.BOLD),
                tipProd3Left.length(),
                tipProd3.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userTipBuilder.append(tipProd3);

        String tipProd4Left = getString(R.string.pof_a_tip_product4);
        SpannableString tipProd4 = new SpannableString(tipProd4Left + investTypeProduct + "\n");
        tipProd4.setSpan(
                new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight)),
                tipProd4Left.length(),
                tipProd4.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipProd4.setSpan(new StyleSpan(Typeface.BOLD),
                tipProd4Left.length(),
                tipProd4.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userTipBuilder.append(tipProd4);

        String tipProd5Left = getString(R.string.pof_a_tip_product5);
        // The last product row ends with two newlines, leaving a blank line before the match or
        // mismatch text.
        SpannableString tipProd5 = new SpannableString(tipProd5Left + expectedYieldProduct + "\n\n");
        tipProd5.setSpan(
                new ForegroundColorSpan(ThemeUtils.getThemeColor(getActivity(), R.attr.c_text_highlight)),
                tipProd5Left.length(),
                tipProd5.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipProd5.setSpan(new StyleSpan(Typeface.BOLD),
                tipProd5Left.length(),
                tipProd5.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userTipBuilder.append(tipProd5);

        SpannableStringBuilder conclusionBuilder;
        // isAllMatch selects the title, the closing tip lines and which conclusion resources are
        // used; conclusionBuilder is assigned in both branches.
        if (getOrderDetail().getMatchResult().isAllMatch()) {
            vResultTitle.setText(getResources().getString(R.string.pof_risk_all_match_note));

            String tipMatch_1 = getString(R.string.pof_a_tip_match1);
            String tipMatch_2 = getString(R.string.pof_a_tip_match2);
            String tipMatch_3 = getString(R.string.pof_a_tip_match3);
            String tipMatch_4 = getString(R.string.pof_a_tip_match4);
            String tipMatch_5 = getString(R.string.pof_a_tip_match5);

            SpannableString tipMatch = new SpannableString(
                    tipMatch_1 + tipMatch_2 + tipMatch_3+ tipMatch_4+ tipMatch_5);
            // The bold span starts after tipMatch_1, so the first part stays plain and parts 2 to
            // 5 are bold.
            tipMatch.setSpan(new StyleSpan(Typeface.BOLD),
                    tipMatch_1.length(),
                    tipMatch_1.length() + tipMatch_2.length() + tipMatch_3.length() + tipMatch_4.length() + tipMatch_5.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            userTipBuilder.append(tipMatch);


            String tipMatch_6 = getString(R.string.pof_a_tip_match6);
            userTipBuilder.append(tipMatch_6);

            String conclusionNote1_1 = getString(R.string.pof_a_tip_confirm_note1_1_2);
            String conclusionNote1_2 = getString(R.string.pof_a_tip_confirm_note1_5);
            // The conclusion starts with the fund name bolded between two resource strings.
            conclusionBuilder = new SpannableStringBuilder(conclusionNote1_1 + fundName + conclusionNote1_2);
            conclusionBuilder.setSpan(new StyleSpan(Typeface.BOLD),
                    conclusionNote1_1.length(),
                    conclusionNote1_1.length() + fundName.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            String conclusionNote1_3 = getString(R.string.pof_a_tip_confirm_note1_6);
            String conclusionNote1_4 = getString(R.string.pof_a_tip_confirm_note1_7);
            SpannableString tipConclusion2 = new SpannableString(conclusionNote1_3 + conclusionNote1_4);
            // In the all-match conclusion only conclusionNote1_4 is bold; conclusionNote1_3 before
            // it stays plain.
            tipConclusion2.setSpan(new StyleSpan(Typeface.BOLD),
                    conclusionNote1_3.length(),
                    conclusionNote1_3.length() + conclusionNote1_4.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            conclusionBuilder.append(tipConclusion2);

        } else {
            vResultTitle.setText(getResources().getString(R.string.pof_risk_alert_note));

            String tipProd1_1 = getString(R.string.pof_a_tip_product1);
            // A newline is added so that each listed mismatch item starts on its own line.
            String tipProd1_2 = getString(R.string.pof_a_tip_match1_2) + "\n";
            SpannableString alertTipPro1 = new SpannableString(tipProd1_1 + fundName + tipProd1_2);
            alertTipPro1.setSpan(new StyleSpan(Typeface.BOLD),
                    tipProd1_1.length(),
                    tipProd1_1.length() + fundName.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            userTipBuilder.append(alertTipPro1);

            // matchStatus and riskItems are parallel arrays in the same order as the rows above.
            // Index i pairs a flag with its label, so reordering one requires reordering the
            // other.
            boolean[] matchStatus = new boolean[]{
                    getOrderDetail().getMatchResult().getRiskBearing().isMatch(),
                    getOrderDetail().getMatchResult().getTenor().isMatch(),
                    getOrderDetail().getMatchResult().getInvestType().isMatch(),
                    getOrderDetail().getMatchResult().getExpectedYield().isMatch()
            };
            //风险程度不匹配对象
            String[] riskItems = new String[]{
                    getString(R.string.pof_risk_bearing),
                    getString(R.string.pof_risk_tenor),
                    getString(R.string.pof_risk_invest_type),
                    getString(R.string.pof_risk_expected_yield)
            };

            // Only failed dimensions are listed. If only tenor and expected yield fail, indices 1
            // and 3 append their labels. If every flag is true here, no item lines are added.
            for (int i = 0; i < matchStatus.length; i++) {
                // list every item that does not match
                if (!matchStatus[i]) {
                    appendRiskItem(userTipBuilder, riskItems[i]);
                }
            }
            String tipMatch_7 = getString(R.string.pof_a_tip_match7);
            String tipMatch_8 = getString(R.string.pof_a_tip_match8);


            SpannableString tipMatch = new SpannableString(tipMatch_7 + tipMatch_8);
            // As in the all-match branch, the first part stays plain and the second part is bold.
            tipMatch.setSpan(new StyleSpan(Typeface.BOLD),
                    tipMatch_7.length(),
                    tipMatch_7.length() + tipMatch_8.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            userTipBuilder.append(tipMatch);

            String tipMatch_9 = getString(R.string.pof_a_tip_match9);
            userTipBuilder.append(tipMatch_9);

            String conclusionNote1_1 = getString(R.string.pof_a_tip_confirm_note1_1);
            String conclusionNote1_2 = getString(R.string.pof_a_tip_confirm_note1_2);
            conclusionBuilder = new SpannableStringBuilder(conclusionNote1_1 + fundName + conclusionNote1_2);
            conclusionBuilder.setSpan(new StyleSpan(Typeface.BOLD),
                    conclusionNote1_1.length(),
                    conclusionNote1_1.length() + fundName.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String conclusionNote1_3 = getString(R.string.pof_a_tip_confirm_note1_3);
            String conclusionNote1_4 = getString(R.string.pof_a_tip_confirm_note1_4);
            SpannableString tipConclusion2 = new SpannableString(conclusionNote1_3 + conclusionNote1_4);
            // The span starts at 0, so in the mismatch conclusion both parts are bold, unlike the
            // all-match branch.
            tipConclusion2.setSpan(new StyleSpan(Typeface.BOLD),
                    0,
                    conclusionNote1_3.length() + conclusionNote1_4.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            conclusionBuilder.append(tipConclusion2);
        }
        // Setting a spannable on the TextViews keeps the bold and colour styling. contentBuffer
        // receives the same text without styling.
        vResultTip.setText(userTipBuilder);
        vResultConclude.setText(conclusionBuilder);
        contentBuffer.append(userTipBuilder).append(conclusionBuilder);
    }


    /**
     * Adds one mismatch label plus a newline, bolding the whole line including the newline.
     */
    private void appendRiskItem(SpannableStringBuilder builder, String item) {
        SpannableString riskItem = new SpannableString(item + "\n");
        riskItem.setSpan(new StyleSpan(Typeface.BOLD),
                0,
                riskItem.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(riskItem);
    }

    private void handleConfirm() {
        // For highest-risk orders the first tap only builds and shows the alert. Once the alert is
        // visible, the visibility check lets the same path fall through to submission.
        if (getOrderDetail().isHighestRisk() && vHighestRiskAlert.getVisibility() != View.VISIBLE) {
            //The highest risk level of the risk matching will be alerted.
            showHighestRiskAlert();
            //The alert is shown in place of the risk matching result page.
            vHighestRiskAlert.setVisibility(View.VISIBLE);
            // The result scroll view is hidden so that the alert replaces it on screen.
            vAdequacyView.setVisibility(View.GONE);
        } else {
            showConfirmDialog();
        }
    }

    private void showConfirmDialog() {
        // The "\n确认" suffix is appended to contentBuffer itself, so it stays in the buffer after
        // the call. The accumulated text goes to submitOrder with the literal "1", and
        // refreshAssets runs in the callback when the request is done.
        submitOrder("1", contentBuffer.append("\n确认").toString(), new OnConfirmCallback() {
            @Override
            public void onRequestDone() {
                //Go on to the next step.
                refreshAssets();
            }
        });
    }

    /*
    呈现风险匹配结果二次风险匹配页面
     */
    private void showHighestRiskAlert() {
        //user description information
        String tipUser1Left = getString(R.string.pof_a_tip_user1);
        // Rebuilds the same user header as fillResultContent, with the client id bolded and
        // customerId as the format argument. It relies on the customerId and fundName fields
        // filled there.
        String tipUser1Right = getString(R.string.pof_a_tip_user1_2, customerId);
        SpannableStringBuilder userTipBuilder = new SpannableStringBuilder(
                tipUser1Left + SessionState.getClientId() + tipUser1Right);
        userTipBuilder.setSpan(new StyleSpan(Typeface.BOLD),
                tipUser1Left.length(),
                tipUser1Left.length() + SessionState.getClientId().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //product description information
        String tipProd1Left = getString(R.string.pof_a_tip_product1);
        String tipProd1Right = getString(R.string.pof_a_tip_res_product1_2);
        // The fund name is bolded between the product prefix and a resource string specific to
        // this alert.
        SpannableString productTip = new SpannableString(tipProd1Left + fundName + tipProd1Right);
        productTip.setSpan(new StyleSpan(Typeface.BOLD),
                tipProd1Left.length(),
                tipProd1Left.length() + fundName.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userTipBuilder.append(productTip);

        String tipProd1_2Left = getString(R.string.pof_a_tip_res_product1_3);
        String tipProd1_2Right = getString(R.string.pof_a_tip_res_product1_4);
        SpannableString productLevel = new SpannableString(tipProd1_2Left + tipProd1_2Right);
        // Here the bold span covers the left part (0 up to its length) and leaves the right part
        // plain, the reverse of the pattern used in fillResultContent.
        productLevel.setSpan(new StyleSpan(Typeface.BOLD),
                0,
                tipProd1_2Left.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userTipBuilder.append(productLevel);

        // The alert has two text blocks: this note, and a confirmation paragraph set below.
        vHighestRiskAlertNote.setText(userTipBuilder);

        String tmp1 = getString(R.string.pof_a_tip_res_product2_1);
        String tmp2 = getString(R.string.pof_a_tip_res_product2_2);
        SpannableStringBuilder tmpBuilder = new SpannableStringBuilder(tmp1 + fundName + tmp2);
        tmpBuilder.setSpan(new StyleSpan(Typeface.BOLD),
                tmp1.length(),
                tmp1.length() + fundName.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String tmp3 = getString(R.string.pof_a_tip_res_product2_3);
        String tmp4 = getString(R.string.pof_a_tip_res_product2_4);
        SpannableStringBuilder tmp2Builder = new SpannableStringBuilder(tmp3 + tmp4);
        // Same pattern again: tmp3 is bold and tmp4 is plain.
        tmp2Builder.setSpan(new StyleSpan(Typeface.BOLD),
                0,
                tmp3.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tmpBuilder.append(tmp2Builder);

        String confirm = getString(R.string.pof_a_tip_res_product2_5);
        SpannableStringBuilder confirmBuilder = new SpannableStringBuilder(confirm);
        // The closing confirmation sentence is bold from start to end.
        confirmBuilder.setSpan(new StyleSpan(Typeface.BOLD),
                0,
                confirm.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tmpBuilder.append(confirmBuilder);

        vHighestRiskAlertConfirm.setText(tmpBuilder);

        // Both alert blocks are added after the result text, so a later submission through
        // showConfirmDialog carries them too.
        contentBuffer.append(userTipBuilder).append(tmpBuilder);
    }


    /**
     * The three ids bound here come from R2, while the handler compares the view id against R
     * constants.
     */
    @OnClick({R2.id.confirm_button, R2.id.reconfirm_button, R2.id.highest_confirm_button})
    public void onClick(View v) {
        int id = v.getId();
        // Only confirm_button and highest_confirm_button have branches; a reconfirm_button click
        // reaches this method but matches neither branch.
        if (id == R.id.confirm_button) {
            handleConfirm();
        } else if (id == R.id.highest_confirm_button) {
            //Continue the operation and enter the confirmation interface.
            showConfirmDialog();
        }

    }
}
