/*
 * Bottom sheet that shows markdown titles, a text field and a submit button, all configured from
 * serialized TextInputBottomSheetFragmentData. onCreate reads that data from the "DATA" argument
 * and sets the dialog style. onCreateView inflates and styles the views and fills in titles and
 * button data. Listeners are attached later, in onViewCreated and onActivityCreated, once the
 * views exist. The hosting context becomes the listener when it implements TextInputListener, and
 * onAction reports a null result to it.
 */
package com.zomato.chatsdk.activities

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.view.CartTouchListener
import com.library.zomato.ordering.menucart.rv.viewholders.ClickActionListener
import com.zomato.android.zmediakit.video.helper.viewhelper.DispatchingClickListener
import com.zomato.chatsdk.baseClasses.BaseBottomSheetProviderChatSDKFragment
import com.zomato.chatsdk.baseClasses.ChatActionListener
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.helpers.ActionCallback
import com.zomato.chatsdk.utils.helpers.themedInflater
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.bindMarkdownText
import com.zomato.ui.atomiclib.utils.setBackgroundWithStrokeDefaults
import com.zomato.ui.atomiclib.utils.setOutlineWithRadius
import com.zomato.ui.atomiclib.utils.setStrokedBackground

class TextInputBottomSheetChatSDKFragment :
    BaseBottomSheetProviderChatSDKFragment(),
    ChatActionListener {
    private var innerLayout: NestedScrollView? = null
    var editText: EditText? = null
    internal var submitButton: ZButton? = null
    private var closeButton: ZIconFontTextView? = null
    private var titleLayout: LinearLayout? = null
    /**
     * Null when the argument is absent or of another type; onCreateView then skips the titles and
     * button setup.
     */
    var fragmentData: TextInputBottomSheetFragmentData? = null
    var listener: TextInputListener? = null

    /**
     * Runs after onCreateView, so the button fields are already assigned when the click listeners
     * are set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        submitButton?.setOnClickListener(DispatchingClickListener(this, 4))
        closeButton?.setOnClickListener(ClickActionListener(this, 27))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host does not implement TextInputListener; onAction then reports nothing.
        listener = context as? TextInputListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is created, so the theme applies to it.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetEditTextDialogTheme)
        fragmentData = arguments?.getSerializable("DATA") as? TextInputBottomSheetFragmentData
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val myInflater = themedInflater(inflater)
        val view = myInflater.inflate(R.layout.fragment_text_input_bottom_sheet, container, false)
        innerLayout = view.findViewById(R.id.innerLayout)
        editText = view.findViewById(R.id.editText)
        editText?.let {
            val textSize = ZTextView.getTextSizeRes(14)
            // The dimension is read in pixels and applied with COMPLEX_UNIT_PX, so it is not
            // scaled a second time as sp.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, ChatSdk.getApplication().resources.getDimensionPixelOffset(textSize).toFloat())
        }
        submitButton = view.findViewById(R.id.submitButtom)
        closeButton = view.findViewById(R.id.closeButton)
        titleLayout = view.findViewById(R.id.titleLayout)
        editText?.setBackgroundWithStrokeDefaults(
            solidColor = AtomicLibGlobals.getColor(R.color.sushi_white),
            cornerRadius = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_mini).toFloat(),
            strokeColor = AtomicLibGlobals.getColor(R.color.sushi_grey_400),
            strokeWidth = AtomicLibGlobals.getDimensionOffset(R.dimen.border_stroke_width),
            drawable = null
        )
        innerLayout?.let {
            // Rounds the outline of the scroll container by the base spacing.
            setOutlineWithRadius(ChatSdk.getApplication().resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base).toFloat(), 0, it)
        }
        fragmentData?.let {
            val titles = it.titles
            titleLayout?.apply {
                // Cleared first so each title string adds exactly one ZTextView; an empty titles
                // list leaves the layout empty.
                removeAllViews()
                for (value in titles) {
                    val titleTextView = ZTextView(context)
                    titleTextView.bindMarkdownText(data = ZTextData.create(12, value))
                    addView(titleTextView)
                }
            }
            // Only the first ButtonData is used, and its type is forced to solid before binding.
            // With no buttons, or no submit view, the button keeps its inflated state.
            ListUtils2.getOrNull<ButtonData>(0, it.buttons)?.apply {
                submitButton?.let { button ->
                    type = "solid"
                    button.setButtonData(this)
                }
            }
        }
        dialog?.setOnShowListener(BottomSheetExpander())
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editText?.setOnTouchListener(CartTouchListener(2))
        // Submit starts disabled; after this, only the watcher registered next, which receives
        // this fragment, sees text changes.
        submitButton?.isEnabled = false
        editText?.addTextChangedListener(ButtonEnableTextWatcher(this))
        closeButton.setStrokedBackground(
            color = ContextCompat.getColor(requireContext(), R.color.sushi_grey_400),
        )
    }

    /**
     * Sends a null result, meaning no input data, to the listener, if one is attached.
     */
    override fun onAction() {
        listener?.onInputResult(null)
    }

    companion object

    /**
     * Implemented by the host activity or context; onAttach picks it up from there.
     */
    interface TextInputListener : ActionCallback {
        fun onInputResult(data: TextInputBottomSheetFragmentData?)
    }
}
