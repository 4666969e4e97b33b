/*
 * Hosts the contact-permissions fragment in a container layout and hands it the init model read
 * from the launching intent.
 */
package com.application.zomato.user.contactPermissions.view

import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.user.contactPermissions.data.ContactPermissionsInitModel
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity

class ContactPermissionsActivity: BaseAppCompactActivity() {

    companion object {
        private const val FRAGMENT_TAG_PERMISSIONS_SCREEN = "ContactPermissionsFragment"
        private const val INIT_MODEL = "init_model"
    }

    private var initModel: ContactPermissionsInitModel? = null

    /**
     * Lazy so the fragment is built only after onCreate has read initModel; touching it earlier
     * would pass null.
     */
    private val fragment: ContactPermissionsFragment by lazy {
        ContactPermissionsFragment.newInstance(this.initModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one of another type, leaves initModel null.
        initModel = intent.extras?.getSerializable(INIT_MODEL) as? ContactPermissionsInitModel
        setContentView(R.layout.activity_fragment_container)
        // Skipped on recreation because the fragment manager restores the existing fragment;
        // adding again would stack a copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.fragment_container, fragment, FRAGMENT_TAG_PERMISSIONS_SCREEN)
            commit()
        }
    }
}
