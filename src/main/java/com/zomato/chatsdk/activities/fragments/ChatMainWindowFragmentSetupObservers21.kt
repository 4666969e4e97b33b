/*
 * Turns off the pagination loading indicator whenever an integer arrives, ignoring its value.
 */
package com.zomato.chatsdk.activities.fragments

internal class ChatMainWindowFragmentSetupObservers21(
    private val fragment: ChatMainWindowFragment
) : Function1<Int, Unit> {
    override fun invoke(integer: Int) {
        fragment.setPaginationLoading(false)
    }
}
