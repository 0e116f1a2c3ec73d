/*
 * Wraps an EditText inflated into the base view's stub and exposes its trimmed text as the String
 * value. The constructor reads input type, hint and text from XML attributes. initView then
 * inflates the layout, applies those values and installs a text watcher, so every later edit ends
 * in the inherited reset().
 */
package com.gartalix.gwms_client.view.errormessage

import android.content.Context
import android.support.annotation.StringRes
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ViewStub

import com.gartalix.gwms_client.R
import kotlinx.android.synthetic.main.item_error_message_edit_text.view.*

class ErrorMessageEditText(context: Context, attrs: AttributeSet) : ErrorMessageView<String>(context, attrs) {

    private var mInputType = 0
    private var mHintText: String? = null
    private var mHintTextRes = 0
    private var mText: String? = null
    private var mTextRes = 0

    init {
        // The attributes must be read and the array recycled before initView runs, because
        // initView applies the stored fields.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ErrorMessageEditText)
        mInputType = typedArray.getInt(R.styleable.ErrorMessageEditText_android_inputType, 0x00000001)
        mHintText = typedArray.getString(R.styleable.ErrorMessageEditText_android_hint)
        mHintTextRes = typedArray.getResourceId(R.styleable.ErrorMessageEditText_android_hint, 0)
        mText = typedArray.getString(R.styleable.ErrorMessageEditText_android_text)
        mTextRes = typedArray.getResourceId(R.styleable.ErrorMessageEditText_android_text, 0)
        typedArray.recycle()
        initView()
    }

    private fun initView() {
        findViewById<ViewStub>(R.id.viewstub).layoutResource = R.layout.item_error_message_edit_text
        findViewById<ViewStub>(R.id.viewstub).inflate()
        vEditText.inputType = mInputType
        // A string value takes precedence. The resource id is tried only when getString returned
        // null, and an id of 0 means the attribute is absent, so nothing is set.
        mText?.run { setText(this) } ?: let { if (mTextRes != 0) setText(mTextRes) }
        mHintText?.run { vEditText.hint = this } ?: let { if (mHintTextRes != 0) vEditText.setHint(mHintTextRes) }
        vEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // The watcher is added after the initial text is applied, so only later typing and
                // setText calls reach reset().
                reset()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        })
    }

    fun getText(): String {
        // Leading and trailing whitespace is dropped, so "  42 " yields "42" and blank input
        // yields an empty string; getValue returns this.
        return vEditText.text.toString().trim()
    }

    fun setText(text: String) {
        vEditText.setText(text)
    }

    fun setText(@StringRes stringRes: Int) {
        vEditText.setText(stringRes)
    }

    override fun getValue() = getText()
}
