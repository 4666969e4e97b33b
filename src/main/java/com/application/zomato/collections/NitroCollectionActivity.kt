package com.application.zomato.collections

import android.os.Bundle
import com.application.zomato.R
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity

/**
 * Hosts the collections list on its own page (the deep link's "type" and "city_id" extras become
 * the fragment's arguments, which its view model reads).
 */
class NitroCollectionActivity : BaseAppCompactActivity() {

    companion object {
        private const val FRAGMENT_TAG_NITRO_COLLECTION = "NitroCollectionFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragment_container, NitroCollectionFragment.newInstance(intent.extras), FRAGMENT_TAG_NITRO_COLLECTION)
                commit()
            }
        }
    }
}
