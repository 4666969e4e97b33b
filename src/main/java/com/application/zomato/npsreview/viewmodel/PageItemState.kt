package com.application.zomato.npsreview.viewmodel

/**
 * How far one item of a survey page is answered: current of total, where mandatory above zero is
 * the least current that counts as answered.
 */
data class PageItemState(
    var current: Int,
    var total: Int,
    var mandatory: Int
)
