/*
 * Runnable that asks BounceBackRailHelper to remove a bounce-back snippet from the fragment's
 * recycler container, passing the removal action data, the fragment's bounceBackManager and a
 * callback bound to this fragment.
 */
package com.library.zomato.ordering.searchv14

import com.library.zomato.ordering.home.BounceBackRailHelper
import com.zomato.ui.lib.data.action.RemoveBounceBackSnippetActionData

class BounceBackSnippetRunnable(
    val removeActionData: RemoveBounceBackSnippetActionData,
    val fragment: SearchV14Fragment
) : Runnable {

    override fun run() {
        fragment.run {
            BounceBackRailHelper.removeBounceBackSnippet(
                actionData = removeActionData,
                bounceBackManager = bounceBackManager,
                container = recyclerContainer,
                removeSnippetsCallback = RemoveBounceBackSnippetCallback(this)
            )
        }
    }
}
