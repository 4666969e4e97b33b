/*
 * Supplies each row's spacing to the item decoration, taken from the adapter item at that
 * position.
 */
package com.application.zomato.user.drawer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

internal class SpacingProvider(private val fragment: DrawerFragment): SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(pos: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        // The safe cast gives null for any item that is not a SpacingConfiguration, including a
        // null one.
        return CollectionUtils.getItemAt(pos, fragment.adapter?.items) as? SpacingConfiguration
    }
}
