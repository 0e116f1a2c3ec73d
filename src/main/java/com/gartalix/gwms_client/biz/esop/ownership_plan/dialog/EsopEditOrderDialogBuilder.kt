/*
 * Builds a bottom dialog for changing a quantity, with a number field, +100 and -100 buttons, a
 * close button and a confirm button. Callers set the starting quantity and the confirm callback
 * through the chained setters, then call build. The starting quantity is read once, when build
 * runs, but the callback is looked up on every confirm tap. Confirm checks the text, dismisses the
 * dialog (its dismiss listener hides the keyboard) and then passes the parsed number to the
 * callback.
 */
package com.gartalix.gwms_client.biz.esop.ownership_plan.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.util.DialogToastHelper

/**
 * @Desc: 股权激励-修改申请-底部弹窗Builder<br/>
 */
class EsopEditOrderDialogBuilder(private var context: Context) {

    /**
     * Receives the confirmed quantity. If it stays null, a valid confirm just closes the dialog.
     */
    private var editClickListener: ((Long) -> Unit)? = null
    private var initQuantity: Long? = null

    fun setInitQuantity(initQuantity: Long?): EsopEditOrderDialogBuilder {
        this.initQuantity = initQuantity
        return this
    }

    fun setOnEditClickListener(listener: (Long) -> Unit): EsopEditOrderDialogBuilder {
        editClickListener = listener
        return this
    }

    fun build(): Dialog {
        val mDialog = Dialog(context, R.style.Dialog_FullScreen).apply {
            // Every dismissal passes through here: close button, confirm, back press or outside
            // touch. The keyboard is hidden only if a view in the dialog still has focus.
            setOnDismissListener {
                // 隐藏键盘
                val focusedView: View? = currentFocus
                focusedView?.let {
                    val inputMethodManager = this@EsopEditOrderDialogBuilder.context.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        it.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }
        }
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_esop_edit_order, null)
        // 初始值
        contentView.findViewById<EditText>(R.id.et_quantity).apply {
            // A null starting quantity leaves the field empty.
            setText(initQuantity?.toString())
        }
        // 关闭
        contentView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            mDialog.dismiss()
        }

        // 增加 +100
        contentView.findViewById<ImageView>(R.id.iv_plus).setOnClickListener {
            // Empty or non-numeric text parses to null, which plus turns into 100. Any other value
            // grows by 100, capped at Long.MAX_VALUE.
            contentView.findViewById<EditText>(R.id.et_quantity).also { editText ->
                plus(editText.text.toString().toLongOrNull(), Long.MAX_VALUE, 100L).also { newValue ->
                    editText.setText("$newValue")
                    // Puts the cursor after the last digit, so further typing appends to the
                    // number.
                    editText.setSelection(newValue.toString().length)
                }
            }
        }

        // 减少 -100
        contentView.findViewById<ImageView>(R.id.iv_minus).setOnClickListener {
            // minus returns null for empty or non-numeric text, so the field is left as it is. For
            // example, 250 becomes 150, 50 becomes 0 and 0 stays 0.
            contentView.findViewById<EditText>(R.id.et_quantity).also { editText ->
                minus(editText.text.toString().toLongOrNull(), 0, 100L)?.also { newValue ->
                    editText.setText("$newValue")
                    editText.setSelection(newValue.toString().length)
                }
            }
        }

        // 确定修改数量
        contentView.findViewById<TextView>(R.id.tv_edit).setOnClickListener {
            val editQuantity = contentView.findViewById<EditText>(R.id.et_quantity).text.toString().toLongOrNull()
            // Unparseable text gets an error dialog and zero gets a short toast. In both cases the
            // dialog stays open and the callback is not called.
            if (editQuantity == null) {
                DialogToastHelper.showErrorDialog(
                    contentView.context,
                    "修改数量不是有效数字，请重新输入"
                )
                return@setOnClickListener
            } else if (editQuantity == 0L) {
                DialogToastHelper.showShortReusableToast(
                    contentView.context,
                    "修改数量不能为0"
                )
                return@setOnClickListener
            }
            // The dialog is dismissed before the callback runs, so it is already closed when the
            // caller gets the new quantity.
            mDialog.dismiss()
            editClickListener?.invoke(editQuantity)
        }


        // 为Window配置属性
        val lp = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM
            // The window spans the full width, sits at the bottom of the screen and resizes when
            // the soft keyboard opens.
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        }

        mDialog.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            setContentView(contentView, lp)
        }
        return mDialog
    }

    // 减少
    private fun minus(oldValue: Long?, min: Long = 0, delta: Long): Long? {
        // A null value, or one at or below min, is returned unchanged. A gap to min smaller than
        // delta clamps to min; with min 0 and delta 100, 30 becomes 0 and 130 becomes 30.
        return if (oldValue == null || oldValue <= min) {
            oldValue
        } else if (oldValue - min < delta) {
            min
        } else {
            oldValue - delta
        }
    }

    // 增加
    private fun plus(oldValue: Long?, max: Long = Long.MAX_VALUE, delta: Long): Long {
        // Null starts at delta, so an empty field becomes 100. Comparing max minus the old value
        // with delta keeps the sum from overflowing: at Long.MAX_VALUE - 40 the result clamps to
        // Long.MAX_VALUE instead of wrapping around.
        return if (oldValue == null) {
            delta
        } else if (oldValue >= max) {
            oldValue
        } else if (max - oldValue < delta) {
            max
        } else {
            oldValue + delta
        }
    }
}
