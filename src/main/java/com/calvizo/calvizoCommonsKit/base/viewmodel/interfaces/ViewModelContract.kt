/*
 * Minimum surface a screen's ViewModel exposes to its host: overlay size, shimmer id, overlay
 * state LiveData, screen type, and a trigger for the first data fetch.
 */
package com.calvizo.calvizoCommonsKit.base.viewmodel.interfaces

import androidx.lifecycle.LiveData
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.views.loadingErrorOverlay.LoadingErrorOverlaySizeType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType

interface ViewModelContract<T> {

    fun getOverlaySizeType(): LoadingErrorOverlaySizeType?

    fun getShimmerId(): Int?

    val loadingErrorOverlayDataType: LiveData<LoadingErrorOverlayDataType>

    fun getScreenType(): ScreenType

    fun fetchInitialData()

}
