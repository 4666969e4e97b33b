/*
 * Shows a list of stations as server-built snippets in a grid, with a footer that holds a text and
 * a button to submit the chosen station. onViewCreated binds the views and creates the view model.
 * It then builds a UniversalAdapter whose radio-button interaction keeps one station selected,
 * asks the view model to load, and observes its item, overlay, header and footer LiveData. Taps on
 * the footer button or on a ticket snippet button go through handleClickAction. That method either
 * sends the selected station id inside an api_call or passes any other action to the generic
 * dispatcher. The footer button's loader is shared state: the click listener turns it on and the
 * api_call callbacks turn it off.
 */
package com.application.zomato.trainOrdering.chooseStationPage

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.trainOrdering.TrainOrderingSpacingConfiguration
import com.application.zomato.trainOrdering.TrainOrderingViewModel
import com.google.gson.JsonObject
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.utils.ApiCallActionHelper
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.HashMap
import okhttp3.Request

class ChooseStationFragment : BaseFragment() {

    /**
     * Serializable so it can travel in the fragment's arguments Bundle under "init_model".
     */
    class ChooseStationInitModel(
        var postBody: String? = null,
        var deeplinkQueryParams: HashMap<String, String>? = null,
    ) : Serializable

    /**
     * Created in onViewCreated; it supplies the footer data and currentPageId that the click
     * handling reads.
     */
    var viewModel: TrainOrderingViewModel? = null

    var initModel: ChooseStationInitModel? = null

    /**
     * Stays null when the fragment has no activity at view creation, and then no item decorations
     * are added either.
     */
    var adapter: UniversalAdapter? = null

    var recyclerView: RecyclerView? = null

    var overlay: BaseNitroOverlay<NitroOverlayData>? = null

    var gradientView: View? = null

    var footerContainer: View? = null

    var footerTextView: ZTextView? = null

    var bottomButton: ZButtonWithLoader? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_choose_station, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast yields null when the argument is missing or of another type.
        initModel =
            arguments?.getSerializable("init_model") as?
                ChooseStationInitModel

        recyclerView = view.findViewById(R.id.recycler_view)
        overlay = view.findViewById(R.id.overlay)
        gradientView = view.findViewById(R.id.gradient_view)
        footerContainer = view.findViewById(R.id.footer_container)
        footerTextView = view.findViewById(R.id.footer_tv)
        bottomButton = view.findViewById(R.id.bottom_button)

        // Scoped to this fragment, so the same instance survives configuration changes while the
        // fragment lives.
        viewModel =
            ViewModelProvider(
                    this,
                    ChooseStationViewModelFactory(this),
                )
                .get(ChooseStationViewModelImpl::class.java)

        gradientView?.let {
            // Two layers of the same blue at 0.7 and 1.0 transparency, running top to bottom, give
            // a fade rather than a colour change.
            ViewUtils2.applyGradientBackground(
                view = it,
                gradientData =
                    GradientColorData(
                        colors = listOf(
                            ColorData(
                                type = "blue",
                                tint = "200",
                                transparency = 0.7
                            ),
                            ColorData(
                                type = "blue",
                                tint = "200",
                                transparency = 1.0
                            )
                        )
                    ),
                defaultGradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM
            )
        }
        gradientView?.let {
            ViewUtils2.applyCornerRadius(
                ResourceUtils.getDimension(R.dimen.dimen_20),
                ViewUtils2.CORNERS_TOP,
                it
            )
        }
        // Fixes the strip's height after layout inflation, so the layout's own height value is
        // overridden.
        gradientView?.layoutParams?.height = ResourceUtils.getDimensionPixelSize(R.dimen.size50)

