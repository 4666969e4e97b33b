package com.zomato.ui.atomiclib.data.interfaces

/**
 * A rail that sets how many of its items fit a screen, and its height.
 */
interface SnippetDisplayable {
    var height: Int

    var noOfItemsPerScreen: Float?
}
