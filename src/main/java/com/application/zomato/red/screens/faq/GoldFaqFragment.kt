/*
 * Shows an FAQ list in a RecyclerView through a UniversalAdapter with section and overlay
 * renderers. onViewCreated picks a repository from the init model's page type and wraps it in a
 * GoldFaqViewModel. It then observes the view model's LiveData and starts the first fetch. Taps
 * expand one section at a time, retry fetches again from the same repository, and click actions go
 * to the shared handler. The host activity gets title and header-button updates through Listener,
 * which is set in onAttach.
 */
package com.application.zomato.red.screens.faq

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.camera.view.f
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ObserverDispatcher as FragmentObserver
import com.application.zomato.brandreferral.view.ObserverDispatch
import com.application.zomato.brandreferral.view.ScreenObserver
import com.application.zomato.leaderboard.LeaderboardFaqModel
import com.application.zomato.goldfaq.NuFaqModel
import com.application.zomato.red.screens.faq.data.FaqPageType
import com.application.zomato.red.screens.faq.data.GoldFaqInitModel
import com.application.zomato.red.screens.search.recyclerview.ItemFaqSectionData
import com.application.zomato.red.screens.search.recyclerview.viewmodel.FaqSectionViewModel
import com.application.zomato.zomatoAwards.AwardsFaqModel
import com.application.zomato.zomatoAwards.AwardsService
import com.application.zomato.zomatoGiftCards.GiftCardFaqModel
import com.application.zomato.zomatoGiftCards.GiftCardService
import com.application.zomato.zpl.GoldFaqFetcher
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.ui.android.recyclerViews.universalRV.viewRenderer.OverlayVR
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.floatingwidget.FloatingPillView