        bottomButton?.setOnClickListener {
            // A missing view model, footer or button action makes the tap do nothing.
            val clickAction =
                viewModel?.getFooterData()?.value?.footerBottomButton?.clickAction ?: return@setOnClickListener
            // The loader is turned on before dispatching an api_call only; only the api_call
            // callbacks below turn it off again.
            if (clickAction.actionType.equals("api_call_on_tap", false) && clickAction.actionData is ApiCallActionData) {
                // This uses the same test as handleClickAction's api_call branch, so a loader is
                // shown only when a callback exists to hide it.
                bottomButton?.showLoader(true)
            }
            handleClickAction(clickAction)
        }

        activity?.let {
            adapter = UniversalAdapter(
                HomeSnippetBuilder.buildSnippetList(
                    interaction =
                        object : SnippetInteractionProvider(
                            it,
                            "key_interaction_source_train_flow",
                        ) {
                            override fun onRadioButtonSnippet6SelectedChanged(
                                zRadioButton6Data: ZRadioButton6Data?
                            ) {
                                // Deselects every other radio button so only one station stays selected
                                adapter?.items?.forEachIndexed { index, item ->
                                    var radioItem = item as? ZRadioButton6Data
                                    // The tapped item is skipped, so it keeps its new selected
                                    // state. For items A, B and C with B tapped, A and C become
                                    // unselected and are written back at indexes 0 and 2.
                                    if (radioItem?.id == zRadioButton6Data?.id)
                                        radioItem = null
                                    radioItem?.let { unselected ->
                                        unselected.isSelected = false
                                        // setItemAt rebinds the row, so the cleared state shows on
                                        // screen.
                                        adapter?.setItemAt(index, unselected)
                                    }
                                }
                            }

                            override fun onTicketSnippetType9ButtonClicked(
                                actionItemData: ActionItemData
                            ) {
                                // Ticket buttons share the footer's handling, but they never turn
                                // the loader on. The api_call callbacks only hide it.
                                handleClickAction(actionItemData)
                            }
                        },
                    extras = arrayListOf(EmptySnippetVR()),
                )
            )
        }

        recyclerView?.adapter = adapter

        // ChooseStationItemProvider decides how rows are laid out. isAutoMeasureEnabled lets the
        // RecyclerView size itself to wrap its content.
        recyclerView?.layoutManager =
            SpanLayoutConfigGridLayoutManager(
                    context = context,
                    itemAtPositionProvider = ChooseStationItemProvider(this),
                )
                .apply { isAutoMeasureEnabled = true }
        adapter?.let {
            recyclerView?.addItemDecoration(
                SpacingItemDecoration(
                    TrainOrderingSpacingConfiguration(adapter = it)
                )
            )
            // The background decoration and the spacing decoration both read the same adapter.
            // ChooseStationItemStyleProvider decides which rows get the indigo background.
            recyclerView?.addItemDecoration(
                BackgroundDecoration(
                    dataProvider = ChooseStationItemStyleProvider(it, this),
                    context = context,
                    backgroundColor = ResourceUtils.getColor(R.color.sushi_indigo_050),
                )
            )
        }

        // Loading starts before the observers are attached. This is fine because LiveData delivers
        // its latest value to an observer as soon as it becomes active.
        viewModel?.loadData()

