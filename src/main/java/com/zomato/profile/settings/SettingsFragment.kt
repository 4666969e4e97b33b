/*
 * Shows a settings page in Compose. The fragment reads the settings list from its view model,
 * drops null entries, and renders the rest under a title header inside a toolbar scaffold. The
 * scaffold's back icon forwards to the activity's back dispatcher. Tapping a row runs the item's
 * own click listener with the current context if it has one; otherwise an item with id 1001 logs a
 * tracking event and navigates to account settings, and any other item does nothing.
 */
package com.zomato.profile.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.zomato.profile.data.NitroListItemData
import com.zomato.ui.atomiclib.compose.common.ToolbarScaffold
import com.zomato.ui.common.views.ZCListItem
import com.zomato.ui.common.views.header.PageTextHeader
import com.zomato.ui.navigation.SettingsNavigator

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    lateinit var navigationHelper: SettingsNavigator

    private val viewModel: SettingsViewModel by viewModels()

    @Composable
    override fun ViewContent() {
        val settings = viewModel.settings
        ToolbarScaffold(
            onNavigationIconClick = { this@SettingsFragment.activity?.onBackPressedDispatcher?.onBackPressed() }
        ) {
            // Null entries are removed here, so Content and SettingRow only ever receive non-null
            // item data.
            Content(settings.filterNotNull())
        }
    }

    @Composable
    fun SettingRow(data: NitroListItemData, onClick: () -> Unit) {
        ZCListItem(Modifier.clickable(onClick = onClick), data.toViewData())
    }

    @Composable
    fun Content(settings: List<NitroListItemData>) {
        // The context is read during composition because the click lambdas run later, outside
        // composition, where LocalContext cannot be read.
        val context = LocalContext.current
        // The same horizontal padding applies to both the header and the list.
        val columnModifier = Modifier.fillMaxWidth()
            .padding(
                start = dimensionResource(R.dimen.sushi_spacing_base),
                end = dimensionResource(R.dimen.sushi_spacing_base)
            )

        Column(columnModifier) {
            PageTextHeader(stringResource(R.string.settings_title))
            LazyColumn {
                itemsIndexed(settings) { index, item ->
                    SettingRow(item) {
                        // The listener is checked first, so an item with id 1001 that also has a
                        // listener uses the listener instead.
                        if (item.clickListener != null) {
                            item.clickListener!!.invoke(context)
                        } else if (item.id == 1001) {
                            // Items without their own click listener and id 1001 open the account settings screen
                            Jumbo.trackEvent("Settings_tab", "Settings_page", "", index.toString(), "button_tap")
                            // The row position is logged as a string, so a tap on the third row
                            // logs "2".
                            val showAccountSettings = ShowAccountSettingsDirections()
                            this@SettingsFragment.findNavController().navigate(R.id.showAccountSettings, showAccountSettings.toBundle())
                        }
                    }
                }
            }
        }
    }

    @Composable
    @Preview
    private fun ContentPreview() {
        // The two sample rows differ only in showRightIconFont, which lets the preview show both
        // row styles.
        Content(listOf(
            NitroListItemData("Title", "Description", showRightIconFont = true),
            NitroListItemData("Title", "Description")
        ))
    }
}
