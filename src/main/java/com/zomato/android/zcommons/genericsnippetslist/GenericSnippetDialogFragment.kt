/*
 * Shows a GenericDialogData model as a dialog: a scrolling list of snippets above an optional
 * footer made of up to two separators, a title and subtitle, a bordered container with an image,
 * and two buttons. newInstance puts the model into the fragment arguments under "init_model".
 * onCreate picks a frameless style, and onViewCreated binds the lateinit views and sizes the
 * window. onActivityCreated then reads the model back, builds the list adapter, adjusts rows by
 * type, and binds the footer. Back presses and outside touches both follow the model's
 * cancellableOnOutsideTouch flag. Item clicks go to an ActionItemListener, which is taken from the
 * parent fragment or else the activity.
 */
package com.zomato.android.zcommons.genericsnippetslist

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.ClickDispatcher
import com.library.zomato.ordering.views.actionBar.ViewActionRunnable
import com.zomato.android.zcommons.baseClasses.BaseCommonKitDialogFragment
import com.zomato.android.zcommons.dialogs.ClickActionListener
import com.zomato.android.zcommons.utils.SpacingConfigUtils
import com.zomato.android.zcommons.utils.ui.CommonsSnippetInteractionProvider
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ScaleType
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.snippets.GenericSeparatorView
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.RendererUtils
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR

class GenericSnippetDialogFragment : BaseCommonKitDialogFragment() {
    /**
     * These lateinit views are assigned in onViewCreated, which the fragment lifecycle runs before
     * onActivityCreated; reading any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var root: CardView
    lateinit var recyclerView: ZTouchInterceptRecyclerView
    lateinit var bottomButton: ZButton
    lateinit var bottomButton2: ZButton
    lateinit var footerTitle: ZTextView
    lateinit var footerSubtitle: ZTextView
    lateinit var footerContainer: LinearLayout
    lateinit var bottomContainer: LinearLayout
    lateinit var bottomContainerTitle: ZTextView
    lateinit var bottomContainerStartImage: ZRoundedImageView
    lateinit var footerSeparator: GenericSeparatorView
    lateinit var footerSeparator2: GenericSeparatorView
    /**
     * Stays null until onActivityCreated parses the arguments, so until then the back-press
     * override below ignores back.
     */
    var dialogData: GenericDialogData? = null

