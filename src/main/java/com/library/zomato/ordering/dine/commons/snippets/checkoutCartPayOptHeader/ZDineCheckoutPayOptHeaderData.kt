/*
 * Immutable model for one pay-option header row, with every field optional.
 * DineCheckoutPayOptHeaderView reads title, subtitle, checkBoxData and userItems. The implemented
 * interfaces let the row take part in the universal RecyclerView list, carry an id and hold
 * spacing settings. The userItems list is what drives how many user item views the header shows.
 */
package com.library.zomato.ordering.dine.commons.snippets.checkoutCartPayOptHeader

import com.library.zomato.ordering.dine.commons.snippets.userItemView.ZDineUserItem
import com.zomato.ui.atomiclib.data.checkbox.ZCheckboxData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZDineCheckoutPayOptHeaderData(
    override val id: String? = null,
    val multiSelectKey: String? = null,
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val checkBoxData: ZCheckboxData? = null,
    val userItems: List<ZDineUserItem>? = null,
    override val spacingConfiguration: SpacingConfiguration? = null
) : BaseSnippetData(), SpacingConfigurationHolder, UniversalRvData, Identifiable {
    companion object
}
