/*
 * Screen for claiming a gift card by typing a code and a PIN into rows of single-character input
 * boxes. On inflation it looks up its views, reads an InitModel from the arguments, and wires the
 * view model's claim and overlay LiveData to dispatchers that call back into this fragment. The
 * typed code is rebuilt from firstInputFields and secondInputFields and checked against the
 * expected field lengths. ApiCallActionCallback writes errors into errorText and claimButton.
 * While resumed under a BaseAppCompactActivity, a keyboard listener scrolls the content up by the
 * image's height when the keyboard opens and back when it closes.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickListener
import com.library.zomato.ordering.menucart.rv.viewholders.ViewClickDispatcher
import com.library.zomato.ordering.menucart.views.LifecycleObserverDispatcher
import com.library.zomato.ordering.menucart.views.ObserverDispatcher
import com.library.zomato.ordering.zomatoGiftCards.balancePage.viewModel.GiftCardBalanceVM
import com.library.zomato.ordering.zomatoGiftCards.balancePage.viewModel.GiftCardBalanceVMImpl
import com.library.zomato.ordering.zomatoGiftCards.giftCardClaimFragmentData.GiftCardClaimResponseData
import com.zomato.android.zcommons.baseinterface.KeyboardVisibilityListener
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.textsnippet.type14.ZTextSnippetType14
import java.io.Serializable

/**
 * Claim screen for a gift card. The host activity must implement InteractionListener, and the claim
 * request is sent as soon as the view is inflated.
 */
class GiftCardClaimFragment : LazyStubFragment() {
    /**
     * Created on first access, which in onViewInflated comes right after initModel is read from
     * the arguments. The provider is scoped to this fragment, so later accesses get the same
     * instance.
     */
    val viewModel: GiftCardBalanceVM by lazy {
        ViewModelProvider(this, GiftCardBalanceViewModelFactory2(this)).get(GiftCardBalanceVMImpl::class.java)
    }
    var imageView: ZRoundedImageView? = null
    var dataContainer: FrameLayout? = null
    var infoView: ZTextSnippetType14? = null

    override fun getLayoutResourceId(): Int {
        return R.layout.layout_gift_card_addition_fragment
    }

    /**
     * View references are assigned in onViewInflated and stay null before that. Every use,
     * including from ApiCallActionCallback, goes through safe calls.
     */
    var overlay: NitroOverlay<NitroOverlayData>? = null
    var claimButton: ZButton? = null
    var errorText: ZTextView? = null
    var expandedSheetTitle: ZTextView? = null
    var expandedSheetInputContainer: LinearLayout? = null
    var maskIcon: ZIconFontTextView? = null
    var pinInputContainer: LinearLayout? = null
    var pinInputTitle: ZTextView? = null
    var sheetInputTitle: ZTextView? = null
    var bottomText: ZTextView? = null
    var bottomContainer: LinearLayout? = null
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    var listener: InteractionListener? = null

    /**
     * Receives the whole claim response before the page binds it (LifecycleObserverDispatcher kind
     * 12). A guess: this layout has no such header view, so it stays null unless a host sets one.
     */
    var zvvHeader: ClaimHeader? = null

    /** A header that shows the claim response. */
    interface ClaimHeader {
        fun setData(data: GiftCardClaimResponseData?)
    }

    /**
     * Whether the last box of each code shows the keyboard's Done action instead of Next
     * (LifecycleObserverDispatcher kind 12). A guess: on by default, so the keyboard closes there.
     */
    var isDoneActionEnabled: Boolean = true

    fun shouldShowDoneAction(): Boolean = isDoneActionEnabled
    /**
     * Records whether the keyboard-shown scroll has been applied, so each show and hide pair
     * scrolls exactly once in each direction.
     */
    private var keyboardShown = false

