/*
 * Shows one fund of a redemption as a row, built from a RedemptionItem of plain strings. Binding
 * writes the name, code, type name, fee and amount, then styles the row by status: statuses "0"
 * and "1" count as active, and anything else greys the background and shows the disable image. The
 * type code also picks the text color of the type name.
 */
package com.gartalix.gwms_client.cell.robo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleViewHolder;

public class RoboGroupRedemptionCell extends ViewTypeItem<RoboGroupRedemptionCell.RedemptionItem, RoboGroupRedemptionCell.ViewHolder> {

	/**
	 * All fields are strings shown as given. The constructor takes type before code and typeName
	 * after code, which differs from the field order.
	 */
	public static class RedemptionItem {
		public String fundName;
		public String typeName;// 货币型
		public String type;// 类型 0：货币型  1：固收型
		public String status;
		public String code;// 基金代码
		public String amount;// 赎回份额
		public String fee;// 手续费

		public RedemptionItem(String fundName, String type, String code, String typeName, String status, String amount, String fee) {
			this.fundName = fundName;
			this.type = type;
			this.code = code;
			this.status = status;
			this.fee = fee;
			this.amount = amount;
			this.typeName = typeName;
		}
	}

	public RoboGroupRedemptionCell(int viewType, RedemptionItem data) {
		super(viewType, data);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.robo_group_redemption_item;
	}

	@Override
	@NonNull
	protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
		// Relies on the inflated view already having layout params; the row is stretched to the
		// parent's width whatever the layout file sets.
		view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		return new ViewHolder(view);
	}

	@Override
	protected void onBindViewHolder(final ViewHolder holder, int position, Context context, Object payloads) {
		RedemptionItem item = getItem();
		holder.vFundName.setText(item.fundName);
		// The code is prefixed with a bar, so "000001" shows as "|000001".
		holder.vFundCode.setText("|" + item.code);
		holder.vFundType.setText(item.typeName);
		holder.vContentRight.setText(item.fee);
		holder.vContentLeft.setText(item.amount);

		// The inactive case is styled; an active row gets the layout's own background back and
		// the image hidden, so a recycled holder does not keep the grey look.
		if (!isActive(item.status)) {
			holder.vBgLayout.setBackgroundResource(R.color.bg2_default);
			holder.vDisableImg.setVisibility(View.VISIBLE);
		} else {
			holder.vBgLayout.setBackgroundDrawable(holder.vDefaultBg);
			holder.vDisableImg.setVisibility(View.GONE);
		}

		if ("0".equals(item.type)) {
			holder.vFundType.setTextColor(context.getResources().getColor(R.color.wsc_group_fund_type_bg1));
		} else if ("1".equals(item.type)) {
			holder.vFundType.setTextColor(context.getResources().getColor(R.color.wsc_group_fund_type_bg2));
		} else if ("5".equals(item.type)) {
			holder.vFundType.setTextColor(context.getResources().getColor(R.color.wsc_group_fund_type_bg3));
		}
	}

	//	0:基金可赎回
	//	1:部分可赎回
	//	2:基金停止，赎回中
	//	3:基金持仓不计组合
	private boolean isActive(String status) {
		// Statuses "0" and "1" are active; "2", "3", null and any other value are not, so they get
		// the grey styling.
		if ("0".equals(status)) {
			return true;
		} else if ("1".equals(status)) {
			return true;
		}

		return false;
	}

	public class ViewHolder extends SimpleViewHolder {

		@BindView(R.id.fund_name) TextView vFundName;
		@BindView(R.id.fund_type) TextView vFundType;
		@BindView(R.id.fund_code) TextView vFundCode;
		@BindView(R.id.fund_fee) TextView vContentRight;
		@BindView(R.id.amount) TextView vContentLeft;
		@BindView(R.id.bg_layout) ConstraintLayout vBgLayout;
		@BindView(R.id.disable_img) ImageView vDisableImg;
		final Drawable vDefaultBg;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			// Must follow ButterKnife.bind, which fills vBgLayout. It keeps the layout's original
			// background so that active rows can restore it after an inactive row has replaced it.
			vDefaultBg = vBgLayout.getBackground();
		}
	}
}
