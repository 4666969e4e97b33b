/*
 * Text view that mixes icon glyphs into its text through TextIconSupportUtils.buildIconText.
 * setIconText stores the icon strings, colours and sizes, so every later setText call rebuilds the
 * text with the same icons. The view handles all-caps itself: it turns off the platform
 * transformation and passes its own allCaps flag to the builder.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.zomato.ui.atomiclib.utils.TextIconSupportUtils

class ZIconSupportTextView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ZTextView(ctx,set,defStyleAttr, defStyleRes) {

    companion object {}

    private var iconStrings : Array<String>? = null
    private var iconColors : IntArray? = null
    private var iconSizes : FloatArray? = null

    private var allCaps : Boolean = false

    init {
        // Finds a style-applied all-caps transformation by its class name, then moves it into
        // allCaps so that only the builder upper-cases the text.
        if(transformationMethod != null && transformationMethod!!::class.java.simpleName == "AllCapsTransformationMethod") {
            super.setAllCaps(false)
            allCaps = true
        }
    }

    fun setIconText(text : String, iconStrings : Array<String>?, iconColors : IntArray?, iconSizes : FloatArray?) {

        this.iconStrings = iconStrings
        this.iconColors = iconColors
        this.iconSizes = iconSizes

        // Calls super.setText directly so this class's setText override does not build the text a
        // second time.
        super.setText(TextIconSupportUtils.buildIconText(context, text, iconStrings, iconColors, iconSizes, allCaps, textSize, currentTextColor), TextView.BufferType.SPANNABLE)
    }

    /**
     * The flag is stored for the builder, and the platform transformation always stays off.
     */
    override fun setAllCaps(allCaps : Boolean) {
        this.allCaps = allCaps
        super.setAllCaps(false)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType) {

        var newText : CharSequence? = null
        // Null text stays null and is never passed to the builder.
        if(text != null) {
            newText = TextIconSupportUtils.buildIconText(context, text, iconStrings, iconColors, iconSizes, allCaps, textSize, currentTextColor)
        }
        super.setText(newText, type)
    }

}
