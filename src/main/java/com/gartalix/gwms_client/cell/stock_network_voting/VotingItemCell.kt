/*
 * Binds one candidate row and copies the vote input back into the item. The holder keeps the
 * watcher it attached last and replaces it on every bind. Because of that swap, a recycled row
 * never writes into the item it showed before, and filling the field from the new item does not
 * count as an edit.
 */
package com.gartalix.gwms_client.cell.stock_network_voting

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.network_voting.SecuVotelistGetResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

/**
 * One candidate of a cumulative-voting group (StockAccumulationVotingCell): its motion number, its
 * name and the number of votes given to it, written back into the item's voteAmount, which is what
 * StockNetworkVotingDetailActivity counts and sends.
 */
class VotingItemCell(position: Int, item: SecuVotelistGetResponse?) : BaseCell<SecuVotelistGetResponse?, VotingItemCell.ViewHolder>(position, item) {

    override fun getLayoutRes(): Int {
        return R.layout.item_cumulative_voting_item
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, position: Int, context: Context?, payload: Any?) {
        // A null item makes bind return early, so the row keeps whatever it showed last.
        viewHolder?.bind(item)
    }

    inner class ViewHolder(view: View?) : SimpleViewHolder(view) {

        /**
         * The watcher attached by the previous bind; it is null before the first bind.
         */
        private var watcher: TextWatcher? = null

        fun bind(response: SecuVotelistGetResponse?) {
            if (response == null) return
            // A null or unparseable voteMotion is formatted as 0.0 with three decimals instead of
            // failing.
            itemView.findViewById<TextView>(R.id.vVoteMotion).text = NumberFormatter.toFixedDecimalString(response.voteMotion?.toDoubleOrNull() ?: 0.0, 3)
            itemView.findViewById<TextView>(R.id.vVoteInfo).text = response.voteInfo
            val input = itemView.findViewById<EditText>(R.id.vVoteAmount)
            // The old watcher is detached before setText, and the new one is attached only
            // afterwards, so filling the field writes into no item.
            watcher?.let { input.removeTextChangedListener(it) }
            input.setText(response.voteAmount)
            val newWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The text is stored trimmed, so " 100 " is kept as "100", and clearing the
                    // field stores an empty string.
                    response.voteAmount = s?.toString()?.trim()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            watcher = newWatcher
            input.addTextChangedListener(newWatcher)
        }
    }
}
