/*
 * Shows a list of stepper items loaded from the chat service, lets the user raise or lower each
 * item's count, and submits the selection. onCreate builds the repository and view model,
 * registers observers for the page response, count changes, submit-button state and max-quantity
 * errors, and only then calls fetchItems, so the first response reaches them. A successful page
 * stores the options in the view model's initModel and maps the stepper options to adapter rows.
 * Stepper taps change currValue on those stored options and publish the new count, which the count
 * observer copies into the matching row. The observers are bound to the fragment's lifecycle, so
 * they deliver once it is started, after onViewCreated has looked up the views.
 */
package com.zomato.chatsdk.activities.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.zomato.chatsdk.baseClasses.BaseFragment
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ItemSelectionV2ChatAction
import com.zomato.chatsdk.chatcorekit.network.response.StepperActionContent
import com.zomato.chatsdk.chatcorekit.network.response.StepperV2Data
import com.zomato.chatsdk.chatcorekit.network.service.ChatService
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.data.ItemSelectionV2Data
import com.zomato.chatsdk.chatuikit.helpers.showFragmentToast
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.rv.renderers.ItemSelectionV2VR
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.chatuikit.snippets.ItemSelectionV2View
import com.zomato.chatsdk.curator.somethingWentWrongContent
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.ItemSelectionV2Repo
import com.zomato.chatsdk.utils.helpers.ActionCallback
import com.zomato.chatsdk.viewmodels.ItemSelectionV2VM
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.atomiclib.utils.animateButtonVisibility
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setupTextData

class ItemSelectionV2Fragment : BaseFragment() {
    /**
     * Bundle keys for the arguments: the two ids are read as strings and the input data as a
     * serialized ItemSelectionV2ChatAction.
     */
    companion object {
        const val ARG_QUESTION_ID = "ARG_QUESTION_ID"
        const val ARG_CONVERSATION_ID = "ARG_CONVERSATION_ID"
        const val ARG_INPUT_DATA = "ARG_INPUT_DATA"
    }

    /**
     * Implemented by the host; onAttach picks it up, and its inherited onCompleted is called when
     * the user must be logged out.
     */
    interface ItemSelectionListener : ActionCallback {
        fun onSubmit(data: ItemSelectionV2Repo.ItemSelectionV2SubmitData)
    }