        viewModel?.let {
            // A null list clears the adapter instead of leaving stale rows.
            it.rvItemsLD.observe(viewLifecycleOwner, Observer { rvItems -> adapter?.replaceItems(rvItems.orEmpty()) })
            it.nitroOverlayLD.observe(
                viewLifecycleOwner,
                Observer { data -> overlayObserve(data) }
            )
            it.headerDataLD.observe(
                viewLifecycleOwner,
                Observer { headerData ->
                    (activity as? ZToolBarActivity)
                        ?.currentToolbar
                        ?.setTitleString(headerData?.navigationHeaderData?.titleData?.text)
                }
            )
            it.getFooterData().observe(
                viewLifecycleOwner,
                Observer { data ->
                    if (data != null) {
                        footerContainer?.visibility = View.VISIBLE
                        bottomButton?.let { button ->
                            ZButtonWithLoader.updateButtonData(
                                view = button,
                                data = data.footerBottomButton,
                            )
                        }
                        // Only the value 1 disables the button; null or any other value leaves it
                        // enabled.
                        bottomButton?.setButtonEnabled(data.footerBottomButton?.isActionDisabled != 1)
                        footerTextView?.let { tv ->
                            ViewUtils2.bindTextOrHide(
                                textView = tv,
                                textData = ZTextData.create(13, data.titleData),
                            )
                        }
                    } else {
                        footerContainer?.visibility = View.GONE
                    }
                },
            )
        }
    }

    /**
     * Feeds the overlay state to the NitroOverlay view.
     */
    private fun overlayObserve(data: NitroOverlayData?) {
        overlay?.let { (it as? NitroOverlay)?.setItem(data) }
        // Overlay type 1 also empties the list so old rows do not show behind it.
        if (data?.overlayType == 1) {
            adapter?.clearItems()
        }
    }

    fun handleClickAction(actionItemData: ActionItemData) {
        // The action type is compared case-sensitively. An api_call_on_tap whose data is not
        // ApiCallActionData does nothing at all.
        if (actionItemData.actionType.equals("api_call_on_tap", false)) {
            (actionItemData.actionData as? ApiCallActionData)?.let { apiCallActionData ->
                val selectedId: String? =
                    (adapter?.items?.find {
                        it is ZRadioButton6Data && it.isSelected
                    } as? ZRadioButton6Data)?.id
                // Falls back to "train_flow" when the view model or its page id is null. For page
                // id "p1" and selected id "s9", the payload is
                // {"feedbacks":{"p1":{"selected_id":"s9"}}}.
                val selectedButtonObjectKey =
                    this.viewModel?.currentPageId ?: "train_flow"
                // Builds {"feedbacks": {<page id>: {"selected_id": <id>}}}
                val selectedButtonObject =
                    JsonObject().apply {
                        add(selectedButtonObjectKey, JsonObject().apply { addProperty("selected_id", selectedId) })
                    }
                val feedbacksObject = JsonObject().apply { add("feedbacks", selectedButtonObject) }
                val finalCustomDataObject = feedbacksObject
                // The payload overwrites any customData the server put in the action.
                apiCallActionData.customData = finalCustomDataObject.toString()
                ApiCallActionHelper.triggerApiCall(
                    apiCallActionData = apiCallActionData,
                    handler = WeakReference(activity),
                    context = context,
                    actionCallback =
                        object : ActionCallback {
                            override fun onSuccess(response: ApiCallActionResponse?) {
                                bottomButton?.showLoader(false)
                            }

                            override fun onFailure(
                                response: ApiCallActionResponse?,
                                request: Request?,
                            ) {
                                bottomButton?.showLoader(false)
                                // When the response carries its own failure actions, no generic
                                // toast is shown.
                                val apiResponse = response as? APICallMultiActionResponse
                                if (apiResponse?.failureActionList != null) return
                                val errorMessage = ResourceUtils.getString(R.string.error_generic)
                                // The callback can arrive after the fragment is detached or the
                                // activity is closing, and requireContext would throw if the
                                // fragment is detached.
                                if (!isAdded) return
                                val currentActivity = activity ?: return
                                if (currentActivity.isFinishing || currentActivity.isDestroyed) return
                                Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
                            }

                            // Left empty because the click listener has already shown the loader.
                            override fun onStarted() {}
                        },
                )
            }
        } else {
            // Non-api actions are dropped if the fragment is detached or its activity is finishing
            // or destroyed, since the dispatcher needs a live activity.
            if (!isAdded) return
            val currentActivity = activity ?: return
            if (currentActivity.isFinishing || currentActivity.isDestroyed) return
            ZomatoClickActionHandler.dispatchClickAction(
                actionItemData,
                currentActivity,
                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER,
            )
        }
    }

    companion object {}
}
