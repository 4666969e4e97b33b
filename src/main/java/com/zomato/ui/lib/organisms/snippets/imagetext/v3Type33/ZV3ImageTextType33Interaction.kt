/*
 * Declares the callbacks a Type33 snippet host implements: snippet, button and top-right icon
 * clicks, stepper increase and decrease, reaching the maximum quantity, item views and pager image
 * clicks. Three take an action item and the rest take snippet data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ZV3ImageTextType33Interaction {
    /**
     * The two Click overloads differ only in parameter type, so a bare null argument is ambiguous
     * without a cast.
     */
    fun onZV3ImageTextSnippetType33Click(data: ActionItemData?)
    fun onZV3ImageTextSnippetType33Click(data: ZV3ImageTextSnippetDataType33?)
    fun onZV3ImageTextSnippetType33StepperIncrease(data: ZV3ImageTextSnippetDataType33?)
    fun onZV3ImageTextSnippetType33StepperDecrease(data: ZV3ImageTextSnippetDataType33?)
    fun onMaxQuantityAdded(data: ZV3ImageTextSnippetDataType33?)
    fun onZV3ImageTextSnippetType33ButtonClick(data: ActionItemData?)
    fun onZV3ImageTextSnippetType33ItemViewed(data: ZV3ImageTextSnippetDataType33?)
    fun onZV3ImageTextSnippetType33TopRightIconClick(data: ActionItemData?)
    fun onZV3ImageTextSnippetType33ViewPagerImgClick(data: ZV3ImageTextSnippetDataType33?)

}
