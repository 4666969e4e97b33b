/*
 * Handles check-state changes for three kinds of rows through one listener, where the integer type
 * picks the branch: 0 for bookmark collection selection rows, 1 for filter checkbox rows, and any
 * other value for generic checkbox form fields. Each branch casts data and holder to its expected
 * types and writes the new checked state into the data object. It then notifies that holder's
 * listener or form-field interaction.
 */
package com.application.zomato.bookmarks.views.snippets.viewholders

import android.widget.CompoundButton
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionSelectionSnippetData
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.viewholders.FilterCheckBoxViewHolder
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxView

/**
 * The type must match the classes of data and holder, because the casts below are unchecked and
 * throw ClassCastException on a mismatch.
 */
class CheckChangeListener(
    val type: Int,
    val data: Any?,
    val holder: Any
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when(type) {
            0 -> {
                val snippetData = data as BookmarkCollectionSelectionSnippetData
                val snippetHolder = holder as CollectionSelectionViewHolder
                snippetData.isSelected = isChecked
                snippetHolder.listener?.onItemSelectionChanged(snippetData)
            }

            1 -> {
                // This is a nullable cast, so null data makes the whole branch a no-op.
                val item = data as FilterObject.FilterItem?
                val filterVH = holder as FilterCheckBoxViewHolder
                item?.run {
                    isApplied = isChecked

                    // Only items without a custom font update the checked state directly
                    if (textData?.font == null) {
                        filterVH.updateTileStyle(isChecked)
                    }

                    filterVH.listener?.onCheckBoxChanged(isChecked, this)
                    filterVH.listener?.onFilterItemChanged(this)
                }
            }

            else -> {
                val model = data as CheckBoxModel
                val viewHolder = holder as CheckBoxView
                model.isChecked = isChecked
                // handledAction takes the result of the inner tracking let. It is therefore null
                // both when the new state has no action and when no tracking provider is set, and
                // in either case the model is passed to handleFormField.
                val action = if (isChecked) model.checkedClickAction else model.uncheckedClickAction
                val handledAction = action?.let { actionItemData ->
                    viewHolder.formFieldInteraction?.handleClickAction(actionItemData)
                    AtomicLibGlobals.provider?.trackingProvider?.let {
                        UiTrackingProvider.TrackingProviderHelper.trackEvent(it, model)
                    }
                }
                if (handledAction == null) {
                    viewHolder.formFieldInteraction?.handleFormField(model)
                }
            }
        }
    }
}
