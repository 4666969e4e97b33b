/*
 * Renders a promo card inside padded framing, with two half-circle cut-outs kept level with a
 * separator line. The init block inflates the layout, adds a PromoType2CardView on top, looks up
 * the card, separator and circles by id, and gives both circles the same radial gradient. setData
 * passes the data to the card and picks the circle tint and background colour. onDraw then moves
 * the circles to the separator's current y on each draw.
 */
package com.library.zomato.ordering.offerwall.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.library.zomato.ordering.offerwall.data.PromoSnippetDataType2
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3.PromoSnippetType3Container

class PromoSnippetType2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Listener? = null
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<PromoSnippetDataType2> {

    private var snippetData: PromoSnippetDataType2? = null
    private var rootView: PromoType2CardView? = null
    private var separator: ZSeparator? = null
    private var leftCircle: View? = null
    private var rightCircle: View? = null
    /**
     * Used both as the gradient's semicircle diameter and as the vertical shift in onDraw. For
     * example, a separator at y=120px with an offset of 30px puts each circle's top at 90px.
     */
    private val circleOffset = resources.getDimension(R.dimen.dimen_10)

    init {
        val topPadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
        val sidePadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        LayoutInflater.from(context).inflate(R.layout.layout_promo_snippet_type_2, this)

        // FrameLayout draws its children in order, so this card, added after the inflated layout,
        // is drawn above it unless elevation differs.
        addView(
            PromoType2CardView(
                context = context,
                interaction = this.interaction
            )
        )

        // view id
        rootView = findViewById(R.id.root_view)
        // findViewById returns null when an id is absent, and every later use of these fields is
        // null-safe.
        separator = findViewById(R.id.separator)
        leftCircle = findViewById(R.id.left_circle)
        rightCircle = findViewById(R.id.right_circle)

        leftCircle?.let { imageView ->
            ViewUtils.setRadialGradientBackground(
                view = imageView,
                semiCircleDiameter = circleOffset,
                gradientColorArray = intArrayOf(
                    resources.getColor(R.color.sushi_black),
                    resources.getColor(R.color.sushi_grey_700),
                    resources.getColor(R.color.color_transparent)
                )
            )
        }

        rightCircle?.let { imageView ->
            ViewUtils.setRadialGradientBackground(
                view = imageView,
                semiCircleDiameter = circleOffset,
                gradientColorArray = intArrayOf(
                    resources.getColor(R.color.sushi_black),
                    resources.getColor(R.color.sushi_grey_700),
                    resources.getColor(R.color.color_transparent)
                )
            )
        }

        // The sides and bottom use the base spacing, and only the top uses the smaller femto
        // spacing.
        setPadding(sidePadding, topPadding, sidePadding, sidePadding)

        // Both flags are turned off so the circles, shifted upward by circleOffset, are not cut
        // off at the padding or the parent's bounds.
        clipChildren = false
        clipToPadding = false
    }

    interface Listener : PromoSnippetType3Container.PromoCardInteraction

    /**
     * View.draw calls onDraw before it draws the children, so the y values set here apply to the
     * circles in this same frame.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // If there is no separator, both circles fall back to y=0.
        leftCircle?.y = separator?.y?.minus(circleOffset) ?: 0f
        rightCircle?.y = separator?.y?.minus(circleOffset) ?: 0f
    }

    /**
     * A null data value or a null isAccordionChild takes the else branch.
     */
    override fun setData(data: PromoSnippetDataType2?) {
        snippetData = data
        rootView?.setData(data)

        //setting up circle colors
        if(snippetData?.isAccordionChild == true) {
            // Accordion children get grey circles on a grey background, while other snippets get
            // indigo circles over a transparent background.
            leftCircle?.background?.setTint(resources.getColor(R.color.sushi_grey_050))
            rightCircle?.background?.setTint(resources.getColor(R.color.sushi_grey_050))
            this.setBackgroundColor(resources.getColor(R.color.sushi_grey_050))
        } else {
            leftCircle?.background?.setTint(resources.getColor(R.color.sushi_indigo_050))
            rightCircle?.background?.setTint(resources.getColor(R.color.sushi_indigo_050))
            this.setBackgroundColor(resources.getColor(R.color.color_transparent))
        }

    }


}
