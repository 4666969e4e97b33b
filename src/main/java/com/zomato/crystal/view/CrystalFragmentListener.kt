/*
 * Host callbacks for showing a subtitle and for reporting dismissal or sheet closing.
 */
package com.zomato.crystal.view

interface CrystalFragmentListener {
    fun showSubtitle(text: String)
    fun onDismissed()
    fun onSheetClose()
}
