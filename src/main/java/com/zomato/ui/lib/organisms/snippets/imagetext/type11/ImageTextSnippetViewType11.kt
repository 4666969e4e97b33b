/*
 * Renders a promo snippet with a title, an image and a tag button over a ticket-shaped background,
 * and the whole view is clickable. The main constructor inflates the layout and finds the child
 * views, so they exist before setData runs. setData pushes an ImageTextSnippetDataType11 into
 * those views and stores the item last, and the click listener reads that stored item.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type11

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.atom.ZTicketBackground

class ImageTextSnippetViewType11 : FrameLayout, DataHolder<ImageTextSnippetDataType11> {

    private val button: ZTextView
    private val image: ZRoundedImageView
    private val ticketView: ZTicketBackground
    private val title: ZTextView
    val interaction: ImageTextSnippetInteraction?
    var snippetData: ImageTextSnippetDataType11? = null

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        interaction: ImageTextSnippetInteraction?
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.layout_image_text_snippet_type_11, this)
        button = findViewById(R.id.button)
        image = findViewById(R.id.image)
        ticketView = findViewById(R.id.ticketView)
        title = findViewById(R.id.title)
        this.interaction = interaction

        // The listener reads snippetData when tapped, not when it is created, so a tap before
        // setData, or on an item with no click action, does nothing.
        this.setOnClickListener { snippetData?.clickAction?.let { interaction?.onActionItemClicked(it) } }

        // This state list animator gives press feedback to the whole snippet, not just the button.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, interaction: ImageTextSnippetInteraction?) : this(context, attrs, 0, interaction)
    constructor(context: Context, interaction: ImageTextSnippetInteraction?) : this(context, null, 0, interaction)

    override fun setData(item: ImageTextSnippetDataType11?) {
        // A null item leaves every view and snippetData as they were.
        item ?: return
        // Style codes 24 and 34 go to ZTextData unchanged, and a null tagButton gives null button
        // text.
        ViewUtils2.setTextData(
            title,
            ZTextData.Companion.create(24, item.title)
        )
        ViewUtils2.setImageData(
            image,
            item.imageData
        )
        ViewUtils2.setTextData(
            button,
            ZTextData.Companion.create(34, item.tagButton?.tagText)
        )
        // The background changes only when the tag colour resolves; otherwise the button keeps
        // whatever background it already had.
        ViewUtils2.getColor(context, item.tagButton?.tagColorData)?.let {
            button.setBackgroundColor(it.toInt())
            // When a border colour also resolves, the flat colour is replaced by a rectangle
            // filled with the same tag colour and given a dashed outline.
            ViewUtils2.getColor(context, item.tagButton?.borderColor)?.let { borderColor ->
                val cornerRadius = resources.getDimensionPixelOffset(
                    R.dimen.corner_radius_base
                ).toFloat()
                val drawable: GradientDrawable = GradientDrawable().apply { setShape(GradientDrawable.RECTANGLE); setColor(it.toInt()) }
                if (cornerRadius > 0.0f) {
                    drawable.setCornerRadius(cornerRadius)
                }
                // The arguments are stroke width, stroke colour, dash length and dash gap, each
                // read from a spacing dimension.
                drawable.setStroke(
                    resources.getDimensionPixelOffset(
                        R.dimen.sushi_spacing_pico
                    ),
                    borderColor.toInt(),
                    resources.getDimensionPixelOffset(
                        R.dimen.sushi_spacing_micro
                    ).toFloat(),
                    resources.getDimensionPixelOffset(
                        R.dimen.sushi_spacing_nano
                    ).toFloat()
                )
                button.background = drawable
            }
        }
        // Falls back to sushi_white when promoBackgroundColor is missing or does not resolve.
        ticketView.setTicketBackgroundColor(
            (
                ViewUtils2.getColor(
                    context,
                    item.promoBackgroundColor
                )?.toInt() ?: ContextCompat.getColor(getContext(), R.color.sushi_white)
                )
        )
        // The item is stored only after binding, so the click listener acts on the most recently
        // bound non-null item.
        snippetData = item
    }

    companion object {
        val ZERO_VALUE: Int = 0
    }
}
