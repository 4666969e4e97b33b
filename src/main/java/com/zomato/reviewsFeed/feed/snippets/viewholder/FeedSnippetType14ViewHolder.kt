/*
 * Shows three lines of text with a left and a right icon, and highlights whichever icon matches
 * the data's selectedIcon. setData is the DataHolder entry point: it stores the item, binds the
 * texts and icon sizes, then recolors the icons. An icon tap either recolors from the same data or
 * notifies the listener. Both icon backgrounds are drawn once in init and are kept across rebinds.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType14Data
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setZTextData

class FeedSnippetType14ViewHolder(itemView: View, val listener: FeedSnippetType14Listener?) :
    RecyclerView.ViewHolder(itemView),
    DataHolder<FeedSnippetType14Data> {
    interface FeedSnippetType14Listener {
        fun leftIconClicked()
        fun rightIconClicked()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val title: ZTextView = itemView.findViewById(R.id.title)
    val title1: ZTextView = itemView.findViewById(R.id.title1)
    val title2: ZTextView = itemView.findViewById(R.id.title2)
    val leftIcon: ZIconFontTextView = itemView.findViewById(R.id.icon1)
    val rightIcon: ZIconFontTextView = itemView.findViewById(R.id.icon2)
    /**
     * Renames the generated setter so that on the JVM it does not clash with the setData override
     * that DataHolder requires.
     */
    @set:JvmName("setDataValue")
    var data: FeedSnippetType14Data? = null

    /**
     * A null item still runs through every step: the texts are built from null data, both icons
     * get the default size and both end up grey.
     */
    override fun setData(data: FeedSnippetType14Data?) {
        this@FeedSnippetType14ViewHolder.data = data
        title.setZTextData(
            ZTextData.create(
                typeConstant = 43,
                zTextData = data?.titleData,
                textColor = R.color.sushi_grey_900
            )
        )
        title1.setZTextData(
            ZTextData.create(
                typeConstant = 23,
                zTextData = data?.title1Data,
                textColor = R.color.sushi_grey_900
            )
        )
        title2.setZTextData(
            ZTextData.create(
                typeConstant = 23,
                zTextData = data?.title2Data,
                textColor = R.color.sushi_grey_900
            )
        )
        leftIcon.setIconData(data?.leftIcon)
        // A given size goes through the textSize property, which is in sp, so size 16 means 16sp.
        // Without a size, the pixel dimension sushi_textsize_500 is used.
        if (data?.leftIcon?.size != null) leftIcon.textSize = data.leftIcon!!.size!!.toFloat() else leftIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.sushi_textsize_500))
        rightIcon.setIconData(data?.rightIcon)
        if (data?.rightIcon?.size != null) rightIcon.textSize = data.rightIcon!!.size!!.toFloat() else rightIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.sushi_textsize_500))
        updateIconColors()
    }

    /**
     * Compares with equals, so an icon counts as selected when it equals selectedIcon by value,
     * and if both icons equal it both are colored. A selected icon uses its own color, or
     * sushi_red_500 when getColorFromData gives null. Unselected icons use sushi_grey_500, and so
     * do both icons when selectedIcon is null.
     */
    fun updateIconColors() {
        val selectedIcon: IconData? = data?.selectedIcon
        if (selectedIcon != null && selectedIcon == data?.leftIcon) {
            leftIcon.setTextColor(
                AtomicLibGlobals.context.getColorFromData(data?.leftIcon?.color) ?: ResourceUtils.getColor(R.color.sushi_red_500)
            )
        } else {
            leftIcon.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_500))
        }
        if (selectedIcon != null && selectedIcon == data?.rightIcon) {
            rightIcon.setTextColor(
                AtomicLibGlobals.context.getColorFromData(data?.rightIcon?.color) ?: ResourceUtils.getColor(R.color.sushi_red_500)
            )
        } else {
            rightIcon.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_500))
        }
    }

    init {
        // Each icon gets a white fill, a sushi_grey_200 stroke of pico width and a size_40 corner
        // radius, set once for each view holder.
        leftIcon.setBackgroundWithStroke(
            ResourceUtils.getColor(R.color.sushi_color_white),
            ResourceUtils.getDimension(R.dimen.size_40),
            ResourceUtils.getColor(R.color.sushi_grey_200),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
            null
        )
        rightIcon.setBackgroundWithStroke(
            ResourceUtils.getColor(R.color.sushi_color_white),
            ResourceUtils.getDimension(R.dimen.size_40),
            ResourceUtils.getColor(R.color.sushi_grey_200),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
            null
        )
        // An icon that has a clickAction is only recolored from the current data. An icon without
        // one is reported to the listener, which receives neither the icon nor the data.
        leftIcon.setOnClickListener {
            if (data?.leftIcon?.clickAction != null) {
                updateIconColors()
            } else {
                listener?.leftIconClicked()
            }
        }
        rightIcon.setOnClickListener {
            if (data?.rightIcon?.clickAction != null) {
                updateIconColors()
            } else {
                listener?.rightIconClicked()
            }
        }
    }
}
