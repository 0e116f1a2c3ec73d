/*
 * Switches a floating window between focusable and unfocusable so an EditText inside it can get
 * the soft keyboard. Both methods find the window through FloatingWindowManager by tag, and they
 * leave it alone when no helper exists for that tag.
 */
package com.lzf.easyfloat.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.lzf.easyfloat.core.FloatingWindowManager

/**
 * Description: EditText 点击之后系统键盘弹出处理工具类
 *
 */
object InputMethodUtils {

    /**
     * EditText获取焦点  弹出键盘
     */
    @JvmStatic
    @JvmOverloads
    fun openInputMethod(editText: EditText, tag: String? = null) {
        FloatingWindowManager.getHelper(tag)?.let {
            // Assigning replaces every other flag on the window. Dropping FLAG_NOT_FOCUSABLE lets
            // the window take focus.
            it.params.flags = FLAG_NOT_TOUCH_MODAL
            it.windowManager.updateViewLayout(it.frameLayout, it.params)
        }
        // The keyboard request is posted to the main thread 100 ms after the layout update above
        // has been issued.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.showSoftInput(editText, 0)
            },
            100
        )
    }

    /**
     * EditText失去焦点 隐藏键盘
     */
    @JvmStatic
    @JvmOverloads
    fun closedInputMethod(tag: String? = null): Unit? =
        FloatingWindowManager.getHelper(tag)?.let {
            // Puts FLAG_NOT_FOCUSABLE back. The keyboard is not hidden by a direct call here, and
            // null is returned when no helper matches the tag.
            it.params.flags = FLAG_NOT_TOUCH_MODAL or FLAG_NOT_FOCUSABLE
            it.windowManager.updateViewLayout(it.frameLayout, it.params)
        }
}
