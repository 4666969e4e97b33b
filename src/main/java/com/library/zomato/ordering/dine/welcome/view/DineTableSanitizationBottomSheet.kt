/*
 * Shows a bottom sheet while a table is being sanitized, and polls until the welcome page can
 * load. onViewCreated reads the init model and sheet data from arguments, binds the image, title,
 * subtitle and state button, and then starts a DineTableSanitizationPoller. Poll results go
 * through handleNewWelcomePageData, which forwards them to the host Callbacks and rebinds the
 * button. Only one poller is referenced at a time, and onDestroy stops it.
 */
package com.library.zomato.ordering.dine.welcome.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.dine.welcome.data.DineTableSanitizationPoller
import com.library.zomato.ordering.dine.welcome.data.DineWelcomePageData
import com.library.zomato.ordering.dine.welcome.data.ZDineTableSanitizationPageData
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.baseinterface.BottomSheetDismissListener
import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2

class DineTableSanitizationBottomSheet :
    BaseBottomSheetProviderFragment(),
    BottomSheetDismissListener,
    DineTableSanitizationPoller.Communicator {
    /**
     * onLoadFailed fires both when arguments are missing and when polling succeeds.
     * onDismissRequested fires from the state button and from sheet dismissal.
     */
    interface Callbacks {
        fun onWelcomePageData(data: DineWelcomePageData?)
        fun onLoadFailed()
        fun onDismissRequested()
    }

    private lateinit var subtitle: ZTextView
    private lateinit var title: ZTextView
    private lateinit var image: ImageView
    lateinit var button: ZButton
    private lateinit var crossButton: ZIconFontTextView

    /**
     * Held so that startPolling can stop the previous poller before replacing it.
     */
    private var poller: DineTableSanitizationPoller? = null

    /**
     * Placeholders until onViewCreated copies the real values from arguments.
     */
    private var initModel: DineWelcomeInitModel = DineWelcomeInitModel(emptyMap())
    private var pageData: ZDineTableSanitizationPageData = ZDineTableSanitizationPageData()

    companion object {
        private const val KEY_INIT_MODEL = "init_model"
        private const val KEY_PAGE_DATA = "page_data"
    }

    var listener: Callbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Looked up with get on each attach. If it stays null, every listener call below is
        // skipped.
        listener = get(Callbacks::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_dine_table_sanitization, container, false)

        // Show the sheet fully expanded once it is laid out
        view.post {
            // The parent exists only after attachment, which is why this runs in a post. If the
            // parent is not a View, the sheet keeps its default state.
            val parent = view.parent as? View ?: return@post
            BottomSheetBehavior.from(parent).state = BottomSheetBehavior.STATE_EXPANDED
        }

        dialog?.window?.let {
            val params = it.attributes
            params.windowAnimations = R.style.DialogAnimationCart
            it.attributes = params
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()

        poller?.explicitStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        button = view.findViewById(R.id.button)
        crossButton = view.findViewById(R.id.crossButton)
        image = view.findViewById(R.id.image)
        subtitle = view.findViewById(R.id.subtitle)
        title = view.findViewById(R.id.title)

        // Both arguments are required. If either is missing, onLoadFailed is reported and no
        // binding or polling happens.
        val initModel = arguments?.getSerializable(KEY_INIT_MODEL) as? DineWelcomeInitModel
        if (initModel == null) {
            listener?.onLoadFailed()
            return
        }

        this.initModel = initModel

        val pageData = arguments?.getSerializable(KEY_PAGE_DATA) as? ZDineTableSanitizationPageData
        if (pageData == null) {
            listener?.onLoadFailed()
            return
        }

        this.pageData = pageData

        // Cleared after reading, so a later onViewCreated on this instance finds no arguments and
        // reports onLoadFailed.
        arguments = null

        crossButton.setOnClickListener {
            dismiss()
        }

        ViewUtils.setImageData(
            image,
            pageData.image,
            null,
        )
        ViewUtils.setTextData(title, pageData.title)
        ViewUtils.setTextData(subtitle, pageData.subtitle)

        bindStateButton(pageData)

        startPolling(initModel, pageData)
    }

    /**
     * Applies states[currentState]. For example, currentState "a" uses the entry stored under key
     * "a". If stateButton, states or that entry is null, the button keeps its previous data and
     * click listener.
     */
    fun bindStateButton(pageData: ZDineTableSanitizationPageData) {
        pageData.stateButton?.let { stateButton ->
            stateButton.states?.let { states ->
                states[stateButton.currentState]?.let {
                    applyButton(it.buttonData)

                    button.setOnClickListener {
                        listener?.onDismissRequested()
                    }
                }
            }
        }
    }

    fun applyButton(buttonData: ButtonData?) {
        // Solid buttons get size_80 in the first and third margin slots and a size_32 radius. Any
        // other type, including null buttonData, gets page-side spacing in every slot.
        if (buttonData?.type == "solid") {
            button.setButtonData(
                buttonData,
                R.dimen.dimen_0,
            )

            ViewUtils.setMargins(
                button,
                R.dimen.size_80,
                R.dimen.sushi_spacing_page_side,
                R.dimen.size_80,
                R.dimen.sushi_spacing_page_side,
            )
            button.cornerRadius = resources.getDimensionPixelOffset(R.dimen.size_32)
        } else {
            // The icons are copied into locals and then cleared on the passed ButtonData, so
            // setButtonData draws only text and setTextWithIcons renders the icons inline. A
            // second call with the same object therefore finds no icons.
            val prefixIcon = buttonData?.prefixIcon
            val suffixIcon = buttonData?.suffixIcon
            buttonData?.prefixIcon = null
            buttonData?.suffixIcon = null

            button.setButtonData(
                buttonData,
                R.dimen.dimen_0,
            )

            ViewUtils.setMargins(
                button,
                R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_page_side,
            )
            button.cornerRadius = resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius)

            // The prefix icon colour falls back to the default colour when getColor returns null.
            ViewUtils2.setTextWithIcons(
                button,
                buttonData?.text,
                ViewUtils.getColor(button.context, prefixIcon?.color) ?: ViewUtils.getDefaultColor(button.context),
                suffixIcon?.code,
                prefixIcon?.code,
                ViewUtils.getDimensionPixelSize(R.dimen.sushi_textsize_600, button.context).toFloat(),
                false,
                null,
                null,
            )
        }
    }

    override fun onBottomSheetDismissed() {
        listener?.onDismissRequested()
    }

    fun startPolling(
        initModel: DineWelcomeInitModel,
        pageData: ZDineTableSanitizationPageData,
    ) {
        poller?.explicitStop()

        // The delay is given in seconds and defaults to 10: null gives 10000 ms and 3 gives 3000
        // ms.
        val pollDelay = (pageData.pollDelay ?: 10) * 1000L

        poller =
            DineTableSanitizationPoller(
                initModel,
                pollDelay,
                this@DineTableSanitizationBottomSheet,
            )

        poller?.explicitStart(
            null,
            object : LifecycleAwarePoller.PollerListener<DineWelcomePageData> {
                override fun onSuccess(data: DineWelcomePageData) {
                    handleNewWelcomePageData(data)
                    // Sanitization is over, so the host removes the sheet.
                    listener?.onLoadFailed()
                }

                override fun onError(exception: Exception?) {
                    // The failed poller is dropped without explicitStop. The retry reuses the
                    // original initModel and pageData parameters, so its delay ignores any
                    // pageData received since.
                    poller = null
                    startPolling(initModel, pageData)
                }
            },
            pollDelay,
        )
    }

    /**
     * This is also the Communicator entry point given to the poller. Null data is still forwarded.
     * Only the button is rebound from new sanitization data, while the image, title and subtitle
     * stay unchanged.
     */
    override fun handleNewWelcomePageData(data: DineWelcomePageData?) {
        listener?.onWelcomePageData(data)

        data?.sanitizationPageData?.let {
            pageData = ZDineTableSanitizationPageData.getFromNetworkData(it)

            bindStateButton(pageData)
        }
    }
}
