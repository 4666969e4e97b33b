/*
 * Shows a bottom sheet where the user types special instructions for an order. The text starts
 * from the OpenSpecialInstructionData passed in the arguments, and the sheet can also show
 * tappable chips of saved instructions. onCreate reads the model and the length limit,
 * onCreateView inflates the layout and defers the height fix, and onViewCreated wires the views,
 * buttons and text field. When the remote config flag is on, initViews also builds
 * SpecialInstructionsVM and renders its instructions. Edits reach handleFormField, which keeps the
 * trimmed text and button states current. A positive click saves the text (flag on), hands it to
 * the host or EventBus, then dismisses.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.nitro.cart.instruction.OpenSpecialInstructionData
import com.library.zomato.ordering.nitro.cart.instruction.SpecialInstructionDB
import com.library.zomato.ordering.utils.LiveDataStatusHost
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.utils.SpecialInstructionsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.data.InstructionData
import com.zomato.crystal.view.CrystalUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.utils.AccessibilityUtils
import com.zomato.ui.atomiclib.utils.EmojiInputFilter
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.FormFieldInteraction
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.textfield.TextFieldSnippet
import com.zomato.ui.lib.utils.BottomSheetUtils

/**
 * Acts as the FormFieldInteraction of its own TextFieldSnippet; of those callbacks only
 * handleFormField does any work.
 */
class SpecialInstructionsBottomSheet : BaseBottomSheetProviderFragment(), FormFieldInteraction {
    lateinit var rootView: View

    private lateinit var pageTitle: ZTextView

    private lateinit var close: ZIconFontTextView

    private lateinit var editTextHelperInfo: ZTextView
    private lateinit var positiveButton: ZButton
    private lateinit var negativeButton: ZButton
    private lateinit var contentContainerLayout: LinearLayout
    private lateinit var closeButtonContainer: FrameLayout
    /**
     * Nullable, so every use goes through a safe call.
     */
    private var flowLayout: FlowLayout? = null
    private lateinit var instructionContainer: LinearLayout
    lateinit var textBoxSnippet: TextFieldSnippet
    /**
     * Stays null unless the "should_load_cooking_instructions" flag is on; saving and the
     * saved-instruction chips are then skipped.
     */
    private var specialInstructionsVM: SpecialInstructionsVM? = null

    private var initModel: OpenSpecialInstructionData? = null

    /**
     * Current trimmed text; seeded from the model's saved instructions and delivered by
     * onPositiveClick.
     */
    private var specialInstructions: String = ""

    /**
     * Defaults to 0 when the model has no limit, so any non-empty text then disables the positive
     * button; -1 means no limit in handleFormField.
     */
    private var maxCharLength: Int = 0

    /**
     * Set in onAttach only when the host context implements LiveDataStatusHost, and cleared in
     * onDetach.
     */
    private var specialInstructionsListener: LiveDataStatusHost? = null

    /**
     * One instance is reused: onViewCreated and clearText change its fields, then pass it back to
     * textBoxSnippet.
     */
    val textFieldData: TextFieldData =
        TextFieldData(
            shouldShowBottomDivider = null,
            showTopStartCloseIcon = false,
            type = "text_input_field",
            maxLines = null,
            showEmojiKeyboard = true,
            overrideInputToMultiline = false,
            showCharCountField = true,
            bgColor = ColorData("grey", "050"),
            borderColor = ColorData("grey", "050"),
            focusedBoxStrokeColor = ColorData("grey", "500")
        )

    /**
     * Mirrors the host's boolean LiveData; a null value is stored as false.
     */
    private var keyBoardVisible: Boolean = true

