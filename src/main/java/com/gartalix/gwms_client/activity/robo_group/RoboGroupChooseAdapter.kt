/*
 * Shows a list of RoboProtfolioTrend items as item views in a horizontal picker. Each view hides
 * its left part on the first item and its right part on the last. A coloured description appears
 * under the item at recommendGroupPosition, under the item whose portfolioId equals heldGroupId,
 * or under both. setData only stores its arguments, and onBindViewHolder reads them later.
 * getItemCount returns 0 while data is null.
 */
package com.gartalix.gwms_client.activity.robo_group

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.gartalix.cicc_commonlib.util.SpanUtils
import com.gartalix.cicc_commonlib.util.ThemeUtils
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.robo.RoboProtfolioTrend

class RoboGroupChooseAdapter(val mConstext: Context) :
  RecyclerView.Adapter<RoboGroupChooseAdapter.ViewHolder>() {

  private var data: List<RoboProtfolioTrend>? = null
  private var recyclerView: RecyclerView? = null
  private var recommendGroupPosition: Int = 0
  private var heldGroupId: String? = null

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    this.recyclerView = recyclerView
  }

  /**
   * No notify call is made here, so this must run before the adapter is attached to a view, as the
   * dialog does.
   */
  fun setData(data: List<RoboProtfolioTrend>?, recommendGroupPosition: Int, heldGroupId: String?) {
    this.data = data
    this.recommendGroupPosition = recommendGroupPosition
    this.heldGroupId = heldGroupId
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.robo_group_choose_item, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // With a single item, position 0 is also itemCount - 1, so both the left and right parts are
    // hidden.
    if (position == 0) {
      holder.vLeftPart.visibility = View.INVISIBLE
    } else {
      holder.vLeftPart.visibility = View.VISIBLE
    }
    if (position == itemCount - 1) {
      holder.vRightPart.visibility = View.INVISIBLE
    } else {
      holder.vRightPart.visibility = View.VISIBLE
    }
    val trend = data?.get(position)
    // The recommendation text ends in a newline, so an item that is both recommended and held
    // shows two lines, with the held text appended second.
    var desc: CharSequence = ""
    if (position == recommendGroupPosition) {
      val text = "为您推荐\n"
      desc = SpanUtils.foregroundColor(
        ThemeUtils.getThemeColor(mConstext, R.attr.c_text_highlight2), text)
    }
    // An empty heldGroupId is skipped, so items with an empty or null portfolioId are never marked
    // as held.
    if (!TextUtils.isEmpty(heldGroupId) && TextUtils.equals(trend?.portfolioId, heldGroupId)) {
      val text2 = "您有持仓"
      desc = SpanUtils.concat(desc, SpanUtils.foregroundColor(
        ThemeUtils.getThemeColor(mConstext, R.attr.c_text), text2))
    }
    // INVISIBLE rather than GONE keeps every item the same height whether or not it has a
    // description.
    if (!TextUtils.isEmpty(desc)) {
      holder.vDesc.visibility = View.VISIBLE
      holder.vDesc.text = desc
    } else {
      holder.vDesc.visibility = View.INVISIBLE
    }
  }

  override fun getItemCount(): Int {
    // A null list gives zero items, so onBindViewHolder never indexes a null list.
    return data?.size ?: 0
  }

  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var vLeftPart: View = itemView.findViewById(R.id.left_part)
    var vCenterPart: View = itemView.findViewById(R.id.center_part)
    var vRightPart: View = itemView.findViewById(R.id.right_part)
    var vDesc: TextView = itemView.findViewById(R.id.desc)

  }

}
