/*
 * Gives SpacingItemDecoration each row's spacing, taken from the adapter item at that position in
 * the tab fragment.
 */
package com.application.zomato.user.contactPermissions.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.ItemListUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class ContactPermissionsSpacingProvider(
    private val fragment: ContactPermissionsTabFragment,
) : SpacingItemDecoration.SpacingProvider {
    /**
     * Only items implementing SpacingConfigurationHolder carry spacing. Any other item, or an
     * absent adapter, yields null; view and parent are not consulted.
     */
    override fun getSpacingConfiguration(
        pos: Int,
        view: View,
        parent: RecyclerView,
    ): SpacingConfiguration? =
        (ItemListUtils.getItemAt(pos, fragment.adapter?.items) as? SpacingConfigurationHolder)?.spacingConfiguration
}
