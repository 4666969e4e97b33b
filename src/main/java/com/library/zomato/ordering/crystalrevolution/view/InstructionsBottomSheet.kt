/*
 * Shows a bottom sheet where the user edits one or more instruction texts listed by an externally
 * set data source. onViewCreated renders the source's items, records each active
 * AddInstructionData in instructionDataMap and addInstructionList, applies the order-level length
 * limit and disables the submit button. Each edit then arrives through onInstructionChanged, which
 * stores the trimmed text and decides again whether the button is enabled. Keyboard handling is
 * attached in onActivityCreated and released in dismiss, and every setting comes from the
 * InitModel stored in the fragment arguments.
 */
package com.library.zomato.ordering.crystalrevolution.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ScreenObserver
import com.application.zomato.newRestaurant.view.ClickDispatchListener
import com.library.zomato.jumbo2.ActionRunnable
import com.library.zomato.ordering.databinding.LayoutInstructionBottomSheetBinding
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.bottomsheets.BottomSheetUtils
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.crystal.data.InstructionData
import com.zomato.crystal.data.UniversalRvDataSource
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvData
import com.zomato.ui.android.recyclerViews.universalRV.viewRenderer.TextItemVR
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.AddInstructionData
import com.zomato.ui.lib.organisms.snippets.crystal.generic.AddInstructionRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.generic.AddInstructionViewHolder
import java.io.Serializable

