/*
 * Built-in click flows; handleClickAction defaults to FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER.
 */
package com.zomato.android.zcommons.clickAction

enum class FLOW_TYPE : ClickFlowType {
    FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER,
    FLOW_TYPE_ACTION_ITEM_RESOLVER

}
