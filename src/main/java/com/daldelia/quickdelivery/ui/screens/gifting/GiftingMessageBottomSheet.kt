/*
 * Shows a bottom sheet where the user types a gift message and a sender name, rendered as snippets
 * in a recycler view backed by GiftingMessageViewModel. Form field edits are written into the view
 * model by interactionProvider, and initViews observes the view model's message and sender
 * LiveData to repaint the Done footer grey or green. Tapping the type 43 snippet or its button
 * checks both values. If each is non-blank and 2 to 30 characters, it hands a MessagaData to the
 * listener and dismisses the sheet; otherwise it shows a toast. The view model and the recycler
 * setup are lazy, so they are built on first use.
 */
package com.daldelia.quickdelivery.ui.screens.gifting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.activities.ViewClickDispatcher
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.rv.RecyclerViewUtils
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.SupplierViewModelFactory
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.calvizo.calvizoCommonsKit.utils.ScreenUtils
import com.calvizo.calvizoCommonsKit.utils.extensions.showToast
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.CwBasePageResponse
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.databinding.GiftingMessageBottomSheetBinding
import com.daldelia.quickdelivery.ui.screens.gifting.models.MessagaData
import com.daldelia.quickdelivery.ui.screens.gifting.models.MessagaDataHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43

/**
 * The confirmed message goes out through listener, which updateDoneFooter also reads to allow a
 * green footer when data was already set.
 */
class GiftingMessageBottomSheet(private val listener: MessagaDataHolder) :
    ViewBindingBottomSheetFragment<GiftingMessageBottomSheetBinding>() {

    /**
     * Created on first access through a supplier-backed factory and scoped to this fragment by
     * ViewModelProvider. The JvmName keeps this property's getter from clashing with the
     * getViewModel() override below.
     */
    @get:JvmName("getViewModelValue")
    private val viewModel: GiftingMessageViewModel by lazy {
        SupplierViewModelFactory(GiftingMessageViewModel::class.java, GiftingMessageViewModelSupplier(this)).let {
            ViewModelProvider(this, it).get(GiftingMessageViewModel::class.java)
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> GiftingMessageBottomSheetBinding = GiftingMessageBottomSheetBinding::inflate

    override fun getTheme(): Int {
        return R.style.QDCustomBottomSheetDialogTheme
    }

    override fun getViewModel(): GiftingMessageViewModel? = viewModel

    override fun getScreenInstanceId(): String =
        ScreenEventName.GiftingMessageBottomSheet.event

    override fun getScreenType(): ScreenType {
        return ScreenType.GiftMessageBottomSheet
    }

    override fun getVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.AUTO

    override fun getAdditionalAttributes(): HashMap<String, Any?>? =
        null

    override fun createSpacingHelper(adapter: UniversalAdapter): SpacingHelper {
        return GiftingSpacingHelper(adapter)
    }

    override fun initViews() {
        // Both observers feed the same check, so a change to either the message or the sender name
        // reruns it with that new value as its input.
        viewModel.messageLd.observe(viewLifecycleOwner) { message -> updateDoneFooter(message) }
        viewModel.senderNameLd.observe(viewLifecycleOwner) { senderName -> updateDoneFooter(senderName) }

        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // The sheet height is fixed at 60% of the screen height, e.g. 1200 px on a screen 2000 px
        // tall.
        params.height = (ScreenUtils.screenHeight * 0.60).toInt()
        binding.root.layoutParams = params
        binding.topButtonContainer.root.visibility = View.VISIBLE
        binding.topButtonContainer.root.setOnClickListener(ViewClickDispatcher(this, 17))

        // The first touch of baseRvView builds the recycler initializer. It needs binding and the
        // activity, so this must run only after the view exists.
        baseRvView.init()
    }

    // Grey Done footer for blank or over-long input, green once the input and the sender name are filled.
    private fun updateDoneFooter(message: String) {
        // The message is trimmed before measuring. Blank input, or more than 30 characters after
        // trimming, gives a grey footer; e.g. 31 characters gives grey.
        val trimmedMessage = message.trim()
        if (trimmedMessage.isBlank() || trimmedMessage.length > 30) {
            val buttonData = GiftingTransformationHelper.createButtonSnippet("Done", GiftingTransformationHelper.greyColor)
            viewModel.setPageLevelFooters(listOf(buttonData))
            viewModel.onPageRenderComplete()
        } else if (trimmedMessage.length in 2..< 31 || listener.getMessagaData() != null) {
            // Green also needs a non-null, non-blank sender name; otherwise the footer keeps its
            // previous colour.
            val sender = viewModel.senderNameLd.value ?: return
            if(sender.isBlank()) {
                return
            }
            val buttonData = GiftingTransformationHelper.createButtonSnippet("Done", GiftingTransformationHelper.green700Color)
            viewModel.setPageLevelFooters(listOf(buttonData))
            viewModel.onPageRenderComplete()
        }
    }

    /**
     * Handles snippet events for the recycler renderers; baseRvView passes it to
     * RecyclerViewUtils.getRenderers.
     */
    val interactionProvider: CalvizoSnippetInteractionProvider =
        object : CalvizoSnippetInteractionProvider(CalvizoInteractionSources.COMMON_WIDGETIZED) {
            override fun handleFormField(formField: FormFieldData) {
                // A field that is not a TextFieldData yields null text, which is still written for
                // a matching id.
                val snippet = (formField as? TextFieldData)
                val text =  snippet?.text?.text

                // Ids other than these two are ignored.
                when (formField.id) {
                    "edit_message" -> viewModel.message = text
                    "sender_name" -> viewModel.senderName = text
                }
            }

            override fun onImageTextType43Click(
                actionItem: ActionItemData?,
                snippet: ImageTextSnippetDataType43?
            ) {
                // Validation uses the untrimmed length, unlike updateDoneFooter, so "  hi  "
                // counts as 6 characters here.
                if(viewModel.messageLd.value.isValidText && viewModel.senderNameLd.value.isValidText) {
                    listener.setMessagaData(MessagaData(viewModel.messageLd.value, viewModel.senderNameLd.value))
                    dismiss()
                } else context?.showToast("Please enter valid details!")
            }

            override fun onImageTextType43ButtonClick(
                button: ButtonData?,
                snippet: ImageTextSnippetDataType43?
            ) {
                // The check and the outcome are the same as for a tap on the snippet itself.
                if(viewModel.messageLd.value.isValidText && viewModel.senderNameLd.value.isValidText) {
                    listener.setMessagaData(MessagaData(viewModel.messageLd.value, viewModel.senderNameLd.value))
                    dismiss()
                }
                else context?.showToast("Please enter valid details!")
            }
        }

    /**
     * Lazy, so binding and requireActivity() are read only when initViews first touches it.
     */
    private val baseRvView: BaseRecyclerViewInitializerImpl<CwBasePageResponse?> by lazy {
        BaseRecyclerViewInitializerImpl<CwBasePageResponse?>(
            binding.rvView,
            this,
            viewModel,
            RecyclerViewUtils.getRenderers(interactionProvider),
            requireActivity(),
            { getSpacingConfigProvider(it) },
            stickyOverlay = binding.stickyOverlay
        )
    }

    /**
     * True for non-blank text of 2 to 30 characters; null, blank, 1 character or 31 and more are
     * invalid.
     */
    private val String?.isValidText: Boolean
        get() = !this.isNullOrBlank() && length in 2..< 31
}
