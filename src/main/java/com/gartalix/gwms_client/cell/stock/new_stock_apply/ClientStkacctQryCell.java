/*
 * Shows one stock-account row for new-share subscription. The item's account and an available
 * amount fill text views, and an exchange badge image is set. Two constructor flags decide the
 * row's content: isKcb picks the amount field and the badge, and stibMode chooses between two Kcb
 * amounts. The capital-account text comes from SessionState, not from the item.
 */
package com.gartalix.gwms_client.cell.stock.new_stock_apply;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.stock.new_stock_apply.SecusubequitQryResponse;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.constant.stock.StockExchangeUtil;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.jaychang.srv.SimpleViewHolder;

public class ClientStkacctQryCell extends ViewTypeItem<SecusubequitQryResponse, ClientStkacctQryCell.ViewHolder> {

  /**
   * Both values are fixed for the cell's lifetime and are read only in onBindViewHolder.
   */
  private boolean isKcb;
  private int stibMode;

  public ClientStkacctQryCell(int position, SecusubequitQryResponse item, boolean isKcb, int stibMode) {
    super(position, item);
    this.isKcb = isKcb;
    this.stibMode = stibMode;
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.client_stk_acct_qry_item;
  }

  @Override
  @NonNull
  protected ViewHolder onCreateViewHolder(ViewGroup viewGroup, View view) {
    return new ViewHolder(view);
  }

  @Override
  protected void onBindViewHolder(ViewHolder holder, int i, Context context, Object model) {
    final SecusubequitQryResponse item = getItem();
    // Filled from the session, not the item, so every row built in the same session shows the same
    // value here.
    holder.vCapitalAccount.setText(SessionState.getDeviceId());
    holder.vStockAccount.setText(item.getStockAccount());
    holder.vExchangeName.setVisibility(View.VISIBLE);

    // For Kcb rows the exchange type is never checked, and the badge is always the Kcb image.
    // stibMode 1 shows getStibEnableQuota(); any other value shows getEnableAmount2().
    if (isKcb) {
      if (stibMode == 1) {
        holder.vMarketValue.setText(NumberFormatter.toThousandSeparateIntOrDash(item.getStibEnableQuota()));
      } else {
        holder.vMarketValue.setText(NumberFormatter.toThousandSeparateIntOrDash(item.getEnableAmount2()));
      }
      holder.vExchangeName.setImageResource(R.drawable.b_stock_new_apply_kcb);
    } else {
      // equalsIgnoreCase is called on the constant, so a null exchange type gives false in both
      // tests and reaches the hidden-badge branch without throwing.
      if (StockExchangeUtil.Companion.getForEntrust_SH().equalsIgnoreCase(item.getExchangeType())) {//上海
        holder.vExchangeName.setImageResource(R.drawable.b_stock_new_apply_hu);
      } else if (StockExchangeUtil.Companion.getForEntrust_SZ().equalsIgnoreCase(item.getExchangeType())) {//深圳
        holder.vExchangeName.setImageResource(R.drawable.b_stock_new_apply_shen);
      } else {
        // An unknown exchange hides the badge but keeps its space; every bind shows it again first.
        holder.vExchangeName.setVisibility(View.INVISIBLE);
      }
      // Non-Kcb rows ignore stibMode and always show getEnableAmount(), formatted with thousands
      // separators or a dash.
      holder.vMarketValue.setText(NumberFormatter.toThousandSeparateIntOrDash(item.getEnableAmount()));
    }

  }

  public class ViewHolder extends SimpleViewHolder {

    @BindView(R.id.stockAccount)
    AppCompatTextView vStockAccount;

    @BindView(R.id.capitalAccount)
    AppCompatTextView vCapitalAccount;

    @BindView(R.id.marketValue)
    AppCompatTextView vMarketValue;

    @BindView(R.id.exchangeName)
    ImageView vExchangeName;

    ViewHolder(View v) {
      super(v);
      ButterKnife.bind(this, v);
    }
  }
}
