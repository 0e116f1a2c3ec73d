/*
 * Flattens grouped filter entries into one RecyclerView list: rows() lays out each group as a
 * header row followed by one row per entry, and each adapter callback rebuilds that list from
 * groups. Tapping an entry rewrites the checked flags of its group and redraws every row.
 */
package com.gartalix.gwms_client.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.ReportProductData
import com.gartalix.gwms_client.api.model.ReportProductDict

/**
 * Drawer list of the product filter: each group's title, then its entries. Tapping an entry makes
 * it the group's only checked one; the screen reads the checks when it builds its query.
 */
class ReportProductAdapter(private val groups: List<ReportProductData>) :
    RecyclerView.Adapter<ReportProductAdapter.RowHolder>() {

    private class Row(val group: ReportProductData, val dict: ReportProductDict?)

    /**
     * Rebuilt on every call, so it always follows the current groups. Groups A with two entries
     * and B with one give A, a1, a2, B, b1, which is five rows, and a group whose data is null
     * gives only its header.
     */
    private fun rows(): List<Row> {
        val rows = ArrayList<Row>()
        for (group in groups) {
            rows.add(Row(group, null))
            group.data?.forEach { rows.add(Row(group, it)) }
        }
        return rows
    }

    override fun getItemViewType(position: Int): Int = if (rows()[position].dict == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val layout = if (viewType == 0) R.layout.report_product_group_item else R.layout.report_product_dict_item
        return RowHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun getItemCount(): Int = rows().size

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = rows()[position]
        val dict = row.dict
        if (dict == null) {
            holder.vName.text = row.group.name ?: row.group.key
            // Clears a listener left from when this recycled holder showed an entry, so a header
            // tap does nothing.
            holder.itemView.setOnClickListener(null)
            return
        }
        holder.vName.text = dict.name ?: dict.key
        holder.itemView.isSelected = dict.checked
        holder.itemView.setOnClickListener {
            row.group.data?.forEach { it.checked = (it === dict) }
            notifyDataSetChanged()
        }
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val vName: TextView = view.findViewById(R.id.vName)
    }
}
