/*
 * Wraps a Spinner inflated into the base view's stub and reports the selected position as its Int
 * value. Any selection event, or losing the selection, calls the inherited reset().
 */
package com.gartalix.gwms_client.view.errormessage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.AdapterView
import android.widget.SpinnerAdapter

import com.gartalix.gwms_client.R
import kotlinx.android.synthetic.main.item_error_message_spinner.view.*

class ErrorMessageSpinner(context: Context, attrs: AttributeSet) : ErrorMessageView<Int>(context, attrs) {
    init {
        initView()
    }

    private fun initView() {
        findViewById<ViewStub>(R.id.viewstub).layoutResource = R.layout.item_error_message_spinner
        findViewById<ViewStub>(R.id.viewstub).inflate()
        vSpinner.isFocusable = true
        vSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                reset()
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                reset()
            }
        }
    }

    // Returns -1 (AdapterView.INVALID_POSITION) when nothing is selected, such as when there is no
    // adapter or it is empty.
    fun getSelectedIndex() = vSpinner.selectedItemPosition

    fun setAdapter(adapter: SpinnerAdapter?) {
        vSpinner.adapter = adapter
    }

    // A change made here goes through the selection listener, so it also calls reset().
    fun setSelection(index: Int) {
        vSpinner.setSelection(index)
    }

    override fun getValue() = getSelectedIndex()
}
