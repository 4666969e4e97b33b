/*
 * Callback with one argument-free onPageLoaded notification.
 */
package com.library.zomato.ordering.menucart.gold

interface PageLoadListener {
    fun onPageLoaded()
}
