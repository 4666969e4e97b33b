/*
 * The fragment builds its view tree in code: a RecyclerView with a NitroOverlay layered above it
 * in a FrameLayout. onCreateView has to run first, because the observers set up in onViewCreated
 * feed the adapter and overlay it creates. onViewCreated then makes a RefundMembershipViewModel
 * over a RefundMembershipRepo of the init model. It observes the items, the cross action and the
 * title before it asks the repository to fetch. Clicks from the refund info snippet and from the
 * action button both end in onActionClicked, which forwards them to the host.
 */
package com.application.zomato.red.screens.refundMembership.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.bookmarks.views.actionsheets.DispatchingObserver
import com.application.zomato.bookmarks.views.actionsheets.ObserverDispatcher
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.application.zomato.red.screens.cancelmembership.data.RefundMembershipInitModel
import com.application.zomato.red.screens.cancelmembership.repo.RefundMembershipRepo
import com.application.zomato.red.screens.cancelmembership.snippets.GoldRefundInfoSnippet
import com.application.zomato.red.screens.cancelmembership.snippets.GoldRefundInfoSnippetVR
import com.application.zomato.red.screens.cancelmembership.snippets.MemberRefundHeaderVR
import com.application.zomato.red.screens.refundMembership.domain.RefundMembershipViewModel
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.recyclerViews.universalRV.viewRenderer.ActionButtonVR
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.viewrenderer.SavingsViewRendererType1
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR

/**
 * Cancellation status page of one membership refund (RefundMembershipRepo, refund id from the
 * "model" argument). The list, the overlay and the retry come from its RefundMembershipViewModel;
 * the page title and every click action go to the host: the parent fragment, else the activity.
 */
class ProMembershipRefundSuccessFragment : Fragment(), GoldRefundInfoSnippet.GoldRefundInteraction,
    ActionButtonViewModel.ActionButtonListener {

    /** Host that handles the page's click actions (the cross button action among them). */
    interface Interaction {
        fun handleActionItem(actionItemData: ActionItemData)
    }

    /** Host that shows the page title. */
    interface InteractionListener {
        fun onMessageReceived(message: String)
    }

    /**
     * Null until onViewCreated sets it, and replaced each time the view is created again.
     */
    var viewModel: RefundMembershipViewModel? = null
    var overlayContainer: View? = null
    var nitroOverlay: NitroOverlay<NitroOverlayData>? = null
    var adapter: UniversalAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Renderers for the header, refund info, text, action button and savings rows. The refund
        // info and action button renderers take this fragment as their listener.
        adapter = UniversalAdapter(listOf(MemberRefundHeaderVR(), GoldRefundInfoSnippetVR(this), ZTextViewItemVR(),
            ActionButtonVR(this), SavingsViewRendererType1()))
        // The overlay starts with data, so the list observer can set its type; its retry refetches.
        nitroOverlay = NitroOverlay<NitroOverlayData>(context).apply {
            setItem(NitroOverlayData().apply { ncvRefreshClickListener = androidx.camera.view.j(this@ProMembershipRefundSuccessFragment, 2) })
        }
        overlayContainer = FrameLayout(context).apply { addView(nitroOverlay) }
        return FrameLayout(context).apply {
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@ProMembershipRefundSuccessFragment.adapter
            })
            // The overlay container is added after the RecyclerView, so it draws on top of the
            // list.
            addView(overlayContainer)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or mistyped argument gives null, and the repo is then built with a null init
        // model.
        val initModel = arguments?.getSerializable("model") as? RefundMembershipInitModel
        // The factory is used only when this fragment has no stored RefundMembershipViewModel yet.
        // Otherwise ViewModelProvider returns the existing one, so its repository and LiveData
        // survive configuration changes.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                RefundMembershipViewModel(RefundMembershipRepo(initModel)) as T
        }).get(RefundMembershipViewModel::class.java)
        viewModel?.itemsLiveData?.observe(viewLifecycleOwner, ObserverDispatcher2(this, 12))
        viewModel?.crossButtonClickAction?.observe(viewLifecycleOwner, ObserverDispatcher(this, 15))
        viewModel?.pageTitle?.observe(viewLifecycleOwner, DispatchingObserver<String>(this, 11))
        // The fetch is called on every onViewCreated, after the observers are attached. A
        // recreated view therefore fetches again, even when the view model already holds data.
        viewModel?.repository?.fetchData()
    }

    /**
     * The host is looked up at each click rather than stored. If neither the parent fragment nor
     * the context implements Interaction, the click does nothing.
     */
    override fun onActionClicked(actionItemData: ActionItemData) {
        ((parentFragment ?: context) as? Interaction)?.handleActionItem(actionItemData)
    }

    override fun onActionButtonClicked(actionId: String?, trackingData: String, actionLabel: String?, data: ActionItemData?) {
        // A button without action data is ignored. The id, tracking data and label are not used
        // here.
        data?.let { onActionClicked(it) }
    }
}
