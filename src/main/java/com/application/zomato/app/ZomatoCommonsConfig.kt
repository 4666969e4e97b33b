package com.application.zomato.app

import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.BaseCommonsClickActionHandler
import com.zomato.android.zcommons.init.CommonsConfig
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener

/**
 * The app's own entry in the commons kit's registry: the screens opened with the app's tag handle
 * clicks through the app's click action handler and make their calls on the app's network tag.
 */
object ZomatoCommonsConfig : CommonsConfig {
    override val commonsTag: String
        get() = "Zomato"

    override val clickActionHandler: BaseCommonsClickActionHandler
        get() = ZomatoClickActionHandler

    override fun createSnippetInteraction(
        activity: FragmentActivity,
        clickEventBusTag: String,
        superId: String?,
        recyclerView: ScrollToItemListener?
    ): BaseCommonsSnippetInteraction = SnippetInteractionProvider(activity, clickEventBusTag, superId, recyclerView)
}
