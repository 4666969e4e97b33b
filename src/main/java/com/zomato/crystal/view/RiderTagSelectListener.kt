/*
 * Saves the latest tag selection on the sheet as (count as a string, text). It enables submit only
 * while at least one tag is selected.
 */
package com.zomato.crystal.view

import com.zomato.crystal.view.snippets.viewholder.TagSelectCallback

class RiderTagSelectListener(val sheet: RiderRatingBottomSheet) : TagSelectCallback {
    override fun onTagSelected(
        textData: String?,
        selectedTagIdList: ArrayList<*>,
        selectedTagsCount: Int
    ) {
        sheet.selectedRating = Pair(selectedTagsCount.toString(), textData)
        sheet.submitButton?.isEnabled = selectedTagsCount != 0
    }
}
