/*
 * Hosts a bottom sheet that shows a view model's snippets in a grid RecyclerView and applies that
 * model's UI events to the list. The fragment finds its CrystalPageViewModel through a parent that
 * acts as a ServiceLocator. It builds a UniversalAdapter from that model's data, then wires
 * LiveData observers and a coroutine collector. These insert, remove or refresh adapter items,
 * switch between the top gradient and the separator, and open a tips sheet. All wiring happens in
 * onScreenVisible, which needs the binding to be ready, and onDestroy stops the coroutine scope,
 * the scroll listeners and any pending handler tasks.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ObserverDispatch
import com.application.zomato.faq.views.CallbackObserver
import com.application.zomato.faq.views.FaqChangeObserver
import com.application.zomato.faq.views.FaqChangeObserverSecond
import com.calvizo.calvizoCommonsKit.base.ServiceLocator
import com.calvizo.calvizoCommonsKit.base.gms.ViewUtils
import com.calvizo.calvizoCommonsKit.base.rv.RvDataProvider
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.network.helpers.ExceptionHandlerHelper
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppProvider
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType
import com.calvizo.calvizoCommonsKit.utils.util.CrystalBottomSheetSpacingConfigurationProvider
import com.calvizo.calvizoCommonsKit.utils.util.CrystalDiffCallback
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.databinding.QdFragmentCrystalBottomSheetV2Binding
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.TipsCartBottomSheet
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel.CrystalFragmentV2VMImpl
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel.CrystalPageViewModel
import com.calvizo.calvizoCommonsKit.base.data.AdapterEventData
import com.calvizo.calvizoCommonsKit.utils.util.RVType
import com.zomato.commons.common.EventObserver
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.utils.ZLifecycleObserver
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Implements CoroutineScope itself, so each launch in this class runs on the main dispatcher under
 * the fragment's own SupervisorJob, which onDestroy cancels.
 */
