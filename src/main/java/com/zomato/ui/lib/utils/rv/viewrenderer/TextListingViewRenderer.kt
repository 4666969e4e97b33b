/*
 * Renders TextListingData rows inside a RecyclerView using an inflated layout with an icon, a
 * title, a tag and a separator. The renderer only creates holders and passes each bound item to
 * the holder's setData, which styles the row's corners, optional tag, icon, title and separator
 * from the data. The holder keeps the last bound item, so a row click reports that item to the
 * optional TextListingInteraction. A click before any bind, or after a null item was bound,
 * reports nothing.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.data.listing.TextListingData
import com.zomato.ui.lib.utils.UiViewUtils
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils

class TextListingViewRenderer(val interaction: TextListingInteraction?) : ViewRenderer<TextListingData, TextListingViewRenderer.TextListingViewHolder>(TextListingData::class.java) {

    override fun createViewHolder(parent: ViewGroup): TextListingViewHolder {
        return TextListingViewHolder(parent, interaction)
    }

    /**
     * The base binding runs first, then the holder is filled; a null holder is skipped.
     */
    override fun bindView(item: TextListingData, holder: TextListingViewHolder?) {
        super.bindView(item, holder)
        holder?.setData(item)
    }

    interface TextListingInteraction {

        fun onTextListingClick(data: TextListingData)
    }

    class TextListingViewHolder(parent: ViewGroup, val interaction: TextListingInteraction?)
        : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_icon_text_item, parent, false)), DataHolder<TextListingData> {

        /**
         * Holds the item last passed to setData and is read by the click listener. It is replaced
         * on every bind, including with null.
         */
        var currentData: TextListingData? = null

        val iconView: ZIconFontTextView? = itemView.findViewById(R.id.icon)

        val titleView: ZTextView? = itemView.findViewById(R.id.title)

        val tagView: ZTag? = itemView.findViewById(R.id.tag)

        val separatorView: ZSeparator? = itemView.findViewById(R.id.separator)

        /**
         * Fallback corner radius in pixels for rows whose data sets no topRadius or bottomRadius.
         */
        val defaultRadius = itemView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)

        init {
            // One listener is set for the holder's whole lifetime, so it reads currentData at
            // click time rather than capturing a single item.
            itemView.setOnClickListener {
                currentData?.let { clickedData -> interaction?.onTextListingClick(clickedData) }
            }

            // The icon's grey rounded background does not depend on bound data, so it is set once
            // here; all eight corner values use this one radius, with a transparent, zero-width
            // stroke.
            val radiusPx = itemView.resources.getDimensionPixelOffset(R.dimen.size_100).toFloat()

            iconView?.let { icon ->
                ViewUtils2.setRoundedBackgroundWithStroke(
                    icon,
                    ContextCompat.getColor(icon.context, R.color.sushi_grey_100),
                    floatArrayOf(radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx),
                    ContextCompat.getColor(icon.context, R.color.color_transparent),
                    icon.resources.getDimensionPixelOffset(R.dimen.dimen_0))
            }

            UiViewUtils.setRippleForegroundDefault(itemView, R.color.sushi_grey_100, 4)
        }

        override fun setData(data: TextListingData?) {
            // Each edge takes its radius from the data when set and otherwise uses defaultRadius.
            // For example, topRadius 12 with bottomRadius null rounds the top by 12 and the bottom
            // by defaultRadius, on a white fill.
            ViewUtils2.setRoundedBackground(
                data?.topRadius ?: defaultRadius.toFloat(),
                data?.bottomRadius ?: defaultRadius.toFloat(),
                ContextCompat.getColor(itemView.context,R.color.sushi_white),
                itemView
            )

            val tagData: TagData? = data?.tag

            // The tag is shown only when both the item and its tag are present; otherwise it is
            // hidden, so a recycled row does not keep the previous item's tag.
            if (data != null && tagData != null) {
                val tagView = tagView

                tagView?.let {
                    val context = tagView.context
                    // If the context is null, the tag view is left as it was rather than hidden.
                    if (context != null) {
                        val zTagData = ZTagData.create(tagData)
                        val color = zTagData.tagColor.getColor(context)
                        tagView.setBackgroundColor(color)
                        tagView.text = zTagData.zTextData.text
                        zTagData.zTextData?.getTextColor(context)?.let { textColor -> tagView.setTextColor(textColor) }
                        tagView.visibility = View.VISIBLE

                        // The tag's rounded background reuses the tag color as its fill, with
                        // every corner at the same radius and a transparent, zero-width stroke.
                        val radiusPx = itemView.resources.getDimensionPixelOffset(R.dimen.size_100).toFloat()

                        ViewUtils2.setRoundedBackgroundWithStroke(
                            tagView,
                            color,
                            floatArrayOf(radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx),
                            ContextCompat.getColor(tagView.context, R.color.color_transparent),
                            tagView.resources.getDimensionPixelOffset(R.dimen.dimen_0))
                    }
                }
            } else {
                tagView?.visibility = View.GONE
            }

            val icon = data?.icon

            // A null item or icon sets the icon text to null, which clears any glyph left from a
            // previous bind.
            iconView?.text = icon?.code
            this.currentData = data

            // The title always uses type 24 with grey 900 text; a null item passes a null title.
            ViewUtils2.setTextData(titleView, ZTextData.create(24, data?.title, textColorRes = R.color.sushi_grey_900))

            itemView.apply {
                // Icon visibility follows the same null check as the icon text, so rows without an
                // icon give up that space.
                iconView?.visibility = if (data?.icon == null) View.GONE else View.VISIBLE
            }

            // The separator appears only when shouldShowSeparator is true; a null value counts as
            // false.
            separatorView?.visibility = if (data?.shouldShowSeparator == true) View.VISIBLE else View.GONE
        }

        companion object {
            const val ZERO = 0
        }
    }
}
