package com.daldelia.quickdelivery.ui.screens.gifting

import androidx.lifecycle.MutableLiveData
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseRvDataHolderImpl
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.CwBasePageResponse

/**
 * The gift message sheet: its page is the two text fields built by the repository; what the user
 * types in them is held here and published for the sheet's Done footer.
 */
class GiftingMessageViewModel(
    repository: GiftingMessageRepository
) : BaseRvDataHolderImpl<CwBasePageResponse?>(repository, repository) {

    val messageLd = MutableLiveData<String>()
    val senderNameLd = MutableLiveData<String>()

    var message: String? = null
        set(value) {
            field = value
            messageLd.value = value ?: ""
        }

    var senderName: String? = null
        set(value) {
            field = value
            senderNameLd.value = value ?: ""
        }
}
