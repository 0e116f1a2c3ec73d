/*
 * Builds a results screen that compares the user with a product on four dimensions: risk bearing,
 * tenor, invest type and expected yield. The data comes from supportValuesResponse.matchResult,
 * and the screen ends with either a match or a mismatch conclusion. initStep wires the two buttons
 * and then fills result_tip, result_conclude and result_title through setupResultViews. The same
 * pass stores productName and accountId and collects the plain text shown into leaveTrace.
 * confirm_button goes through toConfirm. When highestRisk is true, the first tap fills and shows
 * the extra alert panel, and a later tap goes to the trace dialog. Otherwise it goes straight to
 * the dialog, whose onSuccess moves to step 1.
 */
package com.gartalix.gwms_client.biz.new_public_fund.adequacy

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.SparseBooleanArray
import android.view.View
import com.gartalix.cicc_commonlib.util.ThemeUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.ClickObservables
import kotlinx.android.synthetic.main.pof_adequacy_main.*

/**
 * 适当性结果页面
 */
class PofAdequacyResultFragment : BasePofStepFragment() {
    // Plain-text record of the styled blocks this page shows. Appending a Spannable to a
    // StringBuilder keeps only its characters, so bold and colour are lost. setupResultViews and
    // initHighestAlertView append to it, and toNextStepWithLeaveTrace hands it to the trace
    // dialog.
    private val leaveTrace = StringBuilder()

    // Set from SessionState.getDeviceId() in setupResultViews. It is used as the format argument
    // of pof_a_tip_user1_2 in both the result text and the alert text.
    private var accountId: String? = null
    // Copied from supportValuesResponse.fundName. initHighestAlertView reads it later with !!, so
    // it depends on setupResultViews having got past its null check.
    private var productName: String? = null
    private var answers: SparseBooleanArray? = null

    override fun getCiccPageName(): String = "PofStepBuyAdequacyResult"

    override fun getLayoutResId(): Int {
        return R.layout.pof_adequacy_main
    }

    // Both buttons are subscribed before the text is filled. The handlers only read leaveTrace and
    // productName when tapped, and this call has filled them by then.
    override fun initStep() {
        bindButtonClicks()
        setupResultViews()
    }

    // highest_confirm_button skips the highestRisk check in toConfirm and opens the trace dialog
    // directly.
    private fun bindButtonClicks() {
        ClickObservables.onClick(confirm_button).subscribe {
            toConfirm()
        }

        ClickObservables.onClick(highest_confirm_button).subscribe {
            toNextStepWithLeaveTrace()
        }
    }

