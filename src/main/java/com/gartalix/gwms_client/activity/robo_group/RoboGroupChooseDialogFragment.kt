/*
 * Shows a bottom-anchored dialog where the user scrolls a DiscreteScrollView through portfolio
 * items and confirms one. setParam must be called before the dialog is shown, because
 * onViewCreated reads its stored fields to build RoboGroupChooseAdapter and to scroll to the
 * starting item. Each scroll change goes to onCurrentItemChanged, which updates selectedPosition
 * and the group name label. OK passes selectedPosition to the listener and dismisses the dialog;
 * cancel only dismisses it. The listener receives an index into data, not the item itself.
 */
package com.gartalix.gwms_client.activity.robo_group

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.api.model.robo.RoboProtfolioTrend
import com.gartalix.gwms_client.dialog.BaseDialogFragment
import com.yarolegovich.discretescrollview.DiscreteScrollView

class RoboGroupChooseDialogFragment : BaseDialogFragment(), View.OnClickListener,
  DiscreteScrollView.OnItemChangedListener<RoboGroupChooseAdapter.ViewHolder> {

  private var userRiskType: String? = null
  private var data: List<RoboProtfolioTrend>? = null
  private var recommendGroupPosition: Int = 0
  private var heldGroupId: String = ""
  private var selectedPosition: Int = 0
  private var adapter: RoboGroupChooseAdapter? = null
  private var listener: OnRoboGroupChooseListener? = null

  /**
   * choosedPositon becomes the starting selectedPosition, so OK reports it unchanged if no
   * item-change callback arrives.
   */
  fun setParam(
    userRiskType: String?,
    data: List<RoboProtfolioTrend>?,
    recommendGroupPosition: Int,
    heldGroupId: String,
    choosedPositon: Int,
    listener: OnRoboGroupChooseListener
  ) {
    this.userRiskType = userRiskType
    this.data = data
    this.recommendGroupPosition = recommendGroupPosition
    this.heldGroupId = heldGroupId
    selectedPosition = choosedPositon
    this.listener = listener
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.robo_group_choose_dialog, container)


  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // setStyle runs before super.onCreateDialog so the dialog is built with that theme. The window
    // is then made full-width, wrap-height and pinned to the bottom edge.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    val window = dialog.window!!
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    window.setGravity(Gravity.BOTTOM)
    window.setWindowAnimations(R.style.dialog_anim)
    return dialog
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<TextView>(R.id.user_risk_type).text = userRiskType
    // activity!! throws if the fragment is no longer attached when its view is created.
    adapter = RoboGroupChooseAdapter(activity!!).apply {
      setData(data, recommendGroupPosition, heldGroupId)
    }
    requireView().findViewById<DiscreteScrollView>(R.id.group_picker).adapter = adapter
    // The item-change listener is registered before the initial scroll; the group name label is
    // only filled from that callback.
    requireView().findViewById<DiscreteScrollView>(R.id.group_picker).addOnItemChangedListener(this)
    requireView().findViewById<DiscreteScrollView>(R.id.group_picker)
      .scrollToPosition(selectedPosition)
    requireView().findViewById<TextView>(R.id.cancel_button)
      .setOnClickListener(this)
    requireView().findViewById<TextView>(R.id.ok_button)
      .setOnClickListener(this)
  }

  override fun onCurrentItemChanged(
    viewHolder: RoboGroupChooseAdapter.ViewHolder?,
    position: Int
  ) {
    selectedPosition = position
    // The position from the scroll view indexes data directly; if data is null, the name label is
    // set to null.
    val choosedGroup = data?.get(selectedPosition)
    requireView().findViewById<TextView>(R.id.group_name).text = choosedGroup?.portfolioName
  }

  override fun onClick(view: View?) {
    when (view?.id) {
      R.id.cancel_button -> dismiss()
      R.id.ok_button -> {
        // The listener is called before dismiss, with the last position reported by the scroll
        // view.
        listener?.onChoose(selectedPosition)
        dismiss()
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }


  /**
   * The caller implements this to receive the confirmed index and resolve it against its own list.
   */
  interface OnRoboGroupChooseListener {
    fun onChoose(position: Int)
  }

}
