/*
 * Configures the shared commons layer for the dining SDK. It tags the layer "DiningSdk" and routes
 * click actions to the DiningSdkClickAction object. Each snippet-interaction request gets a new
 * DiningSnippetInteractionProvider, with the activity, interaction source, source and scroll
 * listener passed through unchanged.
 */
package com.zomato.dining.init

import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.clickAction.BaseCommonsClickActionHandler
import com.zomato.android.zcommons.init.CommonsConfig
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.dining.clickAction.DiningSdkClickAction
import com.zomato.dining.commons.ui.DiningSnippetInteractionProvider
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener

class DiningSdkProvider : CommonsConfig {
    override val commonsTag: String
        get() = "DiningSdk"

    override val clickActionHandler: BaseCommonsClickActionHandler
        get() = DiningSdkClickAction

    override fun createSnippetInteraction(
        activity: FragmentActivity,
        interactionSource: String,
        source: String?,
        scrollToItemListener: ScrollToItemListener?
    ): BaseCommonsSnippetInteraction = DiningSnippetInteractionProvider(activity, interactionSource, source, scrollToItemListener)


}
