/*
 * Builds the styled text shown for a robo portfolio: two suitability disclosures, full and
 * compact, and two risk notices, one for held portfolios and one for recommended ones. Each is
 * assembled per fund from string resources and joined into one CharSequence. All four static
 * methods read a RoboGroupDetail whose suit info holds the client's profile plus one SuitInfoRow
 * per fund. Each row becomes a block styled with SpanUtils (bold, text colour, coloured banner
 * runs), stored in an array by row index, and the array is concatenated at the end. When a
 * required part of the detail is null, a short toast is shown and an empty string is returned.
 */
package com.gartalix.gwms_client.activity.robo_group;

import android.content.Context;

import com.gartalix.cicc_commonlib.util.SpanUtils;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.ServiceUtils;
import com.gartalix.gwms_client.api.model.robo.RoboGroupDetail;
import com.gartalix.gwms_client.api.model.robo.SuitInfoRow;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.util.DialogToastHelper;

import java.util.List;

/**
 * Stateless holder of static builders; callers need a Context only to resolve strings, colours and
 * the toast.
 */
public class RoboGroupDocBuilder {
    /**
     * 构造适当性信息
     *
     * @return 当前的适当性信息
     */
    public static CharSequence buildSuitabilityDoc(Context context, RoboGroupDetail detail) {
        // Guard for the three parts read below: the suit info supplies the rows and profile, and
        // the client info supplies the name. On failure the caller gets an empty CharSequence, not
        // null.
        if (detail == null || detail.getSuitInfo() == null || detail.getClientBasicInfo() == null) {
            DialogToastHelper.showShortReusableToast(context, "\u9002\u5f53\u6027\u6570\u636e\u51fa\u9519");
            return "";
        }
        // The list of rows itself is not null-checked; only the detail, suit info and client info
        // are checked above.
        List<SuitInfoRow> dataList = detail.getSuitInfo().getRows();
        // One slot per row, filled at the same index, so the finished document keeps the order of
        // the rows. A skipped row leaves its slot unset.
        CharSequence[] filter = new CharSequence[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            CharSequence titleText;
            CharSequence contentText;
            SuitInfoRow suitInfoRow = dataList.get(i);
            // A null row is skipped before any getter is called on it.
            if (detail.getSuitInfo().getRows().size() == 0 || detail.getSuitInfo().getRows().get(i) == null) {
                continue;
            }
            // All four flags must equal the string "1" for the all-match text. Any other value,
            // including null (since "1".equals(null) is false), sends the row to the mismatch
            // branch.
            if ("1".equals(suitInfoRow.getIsMatchDuration()) && "1".equals(suitInfoRow.getIsMatchExpectedRevenue()) && "1".equals(suitInfoRow.getIsMatchRisk()) && "1".equals(suitInfoRow.getIsMatchVariety())) {
                titleText = context.getString(R.string.robo_fund_adequacy_all_match_note);

                // All-match body: plain and bold notice text, then the confirmation heading as a
                // white-on-colour banner wrapped in newlines, then a confirmation sentence
                // carrying the client's name in bold.
                contentText = SpanUtils.concat(
                        context.getString(R.string.pof_a_tip_match1),
                        SpanUtils.bold(context.getString(R.string.pof_a_tip_match2)),
                        SpanUtils.bold(context.getString(R.string.pof_a_tip_match3)),
                        SpanUtils.bold(context.getString(R.string.pof_a_tip_match4)),
                        SpanUtils.bold(context.getString(R.string.pof_a_tip_match5)),
                        context.getString(R.string.pof_a_tip_match6),
                        SpanUtils.foregroundAndBackground(context.getResources().getColor(R.color.white),
                                context.getResources().getColor(R.color.wsc_doc_title_bg_color), "\n" +
                                        context.getString(R.string.robo_fund_adequacy_confirm_title) + "\n"),
                        context.getString(R.string.pof_a_tip_confirm_note1_1_2),
                        SpanUtils.bold(detail.getClientBasicInfo().getName()),
                        context.getString(R.string.pof_a_tip_confirm_note1_5),
                        context.getString(R.string.pof_a_tip_confirm_note1_6),
                        SpanUtils.bold(context.getString(R.string.pof_a_tip_confirm_note1_7) + "\n\n")

                );
            } else {
                // Mismatch branch: the title changes to the risk note, and the body lists exactly
                // the dimensions that do not match.
                titleText = context.getString(R.string.robo_fund_adequacy_risk_note);
                // Labels for the four suitability dimensions in the order risk, tenor, investment
                // type, expected yield. This order must stay aligned with isMatch below, because
                // the loop pairs them by index.
                String[] param = {
                        context.getString(R.string.pof_risk_bearing),
                        context.getString(R.string.pof_risk_tenor),
                        context.getString(R.string.pof_risk_invest_type),
                        context.getString(R.string.pof_risk_expected_yield)
                };
                // Same order as param, not the order used in the all-match test. Example: risk
                // "1", duration "0", variety "1", revenue null gives {true, false, true, false}.
                boolean[] isMatch = {
                        "1".equals(suitInfoRow.getIsMatchRisk()),
                        "1".equals(suitInfoRow.getIsMatchDuration()),
                        "1".equals(suitInfoRow.getIsMatchVariety()),
                        "1".equals(suitInfoRow.getIsMatchExpectedRevenue()),
                };
                // Collects one label per failed dimension, each followed by a newline. With the
                // example above the result is the tenor label, a newline, the expected-yield label
                // and a newline.
                StringBuilder result = new StringBuilder();
                for (int j = 0; j < isMatch.length; j++) {
                    if (!isMatch[j]) {
                        result.append(param[j]);
                        result.append("\n");
                    }
                }
                // Mismatch body: names the fund in bold, lists the mismatched dimensions in bold,
                // adds fixed advisory text, then the same confirmation banner and a confirmation
                // sentence that names the fund again.
                contentText = SpanUtils.concat(
                        context.getString(R.string.pof_a_tip_match1),
                        context.getString(R.string.pof_a_tip_product1),
                        SpanUtils.bold(detail.getSuitInfo().getRows().get(i).getFundName()),
                        context.getString(R.string.pof_a_tip_match1_2),
                        SpanUtils.bold(result.toString()),
                        context.getString(R.string.pof_a_tip_match7),
                        SpanUtils.bold(context.getString(R.string.pof_a_tip_match8)),
                        context.getString(R.string.pof_a_tip_match9),
                        SpanUtils.foregroundAndBackground(context.getResources().getColor(R.color.white),
                                context.getResources().getColor(R.color.wsc_doc_title_bg_color), "\n" +
                                        context.getString(R.string.robo_fund_adequacy_confirm_title) + "\n"),
                        context.getString(R.string.pof_a_tip_confirm_note1_1),
                        SpanUtils.bold(detail.getSuitInfo().getRows().get(i).getFundName()),
                        context.getString(R.string.pof_a_tip_confirm_note1_2),
                        SpanUtils.bold(context.getString(R.string.pof_a_tip_confirm_note1_3), context.getString(R.string.pof_a_tip_confirm_note1_4) + "\n\n\n")

                );
            }
            // Per-row block: a blue bold title with the fund name, the chosen title as a
            // white-on-colour banner, the client's name and the device id, the client's four
            // profile values, then the fund's four product values, and finally the branch-specific
            // body. The profile values come from the suit info and repeat unchanged for every row,
            // while the product values come from this row. Each highlighted value ends with a
            // blank line.
            filter[i] = SpanUtils.concat(
                    SpanUtils.bold(SpanUtils.foregroundColor(context.getResources().getColor(R.color.wsc_doc_blue_text_color), context.getString(R.string.robo_fund_adequacy_title_blue, detail.getSuitInfo().getRows().get(i).getFundName()))),
                    SpanUtils.foregroundAndBackground(context.getResources().getColor(R.color.white),
                            context.getResources().getColor(R.color.wsc_doc_title_bg_color), titleText),
                    context.getString(R.string.pof_a_tip_user1),
                    SpanUtils.bold(detail.getClientBasicInfo().getName()),
                    context.getString(R.string.pof_a_tip_user1_2, SessionState.getDeviceId()),
                    context.getString(R.string.pof_a_tip_user2), SpanUtils.bold(SpanUtils.foregroundColor(context.getResources().getColor(R.color.robo_group_doc_text_highlight_default), detail.getSuitInfo().getRiskLevel() + "\n\n")),
                    context.getString(R.string.pof_a_tip_user3), SpanUtils.bold(SpanUtils.foregroundColor(context.getResources().getColor(R.color.robo_group_doc_text_highlight_default), detail.getSuitInfo().getInvestDuration() + "\n\n")),
                    context.getString(R.string.pof_a_tip_user4), SpanUtils.bold(SpanUtils.foregroundColor(context.getResources().getColor(R.color.robo_group_doc_text_highlight_default), detail.getSuitInfo().getInvestVariety() + "\n\n")),
                    context.getString(R.string.pof_a_tip_user5), SpanUtils.bold(SpanUtils.foregroundColor(context.getResources().getColor(R.color.robo_group_doc_text_highlight_default), detail.getSuitInfo().getExpectedRevenue() + "\n\n")),
                    context.getString(R.string.pof_a_tip_product1),
                    SpanUtils.bold(detail.getSuitInfo().getRows().get(i).getFundName()),
                    context.getString(R.string.pof_a_tip_product1_2) + "\n",
                    context.getString(R.string.pof_a_tip_product2), SpanUtils.bold(SpanUtils.foregroundColor(context.getResources().getColor(R.color.robo_group_doc_text_highlight_default), suitInfoRow.getProductRiskLevel() + "\n\n")),
                    context.getString(R.string.pof_a_tip_product3), SpanUtils.bold(SpanUtils.foregroundColor(context.getResources().getColor(R.color.robo_group_doc_text_highlight_default), suitInfoRow.getProductInvestDuration() + "\n\n")),
                    context.getString(R.string.pof_a_tip_product4), SpanUtils.bold(SpanUtils.foregroundColor(context.getResources().getColor(R.color.robo_group_doc_text_highlight_default), suitInfoRow.getProductInvestVariety() + "\n\n")),
                    context.getString(R.string.pof_a_tip_product5), SpanUtils.bold(SpanUtils.foregroundColor(context.getResources().getColor(R.color.robo_group_doc_text_highlight_default), suitInfoRow.getProductExpectedRevenue() + "\n\n")),
                    contentText
            );
        }
        // Joins every per-row block in row order into the single document returned to the caller.
        return SpanUtils.concat(
                filter
        );
    }

