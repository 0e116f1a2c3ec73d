/*
 * Shows one non-cumulative vote entry in a list: a motion number formatted to three decimals, the
 * motion text, and three mutually exclusive agree, oppose and abstain buttons. The cell passes its
 * own item to the inner view holder, which reads the item's voteAmount to pick the highlighted
 * button. Clicks write the new choice straight back into that same item. The selection therefore
 * lives in the response object rather than in the view, so rebinding a recycled row shows the last
 * choice made.
 */
package com.gartalix.gwms_client.cell.network_voting

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.cicc_commonlib.ui.BaseCell
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.network_voting.SecuVotelistGetResponse
import com.gartalix.gwms_client.util.NumberFormatter
import com.jaychang.srv.SimpleViewHolder

class StockNonAccumulationVotingCell(postion: Int, item: SecuVotelistGetResponse?) : BaseCell<SecuVotelistGetResponse?, StockNonAccumulationVotingCell.ViewHolder>(postion, item) {
    // １（同意）、２（反对）或３（弃权）

    override fun getLayoutRes(): Int {
        return R.layout.item_noncumulative_votinglist
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup?, view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(vh: ViewHolder?, i: Int, context: Context?, o: Any?) {
        // Binds the item given to the constructor; the extra position and payload arguments are
        // ignored.
        vh?.bind(item)
    }

    /**
     * Declared inner so bind and its click handlers can read the outer cell's colour strings and
     * vote codes.
     */
    inner class ViewHolder(view: View?) : SimpleViewHolder(view) {

        fun bind(item: SecuVotelistGetResponse?) {
            if (item != null) {
                // A null or non-numeric voteMotion, such as "abc", falls back to 0.0 before
                // formatting instead of throwing.
                itemView.findViewById<TextView>(R.id.vVoteMotion).text = NumberFormatter.toFixedDecimalString(item?.voteMotion?.toDoubleOrNull() ?: 0.0, 3)
                itemView.findViewById<AppCompatTextView>(R.id.vVoteInfo).text = item?.voteInfo

                // Initial state comes from voteAmount: "1" selects agree, "2" oppose, and anything
                // else, including null or an empty string, shows abstention. All three buttons are
                // first cleared to their own colours, then only the matched one is selected.
                itemView.findViewById<TextView>(R.id.vAgreeBtn).isSelected = false
                itemView.findViewById<TextView>(R.id.vOpposeBtn).isSelected = false
                itemView.findViewById<TextView>(R.id.vAbstentionBtn).isSelected = false
                itemView.findViewById<TextView>(R.id.vAgreeBtn).setTextColor(Color.parseColor(mAgreeColor))
                itemView.findViewById<TextView>(R.id.vOpposeBtn).setTextColor(Color.parseColor(mOpposeColor))
                itemView.findViewById<TextView>(R.id.vAbstentionBtn).setTextColor(Color.parseColor(mAbstentionColor))
                if (TextUtils.equals(TYPE_ARGEE, item?.voteAmount)) {
                    itemView.findViewById<TextView>(R.id.vAgreeBtn).isSelected = true
                    itemView.findViewById<TextView>(R.id.vAgreeBtn).setTextColor(Color.WHITE)
                } else if (TextUtils.equals(TYPE_OPPOSE, item?.voteAmount)) {
                    itemView.findViewById<TextView>(R.id.vOpposeBtn).isSelected = true
                    itemView.findViewById<TextView>(R.id.vOpposeBtn).setTextColor(Color.WHITE)
                } else {
                    itemView.findViewById<TextView>(R.id.vAbstentionBtn).isSelected = true
                    itemView.findViewById<TextView>(R.id.vAbstentionBtn).setTextColor(Color.WHITE)
                }

                // Listeners are set again on every bind, and each new lambda captures the current
                // item. A recycled holder therefore writes to the item now shown, not to the one
                // it held before.
                itemView.findViewById<TextView>(R.id.vAgreeBtn).setOnClickListener {
                    // Each handler selects its own button, deselects the other two and resets
                    // their text colours. At most one button looks chosen after a click.
                    it.isSelected = true
                    // The item is mutated in place, so the caller can read the chosen code from
                    // the same response objects when the vote is sent.
                    item?.voteAmount = TYPE_ARGEE
                    itemView.findViewById<TextView>(R.id.vOpposeBtn).isSelected = false
                    itemView.findViewById<TextView>(R.id.vAbstentionBtn).isSelected = false

                    itemView.findViewById<TextView>(R.id.vAgreeBtn).setTextColor(Color.WHITE)
                    itemView.findViewById<TextView>(R.id.vOpposeBtn).setTextColor(Color.parseColor(mOpposeColor))
                    itemView.findViewById<TextView>(R.id.vAbstentionBtn).setTextColor(Color.parseColor(mAbstentionColor))
                }

                itemView.findViewById<TextView>(R.id.vOpposeBtn).setOnClickListener {
                    it.isSelected = true
                    item?.voteAmount = TYPE_OPPOSE
                    itemView.findViewById<TextView>(R.id.vAgreeBtn).isSelected = false
                    itemView.findViewById<TextView>(R.id.vAbstentionBtn).isSelected = false

                    itemView.findViewById<TextView>(R.id.vOpposeBtn).setTextColor(Color.WHITE)
                    itemView.findViewById<TextView>(R.id.vAgreeBtn).setTextColor(Color.parseColor(mAgreeColor))
                    itemView.findViewById<TextView>(R.id.vAbstentionBtn).setTextColor(Color.parseColor(mAbstentionColor))
                }

                itemView.findViewById<TextView>(R.id.vAbstentionBtn).setOnClickListener {
                    it.isSelected = true
                    item?.voteAmount = TYPE_ABSTENTION
                    itemView.findViewById<TextView>(R.id.vAgreeBtn).isSelected = false
                    itemView.findViewById<TextView>(R.id.vOpposeBtn).isSelected = false

                    itemView.findViewById<TextView>(R.id.vAbstentionBtn).setTextColor(Color.WHITE)
                    itemView.findViewById<TextView>(R.id.vAgreeBtn).setTextColor(Color.parseColor(mAgreeColor))
                    itemView.findViewById<TextView>(R.id.vOpposeBtn).setTextColor(Color.parseColor(mOpposeColor))
                }
            }
        }
    }

    /**
     * These strings are parsed by Color.parseColor on every bind and every click. They must stay
     * in a form it accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
     */
    private val mAgreeColor = "#448ACA"
    private val mOpposeColor = "#EC9584"
    private val mAbstentionColor = "#B1B1B1"
    /**
     * These codes are compared with TextUtils.equals against voteAmount and are also written back
     * to it on click, so they must match what the response carries.
     */
    private val TYPE_ARGEE = "1"
    private val TYPE_OPPOSE = "2"
    /**
     * On bind, any unmatched voteAmount only shows abstention and stays unchanged in the item; "3"
     * is stored only when the abstain button is actually clicked.
     */
    private val TYPE_ABSTENTION = "3"

}