    companion object {
        const val INIT_MODEL = "init_model"
        /**
         * For example, a 2000 px tall screen gives a 1200 px sheet.
         */
        const val DIALOG_HEIGHT_TO_SCREEN_HEIGHT_RATIO = 0.60
        /**
         * The model goes into the arguments bundle under INIT_MODEL, where onCreate reads it back.
         */
        fun newInstance(initModelData: OpenSpecialInstructionData): SpecialInstructionsBottomSheet {
            val bundle = Bundle()
            bundle.putSerializable(INIT_MODEL, initModelData)
            return SpecialInstructionsBottomSheet().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Gives the content, the sheet's peek height and the root view the same height, so the sheet
     * opens at full size. setHideable(false) stops the sheet from being dragged away. It needs the
     * view's parent, so it runs only through fixDialogHeight's post.
     */
    fun applyDialogHeight(view: View) {
        val dialogHeight = getDialogHeight()
        CrystalUtils.setLayoutHeight(dialogHeight, contentContainerLayout)

        val p = view.parent
        // Behavior setup is skipped when the parent is missing or not a View.
        val parent = if (p is View) p else null
        if (parent != null) {
            val bottomSheetBehavior: BottomSheetBehavior<View>? = BottomSheetBehavior.from(parent)
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setPeekHeight(dialogHeight)
                bottomSheetBehavior.setHideable(false)
            }
        }
        com.zomato.ui.android.utils.ViewUtils.setViewHeight(dialogHeight, view)
    }

    /**
     * Bound to the negative button; it empties the stored text and pushes the empty value into the
     * snippet.
     */
    fun clearText() {
        specialInstructions = ""
        textFieldData.text = TextData(text = specialInstructions)
        textBoxSnippet.updateData(textFieldData)
    }

    /**
     * Order: optional save, then delivery, then dismiss. The host gets the text when it exists;
     * otherwise an EventBus message carries the text with the model's postParams.
     */
    fun onPositiveClick() {
        if (FirebaseRemoteConfig.getInstance().getBoolean("should_load_cooking_instructions")) {
            specialInstructionsVM?.saveSpecialInstruction(specialInstructions)
        }
        specialInstructionsListener?.showMessage(specialInstructions)
        if (specialInstructionsListener == null) {
            EventBus.post(
                EventMessage(
                    SpecialInstructionsEvent,
                    arrayListOf(InstructionData(specialInstructions, initModel?.postParams))
                )
            )
        }
        dismissIfActive()
    }

    fun fixDialogHeight(view: View) {
        // Deferred until after layout so the view has been attached to the sheet's container.
        view.post {
            applyDialogHeight(view)
        }
    }

    /**
     * Screen height times DIALOG_HEIGHT_TO_SCREEN_HEIGHT_RATIO, truncated to whole pixels.
     */
    fun getDialogHeight(): Int {
        return (com.zomato.ui.android.utils.ViewUtils.getScreenHeight() * DIALOG_HEIGHT_TO_SCREEN_HEIGHT_RATIO).toInt()
    }

    override fun handleFormField(formField: FormFieldData) {
        val currentTextFieldData = formField as? TextFieldData
        val text = currentTextFieldData?.text?.text
        // Trims every char up to space on both ends; null text becomes "". For example, with a
        // limit of 100, "  " trims to "". If saved instructions exist and the negative button has
        // text, the positive button stays enabled so the user can submit a clear.
        specialInstructions = text?.trim { it <= ' ' }?.toString() ?: ""
        // Within the length limit: enabled for non-empty text, or for empty text when there were
        // saved instructions and a negative button is shown
        positiveButton.isEnabled =
            maxCharLength.let { maxLength ->
                maxLength == -1 || specialInstructions.length <= maxLength
            } && (
                specialInstructions.isNotEmpty() || !initModel?.specialInstructions.isNullOrEmpty()) && ((
                specialInstructions.isEmpty() && !TextUtils.isEmpty(
                    initModel?.bottomButtonsData?.negativeButton?.text
                )
            ) || !TextUtils.isEmpty(specialInstructions))
        // Clearing is offered only while there is text to clear.
        negativeButton.isEnabled = !(specialInstructions.isNullOrEmpty())
    }

    override fun handleClickAction(clickAction: ActionItemData) {}

    override fun onFocusChange(hasFocus: Boolean) {}

    override fun updateButtonState(enabled: Boolean) {}

    /**
     * Binds the layout's views and builds the text field in code, inserting it as the first child
     * of instructionContainer.
     */
    fun initViews(rootView: View) {
        pageTitle = rootView.findViewById(R.id.title)
        close = rootView.findViewById(R.id.close)
        editTextHelperInfo = rootView.findViewById(R.id.text_input_helper_info)
        positiveButton = rootView.findViewById(R.id.positive_button)
        negativeButton = rootView.findViewById(R.id.negative_button)
        flowLayout = rootView.findViewById<FlowLayout>(R.id.flow_layout)
        contentContainerLayout = rootView.findViewById(R.id.content_layout)
        closeButtonContainer = rootView.findViewById(R.id.crossButtonContainer)
        instructionContainer = rootView.findViewById(R.id.instruction_container)
        textBoxSnippet =
            TextFieldSnippet(requireContext(), null, 0, this, EmojiInputFilter()).apply {
                instructionContainer.addView(this, 0)
            }

        // Same flag as in onPositiveClick, so chips appear only when saving is also on.
        if (FirebaseRemoteConfig.getInstance().getBoolean("should_load_cooking_instructions")) {
            specialInstructionsVM = SpecialInstructionsVM.InstructionsViewModelFactory(
                SpecialInstructionsRepository(SpecialInstructionDB.getInstance(requireContext()))
            ).create(SpecialInstructionsVM::class.java)
            // Shared by every chip: the macro spacing is the vertical and icon padding, the base
            // spacing is the horizontal padding.
            val height = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            val width = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            val backgroundColor = resources.getColor(R.color.sushi_white)
            val strokeColor = resources.getColor(R.color.sushi_grey_300)
            val roundedBackgroundCornerRadius = resources.getDimension(R.dimen.corner_radius_huge)
            specialInstructionsVM?.getAllInstructions()
            // Empties the chip row before the observer starts adding views.
            flowLayout?.removeAllViews()
            specialInstructionsVM?.instructions?.observe(viewLifecycleOwner, Observer { instructions ->
                val context = flowLayout?.context ?: return@Observer
                // The chip row is hidden when there are no saved instructions.
                if (instructions.isNotEmpty()) {
                    flowLayout?.visibility = View.VISIBLE
                } else {
                    flowLayout?.visibility = View.GONE
                }
                for (instruction in instructions) {
                    // Null entries get no chip.
                    if (instruction != null) {
                        com.zomato.ui.atomiclib.atom.ZTextView(context).apply {
                            this.isSingleLine = true
                            this.compoundDrawablePadding = height
                            val data: ZTextData? =
                                if (specialInstructionsVM != null) {
                                    ZTextData.Companion.create(
                                        type = 12,
                                        textData = TextData(
                                            text = instruction,
                                            prefixIcon = IconData(
                                                _code = "e88e",
                                                size = 23
                                            )
                                        ),
                                        defaultTextColor = R.color.sushi_grey_800
                                    )
                                } else {
                                    null
                                }
                            // Hides the chip when data is null and otherwise shows the instruction
                            // with its prefix icon.
                            ViewUtils2.setTextOrHide(this, data, 8, null)

                            setPadding(width, height, width, height)
                            ViewUtils.setRoundedBackground(
                                this,
                                backgroundColor,
                                roundedBackgroundCornerRadius,
                                strokeColor,
                                strokeColor
                            )
                        }.also {
                            flowLayout?.addView(it)
                        }.also {
                            // A tap on a chip goes to InstructionClickListener with this sheet and
                            // that chip's instruction text.
                            it.setOnClickListener(
                                InstructionClickListener(
                                    this@SpecialInstructionsBottomSheet, instruction
                                )
                            )
                        }
                    }
                }
            })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LiveDataStatusHost) {
            specialInstructionsListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A value under INIT_MODEL in the saved state wins over the arguments. If the value is of
        // another type, initModel is null and the fields below keep their defaults.
        initModel = (savedInstanceState?.getSerializable(INIT_MODEL) ?: arguments?.getSerializable(INIT_MODEL)).let {
            val model = it as? OpenSpecialInstructionData
            model
        }

        maxCharLength = initModel?.maxTextLength ?: 0
        specialInstructions = initModel?.specialInstructions ?: ""
        // Applies the sheet theme before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SpecialInstructionSheetTheme)
    }

    /**
     * Cancelling by back press or an outside tap goes through the same guarded dismiss.
     */
    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        dismissIfActive()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = View.inflate(
            ContextThemeWrapper(activity, R.style.AppTheme),
            R.layout.special_instruction_bottom_sheet,
            container
        )
        ViewUtils.setBottomPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), rootView)
        // Scheduled here; the height itself is applied after layout.
        fixDialogHeight(rootView)
        return rootView
    }

    override fun onDestroy() {
        // Releases the instructions database singleton along with the fragment.
        SpecialInstructionDB.destroyInstance()
        super.onDestroy()
    }

    override fun onDetach() {
        // Hides the keyboard while context and snippet are still reachable.
        KeyboardUtils.hideKeyboard(context, textBoxSnippet)
        super.onDetach()
        // Drops the host reference after detach.
        specialInstructionsListener = null
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        com.zomato.ui.android.utils.ViewUtils.hideKeyboard(activity)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the activity window resize above the keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        initViews(view)
        closeButtonContainer.setVisibility(View.VISIBLE)
        closeButtonContainer.setOnClickListener { dismissIfActive() }
        ViewUtils2.setIconColor(close, ResourceUtils.getColor(R.color.sushi_black), null, null)
        val backgroundColor = ResourceUtils.getColor(R.color.sushi_white)
        ViewUtils2.setBackgroundWithCornerRadius(
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
            backgroundColor,
            instructionContainer
        )
        close.setOnClickListener { dismissIfActive() }
        AccessibilityUtils.setupAccessibility(close)
        ViewUtils2.setTextData(
            pageTitle,
            ZTextData.Companion.create(
                type = 46,
                defaultText = initModel?.instructionTitle,
                defaultTextColor = R.color.sushi_grey_900
            )
        )

        // A missing type or size on the negative button defaults to "text" and "large". Without
        // negative button data the button is hidden.
        initModel?.bottomButtonsData?.negativeButton?.let { item ->
            item.type = item.type ?: "text"
            item.size = item.size ?: "large"
            negativeButton.setVisibility(View.VISIBLE)
            negativeButton.setButtonData(item)
        } ?: run {
            negativeButton.setVisibility(View.GONE)
        }
        // The positive button defaults to "solid" and "large"; without data its layout visibility
        // is left as is.
        initModel?.bottomButtonsData?.positiveButton?.let { item2 ->
            item2.type = item2.type ?: "solid"
            item2.size = item2.size ?: "large"
            positiveButton.setVisibility(View.VISIBLE)
            positiveButton.setButtonData(item2)
        }
        positiveButton.isEnabled = true
        negativeButton.isEnabled = !(specialInstructions.isNullOrEmpty())
        // The shared setup gets the container, close views and a dismiss callback that uses the
        // same guarded dismiss.
        BottomSheetUtils.setupBottomSheet(
            dialog,
            contentContainerLayout,
            closeButtonContainer,
            close,
            { dismissIfActive() }
        )
        contentContainerLayout.setBackgroundResource(R.color.sushi_indigo_050)
        // The helper line is shown only when the model has a non-empty subtitle.
        if (initModel?.instructionSubtitle.isNullOrEmpty()) {
            editTextHelperInfo.setVisibility(View.GONE)
        } else {
            editTextHelperInfo.setVisibility(View.VISIBLE)
            editTextHelperInfo.setText(initModel?.instructionSubtitle)
        }
        (specialInstructionsListener?.getLiveData() as? MutableLiveData<Boolean?>)?.observe(viewLifecycleOwner, Observer { booleanData: Boolean? ->
            keyBoardVisible = booleanData ?: false
        })
        positiveButton.setOnClickListener { onPositiveClick() }
        negativeButton.setOnClickListener { clearText() }
        // The limit, the pre-filled text and the hint are set on the shared data before setData
        // hands it to the snippet.
        textFieldData.maxTextLength = maxCharLength
        textFieldData.text = TextData(text = specialInstructions)
        textFieldData.placeholder = TextData(text = initModel?.instructionHint)
        textBoxSnippet.setData(textFieldData)
        // Overrides the earlier enable: at open, the button works only when pre-filled text
        // exists. Later edits recompute it in handleFormField.
        positiveButton.isEnabled = !TextUtils.isEmpty(specialInstructions)
        // Focuses the field so typing can start at once.
        textBoxSnippet.requestFocus()
    }

    /**
     * Dismisses only while the fragment is added and its activity is neither finishing nor
     * destroyed. It hides the keyboard first and allows state loss, so a dismiss after state is
     * saved does not throw.
     */
    fun dismissIfActive() {
        this.takeIf { isAdded }?.let { fragment ->
            fragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed }
                ?.let {
                    com.zomato.ui.android.utils.ViewUtils.hideKeyboard(fragment.activity)
                    dismissAllowingStateLoss()
                }
        }
    }
}
