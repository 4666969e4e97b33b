/*
 * A card that shows one V3ImageTextSnippetDataType2 item as a left image and four text views, and
 * reports taps to an optional interaction callback. The constructor inflates the layout, then
 * looks up the child views once. setData stores the item first, because the click listener reads
 * it at tap time. Each bind sets the background (or clears it) and the elevation again, so a
 * reused card keeps none of that styling from the item it showed before.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type2

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.google.android.material.card.MaterialCardView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.dpToPxTruncated
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setBackgroundWithStrokeDefaults

class V3ImageTextCardView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: V3ImageTextInteraction? = null
) : MaterialCardView(ctx, attrs, defStyleAttr), DataHolder<V3ImageTextSnippetDataType2> {

    /**
     * Holds the last bound item for the click listener; it stays null until setData runs, and also
     * when setData is given null.
     */
    private var snippetData : V3ImageTextSnippetDataType2? = null

    private val leftImageView: ImageView

    private val titleView: ZTextView

    private val subtitleView: ZTextView

    private val rightTitleView: ZTextView

    private val rightSubtitleView: ZTextView

    init {
        // The layout must be inflated into this card before the findViewById calls below, because
        // they search this card's children.
        inflate(context, R.layout.layout_v3_image_text_snippet_type_2, this)

        leftImageView = findViewById(R.id.leftImage)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        rightTitleView = findViewById(R.id.right_title)
        rightSubtitleView = findViewById(R.id.right_subtitle)

        // The listener reads snippetData when the tap happens, so rebinding needs no new listener;
        // if no data is bound or no interaction was passed, the tap does nothing.
        setOnClickListener {
            snippetData?.let { interaction?.onItemClicked(it) }
        }

        // The shadow colour setters exist only from API 28 (P); older devices keep their default
        // shadow colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            outlineAmbientShadowColor = ContextCompat.getColor(context, R.color.sushi_grey_600)
            outlineSpotShadowColor = ContextCompat.getColor(context, R.color.sushi_grey_600)
        }
    }

    override fun setData(data: V3ImageTextSnippetDataType2?) {
        snippetData = data
        // Only an explicit true draws a background; null data or false takes the else branch and
        // clears it.
        val shouldShowMargin = data?.shouldShowMargin == true
        if(shouldShowMargin) {
            // Each argument falls back to a resource value when the data has none. For example, a
            // cornerRadius of 12 becomes 12dp converted to truncated pixels, while a null radius
            // uses size_8. The stroke colour comes from the first colour in border.colors.
            setBackgroundWithStrokeDefaults(
                solidColor = context.getColorFromData(data?.snippetBg)
                    ?: ContextCompat.getColor(context, R.color.sushi_white),
                cornerRadius = data?.cornerRadius?.dpToPxTruncated().takeIf { it != null }?.toFloat()
                    ?: context.resources.getDimensionPixelOffset(R.dimen.size_8).toFloat(),
                strokeColor = context.getColorFromData(data?.border?.colors?.firstOrNull())
                    ?: ContextCompat.getColor(context, R.color.sushi_grey_200),
                strokeWidth = data?.border?.width?.dpToPxTruncated().takeIf { it != null } ?:  context.resources.getDimensionPixelOffset(R.dimen.dimen_point_five),
                )
        }else{
            background = null
        }

        // The data class defaults shouldNotShowElevation to true, so items get dimen_0 unless they
        // set it to false; null data gets size_6, because null == true is false.
        elevation = if (data?.shouldNotShowElevation == true) {
            resources.getDimensionPixelSize(R.dimen.dimen_0).toFloat()
        } else {
            resources.getDimensionPixelSize(R.dimen.size_6).toFloat()
        }

        leftImageView.loadImageOrHide(data?.leftImage, null)
        titleView.bindTextOrHide(ZTextData.create(13, data?.titleData))
        subtitleView.bindTextOrHide(ZTextData.create(13, data?.subtitleData))
        rightTitleView.bindTextOrHide(ZTextData.create(26, data?.rightTitle))
        rightSubtitleView.bindTextOrHide(ZTextData.create(24, data?.rightSubtitle))
    }


    /**
     * Implemented by the host screen to receive the bound item when the card is tapped.
     */
    interface V3ImageTextInteraction {
        fun onItemClicked(data: V3ImageTextSnippetDataType2)
    }
}
