/*
 * Bridges ViewStub inflation back to the owning LazyStubFragment. It passes the inflated view and
 * the state captured in onCreateView to onViewInflated, then calls onFragmentShown.
 */
package com.zomato.android.zcommons.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import com.zomato.android.zcommons.init.CommonsHolder

class StubInflateListener(
    val owner: LazyStubFragment,
    val savedState: Bundle?
) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, inflated: View) {
        owner.onViewInflated(inflated, savedState)
        CommonsHolder.communicator.setLanguage(owner::class.java.simpleName)
        owner.onFragmentShown()
    }
}
