/*
 * Passes each integer it receives to actionListener2's finishWithResult, and does nothing when
 * actionListener2 is null.
 */
package com.zomato.chatsdk.activities.fragments

internal class ChatMainWindowFragmentSetupObservers17(
    private val fragment: ChatMainWindowFragment
) : Function1<Int, Unit> {
    override fun invoke(integer: Int) {
        fragment.actionListener2?.finishWithResult(integer)
    }
}
