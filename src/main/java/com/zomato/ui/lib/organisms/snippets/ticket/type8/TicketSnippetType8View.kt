/*
 * A ticket-shaped card view inflates its layout once, caches its child views and rebinds them from
 * TicketSnippetType8Data each time setData is called. setData keeps the data, returns early on
 * null, and then sets the height. It works out one corner radius that both the ticket background
 * and the top container use. It then binds the separator, the texts and the background image. A
 * click on the whole view passes the stored data to the optional interaction, so clicks only reach
 * the callback after non-null data has been bound.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type8

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticViewUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2.scaleByDensity
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.atom.ZTicketBackground

class TicketSnippetType8View @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    interaction: TicketSnippetType8Interaction? = null
) : ConstraintLayout(ctx, set, defStyleAttr, defStyleRes), DataHolder<TicketSnippetType8Data> {
    /**
     * Written by every setData call, null included, and read by the click listener, so binding
     * null stops clicks from reaching the interaction.
     */
    var ticketData: TicketSnippetType8Data? = null
    private var ticketBackground: ZTicketBackground? = null
    private var topTitle: StaticTextView? = null
    private var title: StaticTextView? = null
    private var subtitle1: StaticTextView? = null
    private var subtitle2: StaticTextView? = null
    private var subtitle3: StaticTextView? = null
    private var bgImage: ZRoundedImageView? = null
    private var topContainer: LinearLayout? = null
    private var separator: ZSeparator? = null

    init {
        // Inflating into this view must come before the findViewById calls below, or they would
        // find nothing.
        inflate(getContext(), R.layout.ticket_snippet_type_8, this)
        // Width fills the parent and height wraps, until setData replaces the height with
        // maxSnippetHeight.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        ticketBackground = findViewById(R.id.ticket_bg)
        topTitle = findViewById(R.id.top_title)
        title = findViewById(R.id.title)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        title = findViewById(R.id.title)
        bgImage = findViewById(R.id.bg_image)
        topContainer = findViewById(R.id.top_container)
        separator = findViewById(R.id.separator)

        this.setOnClickListener {
            // The interaction is optional, and a click before any data is bound does nothing.
            if(ticketData != null) {
                interaction?.onTicketSnippetType8Clicked(ticketData!!)
            }
        }
        // Set once at construction; setData never changes the scallop position.
        ticketBackground?.setScallopPositionPercent(70f)
    }

    /**
     * Styles the ticket background from ticketData, falling back to resource colours and sizes for
     * each missing field; the float radius is truncated, so 12.7f becomes a 12 px corner.
     */
    private fun setTicketConfig(radius: Float) {
        // Hiding the cut-out sets the scallop radius to zero; otherwise it uses the size_6
        // dimension.
        if(ticketData?.shouldHideTicketCutOut == true) {
            ticketBackground?.setScallopRadius(0)
        } else {
            ticketBackground?.setScallopRadius(context.resources.getDimensionPixelOffset(R.dimen.size_6))
        }

        ticketBackground?.setCornerRadius(radius.toInt())
        ticketBackground?.setBorderColor(
            ViewUtils2.getColorFromData(context,ticketData?.borderColor) ?: ContextCompat.getColor(context, R.color.sushi_grey_100)
        )
        ticketBackground?.setBackgroundColor(
            ViewUtils2.getColorFromData(context,ticketData?.bgColor) ?: context.resources.getColor(R.color.sushi_white)
        )
        ticketBackground?.setBorderWidth(
            ticketData?.borderWidth?.let { scaleByDensity(it) } ?: context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        )
    }

    interface TicketSnippetType8Interaction {
        fun onTicketSnippetType8Clicked(data: TicketSnippetType8Data?)
    }

    override fun setData(ticketData: TicketSnippetType8Data?) {
        this.ticketData = ticketData
        // On null the earlier bindings stay on screen, but ticketData is now cleared.
        if(ticketData == null) {
            return
        }

        val lp: ViewGroup.LayoutParams = layoutParams
        // maxSnippetHeight is used as the height without density scaling, and null means wrap
        // content; layoutParams is only reassigned when the height actually changes.
        val maxHeight = this.ticketData?.maxSnippetHeight ?: LayoutParams.WRAP_CONTENT
        if(lp.height != maxHeight) {
            lp.height = maxHeight
            layoutParams = lp
        }

        // A data radius is density-scaled; otherwise the sushi_spacing_extra dimension is used.
        // The result is shared with setTicketConfig and the top container.
        val roundedCornerRadius = this.ticketData?.cornerRadius?.let { scaleByDensity(it) }?.toFloat() ?: context.resources.getDimension(R.dimen.sushi_spacing_extra)
        setTicketConfig(roundedCornerRadius)
        topContainer?.apply {
            // Only the first four of the eight radii are non-zero, which in the usual x/y corner
            // ordering rounds the top two corners and leaves the bottom square.
            ViewUtils2.setRoundedBackgroundWithStroke(
                this,
                ViewUtils2.getColorFromData(context,ticketData?.topContainer?.bgColor) ?: context.resources.getColor(R.color.sushi_blue_400),
                floatArrayOf(roundedCornerRadius, roundedCornerRadius, roundedCornerRadius, roundedCornerRadius, 0f, 0f, 0f, 0f),
                ViewUtils2.getColorFromData(context,ticketData?.borderColor) ?: ContextCompat.getColor(context, R.color.sushi_grey_100),
                ticketData?.borderWidth?.let { scaleByDensity(it) } ?: context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            )
        }
        separator?.apply {
            ViewUtils2.bindSeparator(
                this,
                ticketData?.topContainer?.separator
            )
        }
        topTitle?.apply {
            // The top title defaults to one line when its data gives no maxLines.
            StaticViewUtils.bindText(
                this,
                ZTextData.create(
                    31,
                    ticketData?.topContainer?.titleData,
                    maxLines = ticketData?.topContainer?.titleData?.maxLines ?: 1
                )
            )
        }

        // Without an alignment in the data the top title is centered
        ticketData?.topContainer?.titleData?.alignment?.let { alignment ->
            topTitle?.let {
                // A given alignment is parsed into gravity; the elvis branch centres the title
                // only when the alignment chain yields null.
                it.gravity = ViewUtils2.parseGravity(alignment)
            }
        } ?: topTitle?.setGravity(Gravity.CENTER)

        bgImage?.let {
            ViewUtils2.loadImageOrHide(it, ticketData?.bgImage, null)
        }

        title?.apply {
            StaticViewUtils.bindText(
                this,
                ZTextData.create(
                    22,
                    ticketData?.titleData,
                    maxLines = ticketData?.titleData?.maxLines ?: 1
                )
            )
        }
        subtitle1?.apply {
            StaticViewUtils.bindText(
                this,
                ZTextData.create(
                    13,
                    ticketData?.subtitleData,
                    maxLines = ticketData?.subtitleData?.maxLines ?: 1
                )
            )
        }
        // Unlike the other texts, subtitle2 defaults to two lines when its data gives no maxLines.
        subtitle2?.apply {
            StaticViewUtils.bindText(
                this,
                ZTextData.create(
                    46,
                    ticketData?.subtitle2Data,
                    maxLines = ticketData?.subtitle2Data?.maxLines ?: 2
                )
            )
        }
        subtitle3?.apply {
            StaticViewUtils.bindText(
                this,
                ZTextData.create(
                    13,
                    ticketData?.subtitle3Data,
                    maxLines = ticketData?.subtitle3Data?.maxLines ?: 1
                )
            )
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