    /**
     * A host that does not implement InteractionListener crashes at attach time, before any view
     * is created.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InteractionListener) {
            listener = context
        } else {
            throw RuntimeException(
                "Activity must implement " + InteractionListener::class.java.name
            )
        }
    }

    /**
     * Dropping the reference avoids holding the activity after the fragment is detached.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * The boxes for each code, in display order. getInputTexts joins them in list order, so the
     * order of this list is the order of the characters.
     */
    val firstInputFields = arrayListOf<ZTextInputField>()
    val secondInputFields = arrayListOf<ZTextInputField>()
    /** True while the input fields mask their text; the mask icon toggles it. */
    var isPasswordHidden = false
    /** Held true while the mask toggle swaps the fields' transformation methods. */
    var isUpdatingVisibility = false
    /**
     * Null when the "init_model" argument is missing or is not an InitModel, because of the safe
     * cast.
     */
    var initModel: InitModel? = null
    /**
     * requireActivity() would throw once detached, so isAdded and the null activity check are
     * tested before it.
     */
    override fun onPause() {
        super.onPause()
        if (isAdded && activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed)
            KeyboardUtils.hideKeyboard(requireActivity())

    }

    /**
     * Only BaseAppCompactActivity hosts get the keyboard listener. Under any other host the
     * content does not scroll when the keyboard opens.
     */
    override fun onResume() {
        super.onResume()
        if (isAdded && activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
            (activity as? BaseAppCompactActivity)?.setKeyboardListener(keyboardListener)
        }

    }

