/*
 * Chooses spacing for each row of the location prompt list from the runtime type of the model item
 * at that position. The chosen dimension resources go to
 * UpdateLocationPromptFragment.getSpacingConfiguration, and any side that is not passed takes that
 * helper's default.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData

class LocationPromptSpacingProvider(private val model: UpdateLocationPromptFragment.LocationPromptInitModel) : SpacingItemDecoration.SpacingProvider{
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration {

        // If model.items is null the item is null, which matches none of the types and falls
        // through to the default spacing.
        val item = model.items?.get(position)

        return when (item) {
            is TitleRvData -> {
                UpdateLocationPromptFragment.getSpacingConfiguration(
                    spacingLeft = R.dimen.sushi_spacing_micro,
                    spacingRight = R.dimen.sushi_spacing_micro,
                    spacingTop = R.dimen.sushi_spacing_extra,
                    spacingBottom = R.dimen.sushi_spacing_micro
                )
            }
            is SnippetConfigSeparatorType -> {
                // Separators get only a left and a top inset; the right and bottom sides take the
                // helper's defaults.
                UpdateLocationPromptFragment.getSpacingConfiguration(
                    spacingLeft = R.dimen.sushi_spacing_micro,
                    spacingTop = R.dimen.sushi_spacing_micro
                )
            }
            is TextSnippetType10Data -> {
                // Horizontal insets depend on whether the page has a background colour. For
                // example, with pageBgColor set, left and right use sushi_spacing_base; with it
                // null, they use sushi_spacing_micro. Top and bottom are macro in both cases.
                UpdateLocationPromptFragment.getSpacingConfiguration(
                    spacingLeft = if( model.pageBgColor != null) R.dimen.sushi_spacing_base else R.dimen.sushi_spacing_micro,
                    spacingRight = if( model.pageBgColor != null) R.dimen.sushi_spacing_base else R.dimen.sushi_spacing_micro,
                    spacingTop = R.dimen.sushi_spacing_macro,
                    spacingBottom = R.dimen.sushi_spacing_macro
                )
            }
            else -> {
                UpdateLocationPromptFragment.getSpacingConfiguration()
            }
        }
    }
}
