/*
 * Supplies per-item spacing to a RecyclerView item decoration from a list of layout configs
 * indexed by adapter position. getSpacingConfiguration fetches the config for the given position
 * once. It then returns an object whose four getters each read one margin and convert it from dp
 * to pixels through ViewUtils2.dpToPx. A missing config or a null margin yields 0 for that side.
 * Callers fill layoutConfigs, and the list's contents at the time of each call decide which config
 * is used.
 */
package com.daldelia.quickdelivery.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvizo.calvizoCommonsKit.models.LayoutConfig
import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration.SpacingProvider

class CalvizoSpacingConfigDecoration : SpacingProvider {
    /**
     * Entry i applies to the item at position i; null entries give zero spacing on every side.
     */
    val layoutConfigs: ArrayList<LayoutConfig?> = ArrayList()

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration {
        // The config is fetched once per call and captured, but its margins are read again each
        // time a property is read; for example, marginTop 8 gives dpToPx(8), while a null
        // marginLeft gives 0.
        val layoutConfig: LayoutConfig? = ListUtils2.getItemAt(position, layoutConfigs)
        return object : SpacingConfiguration {
            override val topSpacing: Int
                get() {
                    if (layoutConfig != null) {
                        val marginTop = layoutConfig.marginTop
                        if (marginTop != null) return ViewUtils2.dpToPx(marginTop)
                    }
                    return 0
                }

            override val bottomSpacing: Int
                get() {
                    if (layoutConfig != null) {
                        val marginBottom = layoutConfig.marginBottom
                        if (marginBottom != null) return ViewUtils2.dpToPx(marginBottom)
                    }
                    return 0
                }

            override val leftSpacing: Int
                get() {
                    if (layoutConfig != null) {
                        val marginLeft = layoutConfig.marginLeft
                        if (marginLeft != null) return ViewUtils2.dpToPx(marginLeft)
                    }
                    return 0
                }

            override val rightSpacing: Int
                get() {
                    if (layoutConfig != null) {
                        val marginRight = layoutConfig.marginRight
                        if (marginRight != null) return ViewUtils2.dpToPx(marginRight)
                    }
                    return 0
                }
        }
    }
}
