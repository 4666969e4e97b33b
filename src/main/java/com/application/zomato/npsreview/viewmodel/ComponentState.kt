/*
 * One page item's answered count, total and madotary, used for progress.
 */
package com.application.zomato.npsreview.viewmodel

data class ComponentState(
    var current: Int,
    var total: Int,
    var madotary: Int
)
