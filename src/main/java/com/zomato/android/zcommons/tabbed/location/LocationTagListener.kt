/*
 * Receives the TagData of a location tag when it is clicked.
 */
package com.zomato.android.zcommons.tabbed.location

import com.zomato.ui.atomiclib.data.TagData

interface LocationTagListener {
    fun onTagClick(tag: TagData)
}
