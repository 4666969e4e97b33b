/*
 * Binds the gifting page's views, builds its snippet adapter, and gets a GiftFSEViewModelImpl from
 * the "gifting_params" argument. It then attaches handlers bound to this fragment to the view
 * model's LiveData and asks for the first fetch. Every observer is tied to viewLifecycleOwner, so
 * it stops with the view. loadPage lets a later action fetch the page again: it copies new
 * postback params into the view model's contextual params.
 */
package com.library.zomato.ordering.gifting

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.bookmarks.views.actionsheets.DispatchingObserver
import com.application.zomato.bookmarks.views.actionsheets.ObserverDispatcher
import com.application.zomato.brandreferral.view.ObserverDispatch
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.application.zomato.R
import com.library.zomato.ordering.crystal.tips.TipsClickHandler
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * The gifting page hosted by GiftFSEActivity: a banner, the snippet list and a bottom button. The
 * arguments carry the "gifting_params" the page was opened with.
 */
class GiftingFragment : LazyStubFragment() {

    lateinit var parentOverlay: NitroOverlay<NitroOverlayData>
    lateinit var shimmerView: ShimmerView
    lateinit var billBoardContainer: ViewGroup
    lateinit var billBoardLayout: View
    lateinit var billboardImage: ZRoundedImageView
    lateinit var recyclerView: RecyclerView
    lateinit var bottomButton: ZButton
    lateinit var backButton: ZIconFontTextView
    var adapter: UniversalAdapter? = null
    /**
     * Held as the interface. loadPage casts it to GiftFSEViewModelImpl to reach its contextual
     * params, and does nothing when the cast fails or no model has been set yet.
     */
    var initModel: GiftFSEViewModel? = null

    override fun getLayoutResourceId() = R.layout.fragment_gifting

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        parentOverlay = view.findViewById(R.id.parent_overlay)
        shimmerView = view.findViewById(R.id.shimmer_view)
        billBoardContainer = view.findViewById(R.id.billboard_container)
        billBoardLayout = view.findViewById(R.id.billboard_layout)
        billboardImage = view.findViewById(R.id.billboard_image)
        recyclerView = view.findViewById(R.id.recycler_view)
        bottomButton = view.findViewById(R.id.bottom_button)
        backButton = view.findViewById(R.id.back_button)

        backButton.setOnClickListener(TipsClickHandler(this, 5))

        // The adapter needs an activity for its interaction provider. Without one, adapter stays
        // null and the list updates from itemListLiveData show nothing.
        activity?.let {
            adapter = UniversalAdapter(HomeSnippetBuilder.buildSnippetList(SnippetInteractionProvider(it, "key_interaction_source_gifting")))
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // The launcher passes no city id, so the location search config carries none.
        val model = ViewModelProvider(
            this,
            GiftFSEViewModelImpl.Factory(arguments?.getSerializable("gifting_params") as? GiftingContextualParamsData, null)
        ).get(GiftFSEViewModelImpl::class.java)
        initModel = model
        // Each new list from the view model replaces all of the adapter's items.
        model.itemListLiveData.observe(viewLifecycleOwner) { adapter?.setItems(it) }
        model.pageFetchLiveData.observe(viewLifecycleOwner, ObserverDispatcher2(this, 21))
        model.overlayLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 28))
        model.showShimmerLiveData.observe(viewLifecycleOwner, DispatchingObserver(this, 23))
        model.errorMessageLiveData.observe(viewLifecycleOwner, ObserverDispatch(this, 22))
        // The first fetch is requested only after every observer is attached, so the states it
        // posts are observed from the start.
        model.fetchPage()
    }

    /**
     * Shows the page's error message; a null or empty one shows nothing.
     */
    fun updateMessage(message: String?) {
        if (!message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun handleClickAction(clickAction: ActionItemData) {
        // Does nothing once the fragment has no activity.
        activity?.let { ZomatoClickActionHandler.dispatchClickAction(clickAction, it) }
    }

    /**
     * Fetches the page again with the given postback params in place of the earlier ones.
     */
    fun loadPage(postbackParams: String?) {
        (initModel as? GiftFSEViewModelImpl)?.let {
            // The data class is copied with only postbackParams changed, so the contact, address
            // and message picked earlier still go with the new fetch.
            it.giftingContextualParams = it.giftingContextualParams.copy(postbackParams = postbackParams)
            it.fetchPage()
        }
    }
}
