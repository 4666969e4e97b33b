/*
 * A Callback that, when executed, hides the header holder's share button, shows its share progress
 * view, and then passes the stored socialButtonData to the holder's interaction.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.helpers.Callback

class ShareButtonClickAction(private val viewHolder: MenuCustomisationHeaderViewHolder,
                             private val socialButtonData: SocialButtonData): Callback {

    override fun execute() {
        viewHolder.shareProgress.visibility = View.VISIBLE
        viewHolder.shareButton.visibility = View.GONE
        viewHolder.interaction.onSocialButtonClicked(socialButtonData)
    }
}
