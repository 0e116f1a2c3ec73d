/*
 * Wraps a TextView inflated into the base view's stub and reports its trimmed text as the String
 * value. The XML hint and text attributes are stored in init and applied in initView after
 * inflation. Unlike the edit-text variant, text changes do not call reset(); only clicks routed
 * through setOnTextClickListener do.
 */
package com.gartalix.gwms_client.view.errormessage

import android.content.Context
import android.support.annotation.StringRes
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub

import com.gartalix.gwms_client.R
import kotlinx.android.synthetic.main.item_error_message_text_view.view.*

class ErrorMessageTextView(context: Context, attrs: AttributeSet) : ErrorMessageView<String>(context, attrs) {

    private var mHintText: String? = null
    private var mHintTextRes = 0
    private var mText: String? = null
    private var mTextRes = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ErrorMessageTextView)
        mHintText = typedArray.getString(R.styleable.ErrorMessageTextView_android_hint)
        mHintTextRes = typedArray.getResourceId(R.styleable.ErrorMessageTextView_android_hint, 0)
        mText = typedArray.getString(R.styleable.ErrorMessageTextView_android_text)
        mTextRes = typedArray.getResourceId(R.styleable.ErrorMessageTextView_android_text, 0)
        typedArray.recycle()
        initView()
    }

    private fun initView() {
        findViewById<ViewStub>(R.id.viewstub).layoutResource = R.layout.item_error_message_text_view
        findViewById<ViewStub>(R.id.viewstub).inflate()
        vTextView.isFocusable = true
        // A string value takes precedence, then a nonzero resource id; an id of 0 means there was
        // no text attribute.
        mText?.run { setText(this) } ?: let { if (mTextRes != 0) setText(mTextRes) }
        mHintText?.run { vTextView.hint = this } ?: let { if (mHintTextRes != 0) vTextView.setHint(mHintTextRes) }
    }

    fun getText(): String {
        // The text is trimmed, so whitespace-only text yields an empty string.
        return vTextView.text.toString().trim()
    }

    fun setText(text: String) {
        vTextView.text = text
    }

    fun setText(@StringRes stringRes: Int) {
        vTextView.setText(stringRes)
    }

    fun setOnTextClickListener(listener: (View) -> Unit) {
        vTextView.setOnClickListener { view ->
            reset()
            listener(view)
        }
    }

    override fun getValue() = getText()
}
