/*
 * Shows a fund-type header row from a TypeHeaderItem. The name and amount go into text views, and
 * the type code picks both the row's background color and its icon. Codes "0" to "6" each have
 * their own color. Any other code falls to a default color and uses the same icon as "6".
 */
package com.gartalix.gwms_client.cell.robo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleViewHolder;

public class RoboGroupTypeHeaderCell extends ViewTypeItem<RoboGroupTypeHeaderCell.TypeHeaderItem, RoboGroupTypeHeaderCell.ViewHolder> {

	public RoboGroupTypeHeaderCell(int viewType, TypeHeaderItem data) {
		super(viewType, data);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.robo_group_type_header_item;
	}

	@Override
	@NonNull
	protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
		// Needs layout params on the inflated view; forces the row to the parent's width.
		view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		return new ViewHolder(view);
	}

	@Override
	protected void onBindViewHolder(final ViewHolder holder, int position, Context context, Object payloads) {
		TypeHeaderItem item = getItem();
		holder.typeName.setText(item.name);
		holder.vAmount.setText(item.amount);
		int typeBg;
		Drawable typeIcon;

		// A switch on a String throws NullPointerException when type is null, so callers must
		// always pass a code. For example, type "2" sets the background from "#E3344C" and uses
		// the b_robo_icon_stock_a drawable.
		switch (item.type) {
			case "0": // 货币型
				typeBg = Color.parseColor("#7AE4F1");
				typeIcon = context.getResources().getDrawable(R.drawable.b_robo_icon_cash);
				break;
			case "1": // 固收型
				typeBg = Color.parseColor("#f0ba66");
				typeIcon = context.getResources().getDrawable(R.drawable.b_robo_icon_fixedincome);
				break;
			case "2": // A股票
				typeBg = Color.parseColor("#E3344C");
				typeIcon = context.getResources().getDrawable(R.drawable.b_robo_icon_stock_a);
				break;
			case "3": // 港股票
				typeBg = Color.parseColor("#48b2be");
				typeIcon = context.getResources().getDrawable(R.drawable.b_robo_icon_stock_hk);
				break;
			case "4": // 海外股票
				typeBg = Color.parseColor("#f09757");
				typeIcon = context.getResources().getDrawable(R.drawable.b_robo_icon_oversea);
				break;
			case "5": // 商品型
				typeBg = Color.parseColor("#84b8e3");
				typeIcon = context.getResources().getDrawable(R.drawable.b_robo_icon_commodity);
				break;
			case "6": // 其他
				typeBg = Color.parseColor("#5c8ab0");
				typeIcon = context.getResources().getDrawable(R.drawable.b_robo_icon_other);
				break;
			default: // 其他
				typeBg = Color.parseColor("#37435b");
				typeIcon = context.getResources().getDrawable(R.drawable.b_robo_icon_other);
				break;
		}
		// Every case assigns both the color and the icon, and both are applied on each bind, so a
		// recycled holder never keeps a previous row's look.
		holder.vBgLayout.setBackgroundColor(typeBg);
		holder.vTypeIcon.setImageDrawable(typeIcon);
	}

	public class ViewHolder extends SimpleViewHolder {

		@BindView(R.id.type_icon) AppCompatImageView vTypeIcon;
		@BindView(R.id.type_name) TextView typeName;
		@BindView(R.id.amount) TextView vAmount;
		@BindView(R.id.bg_layout) ConstraintLayout vBgLayout;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);

		}
	}

	/**
	 * Fields are package-private, so only code in this package reads them; the constructor takes
	 * type first, then name and amount.
	 */
	public static class TypeHeaderItem {
		String name;
		String amount;
		String type;

		public TypeHeaderItem (String type, String name, String amount) {
			this.name = name;
			this.type = type;
			this.amount = amount;
		}
	}

}
