/*
 * Renders a ticket-style card. setData passes the top and bottom sections to their child snippet
 * views, fills or hides the brand image and title, and paints a rounded, bordered background.
 * dispatchDraw then runs on every draw, after the children. It erases a half-circle notch on each
 * side edge at the separator's bottom and outlines each notch with the border color. The two steps
 * share snippetData, so the notch stroke color follows the most recently bound data.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.ZV2ImageTextSnippetType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.ClickDispatchListener
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4.MultilineTextSnippetType4

class TicketSnippetType3View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: TicketSnippetType3Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyle), DataHolder<TicketSnippetType3Data> {

    /**
     * setData writes this first, even for null, because dispatchDraw reads its border color on
     * each draw.
     */
    var snippetData: TicketSnippetType3Data? = null

    private val defaultAspectRatio = 1f
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Integer pixel width shared by the notch outline and the rounded background border, so both
     * strokes match.
     */
    private val borderWidth = ViewUtils2.getDimenPx(R.dimen.dimen_point_five, getContext())
    private val notchRadius: Float = ViewUtils2.getDimenPx(R.dimen.dimen_10, getContext()).toFloat()


    private var brandImageView: ZRoundedImageView? = null
    private var brandTitleView: ZTextView? = null
    private var topContainerView: ZV2ImageTextSnippetType58? = null
    private var bottomContainerView: MultilineTextSnippetType4? = null
    private var separatorView: ZSeparator? = null

    init {
        val view = View.inflate(ctx, R.layout.layout_ticket_snippet_type3, this)

        // Gives the view its own hardware layer, so the CLEAR paint in dispatchDraw erases pixels
        // of this layer and leaves see-through notches.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setOnClickListener(ClickDispatchListener(this, 19))

        brandImageView = view.findViewById(R.id.brandImage)
        brandTitleView = view.findViewById(R.id.brandTitle)
        topContainerView = view.findViewById(R.id.v2Type58)
        bottomContainerView = view.findViewById(R.id.multilineTextView)
        separatorView = view.findViewById(R.id.separator)
    }

    /**
     * Children draw first, so the notches also cut through them. The circles are centred on x = 0
     * and x = width, so only their inner halves fall inside the view.
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvas?.save()

        super.dispatchDraw(canvas)


        if (canvas != null) {

            // Recomputed from the current data on each draw. A null or unresolved borderColor
            // falls back to sushi_white.
            borderPaint.color = ViewUtils2.getColorFromData(getContext(), snippetData?.borderColor)
                ?: ContextCompat.getColor(getContext(), R.color.sushi_white)
            borderPaint.style = Paint.Style.STROKE
            borderPaint.strokeWidth = borderWidth.toFloat()

            clearPaint.color = Color.WHITE
            clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            clearPaint.isAntiAlias = true

            // Notches are drawn at the separator's bottom edge on both sides
            val startY = (separatorView?.bottom?.toFloat() ?: ZERO.toFloat())

            canvas.apply {
                drawCircle(0f, startY, notchRadius, clearPaint)
                drawCircle(width.toFloat(), startY, notchRadius, clearPaint)

                // The strokes go on after the cleared circles, so each notch edge carries the
                // card's border color. Drawing them before the clear would erase the inner half of
                // each stroke.
                drawCircle(0f, startY, notchRadius, borderPaint)
                drawCircle(width.toFloat(), startY, notchRadius, borderPaint)
            }
        }


        canvas?.restore()
    }


    /**
     * For null data, snippetData becomes null, but the child views, visibility and background stay
     * as last set.
     */
    override fun setData(data: TicketSnippetType3Data?) {
        snippetData = data
        if (data == null) return

        bottomContainerView?.setData(data.bottomContainer)
        topContainerView?.setData(data.topContainer)
        // Removes the background of the top snippet's inner constraint_layout, so this card's
        // rounded background shows beneath it.
        topContainerView?.findViewById<ConstraintLayout>(R.id.constraint_layout)?.setBackground(null)

        data.brandContainer?.let { brand ->
            ViewUtils2.setTextData(
                brandTitleView,
                ZTextData.Companion.create(21, brand.titleData)
            )
            brand.imageData?.let { image ->

                brandImageView?.layoutParams?.apply {
                    image.aspectRatio.let {

                        // Height in pixels comes from the image's height through dpToPx, or from
                        // the dimen_10 offset when the height is absent. Width is that height
                        // times aspectRatio, or times 1 when the ratio is null. For example, a
                        // height of 40 px with ratio 2.5 gives a width of 100.
                        val height = image.height?.let {
                            ViewUtils2.dpToPx(it)
                        } ?: resources.getDimensionPixelOffset(R.dimen.dimen_10)

                        this.height = height
                        width = (height * (it ?: defaultAspectRatio)).toInt()
                    }
                }

                ViewUtils2.loadImage(brandImageView, image, null)
            } ?: run {
                // A brand without an image hides only the image and keeps the title.
                brandImageView?.visibility = View.GONE
            }
        } ?: run {
            // With no brand at all, both the brand image and the title are hidden.
            brandImageView?.visibility = View.GONE
            brandTitleView?.visibility = View.GONE
        }

        // Paints the card with the bgColor fill or white, the resolved corner radius, and a
        // borderWidth stroke in borderColor or white.
        ViewUtils2.setRoundedBackground(
            this,
            ViewUtils2.getColorFromData(getContext(), data.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white),

            resolveCornerRadius(data.cornerRadius),

            ViewUtils2.getColorFromData(getContext(), data.borderColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white),

            borderWidth
        )
    }

    /**
     * A given radius is converted through dpToPx. When it is null, the sushi_spacing_extra
     * dimension is used, which getDimension already returns in pixels.
     */
    private fun resolveCornerRadius(input: Int?): Float {
        return input?.let {
            return ViewUtils2.dpToPx(it).toFloat()
        } ?: run {
            context.resources.getDimension(R.dimen.sushi_spacing_extra)
        }
    }

    /**
     * Callback that receives the snippet data, possibly null, for a click. The interaction
     * constructor parameter holds an optional implementation.
     */
    interface TicketSnippetType3Interaction {
        fun onTicketSnippetType3Click(data: TicketSnippetType3Data?)
    }

    companion object {
        /**
         * Notch Y position used when the separator view is not found, which puts the notches at
         * the top corners.
         */
        const val ZERO = 0
    }
}
