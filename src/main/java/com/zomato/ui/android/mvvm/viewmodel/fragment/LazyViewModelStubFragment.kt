/*
 * Binds a view model to a lazily inflated stub fragment. onViewInflated builds it through
 * createViewModel, and the final onStart, onStop and onDestroy forward to it after the superclass
 * call. Before inflation, viewModel is null, so these forwards do nothing.
 */
package com.zomato.ui.android.mvvm.viewmodel.fragment

import android.os.Bundle
import android.view.View
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

abstract class LazyViewModelStubFragment<T : ViewModel> : LazyStubFragment() {
    abstract fun createViewModel(): ViewModel?
    @JvmField
    var viewModel: T? = null

    final override fun onDestroy() {
        super.onDestroy()
        viewModel?.onDestroy()
    }

    final override fun onStart() {
        super.onStart()
        viewModel?.onStart()
    }

    final override fun onStop() {
        super.onStop()
        viewModel?.onStop()
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        viewModel = createViewModel() as T?
    }
}
