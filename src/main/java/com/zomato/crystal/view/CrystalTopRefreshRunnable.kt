/*
 * Calls the top fragment's refreshData each time it is run.
 */
package com.zomato.crystal.view

class CrystalTopRefreshRunnable(private val fragment: CrystalTopFragmentV2): Runnable {
    override fun run() {
        fragment.refreshData()
    }
}
