/*
 * Shows a bottom sheet asking why the order is being cancelled and sends the cancellation. It
 * builds a header snippet and a list of reasons from remote config, then renders them through a
 * UniversalAdapter. The reason list renderer is given the activity-scoped CancelOrderViewModel,
 * which records the picked index. Tapping the cancel button asks the view model to send the
 * request for orderId and logs a click event. When the view model posts a response, the sheet logs
 * an "Order Cancelled" event with the reason text and dismisses itself, while the close button
 * only dismisses.
 */
package com.daldelia.quickdelivery.ui.screens.cancelorder

import android.content.Context
import android.graphics.Point
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.ScreenTypeProvider
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.SupplierViewModelFactory
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrder.ImageTextSnippetDataTypeCancelOrder
import com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrder.ImageTextViewRendererCancelOrder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.ActionEvent
import com.daldelia.blinkitanalytics.events.core.ClickEvent
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.base.tracking.AnalyticsDefaultValue
import com.daldelia.quickdelivery.common.helpers.AppConfigHelper
import com.daldelia.quickdelivery.databinding.QdCancelOrderBottomsheetBinding
import com.daldelia.quickdelivery.ui.widgets.CuratedDataHolder
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererV2Type10

class CancelOrderBottomSheet(var orderId: String?):
    ViewBindingBottomSheetFragment<QdCancelOrderBottomsheetBinding>(), ScreenTypeProvider {

    /**
     * Scoped to the activity, so the instance and its selectedReasonIndex outlive this sheet.
     * Being lazy defers requireActivity until first use, after the fragment is attached.
     */
    private val _viewModel by lazy {
        ViewModelProvider(requireActivity(), SupplierViewModelFactory(CancelOrderViewModel::class.java) {
            CancelOrderViewModel()
        }).get(CancelOrderViewModel::class.java)
    }

    internal var adapter: UniversalAdapter? = null

    companion object {

        /**
         * Both the rendered reason list and getSelectedReasonText read this list. List position i
         * therefore maps to element i here, as long as config returns the same list each time.
         */
        private fun getCancellationReasons(): List<CancelOrderResponse.OrderCancelReason>? {
            return AppConfigHelper.remoteConfig.getOrderCancellationList()
        }

    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdCancelOrderBottomsheetBinding = QdCancelOrderBottomsheetBinding::inflate

    override fun initViews() {

      // Clears only the top padding of the list; start, end and bottom padding keep their layout
      // values.
      binding.cancelDialog.setPadding(binding.cancelDialog.paddingStart,0, binding.cancelDialog.paddingEnd, binding.cancelDialog.paddingBottom )
      // Registers renderers for the header snippet and the reason list. The list renderer receives
      // the view model, which implements CancelOrderSelectionListener, so a tap updates
      // selectedReasonIndex.
      adapter = UniversalAdapter(
          listOf(ImageTextViewRendererV2Type10(null),ImageTextViewRendererCancelOrder(_viewModel),
      )
      )
        binding.cancelDialog.adapter = adapter

        binding.cancelDialog.layoutManager = SpanLayoutConfigGridLayoutManager(
            context, itemAtPositionProvider = CancelOrderSpanConfig(this)
        ).apply {
            recycleChildrenOnDetach = true
        }

        // The real display size includes system bar areas and is used only to size the peek height
        // below.
        val windowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = windowManager.defaultDisplay
        val size = Point()
        display.getRealSize(size)

        binding.closeButtonContainer.root.visibility = View.VISIBLE
        binding.closeButtonContainer.root.setOnClickListener(this::onKeepOrderClicked)

        binding.cancelButton.cornerRadius = R.dimen.radius_8dp
        binding.cancelButton.setOnClickListener { submitCancelOrder() }

        // Peek at 80% of the real screen height
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Lets the user drag the sheet fully down to close it.
            isHideable = true
            // For example, a real height of 2400 px gives a peek height of (0.8 * 2400).toInt() =
            // 1920 px.
            peekHeight = (0.8 * size.y).toInt()
            // Opens the sheet at the peek height rather than fully expanded.
            state = BottomSheetBehavior.STATE_COLLAPSED
        }

        val cancellationReasons = getCancellationReasons()

        val cancelOrderData = mutableListOf<UniversalRvData>()

        // The header row shown above the reasons; the padding values are dimension resource ids.
        val multipleSelectionSnippet = V2ImageTextSnippetDataType10(
                    titleData = TextData("Why do you want to cancel?", color = ColorData("grey", "900"), font = TextSizeData("bold", "500")),
                    subtitleData = TextData("Let us know so we can improve", font = TextSizeData("regular", "200")),
                    layoutConfig = LayoutConfigData(
                        topPadding = R.dimen.qd_padding_12,
                        bottomPadding = R.dimen.qd_padding_12,
                        startPadding = R.dimen.qd_padding_12
                    ),
                    itemPadding = LayoutConfigData(
                        topPadding = R.dimen.sushi_spacing_micro,
                        bottomPadding = R.dimen.sushi_spacing_micro,
                        startPadding = R.dimen.sushi_spacing_mini
                    )
                )

        cancelOrderData.add(multipleSelectionSnippet)

        var reasons = mutableListOf<TextData>()

        // A null list from config leaves reasons empty, so only the header is shown.
        cancellationReasons?.forEach {
            reasons.add(TextData(it.message))
        }

        // Only the messages are passed, in config order, so a selected position matches the index
        // used by getSelectedReasonText.
        val reasonList = ImageTextSnippetDataTypeCancelOrder(productList = reasons)
        cancelOrderData.add(reasonList)

        val listData = CuratedDataHolder(cancelOrderData)
        adapter?.replaceItems(listData.itemList)

       // Tied to the fragment's lifecycle. Every response posted by the view model, whatever its
       // status, triggers the event and the dismiss.
       _viewModel.cancelResponse.observe(this) {
           val paramsMap = hashMapOf<String, String?>(
               "event_name" to "Order Cancelled",
               "reason" to getSelectedReasonText()
           )
           // Analytics errors are only logged, so dismiss still runs after a tracking failure.
           try {
               val eventName = paramsMap["event_name"]
               if (eventName != null) {
                   AnalyticsManager.trackEvent(ActionEvent(eventName, paramsMap))
               }
           } catch (e: Exception) {
               AnalyticsInitHolder.exceptionLogger?.logAndPrintException(e)
           }
           dismiss()
       }

    }

      private fun getSelectedReasonText(): String {
       // With no selection, or a message that is null, the default analytics string is returned.
       // For example, index 1 with reasons [A, B] yields B's message.
       _viewModel.selectedReasonIndex?.toInt()?.let {int-> return getCancellationReasons()?.get(int)?.message ?: AnalyticsDefaultValue.STRING.value  }
           ?: return AnalyticsDefaultValue.STRING.value
    }

    private fun submitCancelOrder() {
        // The request is launched before the click event is tracked; both use the reason selected
        // at the moment of the tap.
        _viewModel.getCancelOrderResponseData(orderId)
        val map = hashMapOf<String, String>(
            "event_name" to "Cancel Order Clicked",
            "reason" to getSelectedReasonText()
        )
        try {
            val eventName = map["event_name"]
            if (eventName != null) {
                AnalyticsManager.trackEvent(ClickEvent(eventName, map))
            }
        } catch (e: Exception) {
            AnalyticsInitHolder.exceptionLogger?.logAndPrintException(e)
        }
    }

    /**
     * Its signature matches View.OnClickListener so it can be passed as a method reference. It
     * closes the sheet without calling the API.
     */
    private fun onKeepOrderClicked(keepOrderView: View) {
        dismiss()
    }

    override fun getApiParams(): ApiParams? {
        return null
    }

    override fun getAdditionalAttributes(): HashMap<String, Any?>? {
        return null
    }

    override fun getViewModel(): BaseViewModel? {
        return null
    }

    /**
     * A fixed event name, so every instance of this sheet reports the same screen id.
     */
    override fun getScreenInstanceId(): String {
        return ScreenEventName.CancelOrderBottomSheet.event
    }

    override fun getVisitTrackMode(): ScreenVisitTrackMode {
        return ScreenVisitTrackMode.AUTO
    }

    override fun getScreenType(): ScreenType {
        return ScreenType.CancelOrderSheet
    }

    override fun getTheme(): Int = R.style.QDCustomBottomSheetDialogTheme
}