    /**
     * Stays null if the activity was gone in onActivityCreated; the built list is then never
     * shown.
     */
    var snippetAdapter: UniversalAdapter? = null
    var listener: ActionItemListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val f = parentFragment
        // The parent fragment wins over the activity when both implement ActionItemListener; if
        // neither does, action item clicks are dropped.
        listener = if (f is ActionItemListener) {
            f
        } else {
            val activity = activity
            if (activity is ActionItemListener) {
                activity
            } else {
                null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.dialog_transparent_full_width)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back only closes the dialog when the flag is exactly true; a null model or a false flag
        // keeps the dialog open.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                if (dialogData?.cancellableOnOutsideTouch == true) {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.layout_generic_snippet_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity != null) {
            // On restore the model is still read from the fragment arguments under the same
            // "init_model" key. If that bundle lacks it, dialogData stays null and the list, footer and buttons
            // fall back to their hidden or empty states.
            val arguments: Bundle? = if (savedInstanceState == null) {
                this.arguments
            } else {
                this.arguments
            }
            dialogData = arguments?.getSerializable("init_model") as? GenericDialogData
            activity?.let {
                // White is used when there is no context or the model colour cannot be resolved.
                root.setCardBackgroundColor(context?.let { ViewUtils2.resolveColorWithTransparency(it, dialogData?.bgColor) } ?: ResourceUtils.getColor(R.color.sushi_white))
                recyclerView.setHasFixedSize(true)
                val lm = SpanLayoutConfigGridLayoutManager(
                    it,
                    itemAtPositionProvider = AdapterItemProvider(this@GenericSnippetDialogFragment)
                )
                // Lets the RecyclerView pool take back child views when the list is detached from
                // its window.
                lm.recycleChildrenOnDetach = true
                recyclerView.layoutManager = lm

                // Routes action item clicks to the listener and closes the dialog for a type 15
                // right button whose action is "dismiss"; every other callback keeps the base
                // provider's handling.
                val interactionProvider = object : CommonsSnippetInteractionProvider(commonsKitTag, requireActivity(), "key_interaction_source_generic_dialog_fragment") {

                    override fun onActionItemClicked(actionItem: ActionItemData, isSelected: Boolean) {
                        listener?.onActionItemSelected(actionItem)
                    }

                    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {
                        val actionType = data?.rightButtonData?.clickAction?.actionType
                        // Exact string match; a null snippet or a missing click action gives a
                        // null type, which falls through to the base handler.
                        if (actionType == "dismiss") {
                            this@GenericSnippetDialogFragment.dismiss()
                        } else {
                            super.onTextSnippetType15RightButtonClicked(data)
                        }
                    }
                }

                // EmptySnippetVR is added to the standard renderers so that the EmptySnippetData
                // rows kept by the builder below can be drawn.
                snippetAdapter = UniversalAdapter(
                    RendererUtils.getViewRenderers(
                        interactionProvider,
                        arrayListOf(EmptySnippetVR())
                    )
                )

                // Both decorations are installed, and the RecyclerView adds up the offsets they
                // each return for every item.
                recyclerView.addItemDecoration(SnippetSpacingDecoration(
                    spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                    sideSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side),
                ))

                recyclerView.addItemDecoration(SpacingItemDecoration(SnippetSpacingProvider(this@GenericSnippetDialogFragment)))


                recyclerView.adapter = snippetAdapter
            }

            // Sent each time onActivityCreated runs with a model, so recreating the fragment sends
            // the impression again.
            dialogData?.let { model ->
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(model, "impression")
            }

            dialog?.let {
                // Uses the same flag as the back-press override, so touching outside and pressing
                // back behave alike, and neither closes the dialog when there is no model.
                it.setCanceledOnTouchOutside(dialogData?.cancellableOnOutsideTouch ?: false)
            }
            dialogData?.items?.let {
                // If no analytics provider is available, the list is empty and no rows are added.
                val list = com.zomato.ui.lib.init.providers.AnalyticsProvider.get()?.buildSnippetRvData(
                    it,
                    false,
                    { snippetResponseData: SnippetResponseData ->
                        val snippetList = ArrayList<UniversalRvData>()
                        val snippetData = snippetResponseData.snippetData
                        // Only empty snippets are built here; the rest use the default builder
                        if (snippetData is EmptySnippetData) {
                            // Copies the per-snippet config flag onto the data so the renderer can
                            // read it; with no config it becomes null.
                            snippetData.shouldRemoveOffset = snippetResponseData.snippetConfig?.shouldRemoveOffset
                            snippetList.add(snippetData)
                        }
                        snippetList
                    },
                    null, null, false, null, null, null
                ) ?: arrayListOf<UniversalRvData>()
                // The rows are changed in place before they reach the adapter, so these changes
                // must finish before the addItemsToEnd call below.
                list.forEachIndexed { index, data ->
                    val previousItem = ListUtils2.getSafeItem(index - 1, list)
                    when (data) {
                        is MultilineTextSnippetDataType2 -> {
                            (data as MultilineTextSnippetDataType2).apply {
                                // Replaces whatever card radius, elevation and spacing the server
                                // sent with fixed values for this dialog.
                                cardUIData = CardUIData(
                                    radius = ResourceUtils.getDimension(R.dimen.size_10_point_five),
                                    elevation = ResourceUtils.getDimension(R.dimen.dimen_0)
                                )
                                spacingConfiguration = SpacingConfigUtils.getSpacingConfiguration(
                                    topSpacing = R.dimen.sushi_spacing_mini
                                )
                            }
                        }
                        is ZTextViewItemRendererData -> {
                            // Padding is added only to text rows that have a background colour;
                            // rows without layoutConfigData are skipped silently.
                            if (data.snippetBgColour != null) {
                                data.apply {
                                    textViewItemData?.layoutConfigData?.apply {
                                        paddingStart = R.dimen.padding_side
                                        paddingEnd = R.dimen.padding_side
                                        paddingTop = R.dimen.sushi_spacing_macro
                                        paddingBottom = R.dimen.sushi_spacing_macro
                                    }
                                }
                            }
                        }
                        is ZButtonItemRendererData -> {
                            // Only the first button in a run gets the extra top margin; for rows
                            // [text, button, button], the first button gets dimen_10 and the
                            // second, which follows a button, is unchanged.
                            if (previousItem !is ZButtonItemRendererData) {
                                (data as? ZButtonItemRendererData)?.let {
                                    it.zButtonItemData.layoutConfigData?.marginTop = R.dimen.dimen_10
                                }
                            }
                        }
                    }
                }
                // The rows are appended after anything already in the adapter, and nothing is
                // cleared first.
                snippetAdapter?.let { adapter ->
                    HelperAdapter.addItemsToEnd(adapter, list)
                }
            }

