/*
 * Concrete menu fragment that opens the MenuGallery activity with the bundle its parent builds,
 * and logs two analytics events each time a menu is opened.
 */
package com.application.zomato.newRestaurant.view.fragments

import android.content.Intent
import android.os.Bundle
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.MenuGallery

class MenuFragment : MenuSeeAllFragment() {
    companion object {}

    override fun openMenuGallery(bundle: Bundle) {
        val menuGallery = Intent(context, MenuGallery::class.java)
        menuGallery.putExtras(bundle)
        startActivity(menuGallery)
    }

    /**
     * The event name and category are fixed, and the label passed in, which is the trigger id from
     * the parent, is sent as the third field.
     */
    override fun trackOpenMenu(source: String, label: String) {
        Jumbo.trackEvent(
            "opened_menu",
            "menus_page",
            label,
            "",
            "button_tap")
    }

    override fun trackMenuOverlay(position: Int) {
        val eventRecordBuilder = EventRecord.EventRecordBuilder()
        eventRecordBuilder.eventName = "menu_res"
        eventRecordBuilder.var1 = "menu_overlay"
        // This is 0 when the restaurant id was never read from the fragment's bundles.
        eventRecordBuilder.var2 = restaurantId.toString()
        // A position of -1 is sent as an empty string; any other value is sent as its text, so
        // position 3 sends "3".
        eventRecordBuilder.var3 = if (position == -1) "" else position.toString()
        val eventRecord = eventRecordBuilder.build()
        Jumbo.logEvent(eventRecord)
    }
}
