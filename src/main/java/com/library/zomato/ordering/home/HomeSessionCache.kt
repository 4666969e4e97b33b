package com.library.zomato.ordering.home

/**
 * Home state that lasts for the app session only; it starts over when the process does.
 */
object HomeSessionCache {
    var infoRailType5AnimationShown: Boolean = false
}
