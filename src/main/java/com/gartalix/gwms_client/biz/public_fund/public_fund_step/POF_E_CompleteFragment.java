/*
 * Final step of the fund purchase flow: shows a result message and two buttons, one that closes
 * the host activity and one that opens the orders list. trackPage, which the base class calls the
 * first time the step becomes visible, builds a message with highlighted parts. When the status
 * from the host is "5", the message is a notice that the order moves to the next trading session.
 * Otherwise it is the completion tip plus the fund name and the sum.
 */
package com.gartalix.gwms_client.biz.public_fund.public_fund_step;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.util.SpanUtils;
import com.gartalix.gwms_client.activity.MyOrdersActivity;
import com.gartalix.gwms_client.util.ThemeUtils;
import com.gartalix.gwms_client_app.R;

public class POF_E_CompleteFragment extends PublicFundStepFragment {

  @BindView(R.layout.crdt_cell_mf_deal_qry_item) Button vBackBtn;
  @BindView(R.layout.crdt_cell_mf_his_deal_query_item) Button vBackPofOrder;
  @BindView(com.gartalix.gwms_client.R.id.result) TextView vResult;

  /**
   * Gives the base class the layout to inflate for this step.
   */
  @Override
  protected int getLayoutId() {
    return com.gartalix.gwms_client.R.layout.pof_e_main;
  }

  @Override
  protected void trackPage() {
    CharSequence text;
    // equalsIgnoreCase on the literal returns false for a null status, so having no host activity
    // falls through to the completion branch.
    if ("5".equalsIgnoreCase(getOrderStatus())) {
      text = SpanUtils.concat("当前为非交易时间，您的订单（金额",
          SpanUtils.foregroundColor(
              ThemeUtils.resolveThemeAttrColor(getActivity(), com.gartalix.gwms_client.R.attr.c_text_highlight),
              getSumText()),
          "元）将顺延到下一个交易时段进行处理，资金将于该交易时段10:00前进行冻结，请预留足够的可用资金。\n 如需撤销订单，请在该交易时段15:00点前撤单。");
    } else {
      String str = getString(com.gartalix.gwms_client.R.string.pof_e_tip_complete);
      String orderName = getOrderDetail().getQuotation().getFundName();
      // The span covers only the fund name: with a tip of length 4 and a name of length 6, the
      // range is [4, 10), which leaves the tip and the trailing comma uncoloured.
      SpannableStringBuilder builder = new SpannableStringBuilder(str + orderName + "，");
      builder.setSpan(
          new ForegroundColorSpan(
              ThemeUtils.resolveThemeAttrColor(getActivity(), com.gartalix.gwms_client.R.attr.c_text_highlight)),
          str.length(), str.length() + orderName.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      String sumTitle = getString(com.gartalix.gwms_client.R.string.f_place_order_label_sum);
      // The same pattern as above: with a label of length 3 and a sum text of length 5, the span
      // is [3, 8), so the label and the trailing currency character stay in the normal colour.
      SpannableString sum = new SpannableString(sumTitle + getSumText() + "元");
      sum.setSpan(
          new ForegroundColorSpan(
              ThemeUtils.resolveThemeAttrColor(getActivity(), com.gartalix.gwms_client.R.attr.c_text_highlight)),
          sumTitle.length(), sumTitle.length() + getSumText().length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      builder.append(sum);
      text = builder;
    }
    vResult.setText(text);
  }

  @OnClick({ 2131493083, 2131493084 })
  public void onClick(View v) {
    // Any id other than these two is ignored.
    int viewId = v.getId();
    if (viewId == com.gartalix.gwms_client.R.id.back_btn) {
      // 完成结果页返回按钮
      getActivity().finish();
    } else if (viewId == com.gartalix.gwms_client.R.id.back_pof_order) {
      // Opens the orders list on top of the current activity without finishing it, so going back
      // returns to this result page.
      startActivity(new Intent(getActivity(), MyOrdersActivity.class));
    }
  }
}
