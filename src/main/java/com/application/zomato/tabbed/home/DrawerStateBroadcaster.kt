/*
 * Turns drawer open and close callbacks into local broadcasts with action "DrawerFragment", whose
 * "DrawerState" extra is "DrawerOpened" or "DrawerClosed", so in-process receivers registered with
 * LocalBroadcastManager can follow the drawer.
 */
package com.application.zomato.tabbed.home

import android.content.Intent
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class DrawerStateBroadcaster(val activity: HomeActivity) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(drawerView: View) {
        val intent = Intent("DrawerFragment")
        intent.putExtra("DrawerState", "DrawerOpened")
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
    }

    override fun onDrawerClosed(drawerView: View) {
        val intent = Intent("DrawerFragment")
        intent.putExtra("DrawerState", "DrawerClosed")
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
    }
}
