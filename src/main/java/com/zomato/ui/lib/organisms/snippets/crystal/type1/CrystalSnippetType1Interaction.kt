/*
 * Callbacks that a host implements to receive taps from a CrystalSnippetType1 snippet, each
 * passing back the snippet data the view was bound with.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type1

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.PostOrderReviewActionData

interface CrystalSnippetType1Interaction {
    fun onLeftImageClicked(data: CrystalSnippetDataType1)
    fun onRightButtonClicked(data: CrystalSnippetDataType1)
    fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1)
    /**
     * Both rating callbacks take a nullable action and nullable data, so implementers must handle
     * either being missing; rating is the selected value as an Int.
     */
    fun onCrystalSnippet1RatingViewClicked(
        actionData: ActionItemData?,
        data: CrystalSnippetDataType1?,
        rating: Int
    )
    fun onCrystalSnippet1RatingStarBarClicked(
        actionData: PostOrderReviewActionData?,
        data: CrystalSnippetDataType1?,
        rating: Int
    )
    fun onBottomButtonClicked(data: CrystalSnippetDataType1)

}
