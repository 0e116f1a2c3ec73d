/*
 * Shows a text label as a sub-header row. With the showSpace flag set at construction, the row
 * matches the parent's width and shows its spacer. Without the flag, the row's width wraps its
 * content and the spacer is hidden.
 */
package com.gartalix.gwms_client.cell.robo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.ViewTypeItem;
import com.gartalix.gwms_client.R;
import com.jaychang.srv.SimpleViewHolder;

public class RoboGroupSubHeaderCell extends ViewTypeItem<CharSequence, RoboGroupSubHeaderCell.ViewHolder> {

	private boolean showSpace = false;

	public RoboGroupSubHeaderCell(int viewType, boolean showSpace, CharSequence label) {
		super(viewType, label);
		this.showSpace = showSpace;
	}


	@Override
	protected int getLayoutRes() {
		return R.layout.item_robo_group_sub_header;
	}

	@Override
	@NonNull
	protected ViewHolder onCreateViewHolder(ViewGroup parent, View view) {
		// The width is decided once, when a holder is created, while the spacer's visibility is
		// set again on every bind.
		if (showSpace) {
			view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		} else {
			view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
		}

		return new ViewHolder(view);
	}

	@Override
	protected void onBindViewHolder(final ViewHolder holder, int position, Context context, Object payloads) {
		CharSequence label = getItem();
		holder.vLabel.setText(label);

		// Both branches set visibility so that a recycled holder does not carry an earlier spacer
		// state; GONE also removes the spacer's room.
		if (showSpace) {
			holder.vSpace.setVisibility(View.VISIBLE);
		} else {
			holder.vSpace.setVisibility(View.GONE);
		}

	}

	public class ViewHolder extends SimpleViewHolder {
		@BindView(R.id.space) Space vSpace;
		@BindView(R.id.label) TextView vLabel;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

}