            // The getters resolve the dimensions again on each read, while the bottom spacing is
            // fixed at 0; both footer separators share this object.
            val spacingConfiguration = object : SpacingConfiguration {
                override val leftSpacing get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                override val rightSpacing get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                override val topSpacing get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                override val bottomSpacing: Int = 0
            }

            // The separator is shown only when both the footer and its separator model exist; the
            // model's colours and the shared spacing are copied into its config before setData
            // runs.
            dialogData?.footer?.let { footer ->
                footer.separator?.let { separatorModel ->
                    footerSeparator.visibility = View.VISIBLE
                    separatorModel.snippetConfigSeparatorType?.let { config ->
                        config.colorData = separatorModel.colorData
                        config.bgColor = separatorModel.bgColor
                        config.spacingConfiguration = spacingConfiguration
                    }
                    // If the model has no separator config, the view stays visible but receives
                    // null.
                    footerSeparator.setData(separatorModel.snippetConfigSeparatorType)
                } ?: run {
                    footerSeparator.visibility = View.GONE
                }
            } ?: run {
                footerSeparator.visibility = View.GONE
            }

            // Handles the second separator the same way as the first, with its own model and view.
            dialogData?.footer?.let { footer ->
                footer.separator2?.let { separatorModel ->
                    footerSeparator2.visibility = View.VISIBLE
                    separatorModel.snippetConfigSeparatorType?.let { config ->
                        config.colorData = separatorModel.colorData
                        config.bgColor = separatorModel.bgColor
                        config.spacingConfiguration = spacingConfiguration
                    }
                    footerSeparator2.setData(separatorModel.snippetConfigSeparatorType)
                } ?: run {
                    footerSeparator2.visibility = View.GONE
                }
            } ?: run {
                footerSeparator2.visibility = View.GONE
            }

            // The footer container's visibility below is read from these two views after binding,
            // so both binds must run first.
            ViewUtils2.bindMarkdownTextWithDefaults(footerTitle, ZTextData.create(
                type = 57,
                textData = dialogData?.footer?.title,
                textColor = R.color.sushi_white
            ))

            ViewUtils2.bindMarkdownTextWithDefaults(footerSubtitle, ZTextData.create(
                type = 57,
                textData = dialogData?.footer?.subtitle1,
                textColor = R.color.sushi_white
            ))

