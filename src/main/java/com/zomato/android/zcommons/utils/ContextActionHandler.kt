package com.zomato.android.zcommons.utils

import android.content.Context

/**
 * Implementations choose which Context to pass. isBackground is nullable and may be null.
 */
interface ContextActionHandler {

    /**
     * PERFORM ACTIONS THAT NEED CONTEXT
     *
     * @param actionBlock kotlin lambda for Context
     */
    fun runWithContext(actionBlock: (Context) -> Unit, isBackground: Boolean?)
}
