/*
 * Runnable that passes the stored bounce-back action data to BounceBackRailHelper, with the
 * fragment's bounce-back manager, adapter and recycler view as they are when it runs.
 */
package com.library.zomato.ordering.home

import com.zomato.ui.lib.data.action.AddBounceBackSnippetActionData

class BounceBackRunnable(
    private val actionData: AddBounceBackSnippetActionData,
    private val fragment: HomeListFragment
) : Runnable {

    override fun run() {
        BounceBackRailHelper.addBounceBackSnippet(
            actionData,
            fragment.bounceBackManager,
            fragment.getAdapter(),
            fragment.recyclerView
        )
    }
}
