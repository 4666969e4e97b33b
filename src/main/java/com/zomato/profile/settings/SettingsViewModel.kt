/*
 * Builds the rows of the main settings list and wires most of them to SettingsNavigator callbacks.
 * The list is filled once, at construction: the labels are resolved and the preference is checked
 * then, so later changes to either do not reach an existing instance. The list always holds six
 * entries, with a null in the third slot when the contact sharing row is hidden, so code reading
 * it has to handle null entries.
 */
package com.zomato.profile.settings

import com.application.zomato.R
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.profile.data.NitroListItemData
import com.zomato.ui.common.BaseComposeViewModel
import com.zomato.ui.navigation.SettingsNavigator

/**
 * Each clickListener is a bound method reference on this navigator, so it must accept the Context
 * that the listener type takes.
 */
class SettingsViewModel(val settingsNavigator: SettingsNavigator) : BaseComposeViewModel() {
    companion object Defaults {
        /**
         * Only the last row sets an id, and it has no clickListener, so this id alone marks the
         * account settings row.
         */
        const val ACCOUNT_SETTINGS_ID = 1001
    }

    /**
     * The preference lookup defaults to true, so the contact sharing row appears when the key was
     * never stored.
     */
    val settings: ArrayList<NitroListItemData?> = arrayListOf(
        NitroListItemData(
            title = ResourceUtils.getString(R.string.add_a_place),
            description = ResourceUtils.getString(R.string.add_a_place_subtitle),
            showTopSeparator = true,
            clickListener = settingsNavigator::addPlaceClicked
        ),
        NitroListItemData(
            title = ResourceUtils.getString(R.string.added_places_title),
            description = ResourceUtils.getString(R.string.added_places_subtitle),
            clickListener = settingsNavigator::addedPlaceClicked
        ),
        // The contact sharing section can be turned off through preferences
        if (BasePreferencesManager.getBoolean("should_show_cx_permission_section", true))
            NitroListItemData(
                title = ResourceUtils.getString(R.string.contact_number_sharing_title),
                description = ResourceUtils.getString(R.string.contact_number_sharing_subtitle),
                clickListener = settingsNavigator::contactPermissionsClicked
            ) else null,
        NitroListItemData(
            title = ResourceUtils.getString(R.string.edit_profile_title),
            description = ResourceUtils.getString(R.string.edit_profile_subtitle),
            clickListener = settingsNavigator::editProfileClicked
        ),
        NitroListItemData(
            title = ResourceUtils.getString(R.string.notification_settings_title),
            description = ResourceUtils.getString(R.string.notification_settings_subtitle),
            clickListener = settingsNavigator::notificationSettingsClicked
        ),
        NitroListItemData(
            id = ACCOUNT_SETTINGS_ID,
            title = ResourceUtils.getString(R.string.account_settings_title),
            description = ResourceUtils.getString(R.string.account_settings_subtitle)
        )
    )
}
