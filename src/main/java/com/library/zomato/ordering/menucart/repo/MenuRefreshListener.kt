/*
 * One callback, onCartUpdated, for code notified of cart updates.
 */
package com.library.zomato.ordering.menucart.repo

interface MenuRefreshListener {
    fun onCartUpdated()
}
