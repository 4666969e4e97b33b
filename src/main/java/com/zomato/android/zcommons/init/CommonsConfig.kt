/*
 * Describes one per-tag setup of the commons kit: an optional click action handler, a factory for
 * snippet interactions bound to an activity and event bus tag, and the tag value that
 * CommonsConfigRegistry stores it under.
 */
package com.zomato.android.zcommons.init

import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.clickAction.BaseCommonsClickActionHandler
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener

interface CommonsConfig {
    val clickActionHandler : BaseCommonsClickActionHandler?

    fun createSnippetInteraction(
        activity: FragmentActivity,
        clickEventBusTag: String,
        superId: String?,
        recyclerView: ScrollToItemListener?
    ): BaseCommonsSnippetInteraction?

    val commonsTag : String
}
