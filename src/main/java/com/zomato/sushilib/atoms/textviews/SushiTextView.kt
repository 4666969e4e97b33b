package com.zomato.sushilib.atoms.textviews

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zomato.sushilib.utils.theme.ThemeUtils

/**
 * The kit's text view. Subclasses can give their start and end icons a size of their own; the
 * theme from defStyleRes is applied before the view reads its attributes.
 */
open class SushiTextView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AppCompatTextView(ThemeUtils.getThemedContext(defStyleRes, ctx), attrs, defStyleAttr) {

    /**
     * The start icon size in sp, or null to size it like the text.
     */
    open fun getIconStartSize(): Int? = null

    /**
     * The end icon size in sp, or null to size it like the text.
     */
    open fun getIconEndSize(): Int? = null

    /**
     * The text weight (100 to 900); before Android 9 only bold (700 and up) or normal.
     */
    fun setTextFontWeight(weight: Int) {
        typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(typeface, weight, false)
        } else {
            Typeface.create(typeface, if (weight >= 700) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
