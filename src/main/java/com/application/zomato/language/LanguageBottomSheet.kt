/*
 * Shows a bottom-sheet dialog where the user picks a display language from a list. newInstance
 * packs an optional title and language list into the arguments. onViewCreated then wires the views
 * and builds a view model, either seeded with those languages or empty with a fetch started. It
 * observes the view model's content, title and loading LiveData to fill the list, update the title
 * or dismiss on failure, and swap in a loader. Row taps come back through onLanguageSelected,
 * which tracks currentLanguage and redraws the affected rows. Closing goes through
 * trackAndDismiss, which logs locale details before dismissing, and only while the host activity
 * is alive.
 */
package com.application.zomato.language

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.app.AppFeatureFlags
import com.application.zomato.app.ZomatoApp
import com.application.zomato.feedingindia.cartPage.view.ClickDispatcher
import com.application.zomato.infinity.misc.viewrenderers.SpaceVR
import com.application.zomato.language.vernacstrings.VernacStringsRepo
import com.application.zomato.utils.LanguageUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.bottomsheets.BottomSheetUtils
import com.zomato.android.zcommons.tabbed.data.LanguageData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.util.Locale

/**
 * Implements LanguageSelectionListener so the LanguageDataVR rows built in onViewCreated can
 * report taps back to onLanguageSelected.
 */
class LanguageBottomSheet : BaseBottomSheetProviderFragment(), LanguageSelectionListener {
    var listener: LanguageBottomSheetListener? = null
    private var viewModel: LanguageBottomSheetVM? = null
    private var crossButton: ZIconFontTextView? = null
    var crossButtonContainer: FrameLayout? = null
    private var dataContainer: LinearLayout? = null
    var selectButton: ZButton? = null
    var languageList: ZTouchInterceptRecyclerView? = null
    var titleView: ZTextView? = null
    private var loader: ZProgressView? = null
    private var separator: ZSeparator? = null
    private var initData: LanguageBottomSheetData? = null
    private var adapter: UniversalAdapter? = null
    /**
     * Stays null until onViewCreated reads the arguments, and trackAndDismiss sends it as a
     * string, so a dismissal before that reports "null".
     */
    private var isAutomatic: Boolean? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Captured once when the fragment is constructed, so it keeps the pre-selection locale for
     * scrolling and tracking; currentLanguage starts equal and then follows the user's taps.
     */
    val initialLanguage = Locale.getDefault().language
    var currentLanguage = Locale.getDefault().language

    /**
     * Resolved from the application context at construction, so it does not depend on the fragment
     * being attached.
     */
    val entryPoint =
        EntryPointAccessors.fromApplication(ZomatoApp.getInstance().applicationContext, LanguageBottomSheetEntryPoint::class.java)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment implementing the listener takes precedence over the host activity; if
        // neither implements it, the listener is null.
        listener = when {
            parentFragment is LanguageBottomSheetListener -> parentFragment as LanguageBottomSheetListener
            context is LanguageBottomSheetListener -> context
            else -> null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The ContextThemeWrapper makes AppTheme attributes resolve in the inflated layout
        // whatever theme the dialog carries.
        val view =  View.inflate(ContextThemeWrapper(activity, R.style.AppTheme),R.layout.bottom_sheet_change_language, container)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The null token removes every pending callback and message, so nothing queued on the
        // handler runs against a destroyed view.
        handler.removeCallbacksAndMessages(null)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize views
        crossButton = view.findViewById(R.id.crossButton)
        crossButtonContainer = view.findViewById(R.id.crossButtonContainer)
        dataContainer = view.findViewById(R.id.dataContainer)
        selectButton = view.findViewById(R.id.langSelectBtn)
        languageList = view.findViewById(R.id.languageList)
        loader = view.findViewById(R.id.loader)
        separator = view.findViewById(R.id.nitro_seperator_seperator)
        titleView = view.findViewById(R.id.title)
        // LanguageDataVR receives this fragment so its rows call onLanguageSelected; SpaceVR
        // renders the spacer items in the same list.
        adapter = UniversalAdapter(listOf(LanguageDataVR(this), SpaceVR()))

        languageList?.let {
            // Fixed list height of size_400 with match-parent width, so the sheet does not
            // resize as items load.
            it.layoutParams =  LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ResourceUtils.getDimensionPixelSize(R.dimen.size_400))
            ViewUtils.setPaddingDimens(it, R.dimen.sushi_spacing_extra, end = R.dimen.sushi_spacing_extra)
        }
        separator?.setVisibility(View.GONE)

