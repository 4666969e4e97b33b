/*
 * Builds a single ZTextView inside a FrameLayout when the view is constructed, and attaches the
 * click listener at that point. Each setData call then stores the pill and restyles the same views
 * in place. A tap made before the first setData reports a null pill.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typepill

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.views.MultiTypeClickListener
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * Shows a TextSnippetDataTypePill as a rounded text pill; a tap reports pillData to interaction
 * (MultiTypeClickListener kind 10).
 */
class TypePillViewHolder @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null,
) : FrameLayout(ctx, attrs, defStyleAttr), DataHolder<TextSnippetDataTypePill> {

    /**
     * Replaced on every bind, so a recycled view always reports the pill it shows now.
     */
    var pillData: TextSnippetDataTypePill? = null

    private val textView = ZTextView(ctx)

    init {
        addView(textView)
        val padding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        // Horizontal padding is the base spacing and vertical padding is half of it, using integer
        // division. For example, 15px gives 15 left and right and 7 top and bottom.
        textView.setPadding(padding, padding / 2, padding, padding / 2)
        // Attached once, with the interaction passed to the constructor. That interaction is a
        // val, so it cannot be swapped after construction.
        setOnClickListener(MultiTypeClickListener(10, interaction, this))
    }

    override fun setData(data: TextSnippetDataTypePill?) {
        pillData = data
        ViewUtils2.bindTextOrHide(textView, ZTextData.create(textSize = 13, textData = data?.text, textColor = R.color.sushi_black))
        // Falls back to the base spacing as the radius when borderRadius is missing. Falls back to
        // white when bgColor is missing or gives no colour.
        ViewUtils2.setRoundedBackground(
            data?.borderRadius ?: resources.getDimension(R.dimen.sushi_spacing_base),
            ViewUtils2.getColor(context, data?.bgColor) ?: resources.getColor(R.color.sushi_white, null),
            this
        )
        // Resets to 0 when the pill has no elevation, so a recycled view does not keep the
        // previous pill's shadow.
        elevation = data?.elevation ?: 0f
    }

    interface Interaction {
        fun onTypePillClicked(data: TextSnippetDataTypePill?)
    }
}
