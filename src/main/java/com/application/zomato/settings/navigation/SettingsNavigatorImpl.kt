/*
 * Opens one screen for each settings row callback. Each method builds an explicit Intent for a
 * single activity and starts it without asking for a result. openFromFragment is the only one that
 * launches through a Fragment; the others launch from the Context they are given.
 */
package com.application.zomato.settings.navigation

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.application.zomato.activities.addedplaces.AddedPlacesActivity
import com.application.zomato.activities.addplace.AddPlaceActivity
import com.application.zomato.notification.NotificationPrefActivity
import com.application.zomato.settings.account.accountDeletion.activities.DeleteAccountActivity
import com.application.zomato.settings.account.activities.ChangeEmailActivity
import com.application.zomato.user.EditProfileActivity
import com.application.zomato.user.contactPermissions.view.ContactPermissionsActivity
import com.zomato.ui.navigation.SettingsNavigator

/**
 * Opens the app's screens for the rows of the settings pages.
 */
class SettingsNavigatorImpl : SettingsNavigator {

    /**
     * Plain class intents with no extras, here and in the next two methods, so these screens open
     * with their own defaults.
     */
    override fun addPlaceClicked(context: Context) {
        context.startActivity(Intent(context, AddPlaceActivity::class.java))
    }

    override fun addedPlaceClicked(context: Context) {
        context.startActivity(Intent(context, AddedPlacesActivity::class.java))
    }

    override fun contactPermissionsClicked(context: Context) {
        context.startActivity(Intent(context, ContactPermissionsActivity::class.java))
    }

    /**
     * Unlike the plain intents above, this screen and the next build their intents through their
     * own createIntent factories.
     */
    override fun editProfileClicked(context: Context) {
        context.startActivity(EditProfileActivity.createIntent(context, null))
    }

    override fun notificationSettingsClicked(context: Context) {
        // The fixed "Settings_page" string goes to createIntent on every launch from this row.
        context.startActivity(NotificationPrefActivity.createIntent(context, "Settings_page"))
    }

    /**
     * The delete-account row (AccountSettingsViewModel.DELETE_ACCOUNT_ID) starts from the fragment.
     */
    override fun openFromFragment(context: Context, fragment: Fragment) {
        // The launch goes through fragment.startActivity, so it runs on the fragment's host;
        // context only builds the Intent.
        fragment.startActivity(Intent(context, DeleteAccountActivity::class.java))
    }

    /**
     * The change-email row (AccountSettingsViewModel.CHANGE_EMAIL_ID).
     */
    override fun open(context: Context) {
        // ChangeEmailActivity shows the help address as a link that opens a mail to it.
        context.startActivity(Intent(context, ChangeEmailActivity::class.java))
    }
}
