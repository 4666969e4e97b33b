/*
 * Hilt entry point and navigation host for profile screens: it supplies its own Hilt component,
 * injects itself once a context is available, and in onCreate installs a NavHostFragment whose
 * graph starts at the settings page before the subclass's setupContent runs.
 */
package com.zomato.profile

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import com.zomato.profile.account_settings.AccountSettingsFragment
import com.zomato.profile.settings.SettingsFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * A profile screen and its Hilt entry point (the settings fragments are Hilt fragments): hosts
 * the settings pages (settings, then account settings through the showAccountSettings action);
 * [setupContent] adds to them once the activity is created.
 */
abstract class BaseProfileActivity : BaseCommonsActivity(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        // The listener runs during onCreate, before the content is set; because of the cast, only
        // a ComposeProfileActivity can be injected, and any other subclass fails here with a
        // ClassCastException.
        addOnContextAvailableListener {
            (generatedComponent() as ProfileInjector).injectProfileActivity(this as ComposeProfileActivity)
        }
    }

    abstract fun setupContent()

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container_layout)
        val host = NavHostFragment()
        // commitNow attaches the host at once, so its navController exists on the next line;
        // making the host primary lets it handle back navigation.
        supportFragmentManager.beginTransaction().replace(R.id.fragment, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.createGraph(startDestination = R.id.settingsPage) {
            fragment<SettingsFragment>(R.id.settingsPage) {
                action(R.id.showAccountSettings) { destinationId = R.id.accountSettingsPage }
            }
            fragment<AccountSettingsFragment>(R.id.accountSettingsPage)
        }
        setupContent()
    }
}
