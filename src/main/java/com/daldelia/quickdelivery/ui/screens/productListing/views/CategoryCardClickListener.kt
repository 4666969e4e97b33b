/*
 * Turns a category card tap into a selection request on the fragment's view model.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard.ImageTextSnippetDataTypeCategoryCard
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard.ImageTextSnippetTypeCategoryCard

class CategoryCardClickListener(
    val fragment: ProductListingCategoriesFragment
) : ImageTextSnippetTypeCategoryCard.CardClickListener {
    override fun onCardClick(data: ImageTextSnippetDataTypeCategoryCard?) {
        // Null card data or a missing id is still forwarded, as an empty id.
        fragment.viewModel.selectCategory(data?.categoryId ?: "")
    }
}
