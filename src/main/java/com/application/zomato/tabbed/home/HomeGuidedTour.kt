package com.application.zomato.tabbed.home

/**
 * State of the home screen's guided tour; the home requests send it as did_show_tour.
 */
object HomeGuidedTour {

    /**
     * Set while the guided tour is on; off by default.
     */
    var isEnabled: Boolean = false
}
