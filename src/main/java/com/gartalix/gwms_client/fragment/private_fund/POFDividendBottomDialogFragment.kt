/*
 * Supplies the private-fund behaviour for a dividend-method bottom dialog whose layout and flow
 * come from DividendBottomDialogFragment. loadDividendOptions fills vDividendList with two fixed
 * choices and marks the default through the static PFDividendCell.selectedDividendMethodId, which
 * cell clicks then overwrite. requestDividendChange serializes the given method id with the held
 * fundPosition's fund and TA codes into a JSON body and posts it through
 * positionApi.secumBonustpeAdd. On success it sets changeSucceeded and swaps the change layout for
 * the success layout; otherwise it shows the server's error.
 */
package com.gartalix.gwms_client.fragment.private_fund

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.PfCurDIvidend
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.new_public_fund.SecumBonustpeAddRequest
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.cell.PFDividendCell
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.LoadingDialog
import com.google.gson.Gson
import com.jaychang.srv.SimpleCell
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Subscriber

class POFDividendBottomDialogFragment : DividendBottomDialogFragment() {
  /**
   * Holds the option models behind the cells; it is cleared on each load so repeated calls don't
   * stack duplicate options.
   */
  private val mDividendList = ArrayList<PfCurDIvidend>()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun requestDividendChange(methodId: String) {
    // The loading dialog opened here is closed by doOnTerminate below, which runs on both normal
    // completion and error, so it never stays up after the call ends.
    LoadingDialog.show(activity, R.string.base_requesting)

    val secumBonustpeAddRequest = SecumBonustpeAddRequest()
    secumBonustpeAddRequest.dividendWay = methodId
    secumBonustpeAddRequest.prodCode = fundPosition.fundCode
    secumBonustpeAddRequest.prodtaNo = fundPosition.taCode

    val json = Gson().toJson(secumBonustpeAddRequest)
    val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)

    val subscription = BizRequestSet.getInstance().positionApi
        .secumBonustpeAdd(SessionState.getChannelCode(), body)
        .doOnTerminate { LoadingDialog.dismiss() }
        .compose(SchedulerTransformers.getApiTransformer())
        .subscribe(object : Subscriber<ApiBaseMessage<SecumBonustpeAddRequest>>() {
          override fun onNext(apiBaseMessage: ApiBaseMessage<SecumBonustpeAddRequest>) {
            // When isSuccess is false, the change layout stays visible and the server's error text
            // is shown in a confirm dialog instead.
            if (apiBaseMessage.isSuccess) {
              changeSucceeded = true
              vDividendChangeLayout.visibility = View.GONE
              vDividendChangeSuccessLayout.visibility = View.VISIBLE
            } else {
              DialogToastHelper.showConfirmDialog(activity, apiBaseMessage.error)
            }

          }

          override fun onError(e: Throwable) {

          }

          override fun onCompleted() {

          }
        })

    addSubscription(subscription)
  }

  override fun loadDividendOptions() {
    vDividendList.removeAllCells()
    mDividendList.clear()

    val dividend1 = PfCurDIvidend()
    // Id "1" is cash dividend (现金分红) and "0" is dividend reinvestment (红利转投); these ids are the
    // values the selection field stores.
    dividend1.dividendMethodId = "1"
    dividend1.dividendMethodName = "现金分红"

    val dividend2 = PfCurDIvidend()
    dividend2.dividendMethodId = "0"
    dividend2.dividendMethodName = "红利转投"

    mDividendList.add(dividend1)
    mDividendList.add(dividend2)

    for ((position, dividend) in mDividendList.withIndex()) {
      val cell = PFDividendCell(position, dividend)
      cell.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<PFDividendCell, PFDividendCell.ViewHolder, PfCurDIvidend> {
        override fun onCellClicked(cell: PFDividendCell?, holder: PFDividendCell.ViewHolder?, item: PfCurDIvidend) {
          // The selected id lives in a static field shared by every cell, so the whole adapter is
          // refreshed rather than just the clicked cell, letting the previously selected cell
          // redraw too.
          PFDividendCell.selectedDividendMethodId = item.dividendMethodId
          vDividendList.adapter?.notifyDataSetChanged()
        }
      })
      vDividendList.addCell(cell)
    }

    // Set after the cells are added, this resets any selection left in the static field by an
    // earlier dialog to defaultDividendMethodId.
    PFDividendCell.selectedDividendMethodId = defaultDividendMethodId
  }


}
