/*
 * Callbacks that a contact row sends events to: choosing or removing a contact, either of which
 * may be null, and verifying a primary number.
 */
package com.library.zomato.ordering.orderForSomeOne.view.viewrenderer

import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.data.VerifyPrimaryNumberActionData

interface OrderForSomeOneContactInteraction {
    fun onContactSelected(contactItem: ContactSectionItem?)
    fun onContactRemoved(contactItem: ContactSectionItem?)
    fun onVerifyPrimaryNumber(verifyPrimaryNumberActionData: VerifyPrimaryNumberActionData?)
}
