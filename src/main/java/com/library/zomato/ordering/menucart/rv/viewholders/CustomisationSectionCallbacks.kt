/*
 * Binds a customisation section header row, choosing between two layouts by the section's
 * collapsed state. Callers set colorConfig and sectionData before calling bindData, since bindData
 * only reads those fields. Taps reach the nested callback's onSectionClicked from the right button
 * in the first layout, or from the whole row in the second.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.library.zomato.ordering.data.HeaderColorConfig
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSectionData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.interfaces.ViewHolderMarker

class CustomisationSectionCallbacks(itemView: View, val listener: CustomisationSectionCallback? = null)
    : RecyclerView.ViewHolder(itemView), ViewHolderMarker {
    var colorConfig: HeaderColorConfig? = null
    val title: ZTextView = itemView.findViewById(com.appsflyer.R.id.title)
    val subtitle: ZTextView = itemView.findViewById(R.id.subtitle)
    val subtitle1: ZTextView = itemView.findViewById(R.id.subtitle1)
    val tag: ZTag = itemView.findViewById(R.id.tag)
    val button: ZButton = itemView.findViewById(R.id.right_button)
    val expandIcon: ZIconFontTextView = itemView.findViewById(R.id.expand_icon)

    var sectionData: MenuCustomisationSectionData? = null

    fun bindData() {
        // Only an explicit false fails the != false check, so a null sectionData or a null result
        // counts as collapsed and gets this first layout.
        if (sectionData?.isConsideredToBeCollapsed() != false) {
            expandIcon.visibility = View.GONE
            (itemView.context?.let { ViewUtils.resolveColorWithTransparency(it, colorConfig?.titleTextColor) }
                ?: itemView.context?.resources?.getColor(R.color.sushi_grey_900))?.let {
                // The title colour is colorConfig's titleTextColor resolved against the context,
                // falling back to sushi_grey_900 when that resolution yields null.
                title.setTextColor(it)
            }
            sectionData?.subtitle?.let {
                subtitle.visibility = View.VISIBLE
                // A subtitle with no colour gets grey 700 written into the data object itself, so
                // the default stays on any later bind of the same data.
                if (it.color == null) {
                    it.color = ColorData("grey", "700")
                }
                ViewUtils.bindMarkdownTextWithDefaults(subtitle, ZTextData.create(13, it))
            } ?: run {
                subtitle.visibility = View.GONE
            }
            // This is applied after the markdown bind, so a resolved subtitleTextColor is the last
            // colour set on the subtitle. When it resolves to null, nothing is changed here.
            itemView.context?.let { ViewUtils.resolveColorWithTransparency(it, colorConfig?.subtitleTextColor) }?.let {
                subtitle.setTextColor(it)
            }
            ViewUtils.bindMarkdownTextWithDefaults(subtitle1, ZTextData.create(21, sectionData?.subtitle1, colorRes = R.color.sushi_blue_500))
            sectionData?.tag?.let {
                tag.visibility = View.VISIBLE
                tag.setTagData(it)
            } ?: run {
                tag.visibility = View.GONE
            }
            // The tag and the button exclude each other. With a tag present, the button is hidden
            // and its listener cleared, so a listener left from an earlier bind cannot report a
            // click.
            if (sectionData?.tag == null) {
                ZButton.applyDataDefault(button, sectionData?.buttonData)
                button.compoundDrawablePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                button.setOnClickListener {
                    listener?.onSectionClicked(sectionData)
                }
            } else {
                button.visibility = View.GONE
                button.setOnClickListener(null)
            }
            // The row itself is not clickable in this layout, so only the button reports the
            // section.
            itemView.setOnClickListener(null)
        } else {
            // The layout for a section reported as not collapsed shows the expand icon and a
            // sushi_red_500 title, makes the whole row report clicks, and hides the tag, button
            // and both subtitles.
            expandIcon.visibility = View.VISIBLE
            val color = itemView.context?.resources?.getColor(R.color.sushi_red_500)
            color?.let { title.setTextColor(it) }
            itemView.setOnClickListener {
                listener?.onSectionClicked(sectionData)
            }
            tag.visibility = View.GONE
            button.visibility = View.GONE
            subtitle.visibility = View.GONE
            subtitle1.visibility = View.GONE
        }
    }

    interface CustomisationSectionCallback {
        fun onSectionClicked(section: MenuCustomisationSectionData?)
        fun onMenuGroupClicked(menuGroup: ZMenuGroup?)
    }
}