            // Hides the whole container when neither text view is visible after binding, for
            // example when the footer has no title and no subtitle.
            footerContainer.visibility = if (footerTitle.visibility == View.VISIBLE || footerSubtitle.visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Without a footer or bottomContainer model the whole container is hidden and the rest
            // of this block is skipped.
            dialogData?.footer?.bottomContainer?.let { data ->
                bottomContainer.visibility = View.VISIBLE
                ViewUtils2.bindMarkdownTextWithDefaults(
                    bottomContainerTitle,
                    ZTextData.create(
                        type = 22,
                        textData = data.title,
                        textColor = R.color.sushi_black
                    )
                )
                // CENTER_INSIDE is used when the image has no scale type of its own.
                ViewUtils2.setImageScaleType(bottomContainerStartImage, data.startImage?.scaleType
                    ?: ScaleType.CENTER_INSIDE, ImageView.ScaleType.CENTER_INSIDE)
                UiViewUtils.setAspectRatioSize(bottomContainerStartImage, data.startImage, 1f, R.dimen.size_32)
                ViewUtils2.loadZImageOrHide(bottomContainerStartImage, ZImageData.create(
                    data.startImage
                ), 1f)

                context?.let {
                    // The border colour falls back to the resolved background colour, so a missing
                    // or unresolvable borderColor gives no visible border.
                    val bgColor = ViewUtils2.resolveColorWithTransparency(it, data.bgColor) ?: ResourceUtils.getColor(R.color.sushi_white)
                    ViewUtils2.setBackgroundWithStrokeDefaults(
                        bottomContainer,
                        bgColor,
                        ResourceUtils.getDimensionPixelSize(R.dimen.corner_radius),
                        ViewUtils2.resolveColorWithTransparency(it, data.borderColor) ?: bgColor,
                        ResourceUtils.getDimensionPixelSize(R.dimen.half_dp)
                    )
                }
            } ?: run { bottomContainer.visibility = View.GONE }

            // A click listener is set only when the button model has a click action; otherwise it
            // is cleared, so no handler from an earlier binding stays on the button.
            bottomButton.setDataAndVisibility(dialogData?.footer?.bottomButton, R.dimen.dimen_0)
            dialogData?.footer?.bottomButton?.clickAction?.let {
                bottomButton.setOnClickListener(
                    ClickActionListener(
                        this,
                        2
                    )
                )
            } ?: run { bottomButton.setOnClickListener(null) }

            bottomButton2.setDataAndVisibility(dialogData?.footer?.bottomButton2, R.dimen.dimen_0)
            dialogData?.footer?.bottomButton2?.clickAction?.let {
                // The second button dispatches through a different helper than the first, again
                // passing this fragment and a fixed code.
                bottomButton2.setOnClickListener(ClickDispatcher(this, 19))
            } ?: run { bottomButton2.setOnClickListener(null) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted to the view's message queue, so it runs after the current frame work rather than
        // inside onResume; nothing is posted when the view is gone.
        view?.post(ViewActionRunnable(this, 3))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        root = view.findViewById(R.id.root)
        bottomButton = view.findViewById(R.id.bottom_button)
        bottomButton2 = view.findViewById(R.id.bottom_button_2)
        footerTitle = view.findViewById(R.id.footer_title)
        footerSubtitle = view.findViewById(R.id.footer_subtitle)
        footerContainer = view.findViewById(R.id.footer_container)
        bottomContainer = view.findViewById(R.id.bottom_container)
        bottomContainerTitle = view.findViewById(R.id.bottom_container_title)
        bottomContainerStartImage = view.findViewById(R.id.bottom_container_start_image)
        footerSeparator = view.findViewById(R.id.footer_separator)
        footerSeparator2 = view.findViewById(R.id.footer_separator_2)
        // Sets the window width to 90% of the app screen width, for example 1080 px gives 972 px,
        // and the height wraps the content.
        dialog?.window?.setLayout((ViewUtils2.getAppScreenWidth() * .9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        /**
         * The model is stored with putSerializable, so it must be Serializable; onActivityCreated
         * reads it back under the same "init_model" key, and the tag is stored under
         * "KeyCommonsTag".
         */
        fun newInstance(genericBottomSheetData: GenericDialogData, commonsKitTag: String): GenericSnippetDialogFragment {
            val fragment = GenericSnippetDialogFragment()
            val b = Bundle()
            b.putSerializable("init_model", genericBottomSheetData)
            b.putString("KeyCommonsTag", commonsKitTag)
            fragment.arguments = b
            return fragment
        }
    }
}
