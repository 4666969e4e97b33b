package com.zomato.sushilib.molecules.inputfields

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils

/**
 * The kit's check box. [controlColor] tints the box; a check change can be vetoed through
 * [setCheckChangeAllowedListener].
 */
open class SushiCheckBox @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.checkboxStyle
) : AppCompatCheckBox(ctx, attrs, defStyleAttr) {

    private var checkChangeAllowedListener: OnCheckChangeAllowedListener? = null

    var controlColor: Int = ThemeUtils.getColorFromAttr(R.attr.themeColor500, context)
        set(value) {
            field = value
            buttonTintList = ColorStateList.valueOf(value)
        }

    fun setCheckChangeAllowedListener(listener: OnCheckChangeAllowedListener?) {
        checkChangeAllowedListener = listener
    }

    /**
     * A change the listener does not allow leaves the box as it is.
     */
    override fun setChecked(checked: Boolean) {
        if (checked != isChecked && checkChangeAllowedListener?.isAllowed(checked) == false) {
            return
        }
        super.setChecked(checked)
    }

    fun interface OnCheckChangeAllowedListener {
        /**
         * Whether the box may change to [isChecked].
         */
        fun isAllowed(isChecked: Boolean): Boolean
    }
}
