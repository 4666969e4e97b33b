/*
 * An EditText for chat input that starts as a single vertically centred line and grows to at most
 * four lines, with horizontal and vertical padding taken from sushi spacing dimens. Its helpers
 * set a character limit, the text and hint colours and a minimum line count, and fit the hint onto
 * one line.
 */
package com.zomato.chatsdk.chatuikit.atoms

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatEditText
import com.application.zomato.R
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.fitTextToWidth
import com.zomato.ui.atomiclib.utils.setPaddingDimens

class ChatInputTextField @JvmOverloads constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatEditText(ctx, attrs, defStyleAttr) {

    private val horizontalPaddingRes = R.dimen.sushi_spacing_base
    /**
     * Fixed line budget passed to fitTextToWidth when the hint is fitted.
     */
    private val lineCount: Int = 1

    init {
        gravity = Gravity.CENTER_VERTICAL
        isFocusableInTouchMode = true
        maxLines = 4
        minHeight = this.resources.getDimensionPixelSize(R.dimen.sushi_button_medium_minheight)
        val verticalPaddingRes = R.dimen.sushi_spacing_nano
        setPaddingDimens(
                horizontalPaddingRes,
                verticalPaddingRes,
                horizontalPaddingRes,
                verticalPaddingRes
        )
        isVerticalScrollBarEnabled = true
    }

    /**
     * Replaces every existing input filter with a single length filter.
     */
    fun setCharLimit(charLimit: Int) {
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(charLimit))
    }

    /**
     * A null colour keeps the current text colour.
     */
    fun setInputTextColor(color: Int?) {
        color?.let {
            setTextColor(it)
        }
    }

    fun setPlaceholderTextColor(color: Int) {
        setHintTextColor(color)
    }

    /**
     * A value of 1 restores vertical centring and the medium-button minimum height. Larger values
     * switch to top gravity so the text starts at the top of the taller box, and they leave
     * minHeight as it was.
     */
    var minimumLines: Int = 1
        set(value) {
            field = value
            minLines = value
            if (value == 1) {
                gravity = Gravity.CENTER_VERTICAL
                minHeight = this.resources.getDimensionPixelSize(R.dimen.sushi_button_medium_minheight)
            } else {
                gravity = Gravity.TOP
            }
        }

    // Fits the hint into one line of the measured width minus the horizontal padding.
    fun setHintTextInOneLine(hint: String) {
        // Call this only after layout; before measurement measuredWidth is 0, so the available
        // width comes out negative.
        this.hint = fitTextToWidth(
            context, hint,
            measuredWidth.toFloat() - AtomicLibGlobals.getDimensionSize(horizontalPaddingRes) * 2,
            lineCount, textSize.toInt(), 0
        )
    }
}
