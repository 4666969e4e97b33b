/*
 * A contract for views that report their own impression tracking.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

interface TrackableView {
    fun track()
}
