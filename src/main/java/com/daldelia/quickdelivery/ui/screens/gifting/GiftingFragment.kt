/*
 * Serves the gift's contact, address and message to the page's snippets through the two provider
 * interfaces. A message the sheet sets takes precedence over the one that came with the gift. Each
 * new message also rewrites the activity result and asks the list to redraw the gift rows. The
 * interaction provider handles the message-sheet action itself and passes every other action to
 * the default handling.
 */
package com.daldelia.quickdelivery.ui.screens.gifting

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.SupplierViewModelFactory
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.commonWidgetizedUiKit.ui.model.CommonWidgetizedRepository
import com.calvizo.commonWidgetizedUiKit.ui.view.CommonWidgetizedFragment
import com.calvizo.commonWidgetizedUiKit.ui.viewmodel.CommonWidgetizedViewModel
import com.daldelia.quickdelivery.base.rv.updater.GiftingItemUpdater
import com.daldelia.quickdelivery.ui.screens.gifting.models.GiftingData
import com.daldelia.quickdelivery.ui.screens.gifting.models.GiftingDataProvider
import com.daldelia.quickdelivery.ui.screens.gifting.models.MessagaData
import com.daldelia.quickdelivery.ui.screens.gifting.models.MessagaDataHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The gifting page: a widgetized page loaded from the "pageUrl" argument GiftingActivity sets. It
 * holds the gift the cart sent ("gifting_data_key"); the message sheet fills its message, the page
 * shows it, and the page's result (1020, the gift under "gifting_data_key") takes it to the cart
 * when the page closes.
 */
class GiftingFragment : CommonWidgetizedFragment(), GiftingDataProvider, MessagaDataHolder {

    /**
     * Read lazily, so it is taken from arguments only after they are attached. If arguments are
     * missing or hold another type, an empty GiftingData is used, so the getters always have a
     * gift to read from.
     */
    private val giftingData: GiftingData by lazy {
        arguments?.getSerializable("gifting_data_key") as? GiftingData ?: GiftingData()
    }
    /**
     * Stays null until the message sheet calls setMessagaData.
     */
    private var messagaData: MessagaData? = null

    override fun getContactData() = giftingData.contactData
    override fun getAddress() = giftingData.address
    /**
     * Until the sheet sets a message, the message that arrived with the gift is shown.
     */
    override fun getMessagaData() = messagaData ?: giftingData.messagaData

    override fun setMessagaData(messagaData: MessagaData?) {
        this.messagaData = messagaData
        // The result is overwritten on every call, so the last message set is the one the cart
        // gets. The copy keeps the incoming contact and address. With a null message, the screen
        // falls back to the incoming message, but the result carries null.
        activity?.setResult(1020, Intent().putExtra("gifting_data_key", giftingData.copy(messagaData = messagaData)))
        // Passing this fragment as the data provider lets the updater re-read the new message into
        // the affected rows.
        commonViewModel.universalListUpdateEvent.value = GiftingItemUpdater(this)
    }

    /**
     * Lazy creation also matters for field order: interactionProvider is declared below, so an
     * eager initializer would run before it is assigned.
     */
    override val commonViewModel: CommonWidgetizedViewModel by lazy {
        ViewModelProvider(this, SupplierViewModelFactory(CommonWidgetizedViewModel::class.java) {
            CommonWidgetizedViewModel(CommonWidgetizedRepository(), interactionProvider, this)
        }).get(CommonWidgetizedViewModel::class.java)
    }

    private val interactionProvider = object : CalvizoSnippetInteractionProvider(CalvizoInteractionSources.COMMON_WIDGETIZED) {
        override fun handleClickActionEvents(list: List<ActionItemData>?) {
            // If any action in the list has this type, only the sheet opens and none of the list's
            // other actions run. Otherwise the whole list goes to the default handling.
            if (list?.any { it.actionType == "open_gift_message_bottom_sheet" } == true) {
                GiftingMessageBottomSheet(this@GiftingFragment).show(childFragmentManager, "GiftingMessageBottomSheet")
            } else super.handleClickActionEvents(list)
        }
    }
}
