/*
 * Runs each emitted ActionExecutor against the fragment's context, and does nothing when either
 * the executor or the context is null.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import com.calvizo.calvizoCommonsKit.base.ActionExecutor

internal class ActionExecutorObserver(private val fragment: CrystalFragmentV2) : (ActionExecutor?) -> Unit {
    override fun invoke(actionExecutor: ActionExecutor?) {
        fragment.context?.let { c -> actionExecutor?.perform(c) }
    }
}
