/*
 * Wraps an inflated row view, looks up its title, subtitle, button, icon and image children, and
 * gives the root a rounded grey background once at construction. Clicks are reported through the
 * optional ActionClickListener.
 */
package com.zomato.ui.atomiclib.snippets

import android.view.View
import com.appsflyer.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ActionItemViewHolder(
    val rootView: View,
    val actionListener: ActionClickListener?
) {

    /**
     * Each lookup is nullable, so a layout without that id leaves the field null instead of
     * failing.
     */
    val title: ZTextView? = rootView.findViewById(R.id.title)
    val subtitle: ZTextView? = rootView.findViewById(com.application.zomato.R.id.subtitle)
    val rightActionButton: ZButton? = rootView.findViewById(com.application.zomato.R.id.right_action_button)
    val icon: ZIconFontTextView? = rootView.findViewById(R.id.icon)
    val icon2: ZIconFontTextView? = rootView.findViewById(com.application.zomato.R.id.icon2)
    val image: ZRoundedImageView? = rootView.findViewById(R.id.image)

    init {
        val colorInInt =
            rootView.resources.getColor(com.application.zomato.R.color.sushi_grey_900)
        // The dimension is resolved to whole pixels, then passed as a float to ViewUtils2 along
        // with the colour.
        val paddingInDp = rootView.resources.getDimensionPixelOffset(com.application.zomato.R.dimen.sushi_spacing_micro)
        ViewUtils2.setRoundedBackground(paddingInDp.toFloat(), colorInInt, rootView)
    }

    interface ActionClickListener {
        fun handleButtonClickInteraction(data: ActionItemData)
    }
}
