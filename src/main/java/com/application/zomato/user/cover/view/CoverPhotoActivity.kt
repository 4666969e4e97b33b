/*
 * Hosts the cover photo screen: a toolbar titled Cover photos above a container that holds a
 * single CoverPhotoFragment.
 */
package com.application.zomato.user.cover.view

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit
import com.application.zomato.R
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity

class CoverPhotoActivity : ZToolBarActivity() {
    companion object {
        const val FRAGMENT_TAG = "CoverPhotoFragment"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_toolbar_container)
        setupToolbar(findViewById<Toolbar>(R.id.toolbar), "Cover photos", true)

        // Reuse an existing fragment if present, otherwise create a new one
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? CoverPhotoFragment
            ?: CoverPhotoFragment()
        // Replacing under the same tag keeps one fragment in the container, and after recreation
        // the restored fragment is found by tag and put back instead of being stacked beside a new
        // one.
        supportFragmentManager.commit {
            replace(R.id.container, fragment, FRAGMENT_TAG)
        }

    }

}
