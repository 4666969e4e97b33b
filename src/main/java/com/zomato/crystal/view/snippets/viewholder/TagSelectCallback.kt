package com.zomato.crystal.view.snippets.viewholder

/**
 * Told each time the selection of rating tags changes: the text for the rating, the ids of the
 * selected tags and how many are selected.
 */
interface TagSelectCallback {
    fun onTagSelected(textData: String?, selectedTagIdList: ArrayList<*>, selectedTagsCount: Int)
}
