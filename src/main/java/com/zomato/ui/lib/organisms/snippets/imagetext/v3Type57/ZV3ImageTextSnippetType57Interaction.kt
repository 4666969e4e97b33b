package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57

import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Callbacks from the type-57 snippet to its host. Data arguments are nullable because the view may
 * have no data bound.
 */
interface ZV3ImageTextSnippetType57Interaction {
    fun onZV3ImageTextSnippetType57Click(data: ZV3ImageTextSnippetDataType57?)
    /**
     * An overload for clicks that carry only an action, not the whole snippet data.
     */
    fun onZV3ImageTextSnippetType57Click(action: ActionItemData?)

    fun onZV3ImageTextSnippetType57ViewPagerImgClick(data: ZV3ImageTextSnippetDataType57?)

    fun onZV3ImageTextSnippetType57StepperIncrease(item: ZV3ImageTextSnippetDataType57?)
    fun onZV3ImageTextSnippetType57StepperDecrease(data: ZV3ImageTextSnippetDataType57?)
    fun onMaxQuantityAdded(data: ZV3ImageTextSnippetDataType57?)
    /**
     * Both arguments are untyped, so implementations must check their types before use.
     */
    fun onZV3ImageTextSnippetType57TopRightIconClick(iconData : Any?,data:Any?)
    fun onZV3ImageTextSnippetType57ItemViewed(data: ZV3ImageTextSnippetDataType57?)

    /** A tap on the truncated fourth subtitle; data is the bound snippet data. */
    fun onZV3ImageTextSnippetType57Subtitle4Click(data: BaseTrackingData)

    /** A tap on the image carousel; position is the page shown when the finger lifted. */
    fun onZV3ImageTextSnippetType57ItemImageTappedAtPosition(metadata: Any?, position: Int)
}
