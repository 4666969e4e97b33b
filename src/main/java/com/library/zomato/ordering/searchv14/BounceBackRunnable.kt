/*
 * Adds a bounce-back snippet when run, reading the fragment's bounce-back manager, adapter and
 * list container at that moment.
 */
package com.library.zomato.ordering.searchv14

import com.library.zomato.ordering.home.BounceBackRailHelper
import com.zomato.ui.lib.data.action.AddBounceBackSnippetActionData

class BounceBackRunnable(private val data: AddBounceBackSnippetActionData, private val fragment: SearchV14Fragment) : Runnable {
    override fun run() {
        BounceBackRailHelper.addBounceBackSnippet(data, fragment.bounceBackManager, fragment.adapter, fragment.recyclerContainer)
    }
}