    /**
     * Null until onCreate, so any earlier adapter callback does nothing.
     */
    var viewModel: ItemSelectionV2VM? = null
    var listener: ItemSelectionListener? = null
    private var backArrow: ZIconFontTextView? = null
    private var title: ZTextView? = null
    private var pageTitle: ZTextView? = null
    private var recyclerView: RecyclerView? = null
    private var submitButton: ZButton? = null
    private var noContentView: ChatSDKNoContentView? = null
    /**
     * A single renderer serves every row; its callbacks read viewModel at tap time, not at
     * construction.
     */
    private var adapter = UniversalAdapter(
        listOf(
            ItemSelectionV2VR(
                object : ItemSelectionV2View.ItemSelectionListener {
                    // Only options whose content is StepperV2Data with StepperActionContent
                    // respond. A missing max means no upper bound and a missing interval means 1.
                    // With currValue 3, interval 2 and max 5, the count becomes 5; one more tap
                    // would give 7 > 5, so the count stays and maxQuantityBreach, if set, is
                    // posted as an error.
                    override fun onItemIncreased(data: ItemSelectionV2Data) {
                        viewModel?.run {
                            val itemId = data.id
                            (initModel.findOption(itemId)?.content as? StepperV2Data)?.run {
                                val stepperContent = action?.content as? StepperActionContent
                                stepperContent?.apply {
                                    val maxValue = maxValue ?: Int.MAX_VALUE
                                    val interval = interval ?: 1
                                    if (currValue + interval <= maxValue) {
                                        currValue += interval
                                        // The selectedCount observer applies this pair to the row
                                        // with the same id, and refreshSubmit lets the view model
                                        // update the submit state for the new counts.
                                        selectedCount.value = Pair(itemId, currValue)
                                        refreshSubmit()
                                    } else {
                                        maxQuantityBreach?.let {
                                            maxQuantityError.value = it
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // A missing min counts as 0. With currValue 1 and interval 2, 1 - 2 = -1 is
                    // below 0, so nothing changes; unlike the increase path, no error is shown.
                    override fun onItemDecreased(data: ItemSelectionV2Data) {
                        viewModel?.run {
                            val itemId = data.id
                            (initModel.findOption(itemId)?.content as? StepperV2Data)?.run {
                                val stepperContent = action?.content as? StepperActionContent
                                stepperContent?.apply {
                                    val interval = interval ?: 1
                                    if (currValue - interval >= (minValue
                                            ?: 0)
                                    ) {
                                        currValue -= interval
                                        selectedCount.value = Pair(itemId, currValue)
                                        refreshSubmit()
                                    }
                                }
                            }
                        }
                    }
                },
            ),
        ),
    )

    /**
     * Shared by the loading and error states: the page title, list and button are hidden and only
     * the no-content view is visible.
     */
    private fun showNoContent() {
        pageTitle?.visibility = View.GONE
        recyclerView?.visibility = View.GONE
        submitButton?.visibility = View.GONE
        noContentView?.visibility = View.VISIBLE
    }

    /**
     * Both ids are needed. If either is missing, nothing loads: an event names the missing one
     * (the question id wins when both are absent) and a retry toast appears. Otherwise the page
     * loads, passing apiParams only when input data was supplied.
     */
    fun fetchItems() {
        val questionId = arguments?.getString(ARG_QUESTION_ID)
        val conversationId = arguments?.getString(ARG_CONVERSATION_ID)
        if (questionId == null || conversationId == null) {
            AnalyticsTracker.trackEvent(
                if (questionId == null) "ITEM_SELECTION_V2_QUESTION_ID" else "ITEM_SELECTION_V2_CONVERSATION_ID",
            )
            showFragmentToast(
                ChatUiKitInitHelper.getString(R.string.chat_sdk_retry_toast),
            )
        } else {
            viewModel?.apply {
                val inputData =
                    arguments?.getSerializable(ARG_INPUT_DATA) as? ItemSelectionV2ChatAction
                loadPage(
                    questionId,
                    conversationId,
                    inputData?.apiParams,
                )
            }
        }
    }

    /**
     * The listener is set only when the context implements ItemSelectionListener; otherwise it
     * stays null and its calls are skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ItemSelectionListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val baseService = RetrofitHelper.createService(ChatService::class.java, "CHAT")
        val repository = ItemSelectionV2Repo(baseService)
        // Built through ViewModelProvider with this fragment as owner, so the view model outlives
        // a configuration change, but fetchItems still runs on every onCreate.
        viewModel =
            ViewModelProvider(this, ItemSelectionV2VM.Factory(repository)).get(ItemSelectionV2VM::class.java)
        viewModel?.apply {
            pageResponse?.observe(
                this@ItemSelectionV2Fragment,
                androidx.lifecycle.Observer { response ->
                    when (response.status) {
                        // Loading reuses the no-content view with its progress bar shown.
                        ChatCoreApiStatus.LOADING -> {
                            showNoContent()
                            noContentView?.setProgressBarVisibility(true)
                        }

                        ChatCoreApiStatus.SUCCESS -> {
                            val body = response.body
                            viewModel?.apply {
                                // Stored so the stepper callbacks can find each option by id and
                                // change its currValue in place.
                                initModel.options = body?.options
                            }
                            // Options that are not stepper content are dropped, and a missing body
                            // gives an empty list. The starting count is initValue or 0. Missing
                            // colours fall back to white for the text and both icons and to red
                            // for the border and background, and both icons use actionButtonColor.
                            val optionList = body?.options?.mapNotNull { item ->
                                (item.content as? StepperV2Data)?.let { stepperData ->
                                    val colorConfig =
                                        (stepperData.action?.content as? StepperActionContent)?.state?.colorConfig
                                    ItemSelectionV2Data(
                                        item.id,
                                        stepperData.labels,
                                        stepperData.price,
                                        stepperData.image,
                                        stepperData.tag,
                                        (stepperData.action?.content as? StepperActionContent)?.initValue
                                            ?: 0,
                                        ZStepperV2.ColorConfig2(
                                            textColor = ChatUiKitInitHelper.resolveColor(colorConfig?.textColor)
                                                ?: AtomicLibGlobals.getColor(R.color.sushi_white),
                                            rightIconColor = ChatUiKitInitHelper.resolveColor(colorConfig?.actionButtonColor)
                                                ?: AtomicLibGlobals.getColor(R.color.sushi_white),
                                            leftIconColor = ChatUiKitInitHelper.resolveColor(colorConfig?.actionButtonColor)
                                                ?: AtomicLibGlobals.getColor(R.color.sushi_white),
                                            strokeColor = ChatUiKitInitHelper.resolveColor(colorConfig?.borderColor)
                                                ?: AtomicLibGlobals.getColor(R.color.sushi_red_500),
                                            mainBackgroundColor = ChatUiKitInitHelper.resolveColor(colorConfig?.bgColor)
                                                ?: AtomicLibGlobals.getColor(R.color.sushi_red_500),
                                        ),
                                    )
                                }
                            } ?: ArrayList()
                            adapter.replaceItems(optionList)
                            pageTitle?.setupTextData(
                                ZTextData.create(
                                    14,
                                    body?.title,
                                    colorResId = R.color.sushi_grey_700,
                                ),
                            )
                            // Fall back to a large solid button when type or size is missing
                            submitButton?.setButtonData(
                                body?.submitButton?.buttonData?.apply {
                                    type = type ?: "solid"
                                    size = size ?: "large"
                                },
                            )
                            // Set again on every successful response; a tap asks the view model to
                            // submit.
                            submitButton?.setOnClickListener(
                                View.OnClickListener {
                                    viewModel?.submit()
                                },
                            )
                            // Run after the new options are stored, so the button state matches
                            // the counts just loaded.
                            viewModel?.refreshSubmit()
                            // The submit button's visibility is not set here; the buttonEnabled
                            // observer animates it.
                            pageTitle?.visibility = View.VISIBLE
                            recyclerView?.visibility = View.VISIBLE
                            noContentView?.visibility = View.GONE
                        }

                        // The error view gets a listener that holds this fragment, and the spinner
                        // is turned off before the page switches to the no-content state.
                        ChatCoreApiStatus.ERROR -> {
                            noContentView?.setData(somethingWentWrongContent())
                            noContentView?.setInteraction(ItemSelectionNoContentListener(this@ItemSelectionV2Fragment))
                            noContentView?.setProgressBarVisibility(false)
                            showNoContent()
                        }

                        // Only the listener is told; the page itself is left as it is.
                        ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                            listener?.onCompleted()
                        }

                        else -> {}
                    }
                },
            )
        }
        viewModel?.apply {
            selectedCount?.observe(
                this@ItemSelectionV2Fragment,
                Observer {
                    // Scans the rows for the first one whose id matches, stores the count on it
                    // and sends a count-only payload so just that row rebinds; the scan stops at
                    // the first match.
                    adapter.items.forEachIndexed { i, item ->
                        if (item is ItemSelectionV2Data) {
                            if (item.id == it.first) {
                                item.stepperCount = it.second
                                adapter.updateItem(
                                    i,
                                    ItemSelectionV2VR.Payload.CountPayload(it.second),
                                )
                                return@Observer
                            }
                        }
                    }
                },
            )
            // Enabled or disabled, the submit button is shown or hidden with an animation.
            buttonEnabled?.observe(
                this@ItemSelectionV2Fragment,
                Observer { isEnabled ->
                    submitButton!!.animateButtonVisibility(isEnabled)
                },
            )
            // Shown when an increase would pass the maximum and the option has a breach message.
            maxQuantityError?.observe(
                this@ItemSelectionV2Fragment,
                Observer {
                    showFragmentToast(it)
                },
            )
        }
        // Called last, after every observer is registered.
        fetchItems()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Not attached to the container here; the fragment framework adds the view.
        return inflater.inflate(R.layout.fragment_item_selection_v2, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppBarLayout>(R.id.appBarLayout)
        backArrow = view.findViewById(R.id.item_selection_back_arrow)
        title = view.findViewById(R.id.item_selection_title)
        pageTitle = view.findViewById(R.id.item_selection_page_title)
        recyclerView = view.findViewById(R.id.item_selection_recycler_view)
        noContentView = view.findViewById(R.id.item_selection_no_content_view)
        submitButton = view.findViewById(R.id.item_selection_submit_button)
        view.findViewById<Toolbar>(R.id.item_selection_tool_bar)
        view.findViewById<View>(R.id.item_selection_top_separator)
        // Back navigation is left to the host activity.
        backArrow?.setOnClickListener {
            activity?.onBackPressed()
        }
        backArrow?.setIconData(
            ZIconData.create(
                null,
                ChatSdk.getApplicationContext().getResources().getString(R.string.icon_font_back),
                R.color.sushi_black,
            ),
        )
        // The header comes from the input data's pageHeader; without input data the text is null.
        title?.setupTextData(
            ZTextData.create(
                25,
                (arguments?.getSerializable(ARG_INPUT_DATA) as? ItemSelectionV2ChatAction)?.pageHeader,
                colorResId = R.color.sushi_grey_900,
            ),
        )
        // The page starts in the loading state until the first response arrives.
        showNoContent()
        noContentView?.setProgressBarVisibility(true)
        // The adapter was created with the fragment, so rows loaded earlier show as soon as it is
        // attached here.
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
    }
}
