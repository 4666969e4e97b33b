/*
 * Contract for running one operation against an Android Context.
 */
package com.calvizo.calvizoCommonsKit.base

import android.content.Context

interface ActionExecutor {
    fun perform(context: Context)
}
