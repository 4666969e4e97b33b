package com.zomato.ui.atomiclib.utils.rv.helper

/**
 * Data that says how many cards a rail shows per screen; null lets the rail decide.
 */
interface VisibleCardsHolder {
    var visibleCards: Float?
}
