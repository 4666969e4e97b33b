/*
 * Runs a tabbed table-review screen. A pager is filled by DineTableReviewPagerAdapter, and its
 * tabs, selected tab, overlay and action strip are set from the view model's pageModel LiveData.
 * onAttach reads the serialized init model and the Listener first, because the view model factory
 * reads both when onViewCreated asks ViewModelProvider for the view model. onViewCreated then
 * binds the views, builds the pager, registers the observers and calls onRetry last. createAdapter
 * supplies renderers for the list rows, and pause and resume stop and restart the animations of
 * the action strip items.
 */
package com.library.zomato.ordering.dine.tableReview.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.DispatchingObserver
import com.application.zomato.brandreferral.view.ObserverDispatch
import com.application.zomato.brandreferral.view.ScreenObserver
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.SharedModelProvider
import com.library.zomato.ordering.dine.commons.snippets.actionBarStrip.ZActionStripView
import com.library.zomato.ordering.dine.commons.snippets.suborderDish.DineMenuSuborderDishVR
import com.library.zomato.ordering.dine.commons.snippets.suborderDish.SuborderDishView
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.DineMenuSubOrderHeaderVR
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderData
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderView
import com.library.zomato.ordering.dine.tableReview.domain.DineTableReviewViewModel
import com.library.zomato.ordering.dine.tableReview.domain.DineTableReviewViewModelImpl
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartPaddingVR
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ImageTextType7View
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR

class DineTableReviewFragment : BaseFragment(), DineTableReviewPagerAdapter.Callback {
    /**
     * Set in onAttach from the "init_model" argument and passed by the factory to the repository;
     * null when the argument is missing or of another type.
     */
    var initModel: DineTableReviewInitModel? = null
    /**
     * Built only in onViewCreated while the fragment is added and its activity is neither
     * finishing nor destroyed. Otherwise it stays null, the pager gets no adapter and setTabs
     * calls are skipped.
     */
    var adapter: DineTableReviewPagerAdapter? = null

    var actionStripView: ZActionStripView? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null

    var tabLayout: ZTabsLayout? = null

    var viewPager: NoSwipeViewPager? = null

    var viewModel: DineTableReviewViewModel? = null

    var listener: Listener? = null

    /**
     * Starts true and is cleared only by showActionStrip, inside the block synchronized on this
     * fragment.
     */
    var shouldAnimate: Boolean = true

    /**
     * Registers five renderers. Only the suborder header renderer reports back, handing the
     * clicked header data, its position and its expanded flag to the view model.
     */
    override fun createAdapter(): UniversalAdapter {
        return UniversalAdapter(
            listOf(
                DineMenuSubOrderHeaderVR(object : ZDineMenuSubOrderHeaderView.SubOrderHeaderListener {
                    override fun onSubOrderHeaderClick(
                        data: ZDineMenuSubOrderHeaderData,
                        position: Int,
                        isExpanded: Boolean
                    ) {
                        // Does nothing if this click arrives before onViewCreated has created the
                        // view model.
                        viewModel?.updateSubOrderHeader(data, position, isExpanded)
                    }
                }),
                DineMenuSuborderDishVR(SuborderDishListener()),
                SeparatorVR(),
                CartPaddingVR(R.dimen.sushi_spacing_macro),
                ZTextViewItemVR()
            )
        )
    }

    override fun checkToShowBlockingError() {
        viewModel?.checkToShowBlockingError()
    }

    override fun showActionStrip() {
        // Holds this fragment's monitor while clearing the flag and starting the slide. The slide
        // waits 200 ms, then runs for 600 ms, so the strip is back at translation 0 about 800 ms
        // after the call.
        synchronized(this) {
            shouldAnimate = false
            // Slides the action strip back into view
            actionStripView?.animate()
                ?.translationY(0f)
                ?.setDuration(600)
                ?.setStartDelay(200)
                ?.start()
        }
    }
    /**
     * Obtained in onAttach; onClosed is what the view model's close callback, built in the
     * factory, invokes.
     */
    interface Listener {
        fun onClosed()
        fun showInfo(titleData: ZTextData?, subtitleData: ZTextData?)
    }

