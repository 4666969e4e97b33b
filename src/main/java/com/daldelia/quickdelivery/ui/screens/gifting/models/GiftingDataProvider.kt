/*
 * Lets a component expose the three parts of a gift separately, and each getter may return null.
 */
package com.daldelia.quickdelivery.ui.screens.gifting.models

import com.calvizo.calvizoCommonsKit.models.LocationAndAddress

interface GiftingDataProvider {
    fun getContactData(): ContactData?
    fun getMessagaData(): MessagaData?
    fun getAddress(): LocationAndAddress?
}
