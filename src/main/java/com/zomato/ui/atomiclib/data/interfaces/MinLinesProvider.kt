package com.zomato.ui.atomiclib.data.interfaces

/**
 * Data whose texts keep a minimum number of lines, so items in a row line up.
 */
interface MinLinesProvider {
    var titleMinLines: Int

    var subtitleMinLines: Int

    var subtitle2MinLines: Int
}
