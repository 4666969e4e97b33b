/*
 * Renders a card snippet from a V2ImageTextSnippetDataType58: a bordered top box with an image and
 * a message, then an amount, a sender line and a button below it. The constructor inflates the
 * layout, caches the child views and installs both click listeners once. setData is then called on
 * each bind to style the card and top box and to fill the texts, button and image. The click
 * listeners read the data field when a click happens, so they report whatever was last passed to
 * setData. The optional InteractionListener receives the whole-card click and the button click
 * separately.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type58

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ZV2ImageTextSnippetType58 : ConstraintLayout, DataHolder<V2ImageTextSnippetDataType58> {

    /**
     * Set once in the constructor; when it is null, clicks on the card and the button do nothing.
     */
    val interaction: InteractionListener?

    private var image: ZRoundedImageView? = null
    private var amountText: ZTextView? = null
    private var messageText: ZTextView? = null
    private var bottomButton: ZButton? = null
    private var fromUserText: ZTextView? = null
    private var topContainer: LinearLayout? = null
    /**
     * Width-to-height ratio passed to setImageDataWithAspectRatio for the top image.
     */
    private val aspectRatio = 1.75f
    /**
     * Readable from outside, but replaced only through setData.
     */
    var data: V2ImageTextSnippetDataType58? = null
        private set
    /**
     * Fallback for the top box's padding and border width when topContainerData gives no
     * borderWidth.
     */
    private val defaultPadding: Int = ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_pico, context)

    interface InteractionListener {
        fun v2ImageTextSnippetType58ButtonClick(buttonData: ButtonData?)
        fun v2ImageTextSnippetType58Click(data: V2ImageTextSnippetDataType58?)
    }

    @JvmOverloads
    constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        listener: InteractionListener? = null
    ) : super(ctx, attrs, defStyleAttr) {
        this.interaction = listener
        val contentView: View =
            inflate(ctx, R.layout.layout_v2_image_text_snippet_type_58, this)
        // Set here so the snippet spans its parent's width and grows to its content's height,
        // whatever attrs were passed in.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        image = contentView.findViewById(R.id.image)
        amountText = contentView.findViewById(R.id.tvAmount)
        messageText = contentView.findViewById(R.id.tvMessage)
        fromUserText = contentView.findViewById(R.id.tvFromUser)
        bottomButton = contentView.findViewById(R.id.bottom_button)
        topContainer = contentView.findViewById(R.id.llTopContainer)

        setOnClickListener {
            interaction?.v2ImageTextSnippetType58Click(data)
        }
        bottomButton?.setOnClickListener {
            interaction?.v2ImageTextSnippetType58ButtonClick(data?.bottomContainer?.buttonData)
        }
    }

    /**
     * The field is assigned before the null check, so a null payload changes what clicks report
     * but leaves the views showing the previous binding.
     */
    override fun setData(data: V2ImageTextSnippetDataType58?) {
        this.data = data
        if (data == null) return
        ViewUtils2.applyLayoutConfigMargins(this, data.layoutConfigData)
        ViewUtils2.applyLayoutConfigPadding(this, data.layoutConfigData)
        var bgColor = ViewUtils2.getColorFromData(context, data.bgColor)
        if (bgColor == null) {
            bgColor = ContextCompat.getColor(context, R.color.sushi_white)
        }
        // Card colours and radius each fall back on their own. For example, a payload that sets
        // only cornerRadius gets that radius through dpToPx, a sushi_white fill and a
        // sushi_grey_200 border of dimen_point_five width.
        val cornerRadius: Int = if (data.cornerRadius != null) {
            ViewUtils2.dpToPx(data.cornerRadius)
        } else {
            ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_extra, context)
        }
        var borderColor = ViewUtils2.getColorFromData(context, data.borderColor)
        if (borderColor == null) {
            borderColor = ContextCompat.getColor(context, R.color.sushi_grey_200)
        }
        ViewUtils2.setRoundedBackgroundWithBorder(
            this,
            bgColor,
            cornerRadius.toFloat(),
            borderColor,
            ViewUtils2.getDimensionPixelOffset(R.dimen.dimen_point_five, context)
        )

        // The same value serves as the box's padding on all four sides and as its stroke width, so
        // the inner views start just inside the border.
        topContainer?.let {
            val borderWidth = data.topContainerData?.borderWidth
                ?.let { ViewUtils2.dpToPx(it) } ?: defaultPadding
            topContainer?.setPadding(borderWidth, borderWidth, borderWidth, borderWidth)

            var topContainerBgColor =
                ViewUtils2.getColorFromData(context, data.topContainerData?.bgColor)
            if (topContainerBgColor == null) {
                topContainerBgColor = ContextCompat.getColor(context, R.color.sushi_cider_100)
            }
            // Only the top box's own cornerRadius is used here; like the card, it falls back to
            // sushi_spacing_extra.
            val topContainerCornerRadius: Int =
                data.topContainerData?.cornerRadius?.let { ViewUtils2.dpToPx(it) }
                    ?: ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_extra, context)
            var topContainerBorderColor =
                ViewUtils2.getColorFromData(context, data.topContainerData?.borderColor)
            if (topContainerBorderColor == null) {
                topContainerBorderColor =
                    ContextCompat.getColor(context, R.color.sushi_cider_500)
            }
            ViewUtils2.setRoundedBackgroundWithBorder(
                it,
                topContainerBgColor,
                topContainerCornerRadius.toFloat(),
                topContainerBorderColor,
                borderWidth
            )
        }

        // Each text gets a fixed size and a fallback colour. ZTextData.create receives the
        // payload's titleData or subtitleData, which is null when its container is absent.
        ViewUtils2.setZTextData(
            messageText,
            ZTextData.create(
                textSize = 22,
                data = data.topContainerData?.titleData,
                colorId = R.color.sushi_grey_700
            )
        )

        ViewUtils2.setZTextData(
            amountText,
            ZTextData.create(
                textSize = 48,
                data = data.bottomContainer?.titleData,
                colorId = R.color.sushi_grey_900
            )
        )

        ViewUtils2.setZTextData(
            fromUserText,
            ZTextData.create(
                textSize = 22,
                data = data.bottomContainer?.subtitleData,
                colorId = R.color.sushi_grey_700
            )
        )


        // The button data is null when bottomContainer is missing.
        bottomButton?.setButtonData(
            data.bottomContainer?.buttonData,
            R.dimen.dimen_0
        )

        // Without top image data the image view is hidden
        data.topContainerData?.imageData?.let {
            ViewUtils2.setImageDataWithAspectRatio(
                image,
                it,
                aspectRatio
            )
            // The image's rounding follows the card's cornerRadius, not the top box's, and its
            // fallback is sushi_spacing_page_side rather than sushi_spacing_extra.
            image?.setCornerRadius(data.cornerRadius?.let { cornerRadius ->
               ViewUtils2.dpToPx(cornerRadius)
            } ?: ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side, context))
        } ?: image?.setVisibility(View.GONE)
    }

    companion object {
        private const val ZERO_VALUE = 0
    }
}
