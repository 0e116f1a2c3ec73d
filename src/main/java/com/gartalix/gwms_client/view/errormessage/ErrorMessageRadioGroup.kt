/*
 * Wraps a RadioGroup inflated into the base view's stub and reports the checked button id as its
 * Int value. addView reroutes radio buttons given as XML children into the inner group. Every
 * check change calls the inherited reset() before any listener set through
 * setOnCheckChangeListener runs.
 */
package com.gartalix.gwms_client.view.errormessage

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.RadioButton
import android.widget.RadioGroup

import com.gartalix.gwms_client.R
import kotlinx.android.synthetic.main.item_error_message_radio_group.view.*

class ErrorMessageRadioGroup(context: Context, attrs: AttributeSet) : ErrorMessageView<Int>(context, attrs) {

    private var mOrientation = -1

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ErrorMessageRadioGroup)
        // -1 marks the attribute as absent, and initView then leaves the group's own orientation
        // untouched.
        mOrientation = typedArray.getInt(R.styleable.ErrorMessageRadioGroup_android_orientation, -1)
        typedArray.recycle()
        initView()
    }

    @SuppressLint("WrongConstant")
    private fun initView() {
        findViewById<ViewStub>(R.id.viewstub).layoutResource = R.layout.item_error_message_radio_group
        findViewById<ViewStub>(R.id.viewstub).inflate()
        if (mOrientation >= 0) vRadioGroup.orientation = mOrientation
        vRadioGroup.setOnCheckedChangeListener { _, _ ->
            reset()
        }
    }

    // Radio buttons declared as children go into the inner radio group
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Any other child type still goes to this view itself through super.addView.
        if (child is RadioButton) vRadioGroup.addView(child, index, params)
        else super.addView(child, index, params)
    }

    fun setOnCheckChangeListener(listener: (group: RadioGroup, checkedId: Int) -> Unit) {
        // This replaces the listener set in initView, so reset() is called again here to keep
        // clearing on each change.
        vRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            reset()
            listener(group, checkedId)
        }
    }

    // Returns -1 when no button is checked, including after clearCheck.
    fun getCheckedId() = vRadioGroup.checkedRadioButtonId

    fun check(id: Int) = vRadioGroup.check(id)

    fun clearCheck() = vRadioGroup.clearCheck()

    override fun getValue() = getCheckedId()
}
