/*
 * Renders a rounded, elevated white card from a V2ImageTextSnippetDataType20. The init block
 * inflates the layout, caches its child views and attaches the click listeners once, and setData
 * binds each new item into those cached views. Both listeners pass whatever currentData holds at
 * tap time to the optional interaction, so they report the most recently bound item, or null
 * before any bind. The copy row and the overlay sections are shown or hidden on every bind,
 * depending on whether the item supplies them.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * Java callers get overloads that omit set and defStyle, but interaction has no default, so it
 * must always be passed; a null interaction makes taps do nothing.
 */
class V2ImageTextSnippetType20View @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyle: Int = DEFAULT_VALUE,
    val interaction: V2ImageTextSnippetType20Interaction?
) : FrameLayout(ctx, set, defStyle), DataHolder<V2ImageTextSnippetDataType20> {

    private val bottomContainer: LinearLayout
    private val icon: ZIconFontTextView
    private val image: ZRoundedImageView
    private val overlayImage: ZRoundedImageView
    private val overlayContainer: FrameLayout
    private val overlayText: ZTextView
    private val scratchCardContainer: CardView
    private val subtitle1: ZTextView
    private val subtitle2: ZTextView
    private val title: ZTextView

    companion object{
        const val DEFAULT_VALUE=0
    }
    init {
        // Inflating into this view must come before the findViewById calls below, which would
        // otherwise find nothing.
        inflate(context, R.layout.layout_image_text_v2_type20, this)
        bottomContainer = findViewById(R.id.bottomContainerLL)
        icon = findViewById(R.id.icon)
        image = findViewById(R.id.image)
        overlayContainer= findViewById(R.id.overlay_container)
        overlayImage=findViewById(R.id.overlay_image)
        overlayText=findViewById(R.id.overlay_text)
        scratchCardContainer = findViewById(R.id.scratchviewcontainer)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        title = findViewById(R.id.title)

        val fillColor = ContextCompat.getColor(context, R.color.sushi_white)
        val cornerRadius = resources.getDimension(R.dimen.sushi_spacing_extra)
        ViewUtils2.setRoundedBackground(cornerRadius, fillColor, this)
        elevation = resources.getDimension(R.dimen.sushi_spacing_micro)
        // currentData is read when the tap happens, not when the listener is attached.
        setOnClickListener {
            interaction?.onZV2ImageTextSnippetType20Clicked(it, currentData)
        }
        icon?.setOnClickListener {interaction?.onZV2ImageTextSnippetType20CopyIconClicked(currentData)  }

    }

    /**
     * Declared after init, so its null initializer runs after the listeners are attached; this
     * works because the listeners only read it on a tap.
     */
    var currentData: V2ImageTextSnippetDataType20? = null
    override fun setData(data: V2ImageTextSnippetDataType20?) {
        // Stored before the null check, so passing null clears what the listeners report, while
        // the views keep showing the previous item.
        currentData = data
        data ?: return

        // Keyed by id for shared-element transitions, so an id of 7 gives "overlay_card_7".
        scratchCardContainer?.transitionName = "overlay_card_${data.id}"
        title?.let {
            ViewUtils2.setTextData(it, ZTextData.create(24, data.titleData, colorRes = R.color.sushi_black));
        }
        subtitle1?.let {
            ViewUtils2.setTextData(it, ZTextData.create(11, data.subtitleData, colorAttr = R.attr.themeColor500));
        }

        image?.let {
            ViewUtils2.setImage(it, data.imageData)
        }

        // The bottom container stays invisible unless the copy icon could be bound
        data.copyContainer?.let {
            // Shown only when the item has a copyContainer. Otherwise the trailing ?: hides it
            // with INVISIBLE, which keeps its space, while the overlay uses GONE. By Kotlin's
            // rules, that branch also runs if the let block's last expression yields null.
            bottomContainer?.visibility = View.VISIBLE
            subtitle2?.let {
                ViewUtils2.setTextData(it, ZTextData.create(11, data.copyContainer.titleData,
                    colorAttr = android.R.attr.textColorSecondary), 4)
            }

            icon?.let {
                ViewUtils2.setIconData(icon, data.copyContainer.copyIcon)
            }
        }
            ?: bottomContainer?.setVisibility(View.INVISIBLE)

        // Only the overlay image decides whether the overlay container shows; the overlay text is
        // toggled on its own below.
        data.overlayContainer?.imageData?.let {
            overlayContainer?.visibility=View.VISIBLE
            overlayImage?.let {
                ViewUtils2.setImage(it, data.overlayContainer?.imageData, null)
            }
        }
            ?: run {
                overlayContainer?.setVisibility(View.GONE)
                overlayImage?.setVisibility(View.GONE)
            }

        data.overlayContainer?.titleData?.let { titleData ->
            overlayText?.setVisibility(View.VISIBLE)
            overlayText?.let {
                ViewUtils2.setTextData(overlayText, ZTextData.create(11, titleData,
                    colorAttr = android.R.attr.textColorSecondary))

            }
        }
            ?:
            overlayText?.setVisibility(View.GONE)


    }
}