    /**
     * 构造精简的适当性文档
     */
    public static CharSequence buildSuitabilityDocCompact(Context context, RoboGroupDetail detail) {
        // Same guard and same empty-string result as the full suitability builder.
        if (detail == null || detail.getSuitInfo() == null || detail.getClientBasicInfo() == null) {
            DialogToastHelper.showShortReusableToast(context, "\u9002\u5f53\u6027\u6570\u636e\u51fa\u9519");
            return "";
        }
        // Same row-indexed layout as the full variant; the differences are where null rows are
        // skipped and how the title is styled.
        List<SuitInfoRow> dataList = detail.getSuitInfo().getRows();
        CharSequence[] filter = new CharSequence[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            CharSequence titleText;
            CharSequence contentText;
            SuitInfoRow suitInfoRow = dataList.get(i);
            // Null rows are skipped here, before the flag getters below are called.
            if (suitInfoRow == null) {
                continue;
            }
            // Same all-match rule as the full variant: every flag must be exactly "1".
            if ("1".equals(suitInfoRow.getIsMatchDuration()) && "1".equals(suitInfoRow.getIsMatchExpectedRevenue()) && "1".equals(suitInfoRow.getIsMatchRisk()) && "1".equals(suitInfoRow.getIsMatchVariety())) {
                titleText = context.getString(R.string.robo_fund_adequacy_all_match_note);

                // Identical all-match body to the full variant, including the coloured
                // confirmation banner and the client's name in bold.
                contentText = SpanUtils.concat(
                        context.getString(R.string.pof_a_tip_match1),
                        SpanUtils.bold(context.getString(R.string.pof_a_tip_match2)),
                        SpanUtils.bold(context.getString(R.string.pof_a_tip_match3)),
                        SpanUtils.bold(context.getString(R.string.pof_a_tip_match4)),
                        SpanUtils.bold(context.getString(R.string.pof_a_tip_match5)),
                        context.getString(R.string.pof_a_tip_match6),
                        SpanUtils.foregroundAndBackground(context.getResources().getColor(R.color.white),
                                context.getResources().getColor(R.color.wsc_doc_title_bg_color), "\n" +
                                        context.getString(R.string.robo_fund_adequacy_confirm_title) + "\n"),
                        context.getString(R.string.pof_a_tip_confirm_note1_1_2),
                        SpanUtils.bold(detail.getClientBasicInfo().getName()),
                        context.getString(R.string.pof_a_tip_confirm_note1_5),
                        context.getString(R.string.pof_a_tip_confirm_note1_6),
                        SpanUtils.bold(context.getString(R.string.pof_a_tip_confirm_note1_7) + "\n\n")

                );
            } else {
                // In this variant the null-row skip is repeated on the mismatch branch. A null row
                // is already skipped above, before the all-match test reads the row's flags.
                if (detail.getSuitInfo().getRows().size() == 0 || detail.getSuitInfo().getRows().get(i) == null) {
                    continue;
                }
                // Title for a row with at least one mismatched dimension.
                titleText = context.getString(R.string.robo_fund_adequacy_risk_note);
                // Must stay index-aligned with isMatch; see the full variant for the pairing.
                String[] param = {
                        context.getString(R.string.pof_risk_bearing),
                        context.getString(R.string.pof_risk_tenor),
                        context.getString(R.string.pof_risk_invest_type),
                        context.getString(R.string.pof_risk_expected_yield)
                };
                // Flag order risk, duration, variety, revenue matches the param labels above.
                boolean[] isMatch = {
                        "1".equals(suitInfoRow.getIsMatchRisk()),
                        "1".equals(suitInfoRow.getIsMatchDuration()),
                        "1".equals(suitInfoRow.getIsMatchVariety()),
                        "1".equals(suitInfoRow.getIsMatchExpectedRevenue()),
                };
                // Builds a newline-separated list of the labels whose flag is not "1". If all four
                // fail, all four labels appear in param order.
                StringBuilder result = new StringBuilder();
                for (int j = 0; j < isMatch.length; j++) {
                    if (!isMatch[j]) {
                        result.append(param[j]);
                        result.append("\n");
                    }
                }
                // Same mismatch body as the full variant: the fund name, the bolded mismatch list,
                // the advice text and the confirmation banner.
                contentText = SpanUtils.concat(
                        context.getString(R.string.pof_a_tip_match1),
                        context.getString(R.string.pof_a_tip_product1),
                        SpanUtils.bold(detail.getSuitInfo().getRows().get(i).getFundName()),
                        context.getString(R.string.pof_a_tip_match1_2),
                        SpanUtils.bold(result.toString()),
                        context.getString(R.string.pof_a_tip_match7),
                        SpanUtils.bold(context.getString(R.string.pof_a_tip_match8)),
                        context.getString(R.string.pof_a_tip_match9),
                        SpanUtils.foregroundAndBackground(context.getResources().getColor(R.color.white),
                                context.getResources().getColor(R.color.wsc_doc_title_bg_color), "\n" +
                                        context.getString(R.string.robo_fund_adequacy_confirm_title) + "\n"),
                        context.getString(R.string.pof_a_tip_confirm_note1_1),
                        SpanUtils.bold(detail.getSuitInfo().getRows().get(i).getFundName()),
                        context.getString(R.string.pof_a_tip_confirm_note1_2),
                        SpanUtils.bold(context.getString(R.string.pof_a_tip_confirm_note1_3), context.getString(R.string.pof_a_tip_confirm_note1_4) + "\n\n\n")

                );
            }
            // Same per-row layout as the full variant, except the title is only bolded instead of
            // drawn as a white-on-colour banner. This is the only styling difference between the
            // two suitability builders.
            filter[i] = SpanUtils.concat(
                    SpanUtils.bold(SpanUtils.foregroundColor(context.getResources().getColor(R.color.wsc_doc_blue_text_color)
                            , context.getString(R.string.robo_fund_adequacy_title_blue, detail.getSuitInfo().getRows().get(i).getFundName()))),
                    SpanUtils.bold(titleText),
                    context.getString(R.string.pof_a_tip_user1),
                    SpanUtils.bold(detail.getClientBasicInfo().getName()),
                    context.getString(R.string.pof_a_tip_user1_2, SessionState.getDeviceId()),
                    context.getString(R.string.pof_a_tip_user2),

                    SpanUtils.bold(SpanUtils.foregroundColor(context.getResources().getColor(R.color.robo_group_doc_text_highlight_default)
                            , detail.getSuitInfo().getRiskLevel() + "\n\n")),
                    context.getString(R.string.pof_a_tip_user3),
                    SpanUtils.bold(SpanUtils.foregroundColor(context.getResources().getColor(R.color.robo_group_doc_text_highlight_default)
                            , detail.getSuitInfo().getInvestDuration() + "\n\n")),

                    context.getString(R.string.pof_a_tip_user4),
                    SpanUtils.bold(SpanUtils.foregroundColor(context.getResources().getColor(R.color.robo_group_doc_text_highlight_default)
                            , detail.getSuitInfo().getInvestVariety() + "\n\n")),

                    context.getString(R.string.pof_a_tip_user5),
                    SpanUtils.bold(SpanUtils.foregroundColor(context.getResources().getColor(R.color.robo_group_doc_text_highlight_default)
                            , detail.getSuitInfo().getExpectedRevenue() + "\n\n")),
                    context.getString(R.string.pof_a_tip_product1),
                    SpanUtils.bold(detail.getSuitInfo().getRows().get(i).getFundName()),
                    context.getString(R.string.pof_a_tip_product1_2) + "\n",

                    context.getString(R.string.pof_a_tip_product2),
                    SpanUtils.bold(SpanUtils.foregroundColor(context.getResources().getColor(R.color.robo_group_doc_text_highlight_default)
                            , suitInfoRow.getProductRiskLevel() + "\n\n")),

                    context.getString(R.string.pof_a_tip_product3),
                    SpanUtils.bold(SpanUtils.foregroundColor(context.getResources().getColor(R.color.robo_group_doc_text_highlight_default)
                            , suitInfoRow.getProductInvestDuration() + "\n\n")),

                    context.getString(R.string.pof_a_tip_product4),
                    SpanUtils.bold(SpanUtils.foregroundColor(context.getResources().getColor(R.color.robo_group_doc_text_highlight_default)
                            , suitInfoRow.getProductInvestVariety() + "\n\n")),

                    context.getString(R.string.pof_a_tip_product5),
                    SpanUtils.bold(SpanUtils.foregroundColor(context.getResources().getColor(R.color.robo_group_doc_text_highlight_default),
                            suitInfoRow.getProductExpectedRevenue() + "\n\n")),

                    contentText
            );
        }
        // Concatenates the per-row blocks in row order.
        return SpanUtils.concat(
                filter
        );
    }

