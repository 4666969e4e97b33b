package com.zomato.crystal.view

/**
 * What the crystal screen's fragments may ask of their host activity.
 */
interface CrystalActivityCommunicator {
    fun routeToSourceOrFinish()

    fun switchTab(tabID: String)
}
