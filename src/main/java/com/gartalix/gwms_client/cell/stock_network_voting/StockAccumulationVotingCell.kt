/*
 * Renders one cumulative-voting motion with its candidate list nested inside. bind writes the
 * motion number, description and elected-count note, then rebuilds an inner list with one
 * VotingItemCell per entry of voteItemList. A null response leaves the row untouched.
 */
package com.gartalix.gwms_client.cell.stock_network_voting

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.network_voting.SecuVotelistGetResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder
import kotlinx.android.synthetic.main.item_cumulative_votinglist.view.*

class StockAccumulationVotingCell(position: Int, response: SecuVotelistGetResponse?) : BaseCell<SecuVotelistGetResponse?, StockAccumulationVotingCell.ViewHolder>(position, response) {

    override fun getLayoutRes(): Int {
        return R.layout.item_cumulative_votinglist
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, position: Int, context: Context?, payload: Any?) {
        viewHolder?.bind(item)
    }

    inner class ViewHolder(view: View?) : SimpleViewHolder(view) {

        fun bind(response: SecuVotelistGetResponse?) {
            if (response != null) {
                // voteMotion arrives as text. A null or non-numeric value, such as "1a", falls
                // back to 0.0 instead of throwing, and the value is formatted with 3 as the
                // decimal count.
                itemView.vVoteMotion.text = NumberFormatter.toFixedDecimalString(response.voteMotion?.toDoubleOrNull() ?: 0.toDouble(), 3)
                itemView.vVoteInfo.text = response.voteInfo
                // voteNumcontrol is interpolated directly, so a null value prints as "null" inside
                // the parentheses.
                itemView.vVoteNumcontrol.text = "(当选人数 ${response.voteNumcontrol})"

                // Clearing first means a rebind of the same holder replaces the candidates instead
                // of appending duplicates.
                itemView.vVotingItemList.removeAllCells()
                // A null list leaves the inner list empty after the clear; each entry's index
                // becomes its cell's position.
                response.voteItemList?.forEachIndexed { index, votingItem ->
                    // STEP 2. 创建Item的View
                    val itemView = VotingItemCell(index, votingItem)

                    // STEP 3. 将Item放到SimpleRecylerView中
                    this.itemView.vVotingItemList.addCell(itemView)

                }
            }
        }

    }
}
