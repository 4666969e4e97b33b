/*
 * Holds the data for one preferences category item, which NotificationCategoryView binds. It
 * contains the title and subtitle, an optional header toggle, the row toggle items, and top and
 * bottom separator configs. UniversalRvData lets it serve as a RecyclerView list item.
 */
package com.application.zomato.notification.data

import com.zomato.android.zcommons.search.goldtoggle.ToggleData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class NotificationPrefsCategoryData(
    override val titleData: TextData? = null,
    override val subtitleData: TextData? = null,
    var headerToggle: ToggleData? = null,
    var toggleItems: List<NotificationToggleItem>? = null,
    var bottomSeparator: SnippetConfigSeparator? = null,
    var topSeparator: SnippetConfigSeparator? = null

) : UniversalRvData, RadiusConfigHolder