    class SuborderDishListener : SuborderDishView.SuborderDishListener {
        override fun onClick() {

        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives null instead of throwing when the argument is absent or not a
        // DineTableReviewInitModel.
        initModel = arguments?.getSerializable("init_model") as? DineTableReviewInitModel
        listener = get(Listener::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_dine_table_review, container, false)
    }

    /**
     * Pairs each action strip item with the child view at the same index. For every child that is
     * an ImageTextType7View, it drops the animation listeners before cancelling, so no listener
     * fires for the cancelled animation. Other child types and missing indexes are skipped.
     */
    override fun onPause() {
        super.onPause()
        actionStripView?.data?.items?.forEachIndexed { index, _ ->
            (actionStripView?.itemContainer?.getChildAt(index) as? ImageTextType7View)?.animationView?.run {
                removeAllAnimatorListeners()
                cancelAnimation()
            }
        }
    }

    /**
     * Mirrors onPause over the same index pairing, calling onAttachToWindow on each
     * ImageTextType7View child.
     */
    override fun onResume() {
        super.onResume()
        actionStripView?.data?.items?.forEachIndexed { index, item ->
            (actionStripView?.itemContainer?.getChildAt(index) as? ImageTextType7View)?.onAttachToWindow()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionStripView = view.findViewById(R.id.actionStripView)
        overlay = view.findViewById(R.id.overlay)
        tabLayout = view.findViewById(R.id.tabLayout)
        viewPager = view.findViewById(R.id.viewpager)
        // With this fragment as owner, an existing view model is returned when one is already
        // stored, so the factory runs only when none exists.
        viewModel = ViewModelProvider(
            this,
            DineTableReviewViewModelFactory(this)
        ).get(DineTableReviewViewModelImpl::class.java)
        tabLayout?.setupWithViewPager(viewPager)
        // The adapter gets childFragmentManager, so any page fragments are owned by this fragment.
        if (isAdded) {
            activity?.let { activity ->
                if (!activity.isFinishing && !activity.isDestroyed) {
                    adapter = DineTableReviewPagerAdapter(
                        this,
                        childFragmentManager
                    )
                }
            }
        }
        viewPager?.let {
            it.adapter = adapter
            it.addOnPageChangeListener(PageChangeListener(this))
        }
        actionStripView?.interaction = ActionStripInteraction(this)

        SharedModelProvider.sharedLiveData.observe(viewLifecycleOwner, ScreenObserver(this, 18))
        viewModel?.pageModel?.observe(viewLifecycleOwner) { model ->
            if (model.updateNitroOverlay) overlay?.setItem(model.nitroOverlayData)
            // Tabs are replaced before the selection, so selectedTabPos refers to the new tab
            // list; for example, a model with two tabs and selectedTabPos 1 shows the second tab.
            // Each update flag gates only its own part of the screen.
            if (model.updateTabDataList) {
                adapter?.setTabs(model.tabDataList)
                viewPager?.currentItem = model.selectedTabPos
            }
            if (model.updateActionStrip) actionStripView?.setData(model.actionStripData)
        }
        viewModel?.refreshLiveData?.observe(viewLifecycleOwner, DispatchingObserver(this, 21))
        viewModel?.alertEvent?.observe(viewLifecycleOwner, com.application.zomato.bookmarks.views.actionsheets.ObserverDispatcher(this, 26))
        viewModel?.bottomSheetEvent?.observe(viewLifecycleOwner, ObserverDispatcher2(this, 20))
        viewModel?.actionItemEvent?.observe(viewLifecycleOwner, ObserverDispatch(this, 20))
        viewModel?.imageTextEvent?.observe(viewLifecycleOwner, androidx.camera.view.f(this, 19))
        // Called after every observer is registered, to start loading.
        viewModel?.onRetry()
    }

    companion object {
        // Shows the alert only while the fragment is attached to a live activity
        @JvmStatic
        fun showAlertAction(
            fragment: DineTableReviewFragment,
            data: AlertActionData
        ) {
            if (!fragment.isAdded) {
                return
            }
            fragment.activity?.let {
                if (!it.isFinishing && !it.isDestroyed) {
                    // The dialog callback forwards the chosen type and action data to the view
                    // model; if the view model is null, the choice is dropped.
                    DineUtils.showAlertActionDialog(it, data) { type: String, actionData: AlertActionData ->
                        fragment.viewModel?.showAlert(
                            type,
                            actionData
                        )
                    }
                }
            }
        }
    }
}
