/*
 * Gives read and write access to one MessagaData, with null allowed both ways.
 */
package com.daldelia.quickdelivery.ui.screens.gifting.models

interface MessagaDataHolder {
    fun getMessagaData(): MessagaData?
    fun setMessagaData(messagaData: MessagaData?)
}