class InstructionsBottomSheet :
    BaseBottomSheetProviderFragment(),
    AddInstructionViewHolder.InstructionInteraction {

    companion object

    /**
     * Must be assigned before onViewCreated runs, or no items are rendered; onDetach clears it.
     */
    var dataSource: UniversalRvDataSource? = null
    private var adapter: UniversalAdapter? = null
    private var binding: LayoutInstructionBottomSheetBinding? = null
    private var keyboardHelper: KeyboardUtils? = null
    /**
     * Read in onDetach to decide whether the soft keyboard is toggled when leaving.
     */
    var shouldToggleKeyboard = false
    /**
     * Keyed by item identifier in data source order; a repeated identifier overwrites the earlier
     * entry.
     */
    var instructionDataMap: LinkedHashMap<String, InstructionData> = linkedMapOf()
    /**
     * Holds only active instruction items, so it drives both the button's visibility and its
     * enabled state.
     */
    private var addInstructionList = arrayListOf<AddInstructionData>()

    /**
     * Serializable so it can travel in the fragment arguments under the key read by getInitModel.
     */
    data class InitModel(
        val title: String,
        val bottomSheetType: String,
        val bottomText: TextData?,
        val allowEmptyString: Boolean = false,
        val isKeyBoardUtilRequired: Boolean = true,
        val maxTextLengthOrderLevel: Int? = null,
        val showMultipleInstructions: Boolean = false,
        val showQuickChips: Boolean = false
    ) : Serializable

    override fun onInstructionChanged(identifier: String, text: String) {
        // Unknown identifiers are ignored; stored text is trimmed, so "  no onions " is kept as
        // "no onions".
        instructionDataMap[identifier]?.instruction = text.trim()

        binding?.button?.let { button ->
            button.isEnabled = true.takeIf {
                getInitModel()?.allowEmptyString == true
            } ?: addInstructionList.any { data: AddInstructionData ->
                data.run {
                    val text: String? = instructionDataMap[this.identifier]?.instruction
                    val maxTextLength: Int? = this.maxTextLength
                    // A null maxTextLength means no limit; with a limit of 5, "extra" (5
                    // characters) passes and "extra salt" (10) does not.
                    !isInactive && text?.isNotEmpty() == true && (maxTextLength?.let { text.length <= it } ?: true)
                }
            }
        }
    }

    override fun dismiss() {
        // Releases the keyboard listener before the dialog is torn down.
        keyboardHelper?.detach()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.EditTextBottomSheet)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.run {
            val rootView = decorView
            binding?.instructionRoot?.let {
                // The helper is only created, and so only attached, when the init model asks for
                // it.
                if (getInitModel()?.isKeyBoardUtilRequired == true) {
                    keyboardHelper = KeyboardUtils(rootView, it)
                }
                keyboardHelper?.attach()
            }
        }
        // Bound to the view lifecycle so updates stop once the view is destroyed.
        dataSource?.liveData?.observe(viewLifecycleOwner, ScreenObserver(this, 17))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_instruction_bottom_sheet, container, false)
        binding = androidx.databinding.DataBindingUtil.bind<LayoutInstructionBottomSheetBinding>(view) as LayoutInstructionBottomSheetBinding?
        // Reserve room for the system navigation bar
        val resources = requireActivity().resources
        // getIdentifier returns 0 when the dimension is unknown, which leaves the spacer at zero
        // height.
        val navigationBarHeightId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        ViewUtils.setViewHeight(
            if (navigationBarHeightId > 0) resources.getDimensionPixelSize(navigationBarHeightId) else 0,
            binding?.bottomSpace
        )
        view.post(
            ActionRunnable(2, this, view)
        )
        return view
    }

    override fun onDetach() {
        super.onDetach()
        if (activity != null) {
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.run {
                // Must run before dataSource is cleared below, since a null source skips the
                // toggle.
                if (dataSource != null && shouldToggleKeyboard) {
                    toggleSoftInput(0, 0)
                }
            }
        }
        dataSource = null
    }

    /**
     * Rendering this library component
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val initParams: InitModel? = getInitModel()

        // for the main adapter
        adapter = UniversalAdapter(arrayListOf(AddInstructionRenderer(this), TextItemVR()))

        binding?.run {
            recyclerView.run {
                layoutManager = LinearLayoutManager(this@InstructionsBottomSheet.context)
                adapter = this@InstructionsBottomSheet.adapter
            }
            title.text = initParams?.title
        }

        dataSource?.getData()?.let {
            for (item: UniversalRvData in it) {
                if (item is AddInstructionData) {
                    if (!item.isInactive) {
                        instructionDataMap[item.identifier] = InstructionData(
                            item.instructionText,
                            item.postbackParams,
                            item.identifier
                        )
                        addInstructionList.add(item)
                    }
                    // Applied to every instruction item, inactive ones too, and only when empty
                    // text is not allowed; a limit of 200 replaces each item's own maxTextLength
                    // with 200.
                    initParams?.maxTextLengthOrderLevel?.let { maxLength ->
                        maxLength.takeIf { initParams.allowEmptyString.not() }?.let { item.maxTextLength = it }
                    }
                }
            }

            // The full list is rendered, inactive items included.
            adapter?.replaceItems(it)
        }

        // Since only active items enter the list, this is true exactly when the list is empty,
        // hiding the button when no item can be edited.
        val isAllInactive = addInstructionList.all { it.isInactive }
        binding?.button?.run {
            visibility = View.GONE.takeIf { isAllInactive } ?: View.VISIBLE
        }

        initParams?.bottomText?.let {
            adapter?.addItemToEnd(
                NitroTextViewRvData().apply {
                    text = it.text
                    textViewColor = 4
                    nitroTextViewType = 17
                    topPadding = 0
                }
            )
        }

        // Starts disabled even when empty text is allowed; only onInstructionChanged can enable
        // it.
        binding?.button?.isEnabled = false

        BottomSheetUtils.setupBottomSheetHeader(
            dialog,
            binding?.instructionRoot,
            binding?.crossButtonContainer,
            binding?.crossButton
        ) {
            // Skips dismissal when the fragment is not added or its activity is finishing or
            // destroyed.
            if (isAdded && activity?.run { !isFinishing && !isDestroyed } == true) {
                dismiss()
            }
        }

        binding?.button?.setOnClickListener(
            ClickDispatchListener(
                11,
                this@InstructionsBottomSheet,
                initParams
            )
        )

        // Registered here so the sheet is fully expanded when shown.
        dialog?.setOnShowListener(BottomSheetShowListener())
    }

    /**
     * Returns null when the arguments are missing or hold no InitModel under "init_model".
     */
    fun getInitModel(): InitModel? = arguments?.get("init_model") as? InitModel


}
