/*
 * Contract for a profile section row: optional title, click listener and icon hook.
 */
package com.application.zomato.user.profile.viewModel

import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter

interface ProfileSectionViewModel {
    val title: String?

    val clickListener: OnClickListenerAdapter

    fun getIcon()
}
