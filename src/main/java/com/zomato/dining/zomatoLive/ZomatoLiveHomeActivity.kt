/*
 * Reuses the DiningSearchV14Activity setup but puts ZomatoLiveHomeFragment in the search
 * container, and lets content lay out behind the system bars.
 */
package com.zomato.dining.zomatoLive

import android.os.Bundle
import android.view.View

import com.application.zomato.R
import com.zomato.dining.search.view.DiningSearchV14Activity

class ZomatoLiveHomeActivity : DiningSearchV14Activity() {

  companion object {}

  override fun addSearchFragment(initModel: DiningSearchV14Activity.InitModel) {
    // The parent's InitModel is passed on unchanged under "KEY_SEARCH_INITMODEL".
    val fragment =
        ZomatoLiveHomeFragment()
            .apply { arguments = Bundle().apply { putSerializable("KEY_SEARCH_INITMODEL", initModel) } }
    supportFragmentManager
        .beginTransaction()
        .replace(R.id.search_fragment_container, fragment, "EventsV3HomeListFragment")
        .commit()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // These flags lay content out behind the status bar while keeping insets stable.
    window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
  }
}
