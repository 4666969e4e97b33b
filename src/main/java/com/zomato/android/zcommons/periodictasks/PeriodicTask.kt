/*
 * Contract reporting whether a task is active and may run for a tag.
 */
package com.zomato.android.zcommons.periodictasks

interface PeriodicTask {
    fun isActive(): Boolean
    fun canRun(tag: String): Boolean
}
