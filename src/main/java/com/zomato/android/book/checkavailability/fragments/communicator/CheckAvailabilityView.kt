/*
 * Declares the toolbar control a check-availability host gives its fragments: setting up,
 * retitling, hiding and showing the toolbar, attaching a DimmiClickListener, and exposing the
 * support action bar.
 */
package com.zomato.android.book.checkavailability.fragments.communicator

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.zomato.android.book.checkavailability.fragments.DimmiClickListener

interface CheckAvailabilityView {
  fun setupToolbar(toolbar: Toolbar, head: String, showCancel: Boolean)
  fun setToolbarTitle(head: String)
  fun hideToolbar()
  fun showToolbar()
  fun attachPresenter(clickListener: DimmiClickListener)
  val supportActionBar: ActionBar?
}
