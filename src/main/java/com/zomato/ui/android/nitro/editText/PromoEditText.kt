/*
 * Builds a promo code field in code, with no layout file: init creates a left icon, a vertical
 * column of the text field over a subtext line, a right action label and a loader, then keeps them
 * in Binding. Every setter below reaches its view through binding. showLoader and hideLoader swap
 * the right action and the loader, so after either call exactly one of the two is visible.
 */
package com.zomato.ui.android.nitro.editText

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

/**
 * A promo code field: an optional left icon, the code's text field with a subtext line under it,
 * and a right action (e.g. "APPLY") that a loader replaces while the code is being checked.
 */
class PromoEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The views of the field.
     */
    class Binding(
        val leftIcon: ZIconFontTextView,
        val editText: EditText,
        val subtextView: TextView,
        val rightActionView: TextView,
        val loader: ProgressBar
    )

    /**
     * Assigned only at the end of init, once every view has been added to the layout.
     */
    val binding: Binding

    /**
     * The code typed in the field.
     */
    val text: String?
        get() = binding.editText.text?.toString()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val leftIcon = ZIconFontTextView(context)
        // The text field and its subtext share their own vertical column, so both sit between the
        // icon and the right action.
        val textContainer = LinearLayout(context).apply { orientation = VERTICAL }
        val editText = EditText(context).apply {
            isSingleLine = true
            // With no background, the field draws no platform underline.
            background = null
        }
        val subtextView = TextView(context)
        val rightActionView = TextView(context).apply { gravity = Gravity.CENTER }
        // The loader starts gone, so the right action shows until showLoader runs.
        val loader = ProgressBar(context).apply { visibility = View.GONE }
        textContainer.addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        textContainer.addView(subtextView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(leftIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Width 0 with weight 1 gives the text column all width left after the icon, action and
        // loader take their wrap-content sizes; a gone icon or loader takes none.
        addView(textContainer, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightActionView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(loader, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        binding = Binding(leftIcon, editText, subtextView, rightActionView, loader)
    }

    fun setEditTextHint(hint: String?) {
        binding.editText.hint = hint
    }

    fun setText(text: String?) {
        binding.editText.setText(text)
        // The cursor moves to the end of the new text, e.g. setting "SAVE20" puts it at index 6; a
        // null text leaves an empty field and index 0.
        binding.editText.setSelection(binding.editText.length())
    }

    fun setRightActionText(text: String?) {
        binding.rightActionView.text = text
    }

    fun setLeftIconVisibilty(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden icon frees its width for the text column.
        binding.leftIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setSubtextViewVisibility(visible: Boolean) {
        binding.subtextView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Text size of the right action: 0 large, 1 medium, 2 small.
     */
    fun setRightButtonSize(size: Int) {
        // Any size other than 0 or 1, negative ones included, falls to 12sp; e.g. 1 gives 14sp.
        val sp = when (size) {
            0 -> 16f
            1 -> 14f
            else -> 12f
        }
        binding.rightActionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
    }

    /**
     * The right action takes the accent colour and takes clicks only while enabled; otherwise it
     * is grey.
     */
    fun setRightButtonColor(isEnable: Boolean) {
        // While disabled the action does not pass taps on to its click listener.
        binding.rightActionView.isEnabled = isEnable
        binding.rightActionView.setTextColor(
            ContextCompat.getColor(context, if (isEnable) R.color.sushi_red_500 else R.color.sushi_grey_400)
        )
    }

    fun setOnRightActionClickListener(listener: View.OnClickListener?) {
        binding.rightActionView.setOnClickListener(listener)
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener?) {
        binding.editText.setOnEditorActionListener(listener)
    }

    fun setTextWatcher(textWatcher: TextWatcher) {
        // Adds rather than replaces: each call adds one more watcher, and all of them hear every
        // edit.
        binding.editText.addTextChangedListener(textWatcher)
    }

    fun showLoader() {
        // While the loader shows, the action is gone and so cannot be tapped again.
        binding.rightActionView.visibility = View.GONE
        binding.loader.visibility = View.VISIBLE
    }

    fun hideLoader() {
        binding.loader.visibility = View.GONE
        binding.rightActionView.visibility = View.VISIBLE
    }

    fun showRightAction() {
        // Unlike hideLoader, this leaves the loader's visibility as it is, so both can show at
        // once.
        binding.rightActionView.visibility = View.VISIBLE
    }
}
