/*
 * Sets up the train ordering landing page once its view exists. onViewCreated reads the init
 * model, binds the views and gets the view model. It then builds the snippet adapter, grid layout
 * and decorations, and observes the view model's list, overlay and footer data. Only after all of
 * that does it start loading. The list and footer observers both re-run updateButtonState, which
 * combines the PNR text with the footer check box that is current at that moment.
 */
package com.application.zomato.trainOrdering

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import java.io.Serializable

/**
 * The train ordering landing page: the list from the view model, the PNR field and the footer
 * whose button stays enabled only while a PNR is entered and the footer check box (if any) is
 * ticked. Opened by TrainOrderingActivity with a TrainOrderingInitModel under "init_model".
 */
class TrainOrderingFragment : BaseFragment() {

    /** The deeplink's query params, sent with the landing page request. */
    class TrainOrderingInitModel(
        var deeplinkQueryParams: HashMap<String, String>? = null,
    ) : Serializable

    /**
     * Every view reference is null until onViewCreated binds it, so each use goes through a safe
     * call.
     */
    var initModel: TrainOrderingInitModel? = null
    var viewModel: TrainOrderingViewModel? = null
    var adapter: UniversalAdapter? = null
    var recyclerView: RecyclerView? = null
    var nitroOverlay: NitroOverlay<*>? = null
    var pnrInput: ZTextInputField? = null
    var submitButton: ZButtonWithLoader? = null
    var footerContainer: View? = null
    var footerShadow: View? = null
    /**
     * Reading toolbar before onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var toolbar: View

    /**
     * This field holds the Lazy itself, so callers read it through .value, unlike indigoColor,
     * which is a delegate resolved on its first read.
     */
    val rgbEvaluator = lazy { ArgbEvaluator() }
    val indigoColor: Int by lazy { ResourceUtils.getColor(R.color.sushi_indigo_500) }
    val transparentColor = Color.TRANSPARENT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_train_ordering, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument, or one of another type, leaves initModel null rather than throwing.
        initModel = arguments?.getSerializable("init_model") as? TrainOrderingInitModel
        recyclerView = view.findViewById(R.id.recycler_view)
        nitroOverlay = view.findViewById(R.id.overlay)
        pnrInput = view.findViewById(R.id.pnr_input)
        submitButton = view.findViewById(R.id.submit_button)
        footerContainer = view.findViewById(R.id.footer_container)
        footerShadow = view.findViewById(R.id.footer_shadow)
        toolbar = view.findViewById(R.id.toolbar)

        // The view model is scoped to this fragment through ViewModelProvider(this).
        viewModel = ViewModelProvider(this, ViewModelFactory(this))[TrainOrderingViewModelImpl::class.java]

        // Without an activity, adapter stays null, so the list never gets items or decorations.
        activity?.let {
            adapter = UniversalAdapter(
                HomeSnippetBuilder.buildSnippetList(
                    interaction = object : SnippetInteractionProvider(it, "key_interaction_source_train_flow") {},
                    extras = arrayListOf(EmptySnippetVR()),
                )
            )
        }
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(
            context = requireContext(),
            itemAtPositionProvider = SpanSizeProvider(this),
        )
        // Spacing is added before background, so decorations run in that order.
        adapter?.let {
            recyclerView?.addItemDecoration(SpacingItemDecoration(TrainOrderingSpacingConfiguration(adapter = it)))
            recyclerView?.addItemDecoration(BackgroundDecoration(SnippetHelperCallback(it, this)))
        }
        pnrInput?.editText?.addTextChangedListener(PnrTextWatcher(this))

        // A null list is set as an empty one, which clears the adapter.
        viewModel?.rvItemsLD?.observe(viewLifecycleOwner, Observer { items ->
            adapter?.setItems(items ?: emptyList())
            updateButtonState()
        })
        // Null overlay data is ignored. The overlay field is star-projected, so it is cast before
        // setItem. Overlay type 1 also clears the list.
        viewModel?.nitroOverlayLD?.observe(viewLifecycleOwner, Observer { data ->
            if (data == null) return@Observer
            @Suppress("UNCHECKED_CAST")
            (nitroOverlay as? NitroOverlay<NitroOverlayData>)?.setItem(data)
            if (data.overlayType == 1) adapter?.clearItems()
        })
        // A null footer hides the container and passes null button data. The button is then
        // re-evaluated because the check box may have appeared or gone.
        viewModel?.getFooterData()?.observe(viewLifecycleOwner, Observer { footer ->
            footerContainer?.visibility = if (footer == null) View.GONE else View.VISIBLE
            submitButton?.button?.setButtonData(footer?.footerBottomButton)
            updateButtonState()
        })
        // Loading starts last, after every observer is attached.
        viewModel?.loadData()
    }

    /** Enabled once a PNR is entered and the footer check box, when shown, is ticked. */
    fun updateButtonState() {
        // A missing field, empty text or whitespace only all count as no PNR. For example, "  "
        // gives false.
        val hasPnr = !pnrInput?.editText?.text?.toString().isNullOrBlank()
        val checkBox = viewModel?.getFooterData()?.value?.checkBoxData
        // With PNR "1234567890" and no footer check box, the button is enabled. With a check box
        // whose inner data is null or unchecked, it stays disabled.
        submitButton?.isEnabled = hasPnr && (checkBox == null || checkBox.checkBoxData?.isChecked == true)
    }

    fun handleClickAction(actionItemData: ActionItemData) {
        ZomatoClickActionHandler.handleClickAction(actionItemData, activity, null, null, context, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
    }
}
