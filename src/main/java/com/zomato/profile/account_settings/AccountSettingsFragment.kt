/*
 * Renders the account settings screen in Compose and routes taps on its entries. ViewContent wraps
 * Content in a toolbar whose back icon calls the activity's onBackPressed. Content lists the view
 * model's items under a page header. Each tap goes to onSettingClick, which runs the item's own
 * listener or hands off to the injected navigator by id. onViewCreated logs a load event tagged
 * with the trigger page from the navigation arguments.
 */
package com.zomato.profile.account_settings

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.zomato.profile.data.NitroListItemData
import com.zomato.ui.atomiclib.compose.common.ToolbarScaffold
import com.zomato.ui.common.views.ZCListItem
import com.zomato.ui.common.views.header.PageTextHeader
import com.zomato.ui.navigation.SettingsNavigator
import javax.inject.Inject

class AccountSettingsFragment : Hilt_AccountSettingsFragment() {
    private val viewModel: AccountSettingsViewModel by viewModels()
    private val navArgs: AccountSettingsFragmentArgs by navArgs()

    /**
     * Must be injected before any tap reaches onSettingClick, or reading this lateinit throws.
     */
    @Inject
    lateinit var settingsNavigator: SettingsNavigator

    @Composable
    override fun ViewContent() {
        ToolbarScaffold(
            onNavigationIconClick = {
                activity?.onBackPressed()
            },
            content = {
                Content()
            },
        )
    }

    @Composable
    private fun Content() {
        val settings = viewModel.items
        // LocalContext can only be read in composable scope, so it is captured here for the
        // non-composable click lambda.
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = dimensionResource(id = R.dimen.sushi_spacing_base),
                    end = dimensionResource(id = R.dimen.sushi_spacing_base),
                )
        ) {
            PageTextHeader(stringResource(R.string.account_settings_title))
            LazyColumn {
                items(settings) { setting ->
                    ZCListItem(
                        modifier = Modifier.clickable {
                            onSettingClick(setting, context)
                        },
                        data = setting.toViewData(),
                    )
                }
            }
        }
    }

    private fun onSettingClick(setting: NitroListItemData, context: Context) {
        val onClick = setting.clickListener
        // A listener on the item always wins, and its id is then ignored.
        if (onClick != null) {
            onClick(context)
        } else {
            // Settings without their own click action are routed by their type
            when (setting.id) {
                // Only this branch also passes the fragment itself to the navigator.
                1001 -> settingsNavigator.openFromFragment(context, this)
                1002 -> settingsNavigator.open(context)
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // This runs on every view creation, including when the view is rebuilt, so one fragment
        // can log several load events.
        Jumbo.trackEvent("Account settings load", navArgs.triggerPage, "", "", "")
    }
}
