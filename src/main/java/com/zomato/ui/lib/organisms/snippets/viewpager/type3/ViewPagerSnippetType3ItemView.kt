/*
 * Inflates one page of the type 3 view pager and binds an item's image, title, subtitle and button
 * to it. The button listener is set once in init and reads itemData at click time, so it always
 * acts on the item bound most recently. Clicks go to the optional interaction, which can only be
 * supplied through the constructor.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.applyLayoutConfigMargin
import com.zomato.ui.atomiclib.utils.applyLayoutConfigPadding
import com.zomato.ui.atomiclib.utils.getScreenHeight
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemView

class ViewPagerSnippetType3ItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ZViewPagerSnippetType3.ViewPagerSnippetType3Interaction? = null
) : BaseViewPagerItemView<ViewPagerSnippetType3ItemData>(context, attrs, defStyleAttr) {
    private val image: ZRoundedImageView
    private val title: ZTextView
    private val subtitle: ZTextView
    private val button: ZButton
    /**
     * Share of the screen height, in percent, given to the image when the item sits in a
     * non-scrollable parent.
     */
    private val imageHeightPercent = 22
    /**
     * Kept so the click listener can read the current button's click action; it is null until
     * setData runs.
     */
    var itemData: ViewPagerSnippetType3ItemData? = null

    init {
        inflate(context, R.layout.item_viewpager_type3, this)
        button = findViewById(R.id.button)
        image = findViewById(R.id.viewPagerType3Image)
        subtitle = findViewById(R.id.viewPagerType3Subtitle)
        title = findViewById(R.id.viewPagerType3Title)
        button.setOnClickListener {
            interaction?.onViewPageSnippetType3ButtonClick(itemData?.button?.clickAction)
        }
    }

    override fun setData(data: ViewPagerSnippetType3ItemData?) {
        // Stored before the null check, so after binding null a button click sends a null click
        // action.
        itemData = data

        data ?: return

        // A non-scrollable parent gets a fixed image height. For a 2000 px screen this is 2000 *
        // 22 / 100 = 440 px; multiplying first keeps integer division from dropping to zero.
        // Otherwise the image fills the width and takes its own height.
        if (data.hasNonScrollableParent) {
            image.layoutParams = image.layoutParams?.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height =
                    image.context.getScreenHeight() * imageHeightPercent / 100
            }

        } else {
            image.layoutParams = image.layoutParams?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        // Each part is shown or hidden on every bind, so binding the same view again with
        // different data never leaves a stale part visible; GONE also removes the part's space.
        data.imageData?.let {
            image.visibility = View.VISIBLE
            image.loadImage(it)
        } ?: run {
            image.visibility = View.GONE
        }
        data.titleData?.let {
            title.visibility = View.VISIBLE
            title.setTextData(it)
        } ?: run {
            title.visibility = View.GONE
        }
        data.subtitleData?.let {
            subtitle.visibility = View.VISIBLE
            subtitle.setTextData(it)
        } ?: run {
            subtitle.visibility = View.GONE
        }

        // Padding and margin are applied last, from the same layout config.
        ZButton.setButtonData(button, data.button)
        applyLayoutConfigPadding(data.layoutConfigData)
        applyLayoutConfigMargin(data.layoutConfigData)
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
