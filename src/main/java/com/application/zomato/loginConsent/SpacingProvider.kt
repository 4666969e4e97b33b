/*
 * Gives the spacing decoration each row's spacing by reading the adapter item at that position. A
 * null item, or one that isn't a SpacingConfigurationHolder, yields null.
 */
package com.application.zomato.loginConsent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class SpacingProvider(private val activity: LoginConsentActivity) : SpacingItemDecoration.SpacingProvider {
        override fun getSpacingConfiguration(
                position: Int,
                view: View,
                parent: RecyclerView,
        ): SpacingConfiguration? {
            return (activity.adapter.getItem(position) as? SpacingConfigurationHolder)?.spacingConfiguration
        }

}
