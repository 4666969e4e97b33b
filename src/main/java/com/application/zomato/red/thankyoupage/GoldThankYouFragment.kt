package com.application.zomato.red.thankyoupage

import android.content.Context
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
import java.lang.ref.WeakReference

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

    /**
     * Told when the page's cross is tapped (feedingindia ClickHandler kind 13), with the model's
     * crossClickDeepLink. Worked out from that branch: held weakly; a gone listener means the tap
     * does nothing. Guess: the host activity, when it implements [CrossClickListener], set on attach.
     */
    var listenerRef: WeakReference<CrossClickListener>? = null

    /** The page's data holder: its view model, whose initModel is the page's model. */
    val dataHolder: GoldThankYouViewModel?
        get() = viewModel

    interface CrossClickListener {
        fun onCrossClicked(deeplink: String?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? CrossClickListener)?.let { listenerRef = WeakReference(it) }
    }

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
