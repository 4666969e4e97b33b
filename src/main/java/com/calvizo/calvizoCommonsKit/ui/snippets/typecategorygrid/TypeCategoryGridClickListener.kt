/*
 * Callback that hands the tapped grid item's data to its owner.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typecategorygrid

interface TypeCategoryGridClickListener {
    fun onTypeCategoryGridClicked(data: ImageTextSnippetDataTypeCategoryGrid)
}
