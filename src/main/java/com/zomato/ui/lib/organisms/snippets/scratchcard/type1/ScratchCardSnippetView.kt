/*
 * Renders a ScratchCardSnippetDataType1 as a CardView that holds a title, a subtitle, a button and
 * an embedded ZV2ImageTextSnippetType40. The constructor inflates the layout and wires clicks
 * once. Each later setData call rebinds the children and restyles the card. Taps forward the most
 * recently bound data to the optional interaction. The same interaction is also passed to the
 * embedded snippet.
 */
package com.zomato.ui.lib.organisms.snippets.scratchcard.type1

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.ZV2ImageTextSnippetType40

class ScratchCardSnippetView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ScratchCardSnippetInteraction? = null
) : CardView(ctx, attrs, defStyleAttr), DataHolder<ScratchCardSnippetDataType1> {

    /**
     * Stays null until setData receives non-null data; click callbacks read it at tap time, so
     * they report the latest bound item.
     */
    var snippetData: ScratchCardSnippetDataType1? = null
    private val pageSideSpacing = ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_page_side, context)
    private val femtoSpacing = ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_femto, context)

    private val button: ZButton
    val scratchView: ZV2ImageTextSnippetType40
    private val subtitleView: ZTextView
    private val titleView: ZTextView

    init {
        inflate(context, R.layout.layout_scratch_card_snippet_type_1, this)
        button = findViewById(R.id.button)
        scratchView = findViewById(R.id.scratchView)
        subtitleView = findViewById(R.id.subtitle)
        titleView = findViewById(R.id.title)

        // Children may draw outside the card bounds; these starting radius and elevation values
        // are replaced on the first setData.
        clipChildren = false
        clipToPadding = false
        radius = ViewUtils2.dimenToPixels(R.dimen.size_10_point_five, context).toFloat()
        cardElevation = ViewUtils2.dimenToPixels(R.dimen.corner_radius_micro, context).toFloat()
        button.setOnClickListener {
            interaction?.onScratchCardSnippetType1ButtonClicked(snippetData)
        }

        setOnClickListener {
            interaction?.onScratchCardSnippetType1Clicked(snippetData)
        }
    }

    override fun setData(data: ScratchCardSnippetDataType1?) {
        // Null input returns early, leaving the previous binding and styling on screen.
        data ?: return
        this.snippetData = data

        // The interaction is assigned before setData so the inner view has it once it binds.
        scratchView.interaction = interaction
        scratchView.setData(data.data)

        ViewUtils2.bindMarkdownTextWithDefaults(titleView, ZTextData.Companion.create(44, data.titleData, colorId = R.color.sushi_black))
        // Gravity comes from the text's alignment when one is given, else it is centered; the
        // subtitle below follows the same rule.
        titleView.gravity = data.titleData?.alignment?.let { ViewUtils2.parseGravity(it) } ?: Gravity.CENTER

        ViewUtils2.bindMarkdownTextWithDefaults(subtitleView, ZTextData.Companion.create(11, data.subtitleData, colorId = R.color.sushi_grey_700))
        subtitleView.gravity = data.subtitleData?.alignment?.let { ViewUtils2.parseGravity(it) } ?: Gravity.CENTER

        ZButton.applyDataDefault(button, data.button)

        // With cardUIData, its elevation and radius win, each falling back to femto spacing, and
        // padding grows to page-side spacing; without it, elevation, radius and padding all use
        // femto spacing.
        if(data.cardUIData != null) {
            cardElevation = data.cardUIData?.elevation ?: femtoSpacing.toFloat()
            radius = data.cardUIData?.radius ?: femtoSpacing.toFloat()
            setContentPadding(pageSideSpacing, pageSideSpacing, pageSideSpacing, pageSideSpacing)
            // A missing or unparsable bgColor falls back to sushi_white.
            setCardBackgroundColor(ViewUtils2.getColorFromData(context, data.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_white))
        } else {
            cardElevation = femtoSpacing.toFloat()
            radius = femtoSpacing.toFloat()
            setContentPadding(femtoSpacing, femtoSpacing, femtoSpacing, femtoSpacing)
            setCardBackgroundColor(null)
        }
    }

}
