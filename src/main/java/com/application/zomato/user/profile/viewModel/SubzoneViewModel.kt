/*
 * Holds an optional ExpertSubzone and a required altText string for a subzone item.
 */
package com.application.zomato.user.profile.viewModel

import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
import com.zomato.zdatakit.userModals.ExpertSubzone

class SubzoneViewModel(
        val subzone: ExpertSubzone? = null,
        val altText: String)
    : ViewModel()
