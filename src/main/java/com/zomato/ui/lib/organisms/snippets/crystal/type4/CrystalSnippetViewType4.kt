/*
 * Inflates the type-4 crystal layout into a LinearLayout and binds a CrystalSnippetDataType4 to
 * its two children, an icon-font glyph and a link button. Each child is shown only when the
 * matching item field is non-null. Its color is resolved from the data, with a fixed fallback when
 * resolution gives null. A click on the button calls the interaction supplied at construction and
 * passes it the bound item.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type4

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.atom.ZLinkButton

/**
 * The interaction has no default, so Kotlin callers must name it after any defaulted parameters
 * they leave out.
 */
class CrystalSnippetViewType4 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
                                                        val interaction: CrystalSnippetInteraction
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<CrystalSnippetDataType4> {

    companion object {
        const val DEFAULT_VALUE = 0

    }

    private val button: ZLinkButton
    private val icon: ZIconFontTextView

    init {
        inflate(context, R.layout.layout_crystal_snippet_type_4, this)

        button = findViewById(R.id.button)
        icon = findViewById(R.id.icon)
    }

    override fun setData(item: CrystalSnippetDataType4?) {
        item ?: return

        item.leftIcon?.let {
            icon.apply {
                visibility = View.VISIBLE
                text = it.code
                // The glyph is tinted with the icon's own color, or with white when that
                // expression gives null.
                setTextColor(icon.context?.let { context ->
                    resolveColor(context, it.color)} ?: resources.getColor(R.color.sushi_color_white))
            }
        } ?: icon.setVisibility(View.GONE)

        item.button?.let {
            button.apply {
                visibility = View.VISIBLE
                setLinkText(it.text)
                // When the data color cannot be resolved, the link falls back to grey 500.
                setLinkColor(getColorFromData(button.context, it.color)
                        ?: ContextCompat.getColor(button.context, R.color.sushi_grey_500))
                // Each bind replaces the listener, so a click always reports the item bound most
                // recently.
                setOnClickListener { interaction.onSnippetClick(item) }
            }
        } ?: button.setVisibility(View.GONE)
    }

}
