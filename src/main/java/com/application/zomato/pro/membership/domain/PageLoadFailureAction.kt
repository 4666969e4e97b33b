/*
 * When invoked, builds a Jumbo event named gold_plan_page_load_failed for the membership page,
 * puts the source string in var9, and sends it.
 */
package com.application.zomato.pro.membership.domain

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher

internal class PageLoadFailureAction(private val source: String) : () -> Unit {
    override fun invoke() {
        UIKitTrackingDispatcher.buildJEvent(HashMap<String, String>().apply {
            put("ename", "gold_plan_page_load_failed")
            put("var1", "membership_page")
            put("var9", source)
        }).also(Jumbo::sendEvent)
    }
}
