package com.library.zomato.ordering.home

import com.library.zomato.ordering.home.data.DynamicSnippetAnimationConfig

/**
 * Swapping the arguments reverses the order: the largest vIndex comes first, and any null comes
 * last.
 */
class VIndexDescendingComparator : Comparator<DynamicSnippetAnimationConfig> {
    override fun compare(
        firstItem: DynamicSnippetAnimationConfig,
        secondItem: DynamicSnippetAnimationConfig
    ) = compareValues(secondItem.vIndex, firstItem.vIndex)
}
