/*
 * FrameLayout that inflates a promo layout, appends a PromoCardType3View built with the same
 * interaction, and then looks up root_view to receive bound data. setData stores the data,
 * forwards it to that view, and picks a background colour from the accordion flag. The interaction
 * callbacks reach the card only through the constructor, so they are fixed when the view is
 * created.
 */
package com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2

class PromoSnippetType3Container @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: PromoCardInteraction? = null
) : FrameLayout(ctx, attributeSet, defStyle), DataHolder<PromoSnippetDataType3> {
    /**
     * Nullable because findViewById may return null; setData then skips the binding through the
     * safe call but still sets the background.
     */
    private val rootView: PromoCardType3View?
    private var snippetData: PromoSnippetDataType3? = null

    init {
        val femtoSpacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
        val spacingBase = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        inflate(ctx, R.layout.layout_promo_snippet_type_3, this)
        val cardView = PromoCardType3View(ctx, interaction = interaction)
        addView(cardView)
        rootView = findViewById(R.id.root_view)
        // Base spacing is used on both sides, femto spacing on top and size_20 on the bottom;
        // clipping is turned off below so children can draw into this padding.
        setPadding(
            spacingBase,
            femtoSpacing,
            spacingBase,
            AtomicLibGlobals.getDimensionSize(R.dimen.size_20)
        )
        clipChildren = false
        clipToPadding = false
    }

    override fun setData(data: PromoSnippetDataType3?) {
        this.snippetData = data
        rootView?.setData(data)
        // Only an explicit true gives grey; false, a null flag or null data all give transparent.
        // The colour is set on every call, so an earlier grey is cleared.
        if (snippetData?.isAccordionChild == true) {
            setBackgroundColor(AtomicLibGlobals.getColor(R.color.sushi_grey_050))
        } else {
            setBackgroundColor(AtomicLibGlobals.getColor(R.color.color_transparent))
        }
    }

    interface PromoCardInteraction {
        fun onKnowMoreClicked(data: PromoCardData2?, tracker: UniversalRvData?)
        fun onApplyPromoClicked(data: PromoCardData2?)
        fun resolveClickAction(data: PromoCardData2?, actionData: ActionItemData?)
    }
}