    /**
     * 构造组合的风险提示文档
     *
     * @return 当前的风险提示
     */
    public static CharSequence buildPortfolioRiskDoc(Context context, RoboGroupDetail detail) {

        // A missing portfolio list or suit info shows a toast and returns "".
        if (detail == null || detail.getPortfolioList() == null || detail.getSuitInfo() == null) {
            // Uses a different error text from the suitability builders, so the two failures can
            // be told apart.
            DialogToastHelper.showShortReusableToast(context, "\u7ec4\u5408\u6570\u636e\u51fa\u9519");
            return "";
        }
        // Sized by the portfolio list, not by the suit rows.
        CharSequence[] filter = new CharSequence[detail.getPortfolioList().size()];
        // Fund names are read from the suit rows at the portfolio index, so the portfolio list and
        // the suit rows are paired by position.
        for (int i = 0; i < detail.getPortfolioList().size(); i++) {
            // A null suit row at this index leaves its slot unset and produces no notice for that
            // entry.
            if (detail.getSuitInfo().getRows().size() == 0 || detail.getSuitInfo().getRows().get(i) == null) {
                continue;
            }
            // Unrestricted accounts get the full notice; restricted accounts get a shorter one
            // with its own title and body.
            if (!ServiceUtils.isRestrictedAccount()) {
                // Full notice: a blue bold title and a bold default title, both carrying the fund
                // name, then four plain passages with three bold passages between them.
                filter[i] = SpanUtils.concat(
                        SpanUtils.bold(SpanUtils.foregroundColor(context.getResources().getColor(R.color.wsc_doc_blue_text_color), context.getString(R.string.robo_fund_risk_title_blue, detail.getSuitInfo().getRows().get(i).getFundName()))),
                        SpanUtils.bold(context.getString(R.string.robo_fund_risk_title_default, detail.getSuitInfo().getRows().get(i).getFundName())),
                        context.getString(R.string.robo_fund_risk_content_default1),

                        SpanUtils.bold(context.getString(R.string.robo_fund_risk_content_bold1)),
                        context.getString(R.string.robo_fund_risk_content_default2),

                        SpanUtils.bold(context.getString(R.string.robo_fund_risk_content_bold2)),
                        context.getString(R.string.robo_fund_risk_content_default3),
                        SpanUtils.bold(context.getString(R.string.robo_fund_risk_content_bold3)),
                        context.getString(R.string.robo_fund_risk_content_default4)

                );
            } else {
                // Restricted-account notice: a blue bold title with the fund name, one plain
                // passage and one bold passage.
                filter[i] = SpanUtils.concat(
                        SpanUtils.bold(SpanUtils.foregroundColor(context.getResources().getColor(R.color.wsc_doc_blue_text_color), context.getString(R.string.robo_fund_risk_invs_title_default, detail.getSuitInfo().getRows().get(i).getFundName()))),
                        context.getString(R.string.robo_fund_risk_content_invs_default),
                        SpanUtils.bold(context.getString(R.string.robo_fund_risk_content_invs_bold1))
                );
            }

        }
        // Joins the per-fund notices in list order.
        return SpanUtils.concat(
                filter
        );
    }