class GoldFaqFragment : Fragment(),
    FaqSectionViewModel.FaqSectionListener,
    OverlayVR.OverlayListener,
    FloatingPillView.FloatingPillInteraction {

    /**
     * Both renderers take this fragment as their callback; onViewCreated attaches this same
     * adapter to the RecyclerView.
     */
    var adapter = UniversalAdapter(
        listOf(
            FaqSectionViewRenderer(this),
            OverlayVR(this)
        )
    )
    /**
     * Stays null when the host context does not implement Listener.
     */
    var listener: Listener? = null
    private var viewModel: GoldFaqViewModel? = null

    internal var floatingPill: FloatingPillView? = null
    var floatingPillContainer: FrameLayout? = null

    /**
     * The action is dropped when the activity is gone, finishing or destroyed.
     */
    override fun onActionClick(actionItemData: ActionItemData) {
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            ZomatoClickActionHandler.handleClickAction(actionItemData, it)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gold_faq, container, false)
    }

    /**
     * The repository is read from the view model, and the results come back through the LiveData
     * observed in onViewCreated.
     */
    override fun onRetryClicked() {
        viewModel?.repository?.fetchData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        floatingPillContainer = view.findViewById(R.id.floatingPillContainer)
        floatingPill = this.view?.findViewById(R.id.floating_pill)
        // The pill is sized to pillWidthRatio of the screen width; on a 1080px-wide screen that is
        // 864px.
        floatingPill?.layoutParams?.width = (ViewUtils.getScreenWidth() * pillWidthRatio).toInt()
        floatingPill?.setInteraction(this)
        floatingPillContainer?.let {
            // Four colour stops, listed from color_black_trans_twenty down to color_transparent,
            // are applied behind the pill.
            ViewUtils2.setGradientBackground(
                it,
                intArrayOf(
                    R.color.color_black_trans_twenty,
                    R.color.color_black_trans_ten,
                    R.color.color_black_trans_ten,
                    R.color.color_transparent
                )
            )
        }
        this.view?.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = this@GoldFaqFragment.adapter
        }
        // A saved state bundle is read first, then the arguments; if both lack the key, the
        // model is null and the default repository is used.
        val initModel = (savedInstanceState?.getSerializable(KEY_INIT_MODEL)
            ?: arguments?.getSerializable(KEY_INIT_MODEL)) as? GoldFaqInitModel
        // A null model or an unlisted type falls to GoldFaqRepository; for example, TYPE_ZPL
        // selects GoldFaqFetcher. The gift card and awards models also get their service from
        // CommonsKitHelper.
        val repository = when (initModel?.type) {
            FaqPageType.TYPE_NU -> NuFaqModel(initModel)
            FaqPageType.TYPE_LEADERBOARD -> LeaderboardFaqModel(initModel)
            FaqPageType.TYPE_GENERIC -> GoldFaqApiRepository(initModel)
            FaqPageType.TYPE_GIFTCARD -> GiftCardFaqModel(initModel, CommonsKitHelper.createService(GiftCardService::class.java))
            FaqPageType.TYPE_ZOMATO_AWARDS -> AwardsFaqModel(initModel, CommonsKitHelper.createService(AwardsService::class.java))
            FaqPageType.TYPE_ZPL -> GoldFaqFetcher(initModel)
            else -> GoldFaqRepository(initModel)
        }
        // The provider is scoped to this fragment. If a view model already exists for this owner,
        // it is reused and the factory is not called, so the repository built just above is left
        // unused.
        viewModel = ViewModelProvider(this, GoldFaqViewModel.ViewModelFactory(repository))[GoldFaqViewModel::class.java]
        viewModel?.apply {
            // Inside apply, floatingPill and repository refer to the view model's members first.
            // All observers are bound to viewLifecycleOwner, so they stop when the view is
            // destroyed.
            mappedData.observe(viewLifecycleOwner, ObserverDispatch(this@GoldFaqFragment, 10))
            stateData.observe(viewLifecycleOwner, f(this@GoldFaqFragment, 5))
            floatingPill.observe(viewLifecycleOwner, FragmentObserver(this@GoldFaqFragment, 8))
            actionData.observe(viewLifecycleOwner, ScreenObserver(this@GoldFaqFragment, 8))
            // The fetch starts only after all observers are registered, so they can receive its
            // results.
            this.repository.fetchData()
        }
    }

    /**
     * Example: if A is selected and B is tapped, A is cleared and redrawn and then B becomes
     * selected. Tapping A while it is selected changes no other item and only clears A.
     */
    override fun onSectionTapped(itemFaqSectionData: ItemFaqSectionData) {
        var selectedIndex = -1
        // Selecting a section collapses any other selected one.
        adapter.items.forEachIndexed { i, element ->
            if (element is ItemFaqSectionData) {
                if (!itemFaqSectionData.isSelected && element.isSelected) {
                    element.isSelected = false
                    adapter.notifyItemChanged(i)
                }
            }
            if (element == itemFaqSectionData) {
                selectedIndex = i
            }
        }

        // The toggle happens after the loop because the loop's check reads the tapped item's old
        // state.
        itemFaqSectionData.isSelected = !itemFaqSectionData.isSelected
        // The redraw happens only if the tapped item was found among the adapter's items.
        if (selectedIndex >= 0) {
            adapter.notifyItemChanged(selectedIndex)
        }

    }

    /**
     * Implemented by the host activity; onAttach picks it up.
     */
    interface Listener {

        fun onTitleChanged(title: String?)

        fun bindHeaderButton(buttonData: ButtonData)
    }

    companion object {
        private const val KEY_INIT_MODEL = "init_model"

        const val pillWidthRatio = 0.8f

        /**
         * The model, even when null, is stored in arguments under the key that onViewCreated
         * reads.
         */
        fun newInstance(initModel: GoldFaqInitModel?): GoldFaqFragment {
            return GoldFaqFragment().apply {
                val args = Bundle()
                args.putSerializable(KEY_INIT_MODEL, initModel)
                arguments = args
            }
        }
    }

}
