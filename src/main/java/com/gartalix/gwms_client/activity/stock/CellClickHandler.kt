/*
 * A single stateless listener object that the query activity attaches to every result cell it
 * builds, so one instance serves all rows; its callback ignores all of its nullable arguments.
 */
package com.gartalix.gwms_client.activity.stock

import com.gartalix.gwms_client.api.model.stock.StockCurveQueryItem
import com.gartalix.gwms_client.cell.stock.KlineCurveQueryResultCell
import com.jaychang.srv.SimpleCell

// Result cells react to clicks with nothing
object CellClickHandler : SimpleCell.OnCellClickListener2<KlineCurveQueryResultCell, KlineCurveQueryResultCell.ViewHolder, StockCurveQueryItem> {
    override fun onCellClicked(cell: KlineCurveQueryResultCell?, viewHolder: KlineCurveQueryResultCell.ViewHolder?, item: StockCurveQueryItem?) {
    }
}
