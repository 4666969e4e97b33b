package com.zomato.ui.atomiclib.utils.recyclerview

import android.view.View
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.image.ImageData

/**
 * Holder of the centre location-prompt popup (layout_custom_popup_dialog, the alert layout): the
 * prompt is shown as an alert, its primary button as the positive action and its secondary button
 * as the negative one; taps go to interaction (onButtonSelect / onButtonClick).
 */
class LifecycleAwareVisualTracker(
    val itemView: View,
    val interaction: ButtonListener
) {
    private val alertActionHandler = AlertActionHandler(itemView, interaction)

    fun bindData(prompt: ZomatoLocation.LocationPrompt?) {
        alertActionHandler.bind(
            prompt?.let {
                AlertData().apply {
                    title = it.title
                    message = it.subtitle
                    image = it.url?.let { url -> ImageData(url) }
                    positiveAction = it.primaryButton
                    negativeAction = it.secondaryButton
                    bgColor = it.bgColor
                    alignment = it.alignment
                    trackingDataList = it.trackingDataList
                }
            }
        )
    }
}
