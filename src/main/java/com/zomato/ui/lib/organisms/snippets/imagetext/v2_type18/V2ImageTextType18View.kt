/*
 * Shows a V2ImageTextSnippetDataType18 as a ticket-shaped card. The constructor inflates the
 * layout, caches the child views and sends taps to the listener. setData binds text, colours,
 * image, border, elevation and the inactive look, and stores the item in currentData. The click
 * handler reads currentData, so a tap before the first non-null setData does nothing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.atom.ZTicketBackground
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * interaction is last and has no default, so Kotlin callers who leave out attrs or defStyle must
 * pass it by name.
 */
class V2ImageTextType18View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: V2ImageTextType18Listener?
) : ConstraintLayout(ctx, attrs, defStyle), DataHolder<V2ImageTextSnippetDataType18> {

    private val image: ZRoundedImageView
    private val imageContainer: FrameLayout
    private val subtitle1View: ZTextView
    private val subtitle2View: ZTextView
    private val textContainer: LinearLayout
    private val ticketView: ZTicketBackground

    companion object {
        private val initialValue: Int = 0
    }

    /**
     * Pixel size passed to setImageFrameLayout for the image frame.
     */
    val imageSize: Int = context.resources.getDimensionPixelSize(R.dimen.size_54)
    var currentData: V2ImageTextSnippetDataType18? = null
    private val titleView: ZTextView

    init {
        inflate(context, R.layout.layout_image_text_v2_type_18, this)
        image = findViewById(R.id.image)
        imageContainer = findViewById(R.id.imageContainer)
        subtitle1View = findViewById(R.id.subtitle1)
        subtitle2View = findViewById(R.id.subtitle2)
        textContainer = findViewById(R.id.text_container)
        ticketView = findViewById(R.id.ticketView)
        titleView = findViewById(R.id.title)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setOnClickListener {
            currentData?.let { interaction?.onZV2ImageTextSnippetType18Clicked(it) }
        }
    }

    override fun setData(item: V2ImageTextSnippetDataType18?) {
        // A null item leaves both the earlier binding and currentData unchanged.
        if (item == null) return
        currentData = item

        ViewUtils2.bindTextOrHide(titleView,
            ZTextData.create(34, item.titleData, null, null, null, null, null, 0, R.color.sushi_black)
        )

        // A missing or unresolved colour falls back to white for the background and grey 300 for
        // the border.
        ticketView.setTicketBackgroundColor(
            ViewUtils2.getColorFromData(ticketView.context, item.bgColor)
                ?: ContextCompat.getColor(ticketView.context, R.color.sushi_white)
        )

        ticketView.setBorderColor(
            ViewUtils2.getColorFromData(ticketView.context, item.borderColor)
                ?: ContextCompat.getColor(ticketView.context, R.color.sushi_grey_300)
        )

        ViewUtils2.bindMarkdownTextWithDefaults(subtitle1View,
            ZTextData.create(33, item.subtitleData, null, null, null, null, null, 0, R.color.sushi_grey_900)
        )

        ViewUtils2.bindMarkdownTextWithDefaults(subtitle2View,
            ZTextData.create(13, item.secondarySubtitleData, null, null, null, null, null, 0, R.color.sushi_grey_900)
        )

        ViewUtils2.loadImageOrHide(image, item.imageData, 1F)
        UiViewUtils.setImageFrameLayout(imageContainer, image, item.imageData, imageSize, false)

        // Border type 0 for "normal", 1 for anything else or when missing
        item.borderType?.run {
            // Only the exact string "normal" gives type 0. "Normal", any other value and a null
            // borderType all give type 1.
            if (item.borderType == "normal") ticketView.setmBorderType(0)
            else ticketView.setmBorderType(1)
        } ?: run { ticketView.setmBorderType(1) }

        // A missing elevation is reset to 0F, so a view bound again does not keep the last item's
        // elevation.
        item.elevation?.run { ticketView.setTicketElevation(this) }
            ?: run { ticketView.setTicketElevation(0F) }

        // An inactive item gets a fully desaturated image and 0.7 alpha on the text container.
        // Both branches set a value, so a view bound again goes back to full colour and full
        // alpha.
        ViewUtils2.setSaturation(image, if (item.isInActive != true) 1F else 0F)
        if (item.isInActive == true) ViewUtils2.setAlphaExcludingViews(textContainer, 0.7F)
        else ViewUtils2.setAlphaExcludingViews(textContainer, 1F)
    }

}
