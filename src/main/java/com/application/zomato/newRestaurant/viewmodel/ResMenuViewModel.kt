package com.application.zomato.newRestaurant.viewmodel

import android.os.Bundle
import com.library.zomato.ordering.data.BottomButtons
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener

/**
 * What the restaurant menu screen asks of its view model, beside the snippet callbacks.
 */
interface ResMenuViewModel {

    val carouselVideoInteraction: VideoEventListener

    val selectedTabId: String

    fun setSelectedTabId(id: String)

    fun refresh(extraParams: String?)

    fun fetchStoriesData(storyId: String, initialPositionId: String?, data: ApiCallActionData?)

    /**
     * Gets the zero-based index of the photo now shown.
     */
    fun onCurrentItemChanged(currentItem: Int)

    fun onPhotoClicked(bundle: Bundle)

    fun onSeeAllPhotos()

    fun onBottomButtonClicked(data: ActionItemData)

    fun onBottomButtonClicked(bottomButtons: BottomButtons?)

    fun onBottomContainerClicked(data: ActionItemData)
}
