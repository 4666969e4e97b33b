/*
 * Gives the spacing decoration each position's spacing configuration, taken from the adapter item
 * when it implements SpacingConfigurationHolder.
 */
package com.zomato.gamification.trivia.generic

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class TriviaGenericSpacingProvider(val sections: TriviaGenericSections) : SpacingItemDecoration.SpacingProvider {
    /**
     * The view and parent arguments are unused; another item type or a missing adapter gives null.
     */
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        return (sections.adapter?.getItemOrNull(position) as? SpacingConfigurationHolder)
            ?.spacingConfiguration
    }
}
