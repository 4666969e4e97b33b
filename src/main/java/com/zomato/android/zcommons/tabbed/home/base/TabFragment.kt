/*
 * Base tab fragment that, each time it is shown, asks the ActionCallback found through
 * getFromParent to perform its secondary action; when none is found, nothing happens. goToTopLevel
 * returns false.
 */
package com.zomato.android.zcommons.tabbed.home.base

import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.ui.atomiclib.data.ActionCallback
import com.zomato.ui.lib.data.interfaces.TopLevelNavigable

abstract class TabFragment : LazyStubFragment(), TopLevelNavigable {
    override fun goToTopLevel(): Boolean {
        return false
    }

    override fun onFragmentShown() {
        super.onFragmentShown()
        setupStatusBar()
    }

    open fun setupStatusBar(){
        getFromParent(ActionCallback::class.java)?.let {
            it.performSecondaryAction()
        }

    }

}
