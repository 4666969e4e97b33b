/*
 * Orders animation configs by vIndex from smallest to largest, and compareValues puts any null
 * vIndex first.
 */
package com.library.zomato.ordering.home

import com.library.zomato.ordering.home.data.DynamicSnippetAnimationConfig

class VIndexAscendingComparator : Comparator<DynamicSnippetAnimationConfig> {
    override fun compare(
        firstItem: DynamicSnippetAnimationConfig,
        secondItem: DynamicSnippetAnimationConfig
    ) = compareValues(firstItem.vIndex, secondItem.vIndex)
}
