package com.zomato.android.zcommons.aerobar

import androidx.lifecycle.MutableLiveData

/**
 * A screen that holds the aerobar; as a listener it shows the aerobar again whenever they change.
 */
interface AerobarHost : AeroBarListener {
    fun clearAeroBar()

    fun updateAeroBar(gradientData: String?, currentSubTabPageType: String)

    fun showAeroBar()

    fun getAeroBarData(): MutableLiveData<AeroBarData?>

    fun isAeroBarVisible(): Boolean

    fun getAeroBarContainerId(): Int

    override fun onAeroBarChanged(isInternetCall: Boolean) {
        showAeroBar()
    }
}
