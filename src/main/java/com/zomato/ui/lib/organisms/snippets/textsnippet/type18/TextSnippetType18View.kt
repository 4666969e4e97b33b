/*
 * Draws a TextSnippetType18Data as a vertical block, with a title between a top separator and a
 * bottom separator. The constructor inflates the layout into this view and looks up the three
 * children once. setData then shows or hides each separator and converts its config into the type
 * the separator view takes. It also styles the title and applies the gradient background or clears
 * it. Each non-null bind sets every one of these parts, so a reused view keeps no separator or
 * background from the item it showed before.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type18

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.dimen
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.snippets.GenericSeparatorView
import com.zomato.ui.lib.utils.setGradientBackgroundWithRadius

class TextSnippetType18View : LinearLayout, DataHolder<TextSnippetType18Data> {

    val titleView: ZTextView
    val topSeparatorView: GenericSeparatorView
    val bottomSeparatorView: GenericSeparatorView

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {

        // Passing this as root attaches the layout's views as children of this LinearLayout. The
        // findViewById lookups below rely on that.
        LayoutInflater.from(context).inflate(R.layout.text_snippet_type_18, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        // These lookups must run after the inflate call, because before it the children do not
        // exist.
        titleView = findViewById(R.id.title)
        topSeparatorView = findViewById(R.id.top_separator)
        bottomSeparatorView = findViewById(R.id.bottom_separator)
    }

    /**
     * Builds a new config from the separator's inner type, colour, gradient and background. If
     * snippetConfigSeparatorType is null, the new type is null.
     */
    fun convertSeparator(separator: SnippetConfigSeparator): SnippetConfigSeparatorType {

        return SnippetConfigSeparatorType(
            type = separator.snippetConfigSeparatorType?.type,
            colorData = separator.colorData,
            gradient = separator.gradient,
            bgColor = separator.bgColor
        )
    }

    override fun setData(data: TextSnippetType18Data?) {
        // A null item leaves the view exactly as it was last bound.
        data ?: return
        data.topSeparator
            ?.let {
                topSeparatorView.visibility = View.VISIBLE
                topSeparatorView
                    .setData(
                        convertSeparator(it)
                    )
            }
            ?: run { topSeparatorView.visibility = View.GONE }

        data.bottomSeparator
            ?.let {
                bottomSeparatorView.visibility = View.VISIBLE
                bottomSeparatorView
                    .setData(
                        convertSeparator(it)
                    )
            }
            ?: run { bottomSeparatorView.visibility = View.GONE }

        // The title always gets the same fixed style value and the white colour resource, whatever
        // the item's background is.
        titleView.setTextData(
            ZTextData.Companion.create(
                33,
                data.titleData,
                color = R.color.sushi_white
            )
        )

        // The gradient's corners are rounded by the femto spacing dimension. When there is no
        // gradient, the background is set to null, so a recycled view does not keep the last
        // item's gradient.
        data.gradientColorData
            ?.let {
                setGradientBackgroundWithRadius(
                    it,
                    R.dimen.sushi_spacing_femto.dimen(context)
                )
            } ?: run {
            background = null
        }
    }
}
