/*
 * A callable that switches a RestaurantUploadViewHolder to its finished-upload look. It shows the
 * success and progress views, hides retry and cancel, and sets a message and a green check icon.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import android.view.View
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ActionButtonModel

internal class UploadProgressSuccessAction(
    private val holder: RestaurantUploadViewHolder,
    private val state: ActionButtonModel.ActionButtonToggle,
) : (() -> Unit) {

    override fun invoke() {
        with(holder) {
            successView.visibility = View.VISIBLE
            progressView.visibility = View.VISIBLE
            retryView.visibility = View.GONE
            cancelView.visibility = View.GONE
            // Uses the state's subtitle when present and falls back to the uploaded-successfully
            // string only when it is null, so an empty subtitle shows as empty text.
            messageView.text = state.subtitle
                    ?: ResourceUtils.m(R.string.uploaded_successfully)
            iconView.text = ResourceUtils.m(R.string.icon_font_check_circle_fill)
            iconView.setTextColor(ResourceUtils.a(R.color.sushi_green_300))
        }
    }
}
