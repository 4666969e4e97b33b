/*
 * Builds the two rows of the account settings list once, when the view model is created, with
 * labels resolved through ResourceUtils at that moment; neither row sets a clickListener, so only
 * the id tells them apart.
 */
package com.zomato.profile.account_settings

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.profile.data.NitroListItemData
import com.zomato.ui.common.BaseComposeViewModel

class AccountSettingsViewModel : BaseComposeViewModel() {
    companion object Defaults {
        /**
         * These ids only need to differ within this list; 1001 is also the value of
         * ACCOUNT_SETTINGS_ID in SettingsViewModel.
         */
        const val DELETE_ACCOUNT_ID = 1001
        const val CHANGE_EMAIL_ID = 1002
    }

    val items: ArrayList<NitroListItemData> = arrayListOf(
        NitroListItemData(
            id = CHANGE_EMAIL_ID,
            title = ResourceUtils.getString(R.string.change_email),
            showTopSeparator = true,
            showRightIconFont = true
        ),
        NitroListItemData(
            id = DELETE_ACCOUNT_ID,
            title = ResourceUtils.getString(R.string.delete_account),
            showRightIconFont = true
        )
    )

}