    private fun setupResultViews() {
        // Read before the null check, so accountId is set even when the rest of the page stays
        // unfilled.
        accountId = SessionState.getDeviceId()
        // Without matchResult nothing is drawn. result_title, result_tip and result_conclude keep
        // their layout text, and leaveTrace stays empty.
        if (supportValuesResponse == null || supportValuesResponse?.matchResult == null) {
            return
        }

        productName = supportValuesResponse?.fundName
        // The check above already returned when matchResult was null.
        val matchResult = supportValuesResponse?.matchResult!!

        // orEmpty turns a missing dimension or missing info into "". The line still prints its
        // label, and its highlight span becomes zero-length. For example, with riskBearing null
        // the span runs from user2.length to user2.length.
        val riskBearingUserInfo = matchResult.riskBearing?.userInfo.orEmpty()
        val riskBearingProductInfo = matchResult.riskBearing?.productInfo.orEmpty()
        // The tenor and investType locals hold the opposite field from their names, and they are
        // appended crosswise below. In the end, all four user lines show userInfo and all four
        // product lines show productInfo.
        val tenorUserInfo = matchResult.tenor?.productInfo.orEmpty()
        val tenorProductInfo = matchResult.tenor?.userInfo.orEmpty()
        val investTypeUserInfo = matchResult.investType?.productInfo.orEmpty()
        val investTypeProductInfo = matchResult.investType?.userInfo.orEmpty()
        val expectedYieldUserInfo = matchResult.expectedYield?.userInfo.orEmpty()
        val expectedYieldProductInfo = matchResult.expectedYield?.productInfo.orEmpty()

        // The first line is user1, then the client id, then user1_2 formatted with accountId. Only
        // the client id is bold. For example, if user1 is 4 characters and the id is "C001", the
        // bold range is 4..8.
        val user1 = getString(R.string.pof_a_tip_user1)
        val user12 = getString(R.string.pof_a_tip_user1_2, accountId)
        val userStringBuilder = StringBuilder().append(user1).append(SessionState.getClientId()).append(user12)
        // This is the single builder that all of result_tip is appended to. Appended
        // SpannableStrings keep their spans, shifted to their new position.
        val builder = SpannableStringBuilder(userStringBuilder.toString())
        builder.setSpan(
                StyleSpan(Typeface.BOLD),
                user1.length,
                user1.length + SessionState.getClientId().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val user2 = getString(R.string.pof_a_tip_user2)
        val user2StringBuilder = StringBuilder()
        // Each user line is label + value + "\n". Colour and bold cover only the value, not the
        // label or the newline. For example, a 6-character label with value "C4" gives a
        // 9-character text with spans over 6..8.
        user2StringBuilder.append(user2).append(riskBearingUserInfo).append("\n")
        val user2TextBuilder = SpannableString(user2StringBuilder.toString())
        user2TextBuilder.setSpan(
                ForegroundColorSpan(ThemeUtils.getThemeColor(activity, R.attr.c_text_highlight)),
                user2.length,
                user2.length + riskBearingUserInfo.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        user2TextBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                user2.length,
                user2.length + riskBearingUserInfo.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(user2TextBuilder)

        // Tenor user line. The value is tenor.userInfo, held in tenorProductInfo.
        val user3 = getString(R.string.pof_a_tip_user3)
        val user3StringBuilder = StringBuilder()
        user3StringBuilder.append(user3).append(tenorProductInfo).append("\n")
        val user3TextBuilder = SpannableString(user3StringBuilder.toString())
        user3TextBuilder.setSpan(
                ForegroundColorSpan(ThemeUtils.getThemeColor(activity, R.attr.c_text_highlight)),
                user3.length,
                user3.length + tenorProductInfo.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        user3TextBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                user3.length,
                user3.length + tenorProductInfo.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(user3TextBuilder)

        // Invest type user line. The value is investType.userInfo, held in investTypeProductInfo.
        val user4 = getString(R.string.pof_a_tip_user4)
        val user4StringBuilder = StringBuilder()
        user4StringBuilder.append(user4).append(investTypeProductInfo).append("\n")
        val user4TextBuilder = SpannableString(user4StringBuilder.toString())
        user4TextBuilder.setSpan(
                ForegroundColorSpan(
                        ThemeUtils.getThemeColor(
                                activity,
                                R.attr.c_text_highlight
                        )
                ),
                user4.length,
                user4.length + investTypeProductInfo.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        user4TextBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                user4.length,
                user4.length + investTypeProductInfo.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(user4TextBuilder)

        // Expected yield user line, built in the same way as the lines above.
        val user5 = getString(R.string.pof_a_tip_user5)
        val user5StringBuilder = StringBuilder()
        user5StringBuilder.append(user5).append(expectedYieldUserInfo).append("\n")
        val user5TextBuilder = SpannableString(user5StringBuilder.toString())
        user5TextBuilder.setSpan(
                ForegroundColorSpan(
                        ThemeUtils.getThemeColor(
                                activity,
                                R.attr.c_text_highlight
                        )
                ),
                user5.length,
                user5.length + expectedYieldUserInfo.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        user5TextBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                user5.length,
                user5.length + expectedYieldUserInfo.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(user5TextBuilder)

        // Product heading with the fund name bold. No newline is added here, so any line break
        // must come from the resource strings. The !! requires fundName to be non-null.
        val productName1 = getString(R.string.pof_a_tip_product1)
        val productName12 = getString(R.string.pof_a_tip_product1_2)
        val productNameStringBuilder = SpannableString(productName1 + productName + productName12)
        productNameStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                productName1.length,
                productName1.length + productName!!.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(productNameStringBuilder)

        // Unlike the user lines, these spans run to product1TextBuilder.length, so they also cover
        // the trailing newline. For example, a 5-character label with value "R3" gives "…R3\n" of
        // length 8, with spans over 5..8.
        val product1 = getString(R.string.pof_a_tip_product2)
        val product1StringBuilder = StringBuilder()
        product1StringBuilder.append(product1).append(riskBearingProductInfo).append("\n")
        val product1TextBuilder = SpannableString(product1StringBuilder.toString())
        product1TextBuilder.setSpan(
                ForegroundColorSpan(
                        ThemeUtils.getThemeColor(
                                activity,
                                R.attr.c_text_highlight
                        )
                ),
                product1.length,
                product1TextBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        product1TextBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                product1.length,
                product1TextBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(product1TextBuilder)

        // Tenor product line. The value is tenor.productInfo, held in tenorUserInfo.
        val product2 = getString(R.string.pof_a_tip_product3)
        val product2StringBuilder = StringBuilder()
        product2StringBuilder.append(product2).append(tenorUserInfo).append("\n")
        val product2TextBuilder = SpannableString(product2StringBuilder.toString())
        product2TextBuilder.setSpan(
                ForegroundColorSpan(
                        ThemeUtils.getThemeColor(
                                activity,
                                R.attr.c_text_highlight
                        )
                ),
                product2.length,
                product2TextBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        product2TextBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                product2.length,
                product2TextBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(product2TextBuilder)

        // Invest type product line. The value is investType.productInfo, held in
        // investTypeUserInfo.
        val product3 = getString(R.string.pof_a_tip_product4)
        val product3StringBuilder = StringBuilder()
        product3StringBuilder.append(product3).append(investTypeUserInfo).append("\n")
        val product3TextBuilder = SpannableString(product3StringBuilder.toString())
        product3TextBuilder.setSpan(
                ForegroundColorSpan(
                        ThemeUtils.getThemeColor(
                                activity,
                                R.attr.c_text_highlight
                        )
                ),
                product3.length,
                product3TextBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        product3TextBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                product3.length,
                product3TextBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(product3TextBuilder)

        val product4 = getString(R.string.pof_a_tip_product5)
        val product4StringBuilder = StringBuilder()
        // The last product line ends with "\n\n", which leaves a blank line before the match or
        // mismatch part. Its spans cover both newlines.
        product4StringBuilder.append(product4).append(expectedYieldProductInfo).append("\n\n")
        val product4TextBuilder = SpannableString(product4StringBuilder.toString())
        product4TextBuilder.setSpan(
                ForegroundColorSpan(ThemeUtils.getThemeColor(activity,
                        R.attr.c_text_highlight)),
                product4.length,
                product4TextBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        product4TextBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                product4.length,
                product4TextBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(product4TextBuilder)

        // Both branches assign conclude before it is read when result_conclude is set. Kotlin's
        // definite-assignment check relies on that.
        var conclude: SpannableStringBuilder
        // Only an explicit true selects the match text. Both false and null take the mismatch
        // branch.
        if (matchResult.allMatch == true) {
            result_title.text = resources.getString(R.string.pof_risk_all_match_note)

            // Bold starts after match1 and covers match2 through match5. For example, lengths 3,
            // 2, 2, 2 and 2 give an 11-character text with bold over 3..11.
            val match1 = getString(R.string.pof_a_tip_match1) +
                    getString(R.string.pof_a_tip_match2) +
                    getString(R.string.pof_a_tip_match3) +
                    getString(R.string.pof_a_tip_match4) +
                    getString(R.string.pof_a_tip_match5)
            val matchStringBuilder = SpannableString(match1)
            matchStringBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    getString(R.string.pof_a_tip_match1).length,
                    getString(R.string.pof_a_tip_match1).length +
                            getString(R.string.pof_a_tip_match2).length +
                            getString(R.string.pof_a_tip_match3).length +
                            getString(R.string.pof_a_tip_match4).length +
                            getString(R.string.pof_a_tip_match5).length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(matchStringBuilder)

            // Appended as plain text, with no span.
            val nowee = getString(R.string.pof_a_tip_match6)
            builder.append(nowee)

            // conclude is built apart from builder and goes to result_conclude. In it, the fund
            // name is bold between note1_1_2 and note1_5.
            val confirm = getString(R.string.pof_a_tip_confirm_note1_1_2)
            val grasped = getString(R.string.pof_a_tip_confirm_note1_5)
            val buyProduct = StringBuilder().append(confirm).append(productName).append(grasped).toString()
            conclude = SpannableStringBuilder(buyProduct)
            conclude.setSpan(
                    StyleSpan(Typeface.BOLD),
                    confirm.length,
                    confirm.length + productName!!.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // note1_6 stays plain and note1_7 is bold.
            val matchPassed = getString(R.string.pof_a_tip_confirm_note1_6)
            val matchPassedThird = getString(R.string.pof_a_tip_confirm_note1_7)
            val matchPassedBuilder = SpannableString(matchPassed + matchPassedThird)
            matchPassedBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    matchPassed.length,
                    matchPassed.length + matchPassedThird.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            conclude.append(matchPassedBuilder)
        } else {
            // The mismatch heading ends with match1_2 and a newline, with the fund name bold.
            result_title.text = resources.getString(R.string.pof_risk_alert_note)
            val notBoughtProduct = getString(R.string.pof_a_tip_product1)
            val productTip = getString(R.string.pof_a_tip_match1_2) + "\n"
            val productNameBuilder = SpannableString(notBoughtProduct + productName + productTip)
            productNameBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    notBoughtProduct.length,
                    notBoughtProduct.length + productName!!.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(productNameBuilder)

            // Flag order matches the label order below. A null dimension counts as not matching,
            // so its label is listed. If all four flags are true while allMatch is not true, no
            // label appears.
            val matchResultArray = booleanArrayOf(
                    matchResult.riskBearing?.match ?: false,
                    matchResult.tenor?.match ?: false,
                    matchResult.investType?.match ?: false,
                    matchResult.expectedYield?.match ?: false)

            val matchResultStrings = arrayOf(
                    getString(R.string.pof_risk_bearing),
                    getString(R.string.pof_risk_tenor),
                    getString(R.string.pof_risk_invest_type),
                    getString(R.string.pof_risk_expected_yield)
            )
            // Each failed dimension adds its label as a bold line, in the fixed order risk
            // bearing, tenor, invest type, expected yield. For example, if tenor is false and
            // expectedYield is null, two lines appear: tenor first, then expected yield.
            for (index in matchResultArray.indices) {
                if (!matchResultArray[index]) {
                    setSpannableString(builder, matchResultStrings[index])
                }
            }

            // match7 stays plain and match8 is bold.
            val thirdTip = getString(R.string.pof_a_tip_match7) + getString(R.string.pof_a_tip_match8)
            val thirdTipBuilder = SpannableString(thirdTip)
            thirdTipBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    getString(R.string.pof_a_tip_match7).length,
                    getString(R.string.pof_a_tip_match7).length + getString(R.string.pof_a_tip_match8).length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(thirdTipBuilder)

            // match9 is appended as plain text.
            val fourthTip = getString(R.string.pof_a_tip_match9)
            builder.append(fourthTip)

            // Mismatch conclusion: note1_1, then the fund name in bold, then note1_2.
            val confirm = getString(R.string.pof_a_tip_confirm_note1_1)
            val thirdBuyFailed = getString(R.string.pof_a_tip_confirm_note1_2)
            val buyProduct = StringBuilder().append(confirm).append(productName).append(thirdBuyFailed).toString()
            conclude = SpannableStringBuilder(buyProduct)
            conclude.setSpan(
                    StyleSpan(Typeface.BOLD),
                    confirm.length,
                    confirm.length + productName!!.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The span runs from 0 to the full length, so both note1_3 and note1_4 are bold.
            val fourthBuyFailed = getString(R.string.pof_a_tip_confirm_note1_3)
            val fifthBuyFailed = getString(R.string.pof_a_tip_confirm_note1_4)
            val failedBuilder = SpannableString(fourthBuyFailed + fifthBuyFailed)
            failedBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    fourthBuyFailed.length + fifthBuyFailed.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            conclude.append(failedBuilder)
        }
        result_tip.text = builder
        result_conclude.text = conclude
        // builder goes in first and conclude follows, with no separator added between them.
        leaveTrace.append(builder).append(conclude)
    }

    // Adds tip plus a newline to the caller's builder as one line, bold over the whole line
    // including the newline. The builder is changed in place, and nothing is returned.
    private fun setSpannableString(
            builder: SpannableStringBuilder, tip: String) {
        val tipBuilder = StringBuilder()
        tipBuilder.append(tip).append("\n")
        val tipSpannable = SpannableString(tipBuilder.toString())

        tipSpannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0, tipSpannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(tipSpannable)
    }


    // When highestRisk is true, this is a two-tap flow. The first tap fills the alert text, shows
    // highest_risk_alert and hides adequacy_view. Once the alert is visible, the same button opens
    // the trace dialog. With highestRisk false or null it opens the dialog straight away.
    private fun toConfirm() {
        if (supportValuesResponse?.highestRisk == true && highest_risk_alert.visibility != View.VISIBLE) {
            // Called before the panel is made visible, so the panel shows its text from the start.
            // It also appends to leaveTrace, so the trace then holds both the result text and the
            // alert text.
            initHighestAlertView()
            highest_risk_alert.visibility = View.VISIBLE
            adequacy_view.visibility = View.GONE
        } else {
            toNextStepWithLeaveTrace()
        }
    }

    // "\n确认" is appended to leaveTrace itself, not to a copy, so the suffix stays in the field
    // after this call. goToStep(1) runs only from the listener's onSuccess.
    private fun toNextStepWithLeaveTrace() {
        showLeaveTraceDialog(
                "1",
                leaveTrace.append("\n确认").toString(),
                object : LeavePofTraceListener {
                    override fun onSuccess() {
                        goToStep(1)
                    }
                })
    }

    /**
     * 初始化超高风险承受能力提示页面
     */
    private fun initHighestAlertView() {
        // Repeats the first result line, with the client id bold and accountId filling
        // pof_a_tip_user1_2.
        val user1Prefix = getString(R.string.pof_a_tip_user1)
        val user1 = getString(R.string.pof_a_tip_user1_2, accountId)
        val user1Builder = StringBuilder()
        user1Builder.append(user1Prefix).append(SessionState.getClientId()).append(user1)
        val user1StringBuilder = SpannableStringBuilder(user1Builder.toString())
        user1StringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                user1Prefix.length,
                user1Prefix.length + SessionState.getClientId().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The fund name is bold between product1 and res_product1_2. productName!! requires
        // setupResultViews to have set it.
        val highestAlert1 = getString(R.string.pof_a_tip_product1)
        val highestAlert2 = getString(R.string.pof_a_tip_res_product1_2)
        val highestAlertBuilder = StringBuilder()
        highestAlertBuilder.append(highestAlert1).append(productName).append(highestAlert2)
        val highestAlertStringBuilder = SpannableString(highestAlertBuilder)
        highestAlertStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD), highestAlert1.length,
                highestAlert1.length + productName!!.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The span runs from 0 to the length of res_product1_3, so res_product1_3 is bold and
        // res_product1_4 stays plain.
        val highestAlert3 = getString(R.string.pof_a_tip_res_product1_3)
        val highestAlert4 = getString(R.string.pof_a_tip_res_product1_4)
        val highestAlert34Builder = StringBuilder()
        highestAlert34Builder.append(highestAlert3).append(highestAlert4)
        val highestAlert34StringBuilder = SpannableString(highestAlert34Builder.toString())
        highestAlert34StringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                highestAlert3.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The header, fund line and note are joined into one text for highest_risk_alert_note.
        user1StringBuilder.append(highestAlertStringBuilder)
                .append(highestAlert34StringBuilder)
        highest_risk_alert_note.text = user1StringBuilder

        // Confirmation text: the fund name is bold, then res_product2_3 is bold, res_product2_4
        // stays plain and res_product2_5 is wholly bold. All of it is appended into one builder
        // for highest_risk_alert_confirm.
        val highestAlertConfirm1 = getString(R.string.pof_a_tip_res_product2_1)
        val highestAlertConfirm2 = getString(R.string.pof_a_tip_res_product2_2)
        val highestAlertConfirmTip1 = StringBuilder()
        highestAlertConfirmTip1.append(highestAlertConfirm1).append(productName)
                .append(highestAlertConfirm2)
        val highestAlertConfirmTip1StringBuilder =
                SpannableStringBuilder(highestAlertConfirmTip1.toString())
        highestAlertConfirmTip1StringBuilder.setSpan(
                StyleSpan(Typeface.BOLD), highestAlertConfirm1.length,
                highestAlertConfirm1.length + productName!!.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val highestAlertConfirm3 = getString(R.string.pof_a_tip_res_product2_3)
        val highestAlertConfirm4 = getString(R.string.pof_a_tip_res_product2_4)
        val highestAlertConfirmTip34Builder = StringBuilder()
        highestAlertConfirmTip34Builder.append(highestAlertConfirm3)
                .append(highestAlertConfirm4)
        val tip34StringBuilder = SpannableStringBuilder(highestAlertConfirmTip34Builder.toString())
        tip34StringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                highestAlertConfirm3.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        highestAlertConfirmTip1StringBuilder.append(tip34StringBuilder)
        val highestAlertConfirmTip5 = getString(R.string.pof_a_tip_res_product2_5)
        val highestAlertConfirmTip5StringBuilder = SpannableStringBuilder(highestAlertConfirmTip5)
        highestAlertConfirmTip5StringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                highestAlertConfirmTip5.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        highestAlertConfirmTip1StringBuilder.append(highestAlertConfirmTip5StringBuilder)
        highest_risk_alert_confirm.text = highestAlertConfirmTip1StringBuilder
        // The plain text of both alert blocks is added after the result text that setupResultViews
        // already put in leaveTrace.
        leaveTrace.append(user1StringBuilder).append(highestAlertConfirmTip1StringBuilder)
    }
}
