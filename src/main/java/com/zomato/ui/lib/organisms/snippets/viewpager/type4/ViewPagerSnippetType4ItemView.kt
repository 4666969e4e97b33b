/*
 * Inflates one page of the type 4 view pager and binds an item's image, title, subtitle and
 * background color. Text is wrapped with ZTextData.create before it is set. Unlike type 3, it has
 * no button and no click handling.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type4

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyLayoutConfigMargin
import com.zomato.ui.atomiclib.utils.applyLayoutConfigPadding
import com.zomato.ui.atomiclib.utils.getColor
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemView

class ViewPagerSnippetType4ItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseViewPagerItemView<ViewPagerSnippetType4ItemData>(context, attrs, defStyleAttr) {
    private val image: ZRoundedImageView
    private val title: ZTextView
    private val subtitle: ZTextView

    init {
        inflate(context, R.layout.item_viewpager_type4, this)
        image = findViewById(R.id.viewPagerType4Image)
        subtitle = findViewById(R.id.viewPagerType4Subtitle)
        title = findViewById(R.id.viewPagerType4Title)
    }

    /**
     * Null data returns at once and leaves the view exactly as it was last bound.
     */
    override fun setData(data: ViewPagerSnippetType4ItemData?) {
        data ?: return

        // Each part is shown when present and hidden with GONE when absent, so a rebind never
        // keeps old content.
        data.imageData?.let {
            image.visibility = View.VISIBLE
            image.loadImage(it)
        } ?: run {
            image.visibility = View.GONE
        }
        data.titleData?.let {
            title.visibility = View.VISIBLE
            title.setTextData(ZTextData.create(data = it))
        } ?: run {
            title.visibility = View.GONE
        }
        data.subtitleData?.let {
            subtitle.visibility = View.VISIBLE
            subtitle.setTextData(ZTextData.create(data = it))
        } ?: run {
            subtitle.visibility = View.GONE
        }

        // The background changes only when a color is given and resolves; otherwise the previous
        // background stays.
        data.bgColor?.let { bgColor ->
            context?.getColor(bgColor)?.let { setBackgroundColor(it) }
        }

        // Padding and margin from the item's layout config are applied after all content is bound.
        applyLayoutConfigPadding(data.layoutConfigData)
        applyLayoutConfigMargin(data.layoutConfigData)
    }
}
