/*
 * Extends the lazy-stub fragment with a commons-kit tag that selects which registered
 * configuration serves the fragment. onCreate resolves the tag from the hosting
 * BaseAppCompactActivity first, then from the "KeyCommonsTag" argument, and throws if neither
 * supplies one. After the stub layout inflates, the tag is pushed to the host interface. The
 * static helper looks up the click-action handler registered under a header fragment's tag and
 * forwards the action to it.
 */
package com.zomato.android.zcommons.fragment

import android.os.Bundle
import android.view.View
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.clickAction.BaseCommonsClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.genericHeaderFragmentComponents.HomeListGenericHeaderFragment
import com.zomato.android.zcommons.init.CommonsConfigRegistry
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData

abstract class BaseCommonsKitLazyStubFragment : LazyStubFragment() {
    var commonsKitTag: String = ""
    abstract fun getCommonsKitHost(): BaseCommonsInterface?

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity's tag takes precedence over the argument. If both are null, the exception
        // aborts fragment creation.
        commonsKitTag =
            (activity as? BaseAppCompactActivity)?.commonsKitTag
                ?: arguments?.getString(
                    "KeyCommonsTag",
                )
                ?: throw Exception("tag not registered")
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // This is reached through StubInflateListener, so the host receives the tag only once lazy
        // inflation actually happens.
        getCommonsKitHost()?.setCommonsKitTag(commonsKitTag)
    }

    companion object {
        @JvmStatic
        fun handleClickAction(
            fragment: HomeListGenericHeaderFragment,
            data: ActionItemData?,
            flowType: FLOW_TYPE
        ) {
            // If no handler is registered for the tag, the safe call makes this a no-op.
            CommonsConfigRegistry.getClickActionHandler(fragment.commonsKitTag)
                ?.handleClickAction(
                    data,
                    fragment.activity,
                    null,
                    flowType = flowType
                )
        }
    }
}