    /**
     * 构造推荐配置组合的风险提示文档
     */
    public static CharSequence buildRecommendRiskDoc(Context context, RoboGroupDetail detail) {
        // Needs the suit info for fund names and the recommend list for the count; client info is
        // not read. The toast reuses the suitability error text.
        if (detail == null || detail.getSuitInfo() == null || detail.getRecommendList() == null) {
            DialogToastHelper.showShortReusableToast(context, "\u9002\u5f53\u6027\u6570\u636e\u51fa\u9519");
            return "";
        }
        // One slot per recommended entry, filled at the same index.
        CharSequence[] filter = new CharSequence[detail.getRecommendList().size()];
        // Recommended entries are paired by position with the suit rows, whose fund names fill the
        // titles.
        for (int i = 0; i < detail.getRecommendList().size(); i++) {
            // Null suit rows are skipped, leaving their slot unset.
            if (detail.getSuitInfo().getRows().size() == 0 || detail.getSuitInfo().getRows().get(i) == null) {
                continue;
            }
            // Always the full risk-notice layout; unlike the portfolio builder, the account
            // restriction is not checked here.
            filter[i] = SpanUtils.concat(
                    SpanUtils.bold(SpanUtils.foregroundColor(context.getResources().getColor(R.color.wsc_doc_blue_text_color), context.getString(R.string.robo_fund_risk_title_blue, detail.getSuitInfo().getRows().get(i).getFundName()))),
                    SpanUtils.bold(context.getString(R.string.robo_fund_risk_title_default, detail.getSuitInfo().getRows().get(i).getFundName())),
                    context.getString(R.string.robo_fund_risk_content_default1),

                    SpanUtils.bold(context.getString(R.string.robo_fund_risk_content_bold1)),
                    context.getString(R.string.robo_fund_risk_content_default2),

                    SpanUtils.bold(context.getString(R.string.robo_fund_risk_content_bold2)),
                    context.getString(R.string.robo_fund_risk_content_default3),
                    SpanUtils.bold(context.getString(R.string.robo_fund_risk_content_bold3)),
                    context.getString(R.string.robo_fund_risk_content_default4)

            );
        }
        // Concatenates the recommended-fund notices in list order into the returned text.
        return SpanUtils.concat(
                filter
        );
    }
}
