package com.application.zomato.red.screens.faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.floatingwidget.FloatingPillWidget

/**
 * FAQ screen state filled from the GoldFaqResponse mapping: bottom button, floating pill and page
 * title, with an error overlay list when no FAQ items came back.
 */
class FaqViewModel : ViewModel() {

    val buttonData: LiveData<ButtonData?> = MutableLiveData()

    val floatingPillData: MutableLiveData<FloatingPillWidget?> = MutableLiveData()

    val pageTitle: LiveData<String> = MutableLiveData()

    // Same error overlay as GoldFaqViewModel: the type follows connectivity at the moment of failure.
    fun getFallbackItems(): List<UniversalRvData> {
        return listOf(UniversalOverlayData().apply {
            sizeType = 1
            overlayType = 1
            noContentViewData = NoContentViewData()
            ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
        })
    }
}