class CrystalBottomSheetFragmentV2 :
    ViewBindingFragment<QdFragmentCrystalBottomSheetV2Binding>(),
    CoroutineScope {
    /**
     * Assigned from the binding in onScreenVisible; onDestroy checks isInitialized because the
     * fragment can be destroyed before the screen ever became visible.
     */
    lateinit var recyclerView: ZTouchInterceptRecyclerView
    lateinit var bottomSheetTopGradient: ZRoundedImageView
    lateinit var bottomsheetTopSeparator: ZSeparator
    /**
     * Null until onScreenVisible builds it from the view model's current data, so every use goes
     * through a safe call.
     */
    var adapter: UniversalAdapter? = null
    internal var viewModel: CrystalPageViewModel? = null
    /**
     * Main-looper handler for posted separator-removal tasks; its queue is cleared in onDestroy so
     * none of them runs after the fragment is gone.
     */
    private val uiHandler = Handler(Looper.getMainLooper())
    var lifecycleObserver = ZLifecycleObserver()

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others, and
     * Dispatchers.Main lets the event-bus collector change the adapter directly.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    companion object {}

    override fun getVisitTrackMode() = ScreenVisitTrackMode.NONE

    override fun getScreenInstanceId(): String? = null

    override fun getScreenType(): ScreenType = ScreenType.Crystal

    override fun getAdditionalAttributes(): HashMap<String, Any?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to the fragment lifecycle rather than the view lifecycle, which is why onDestroy
        // removes it again.
        lifecycleObserver.bindLifecycle(lifecycle)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(lifecycleObserver)
        // Cancelling the scope's job stops the sharedFlowEventBus collector launched in
        // onScreenVisible.
        coroutineContext.cancel()
        if (::recyclerView.isInitialized) {
            recyclerView.clearOnScrollListeners()
        }
        uiHandler.removeCallbacksAndMessages(null)
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdFragmentCrystalBottomSheetV2Binding =
        { inflater, parent, attachToParent ->
            QdFragmentCrystalBottomSheetV2Binding.inflate(inflater, parent, attachToParent)
        }

    override fun getViewModel(): BaseViewModel? = null

    override fun onScreenVisible() {
        recyclerView = binding.recyclerView
        bottomSheetTopGradient = binding.bottomSheetTopGradient
        bottomsheetTopSeparator = binding.bottomsheetTopSeparator

        // The parent fragment wins over the context; if a parent fragment exists but is not a
        // ServiceLocator, the context is not tried and viewModel stays null.
        val parent = parentFragment ?: context
        viewModel = if (parent is ServiceLocator) parent.get(
            CrystalPageViewModel::class.java
        ) else null
        (viewModel as CrystalFragmentV2VMImpl).let { vm ->
            val list = RvDataProvider.getAdapterData(vm)
            adapter = UniversalAdapter(list).apply {
                diffCallback = CrystalDiffCallback()
            }
            adapter?.let {
                // Falls back to a fixed spacing when no context is attached
                val spacing = context?.resources?.getDimensionPixelSize(R.dimen.sushi_spacing_base) ?: 12
                // This spacing provider receives the adapter itself along with the base spacing,
                // so it can work from the adapter's items rather than positions alone.
                recyclerView.addItemDecoration(
                    SpacingItemDecoration(
                        CrystalBottomSheetSpacingConfigurationProvider(
                            spacing,
                            it
                        )
                    )
                )
            }
        }
        val crystalBottomSheetItemProvider =
            CrystalBottomSheetItemProvider(this@CrystalBottomSheetFragmentV2)
        val defaultGridLayoutManager = SpanLayoutConfigGridLayoutManager(requireContext(), itemAtPositionProvider = crystalBottomSheetItemProvider)
        recyclerView.layoutManager = defaultGridLayoutManager
        // A second spacing decoration is added on top of the adapter-based one; RecyclerView adds
        // up the offsets of every decoration it holds.
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                SpacingConfigProvider(this)
            )
        )

        // Only for this host app type does the list get equal left and right padding and zero top
        // and bottom padding; other hosts keep the layout's own padding.
        if (HostAppProvider.getHostAppType() == HostAppType.ZOMATO) {
            recyclerView.setPadding(
                ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_12),
                0,
                ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_12),
                0
            )
        }
        recyclerView.addItemDecoration(
            BackgroundDecoration(
                SnippetStyleProvider(this),
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_action_item_drawable_size),
                ResourceUtils.getColor(R.color.sushi_grey_100),
                context
            )
        )
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Add and remove animations take 0 ms while moves take 150 ms, so items inserted or
        // removed by the event bus appear or vanish at once and only the shifted neighbours
        // animate.
        recyclerView.itemAnimator?.addDuration = 0L
        recyclerView.itemAnimator?.removeDuration = 0L
        recyclerView.itemAnimator?.moveDuration = 150L

        viewModel?.rvLiveData?.observe(
            viewLifecycleOwner,
            ObserverDispatch(this@CrystalBottomSheetFragmentV2, 15)
        )

        // The Boolean payload is ignored; any event shows the same short toast.
        viewModel?.showFailureToast?.observe(
            viewLifecycleOwner,
            EventObserver { _: Boolean ->
                Toast.makeText(activity, "something went wrong", Toast.LENGTH_SHORT).show()
            }
        )

        viewModel?.notifyItemChangeOnAdapter?.observe(
            viewLifecycleOwner,
            EventObserver { data: UniversalRvData ->
                val index = adapter?.items?.indexOf(data)

                // index is null only when the adapter or its items are null. The change is posted
                // to the RecyclerView so it runs after the current frame's work, and data goes
                // along as the payload for a partial rebind.
                index?.let {
                    recyclerView.post(
                        Runnable {
                            adapter?.run {
                                notifyItemChanged(
                                    index,
                                    data
                                )
                            }
                        }
                    )
                }
            }
        )

        viewModel?.calculateRvChildVisibilityPercentEvent?.observe(
            viewLifecycleOwner,
            androidx.camera.view.f(this@CrystalBottomSheetFragmentV2, 14)
        )

        // Runs on the main dispatcher, so the adapter changes below happen on the UI thread; the
        // handler passed here receives errors this coroutine does not catch.
        launch(ExceptionHandlerHelper.getExceptionHandler { c, t -> }) {
            viewModel?.sharedFlowEventBus?.collect {
                when (it) {
                    is AdapterEventData.AddItemToAdapterEventData -> {
                        val data = it.data
                        // Events without an rvType count as meant for this list, so only events
                        // aimed at another RVType are skipped. For example, a null rvType becomes
                        // CRYSTAL_BOTTOMSHEET_RV and data.dataList is inserted at data.position.
                        val rvType = it.rvType ?: RVType.CRYSTAL_BOTTOMSHEET_RV

                        if (rvType == RVType.CRYSTAL_BOTTOMSHEET_RV) {
                            adapter?.insertItems(data.position, data.dataList)
                        }
                    }

                    is AdapterEventData.RemoveItemFromAdapterEventData -> {
                        // Removal has no rvType check, so it is applied to this adapter whatever
                        // list the event names.
                        adapter?.removeItem(it.data)
                    }
                }
            }
        }

        viewModel?.bottomSheetTopGradientData?.observe(
            viewLifecycleOwner,
            FaqChangeObserver(
                { gradientData: Any? ->
                    (gradientData as GradientColorData?)?.let {
                        bottomSheetTopGradient.visibility = View.VISIBLE
                        bottomsheetTopSeparator.visibility = View.GONE

                        val drawable = context?.let { ctx ->
                            it.getLinearGradientColorDrawable(
                                ctx,
                                orientation = GradientDrawable.Orientation.BOTTOM_TOP
                            )
                        }

                        bottomSheetTopGradient.background = drawable
                    } ?: run {
                        bottomSheetTopGradient.visibility = View.GONE
                        bottomsheetTopSeparator.visibility = View.VISIBLE
                        bottomSheetTopGradient.background = null
                    }
                }, 18
            )
        )

        viewModel?.updateGradientHeightWithSlideOffsetLD?.observe(
            viewLifecycleOwner,
            FaqChangeObserverSecond(
                { slideOffset: Any? ->
                    context?.let {
                        val dimens = it.resources.getDimension(R.dimen.sushi_spacing_loose)
                        // The gradient shrinks linearly as the sheet slides: height =
                        // sushi_spacing_loose × (1 − slideOffset), truncated to Int. With a 24 px
                        // dimension and slideOffset 0.25 the height is 18 px, and at offset 1 it
                        // is 0.
                        val shrunkSize = (dimens * (1 - slideOffset as Float)).toInt()
                        ViewUtils.setViewHeight(
                            shrunkSize, bottomSheetTopGradient)
                    }
                }, 18
            )
        )

        viewModel?.tipRiderEvent?.observe(
            viewLifecycleOwner,
            EventObserver { bundle: Bundle ->
                TipsCartBottomSheet().apply {
                    listener = CrystalBottomSheetTipListener(this@CrystalBottomSheetFragmentV2)
                    arguments = bundle
                }.show(childFragmentManager, "TipsCartBottomSheet")
            }
        )

        viewModel?.removeSnippetEvent?.observe(
            viewLifecycleOwner,
            CallbackObserver(
                { data: UniversalRvData? ->
                    data?.let { uiHandler.post(SeparatorRemovalTask(this, it)) }
                }, 19
            )
        )
    }

}
