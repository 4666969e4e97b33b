/*
 * Marker type for click flows, so handlers accept FLOW_TYPE or other implementations.
 */
package com.zomato.android.zcommons.clickAction

interface ClickFlowType {
}
