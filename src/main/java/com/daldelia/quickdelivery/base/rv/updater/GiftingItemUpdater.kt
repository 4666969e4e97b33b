/*
 * Replaces placeholder snippets on a gifting screen with filled-in versions built from the
 * provider's current data. attachAdapter walks every item. Crystal snippets are routed by
 * identification id to one of three builders: message, contact or address. Each builder makes a
 * completed card through GiftingTransformationHelper, with a "Change" button and its own action
 * id, and puts it in the same slot. When the provider returns null for that part, the placeholder
 * is left untouched. The header is only swapped once all three parts exist, for a header with a
 * "Remove gift" button that opens a confirmation popup. Provider getters are read each time
 * attachAdapter runs, so calling it again after the gift data changes is what refreshes the list.
 */
package com.daldelia.quickdelivery.base.rv.updater

import android.view.Gravity
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.ui.popup.CalvizoGenericDialogData
import com.calvizo.calvizoCommonsKit.ui.popup.CalvizoPopupData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.ImageTextSnippetDataTypeHeader
import com.daldelia.quickdelivery.ui.screens.gifting.GiftingTransformationHelper
import com.daldelia.quickdelivery.ui.screens.gifting.models.GiftingDataProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.interfaces.AdapterAttachable
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1

class GiftingItemUpdater(val provider: GiftingDataProvider) : AdapterAttachable {

    override fun attachAdapter(adapter: UniversalAdapter) {
        adapter.items.forEachIndexed { i, data ->
            when (data) {
                is CrystalSnippetDataType1 -> {
                    // A null id or any other id matches no branch and leaves the snippet
                    // unchanged.
                    when (data.identificationData?.id) {
                        "type_message" -> {
                            val message = provider.getMessagaData()
                            message?.let {
                                // The card gets the message text and, only when senderName is
                                // non-blank, a "by <name>" line; a blank or null sender passes
                                // null instead.
                                val crystalData = GiftingTransformationHelper.createCrystalSnippet(
                                    "Your message",
                                    message.message,
                                    message.senderName?.takeIf { it.isNotBlank() }?.let {
                                        "by $it"
                                    },
                                    "https://cdn.quickshop.example/assets/ui/gift_item_success.png",
                                    "open_gift_message_bottom_sheet",
                                    "type_message",
                                    "Change"
                                )
                                // The new card keeps the identification id "type_message", so a
                                // later attach matches it again and replaces it with fresh data.
                                adapter.setItemAt(i, crystalData)
                            }
                            Unit
                        }

                        "type_contact" -> {
                            val contact = provider.getContactData()
                            contact?.let {
                                // The contact card shows only the phone number, with null as the
                                // extra line, and its action id is "fetch_contacts".
                                val crystalData = GiftingTransformationHelper.createCrystalSnippet(
                                    "Recipient's contact",
                                    contact.phoneNumber, null,
                                    "https://cdn.quickshop.example/assets/ui/gift_item_success.png",
                                    "fetch_contacts",
                                    "type_contact",
                                    "Change"
                                )
                                adapter.setItemAt(i, crystalData)
                            }
                            Unit
                        }

                        "type_address" -> {
                            val address = provider.getAddress()
                            address?.let {
                                // The title is "Gift for <name>" only when the recipient name is
                                // non-blank, otherwise null; the display location of the address
                                // comes next, and a null address or location just passes null.
                                val crystalData = GiftingTransformationHelper.createCrystalSnippet(
                                    address.address?.recepientName?.takeIf { it.isNotBlank() }?.let {
                                        "Gift for $it"
                                    },
                                    address.address?.location?.displayLocation,
                                    null,
                                    "https://cdn.quickshop.example/assets/ui/gift_item_success.png",
                                    "select_address",
                                    "type_address",
                                    "Change"
                                )
                                // The slot is replaced in place, and the "type_address" id is kept
                                // so later passes can refresh it.
                                adapter.setItemAt(i, crystalData)
                            }
                            Unit
                        }
                    }
                    Unit
                }

                is ImageTextSnippetDataTypeHeader -> {
                    // the header is only replaced once contact, address and message are all present
                    if (provider.getContactData() != null && provider.getAddress() != null && provider.getMessagaData() != null) {
                        // This header title is fixed text; the button's popup asks "Remove gift?"
                        // and warns that no personalized message will be sent.
                        val headerd = ImageTextSnippetDataTypeHeader(
                            title = TextData("Add gifting information"),
                            actionItem = if (provider.getContactData() != null && provider.getAddress() != null && provider.getMessagaData() != null) {
                                ButtonData().apply {
                                    text = "Remove gift"
                                    type = "text"
                                    size = "medium"
                                    // Tapping the button opens a dialog with two buttons laid out
                                    // horizontally: "Remove" carries the generic action
                                    // "remove_gift", while "Cancel" has no action, so it only
                                    // dismisses.
                                    clickAction = ActionItemData(
                                        actionData = CalvizoGenericDialogData(
                                            null,
                                            null,
                                            CalvizoPopupData(
                                                null,
                                                CalvizoPopupData.PopupTextObject("Remove gift?"),
                                                CalvizoPopupData.PopupTextObject("No personalized message will be sent to the receiver"),
                                                CalvizoPopupData.PopupButtonListHolder(
                                                    null,
                                                    "horizontal",
                                                    Gravity.CENTER,
                                                    arrayListOf(
                                                        CalvizoPopupData.PopupButton(
                                                            CalvizoGenericActionData("remove_gift", null),
                                                            "Remove"
                                                        ),
                                                        CalvizoPopupData.PopupButton(
                                                            null,
                                                            "Cancel"
                                                        ),
                                                    )
                                                ),
                                                false,
                                                false
                                            )
                                        )
                                    )
                                }
                            } else null
                        )
                        // If any of the three parts is missing, the original header stays in
                        // place, so the remove option only appears for a complete gift.
                        adapter.setItemAt(i, headerd)
                    }
                }

                else -> {}
            }
        }
    }
}
