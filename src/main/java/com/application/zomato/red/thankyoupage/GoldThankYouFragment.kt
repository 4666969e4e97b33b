package com.application.zomato.red.thankyoupage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.brandreferral.view.ObserverDispatcher
import com.application.zomato.red.thankyoupage.renderers.GoldThankYouContentRenderer
import com.application.zomato.red.thankyoupage.renderers.GoldThankYouHeaderRenderer
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.ui.android.recyclerViews.universalRV.viewRenderer.OverlayVR
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Lists the thank-you page: the model passed in, or the page fetched from pageUrl. A retry on the
 * no-content overlay fetches again.
 */
class GoldThankYouFragment : BaseFragment(), OverlayVR.OverlayListener {
    companion object {
        @JvmStatic
        fun newInstance(model: GoldThankYouModel?, pageUrl: String?) = GoldThankYouFragment().apply {
            arguments = Bundle().apply {
                putSerializable("model", model)
                putString("page_url", pageUrl)
            }
        }
    }

    var viewModel: GoldThankYouViewModel? = null

    val adapterLazy = lazy {
        UniversalAdapter(listOf(
            GoldThankYouHeaderRenderer(),
            GoldThankYouContentRenderer(activity as? ThankYouActionListener),
            OverlayVR(this)
        ))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = adapterLazy.value
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = arguments?.getSerializable("model") as? GoldThankYouModel
        val pageUrl = arguments?.getString("page_url")
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = GoldThankYouViewModel(model, pageUrl) as T
        }).get(GoldThankYouViewModel::class.java)
        viewModel?.itemsLiveData?.observe(viewLifecycleOwner, ObserverDispatcher(this, 10))
        viewModel?.fetchData()
    }

    override fun onRetryClicked() {
        viewModel?.fetchData()
    }
}
