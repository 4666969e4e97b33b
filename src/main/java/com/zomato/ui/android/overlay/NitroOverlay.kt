package com.zomato.ui.android.overlay

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.MediatorLiveData
import com.application.zomato.app.ZomatoApp
import com.zomato.android.zcommons.aerobar.database.ActiveOrderDBWrapper
import com.zomato.android.zcommons.aerobar.database.BackUpActiveOrderDBWrapper
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData

open class NitroOverlay<T : NitroOverlayData> : BaseNitroOverlay<T> {
    @JvmField
    var activeOrderDbWrapper: ActiveOrderDBWrapper? = null
    @JvmField
    var backUpOrderDbWrapper: BackUpActiveOrderDBWrapper? = null

    /**
     * Final so subclasses cannot change how the empty state is filled in; the saved-orders app
     * config flag picks which wrapper binds it.
     */
    final override fun onContentUpdated() {
        // The communicator must be initialised before the overlay content is rendered
        if ((CommonsHolder.communicator as Any?) == null) {
            throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
        }
        if (ZomatoApp.instance.appConfig.shouldShowSavedOrdersAndBookings) {
            // The wrapper is created once and then reused on every later content update.
            if (activeOrderDbWrapper == null) {
                activeOrderDbWrapper = ActiveOrderDBWrapper(context)
            }
            activeOrderDbWrapper?.setActiveOrdersIfPresent(noContentView!!, noContentViewData!!, sizeType)
            // Runs after the active orders are rendered into the same noContentView.
            CommonsHolder.communicator.showNoContentView(
                context,
                noContentView!!,
                noContentViewData!!,
                sizeType
            )
        } else {
            // The backup wrapper is also created once and reused; this branch never calls the
            // communicator.
            if (backUpOrderDbWrapper == null) {
                backUpOrderDbWrapper = BackUpActiveOrderDBWrapper(context)
            }
            backUpOrderDbWrapper?.setActiveOrdersIfPresent(noContentView!!, noContentViewData!!, sizeType)
        }
    }

    /** Told of the overlay's visibility while it shows data given to showOverlay. */
    private var visibleLive: MediatorLiveData<Boolean>? = null

    /** Shows [data] and marks [visibleLive] true; hideOverlay marks it false. */
    fun showOverlay(data: T, visibleLive: MediatorLiveData<Boolean>) {
        this.visibleLive = visibleLive
        setItem(data)
        setOverlayVisible(true)
        visibleLive.value = true
    }

    /** Hides the overlay; its visibility live data turns false only once, so observers may call this again. */
    fun hideOverlay() {
        setOverlayVisible(false)
        if (visibleLive?.value == true) visibleLive?.value = false
    }

    /** Shows [viewData] by its overlay type; [overlayTag] becomes the view's tag, naming the overlay for its caller. */
    fun setupWithViewData(viewData: T, overlayTag: String) {
        tag = overlayTag
        setItem(viewData)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, sizeType: Int) : super(context, sizeType)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)
}
