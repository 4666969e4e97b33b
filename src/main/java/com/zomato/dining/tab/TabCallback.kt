/*
 * A callback contract with a single no-argument hook, onTabAction.
 */
package com.zomato.dining.tab

interface TabCallback {

    fun onTabAction()
}
