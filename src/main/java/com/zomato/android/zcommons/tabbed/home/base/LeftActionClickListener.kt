/*
 * Private singleton function that returns true every time it is invoked.
 */
package com.zomato.android.zcommons.tabbed.home.base

private object LeftActionClickListener : () -> Boolean {
    override fun invoke() = true
}
