package com.zomato.ui.android.mvvm.viewmodel.fragment

import android.os.Bundle
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

/**
 * A fragment bound to one ViewModel, created in onCreate and held in initModel; the view model
 * follows the fragment's lifecycle.
 *
 * Subclasses name the creating step differently (createViewModel, provideViewModel,
 * buildViewModel), so the three form a chain: a subclass overrides whichever it uses.
 */
abstract class ViewModelFragment<T : ViewModel> : BaseFragment() {

    lateinit var initModel: T

    open fun createViewModel(): ViewModel? = provideViewModel()

    open fun provideViewModel(): ViewModel? = buildViewModel()

    open fun buildViewModel(): ViewModel? = null

    /**
     * Whether the page shows a NitroOverlay while it loads.
     */
    open fun isOverlayEnabled(): Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (createViewModel() as? T)?.let { initModel = it }
    }

    override fun onStart() {
        super.onStart()
        if (this::initModel.isInitialized) initModel.onStart()
    }

    override fun onResume() {
        super.onResume()
        if (this::initModel.isInitialized) initModel.onResume()
    }

    override fun onStop() {
        if (this::initModel.isInitialized) initModel.onStop()
        super.onStop()
    }
}
