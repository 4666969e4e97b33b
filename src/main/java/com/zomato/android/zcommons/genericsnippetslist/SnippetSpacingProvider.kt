/*
 * Gives SpacingItemDecoration a spacing configuration for a position by reading that item from the
 * dialog fragment's adapter. Only items that implement SpacingConfigurationHolder supply one. Any
 * other item, or a null adapter, yields null.
 */
package com.zomato.android.zcommons.genericsnippetslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class SnippetSpacingProvider(private val fragment: GenericSnippetDialogFragment) : SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        return (fragment.snippetAdapter?.getItemOrNull(position) as? SpacingConfigurationHolder)?.spacingConfiguration
    }
}