        selectButton?.apply {
            setVisibility(View.VISIBLE)
            setOnClickListener(ClickDispatcher(this@LanguageBottomSheet, 1))
        }

        // Runs only while the fragment is added and its activity is neither finishing nor
        // destroyed; the posted block reads the view height after layout.
        takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing and !it.isDestroyed }?.let {
            try {
                // Match the bottom sheet's peek height to the laid-out content
                view.post {
                    (dialog as? BottomSheetDialog)?.behavior?.peekHeight = view.height
                }
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
        }

        languageList?.setAdapter(adapter)

        // The close action repeats the alive-activity check, then tracks with isCrossClicked true
        // before dismissing.
        BottomSheetUtils.setupBottomSheetHeader(
            dialog = dialog,
            container = dataContainer,
            closeButton = crossButtonContainer,
            iconView = crossButton,
            clickAction = {
                takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing and !it.isDestroyed }?.let {
                    trackAndDismiss(true)
                }
            }
        )

        // Retrieve data
        initData = arguments?.getSerializable(KEY_INIT_DATA) as? LanguageBottomSheetData
        // Missing key gives false, but missing arguments give null.
        isAutomatic = arguments?.getBoolean(KEY_IS_AUTOMATIC, false)
        // Delay is read but currently unused
        arguments?.getLong(KEY_RENDERING_DELAY_IN_MILLIS, 0)

        // Setup title
        titleView?.text = initData?.title

        // Setup language list and view model
        val languageDataList = initData?.languageData
        // Without a supplied list, the view model is created empty and fetches languages itself.
        // With a list, each row is preselected when its displayCode equals the device language: on
        // a device set to "hi", only the "hi" row gets isSelected true. ViewModelProvider returns
        // an existing view model for this fragment if one is present, so the factory's list
        // applies only at first creation.
        if (languageDataList == null) {
            viewModel = ViewModelProvider(this, LanguageBottomSheetVMImpl.ViewModelFactory(null)).get(LanguageBottomSheetVMImpl::class.java)
            viewModel?.fetchLanguages()
        }else{
            languageDataList.forEach { languageData ->
                languageData.isSelected = Locale.getDefault().language == languageData?.displayCode
            }
            viewModel = ViewModelProvider(this, LanguageBottomSheetVMImpl.ViewModelFactory(languageDataList)).get(LanguageBottomSheetVMImpl::class.java)
        }

        viewModel?.apply {
            // After replacing the items, the list scrolls to the row whose displayCode equals
            // initialLanguage; with no match it does not scroll, and with several matches the last
            // one wins.
            contentLiveData.observe(viewLifecycleOwner) {
                adapter?.replaceItems(it)
                it.forEachIndexed { index, universalRvData ->
                    if((universalRvData as? LanguageData)?.displayCode==initialLanguage){
                        languageList?.scrollToPosition(index)
                    }
                }
            }

            titleLiveData.observe(viewLifecycleOwner) {
                // The literal title "failed" is the view model's failure signal: it shows a
                // generic error toast and dismisses with isCrossClicked false instead of showing
                // that text.
                if(it == "failed"){
                    ChatViewHelper.showToast(this@LanguageBottomSheet, ResourceUtils.getString(R.string.something_went_wrong_generic))
                    trackAndDismiss(false)
                }else{
                    titleView?.text = it
                }
            }
            isLoading.observe(viewLifecycleOwner) {
                // While loading, content is made INVISIBLE so it keeps its layout space; when
                // done, the loader is GONE and the content returns.
                if (it) {
                    titleView?.visibility = View.INVISIBLE
                    selectButton?.visibility = View.INVISIBLE
                    loader?.visibility = View.VISIBLE
                    languageList?.visibility = View.INVISIBLE
                } else {
                    loader?.visibility = View.GONE
                    titleView?.visibility = View.VISIBLE
                    selectButton?.visibility = View.VISIBLE
                    languageList?.visibility = View.VISIBLE
                }
            }
        }

        viewModel?.loadBottomSheetContent()
        KeyboardUtils.hideKeyboard(activity)
    }

    /**
     * Ignores a tap on the already-current language. Otherwise it marks the tapped row, takes the
     * button text and title from it, then walks the adapter: the row matching the previous code is
     * cleared and redrawn, and any other selected row, including the tapped one, is redrawn.
     * Example: current "en", tap "hi" → "en" row false and redrawn, "hi" row redrawn,
     * currentLanguage becomes "hi". A tapped row with a null displayCode leaves currentLanguage
     * unchanged.
     */
    override fun onLanguageSelected(languageData: LanguageData?) {
        if(currentLanguage!=languageData?.displayCode) {
            languageData?.isSelected = true
            selectButton?.text = languageData?.selectButtonTitle
            titleView?.text = languageData?.bottomSheetTitle
            val previousLanguage = currentLanguage
            adapter?.items?.forEachIndexed { index, universalRvData ->
                val language = universalRvData as? LanguageData
                if (language!=null) {
                    if (language.displayCode == previousLanguage) {
                        language.isSelected = false
                        adapter?.notifyItemChanged(index)
                    } else if (language.isSelected == true) {
                        adapter?.notifyItemChanged(index)
                    }
                }
            }
            languageData?.displayCode?.let {
                currentLanguage = it
            }
        }
    }

    /**
     * Does nothing unless the activity is alive. Inside run, resources and this refer to the
     * activity, while requireContext resolves to the fragment. The layout direction is sent as its
     * integer in string form. dismissAllowingStateLoss lets dismissal happen even after the
     * activity's state was saved.
     */
    fun trackAndDismiss(isCrossClicked: Boolean){
        activity?.takeIf { !it.isFinishing and !it.isDestroyed }?.run {
            ZTracker.trackPhoneCurrentLanguage(
                LanguageUtils.getDeviceLanguage(),
                LanguageUtils.getKeyboardLocale(requireContext()),
                resources.configuration.layoutDirection.toString(),
                Locale.getDefault().toLanguageTag(),
                this.toString(),
                isCrossClicked.toString(),
                isAutomatic.toString(),
                initialLanguage
            )

            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val KEY_INIT_DATA = "init_model"

        private const val KEY_RENDERING_DELAY_IN_MILLIS = "delay"

        private const val KEY_IS_AUTOMATIC = "isAutomatic"

        /**
         * A null delay is stored as 0. A null data leaves no language list, so onViewCreated takes
         * the fetch path.
         */
        fun newInstance(data: LanguageBottomSheetData?, isAutomatic: Boolean ,delay: Long?): LanguageBottomSheet {
            return LanguageBottomSheet().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_IS_AUTOMATIC, isAutomatic)
                    putSerializable(KEY_INIT_DATA, data)
                    putLong(KEY_RENDERING_DELAY_IN_MILLIS, delay ?: 0)
                }
            }
        }
    }

    /**
     * Hilt entry point giving this fragment access to singleton-scoped dependencies.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface LanguageBottomSheetEntryPoint{
        fun getStringsRepo(): VernacStringsRepo
        fun getAppDependencies(): AppFeatureFlags

        /** Whether a language change also switches the strings locale. */
        fun getLocaleConfig(): LocaleConfig = LocaleConfig(getAppDependencies())

        /** Applies a chosen locale to the vernacular strings. */
        fun getLocaleManager(): LocaleManager = LocaleManager(getStringsRepo())
    }

    /**
     * Committing with state loss allowed avoids an exception when shown after the manager has
     * saved its state, at the cost of the transaction possibly being lost.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@LanguageBottomSheet, tag)
            commitAllowingStateLoss()
        }
    }

    /**
     * Implemented by the parent fragment or host activity, as resolved in onAttach.
     */
    interface LanguageBottomSheetListener {
        fun onSelectionDone()
    }
}
