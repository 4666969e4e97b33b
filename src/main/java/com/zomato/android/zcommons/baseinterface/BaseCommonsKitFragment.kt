/*
 * Resolves a commons kit tag in onCreate, from the hosting BaseAppCompactActivity or else the
 * fragment arguments, and passes it to commonsKitHost once the view exists. handleClickAction
 * sends actions to the handler that CommonsConfigRegistry holds for that tag, so it relies on
 * onCreate having run first, and it does nothing when no handler is registered.
 */
package com.zomato.android.zcommons.baseinterface

import android.os.Bundle
import android.view.View
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.clickAction.BaseCommonsClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.init.CommonsConfigRegistry
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData

abstract class BaseCommonsKitFragment : BaseFragment() {
    var commonsKitTag: String = ""
    abstract val commonsKitHost: BaseCommonsInterface?

    fun handleClickAction(
        data: ActionItemData?,
        flowType: FLOW_TYPE,
        actionCallback: ActionCallback?
    ) {
        (CommonsConfigRegistry.getClickActionHandler(commonsKitTag) ?: return).handleClickActionWithDefaults(
            data, activity, actionCallback, flowType = flowType
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when neither the activity nor a "KeyCommonsTag" argument supplies a tag, so a
        // fragment hosted outside BaseAppCompactActivity needs that argument.
        commonsKitTag = (activity as? BaseAppCompactActivity)?.commonsKitTag ?: arguments?.getString(
            "KeyCommonsTag"
        ) ?: throw Exception("tag not registered")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonsKitHost?.setCommonsKitTag(commonsKitTag)
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
