/*
 * Spacing provider for an item decoration that returns the SpacingConfiguration carried by the
 * adapter item at each position, or null when that item is not a SpacingConfigurationHolder; the
 * view and parent arguments are not used.
 */
package com.zomato.reviewsFeed.feedback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class FeedbackSpacingProvider(private val fragment: FeedbackFragment) : SpacingItemDecoration.SpacingProvider {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? =
        (ListUtils2.getItemAt(position, fragment.adapter.items) as? SpacingConfigurationHolder)?.spacingConfiguration
}
