/*
 * On each emission, this passes the sending flag to the fragment's connectivity banner update.
 */
package com.zomato.chatsdk.activities.fragments

class ChatMainWindowFragmentSetupObservers13(private val fragment : ChatMainWindowFragment):(Boolean) -> Unit{
     override fun invoke(sending: Boolean) {
         ChatMainWindowFragment.updateConnectivityBanner(fragment, sending)
     }
}