    /**
     * Views are looked up before the observers are attached, so dispatched updates find them. The
     * observers use viewLifecycleOwner, so they stop with the view and are added again on the next
     * inflation.
     */
    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        overlay = view.findViewById(R.id.overlay)
        claimButton = view.findViewById(R.id.button)
        errorText = view.findViewById(R.id.errorContainer)
        expandedSheetTitle = view.findViewById(R.id.expandedSheetTitle)
        expandedSheetInputContainer = view.findViewById(R.id.expandedSheetInputContainer)
        maskIcon = view.findViewById(R.id.maskIcon)
        pinInputContainer = view.findViewById(R.id.pinInputContainer)
        pinInputTitle = view.findViewById(R.id.pinInputTitle)
        sheetInputTitle = view.findViewById(R.id.sheetInputTitle)
        bottomText = view.findViewById(R.id.bottom_text)
        bottomContainer = view.findViewById(R.id.bottomContainer)
        imageView = view.findViewById(R.id.image)
        dataContainer = view.findViewById(R.id.data_container)
        infoView = view.findViewById(R.id.info_view)
        initModel = arguments?.getSerializable("init_model") as? InitModel
        viewModel.claimLiveData.observe(viewLifecycleOwner, LifecycleObserverDispatcher(this, 12))
        viewModel.overlayLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 10))
        viewModel.claimGiftCard()
    }

    /**
     * Expected lengths of the code and the PIN, as checked by isInputValid. While both are 0,
     * validation always fails, since a blank code is rejected and a non-empty one cannot have
     * length 0.
     */
    var firstFieldLength = 0
    var inputLength = 0
    var secondFieldLength = 0
    var shouldScrollOnKeyboard = false
    private var scrollOffset = 0
    private var isEnabled = true

    // Scrolls the content by the image's height while the keyboard is visible
    private var keyboardListener: KeyboardVisibilityListener = object : KeyboardVisibilityListener {
        // This returns early when detached, because requireActivity() would throw. The scroll is
        // undone by the image's current bottom, and focus is cleared from every box.
        override fun onKeyboardHidden() {
            if (!isAdded || activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) {
                return
            }
            if (keyboardShown) {
                keyboardShown = false

                dataContainer?.scrollBy(0, -(imageView?.bottom ?: 0))
                firstInputFields.forEach {
                    it.clearFocus()
                }
                secondInputFields.forEach {
                    it.clearFocus()
                }
            }
        }

        // For example, an image bottom of 240px scrolls the container down 240px here.
        // onKeyboardHidden later scrolls it back by -240px.
        override fun onKeyboardShown() {
            if (!keyboardShown) {
                dataContainer?.scrollBy(0, imageView?.bottom ?: 0)

                keyboardShown = true
            }
        }
    }

    /**
     * Both codes must be non-blank and match their expected lengths exactly. For example, with
     * firstFieldLength 16 and secondFieldLength 6, a 16-digit code with "123456" passes, but 15
     * digits fails. getInputTexts is rebuilt on every call in this expression.
     */
    fun isInputValid(): Boolean {
        return getInputTexts().first.isNotBlank() && getInputTexts().first.isNotEmpty()
                && getInputTexts().second.isNotBlank() && getInputTexts().second.isNotEmpty()
                && getInputTexts().first.length == firstFieldLength && getInputTexts().second.length == secondFieldLength
    }

    /**
     * Claims the card with the code and PIN typed, through the claim button's action
     * (ViewClickDispatcher kind 18).
     */
    fun claimGiftCard() = ViewClickDispatcher(this, 18).onClick(requireView())

    /**
     * Builds a small white bar whose size and margins come from dimension resources. It uses
     * LinearLayout.LayoutParams with vertical centring, so its parent must be a LinearLayout.
     */
    fun createSpacerView(): View {
        val spacerView = View(requireContext())
        val w = ResourceUtils.getDimensionPixelOffset(R.dimen.size_7)
        val h = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
        val lp = LinearLayout.LayoutParams(w, h)
        lp.gravity = Gravity.CENTER_VERTICAL
        spacerView.layoutParams = lp
        spacerView.setBackgroundColor(resources.getColor(R.color.sushi_color_white))
        ViewUtils2.setMarginsFromResources(
            spacerView,
            R.dimen.sushi_spacing_nano,
            R.dimen.size14,
            R.dimen.sushi_spacing_nano,
            R.dimen.sushi_spacing_macro
        )
        return spacerView
    }

    /**
     * Each box's text is appended in list order. For example, boxes "4", "7" and "1" give "471".
     */
    fun getInputTexts(): Pair<String, String> {
        val firstCode = firstInputFields.fold("") { acc, e ->
            "$acc${ListUtils2.orEmptyCharSequence(e.inputText)}"
        }
        val secondCode = secondInputFields.fold("") { acc, e ->
            "$acc${ListUtils2.orEmptyCharSequence(e.inputText)}"
        }
        return Pair(firstCode, secondCode)
    }

    /**
     * Returns null when the fragment has no view yet, since the field needs the view's context. It
     * builds a single-line, centred numeric box of the given width, with autofill turned off on
     * API 26 and above. If a character is given, it is prefilled. Taps go to CartClickListener
     * with kind 23.
     */
    fun createInputField(id: Int, width: Int, character: Char?): ZTextInputField? {
        val inputField = this.view?.context?.let { ZTextInputField(it) }
        inputField?.setEditable(true)
        inputField?.setMaxLines(1)
        inputField?.id = id
        inputField?.setZTextViewType(22)
        inputField?.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
        inputField?.setEditTextColor(resources.getColor(R.color.sushi_grey_600))
        inputField?.setInputType(InputType.TYPE_CLASS_NUMBER)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            inputField?.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        }
        inputField?.inputEditText?.gravity = Gravity.CENTER
        character?.let {
            inputField?.inputEditText?.setText("$character")
        }
        inputField?.setOnClickListener(CartClickListener(inputField, 23))
        inputField?.layoutParams =
            ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        return inputField
    }

    /**
     * A host that shows the claim page's messages.
     */
    interface ClaimListener {
        fun showMessage(textData: TextData)
    }

    /**
     * Implemented by the host activity (onAttach enforces it), which shows the claim page's header on indigo.
     */
    interface InteractionListener {
        fun showHeaderIndigo(headerData: TextData?)
    }

    /**
     * Serializable so that it can be stored in the arguments Bundle under "init_model" and read
     * back in onViewInflated.
     */
    class InitModel(
        var data: GiftCardClaimResponseData? = null,
        var deeplinkQueryParams: HashMap<String, String>? = null
    ) : Serializable

    companion object {
        const val defaultCode = 0
    }
}
