/*
 * Enables message polling in the view model, tied to the fragment's view lifecycle, when a
 * disconnect event arrives.
 */
package com.zomato.chatsdk.activities.fragments

/**
 * Handles the MQTT disconnected event.
 */
internal class ChatMainWindowFragmentSetupObservers22(
    private val fragment: ChatMainWindowFragment
) : Function1<Boolean, Unit> {
    /**
     * Polling is enabled for any value received, whether true or false.
     */
    override fun invoke(isDisconnected: Boolean) {
        fragment.viewModel?.enableMessagePolling(
            "mqttDisconnected",
            fragment.viewLifecycleOwner
        )
    }
}
