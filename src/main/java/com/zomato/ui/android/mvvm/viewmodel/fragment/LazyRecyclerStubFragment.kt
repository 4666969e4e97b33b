package com.zomato.ui.android.mvvm.viewmodel.fragment

import android.os.Bundle
import android.view.View
import com.application.zomato.R
import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.ui.android.databinding.SimpleRvActivityBinding2
import com.zomato.ui.android.simpleRvActivity.NitroOverlayRecyclerViewViewModel
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter

abstract class LazyRecyclerStubFragment<
    ADAPTER_TYPE : RecyclerViewAdapter<RecyclerItemData>,
    V : NitroOverlayRecyclerViewViewModel<ADAPTER_TYPE>
    > : LazyViewModelStubFragment<V>() {

    /**
     * The layout is fixed here and cannot be overridden, so subclasses always use the shared
     * recycler view layout.
     */
    final override fun getLayoutResourceId(): Int =
        R.layout.recycler_view_fragment

    final override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // The super call creates viewModel, so it must run before the binding is assigned. A null
        // viewBinding skips binding.
        super.onViewInflated(view, savedInstanceState)
        // Through the setter: assigning the binding's public field skips its registration, so the
        // overlay would never follow the view model.
        (viewBinding as SimpleRvActivityBinding2?)?.setViewModel(viewModel)
    }
}
