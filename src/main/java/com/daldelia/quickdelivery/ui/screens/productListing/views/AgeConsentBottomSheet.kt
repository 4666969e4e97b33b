/*
 * Shows an age-confirmation bottom sheet whose texts come from string resources and whose buttons
 * run actions carried in a serialized argument. newInstance stores that argument under "model",
 * and initialActionData reads it back lazily. The positive button runs the first action item and
 * the negative button runs the second. Each item is converted by ActionItemDataConverter and
 * handed to ActionManager, and both button clicks log an analytics event. Actions of type
 * fetch_api that reach accepts go to the view model instead, and the screen visit is recorded by
 * hand from initViews.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.daldelia.quickdelivery.ui.screens.productListing.repo.AgeConsentRepository
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.AgeConsentDialogActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.AnalyticsEvent2
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.base.action.ActionManager
import com.daldelia.quickdelivery.base.action.blinkitaction.ActionFilter
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.SupplierViewModelFactory
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.databinding.QdAgeConsentBottomSheetBinding
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.AgeConsentViewModel
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setData

class AgeConsentBottomSheet : ViewBindingBottomSheetFragment<QdAgeConsentBottomSheetBinding>(), ActionFilter {

    /**
     * Reads the key written by newInstance. It is null when the fragment has no arguments or the
     * stored value is not an AgeConsentDialogActionData, and then every click listener skips its
     * action.
     */
    val initialActionData: AgeConsentDialogActionData? by lazy {
        arguments?.getSerializable("model") as? AgeConsentDialogActionData
    }

    override fun getScreenInstanceId(): String {
        return ScreenEventName.AgeConsentBottomSheet.event
    }

    override fun getVisitTrackMode(): ScreenVisitTrackMode {
        // MANUAL pairs with the check at the end of initViews, which calls trackScreenVisit
        // itself.
        return ScreenVisitTrackMode.MANUAL
    }

    /**
     * Scoped to this fragment through ViewModelProvider, so the factory lambda builds a new
     * AgeConsentViewModel only when the fragment's store has none yet.
     */
    private val viewModel: AgeConsentViewModel by lazy {
        ViewModelProvider(
            this,
            SupplierViewModelFactory(AgeConsentViewModel::class.java) {
                AgeConsentViewModel(
                    AgeConsentRepository(),
                    CalvizoSnippetInteractionProvider(CalvizoInteractionSources.AGE_CONSENT_BOTTOM_SHEET),
                    false
                )
            }
        ).get(AgeConsentViewModel::class.java)
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun getScreenType(): ScreenType = ScreenType.AgeConsentBottomSheet

    fun onDismissed() {}

    /** Performs a button's action; a missing action does nothing. */
    private fun triggerCallback(data: ActionItemData?) {
        data?.let { ActionManager.performAction(context, it) }
    }

    companion object {
        /**
         * A null data is stored as is, which leaves initialActionData null once the sheet is
         * shown.
         */
        fun newInstance(data: AgeConsentDialogActionData?): AgeConsentBottomSheet {
            val bundle = Bundle()
            bundle.putSerializable("model", data)
            val fragment = AgeConsentBottomSheet()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Any value other than "positive" is logged as "negative_button". For example, "negative"
         * gives click_source "negative_button" with the AgeConsentBottomSheetClicked event name.
         */
        fun trackButtonClick(string: String) {
            HashMap<String, Any>().apply {
                val clickSource = if (string == "positive") {
                    "positive_button"
                } else {
                    "negative_button"
                }
                this.putAll(
                    hashMapOf(
                        "event_name" to AnalyticsEvent.AgeConsentBottomSheetClicked.event,
                        "click_source" to clickSource
                    )
                )
            }.let {
                // The map always holds event_name, so the null check passes. Any exception thrown
                // while tracking is handed to exceptionLogger, when one is set, instead of
                // escaping the click handler.
                try {
                    val eventName = it["event_name"]
                    if (eventName != null) {
                        AnalyticsManager.trackEvent(AnalyticsEvent2(eventName as String, it))
                    }
                } catch (e: Exception) {
                    AnalyticsInitHolder.exceptionLogger?.logAndPrintException(e)
                }
            }
        }
    }

    // Only fetch_api actions are handled here; any other action is left to the caller.
    override fun accepts(data: ActionItemData?): Boolean {
        // A fetch_api action is reported as handled by returning true whether or not its
        // actionData is a QdFetchApiActionData. Only when it is does the backend call run through
        // the view model. Any other type returns false.
        return if (data?.actionType == "fetch_api") {
            (data.actionData as? QdFetchApiActionData)?.let {
                viewModel.callBackendActionApi(it)
            }
            true
        } else {
            false
        }
    }

    /**
     * Null means the sheet adds no extra attributes of its own.
     */
    override fun getAdditionalAttributes(): HashMap<String, Any?>? {
        return null
    }

    override fun getBindingInflater(): (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) -> QdAgeConsentBottomSheetBinding {
        return QdAgeConsentBottomSheetBinding::inflate
    }

    override fun initViews() {
        // Hides any open keyboard on the host activity before the sheet's content is set up.
        activity?.let { KeyboardUtils.hideKeyboard(it) }
        binding.apply {
            ageConsentTitle.setData(
                ZTextData.Companion.create(47, data = TextData(ResourceUtils.getString(R.string.age_consent_title)),
                    color = R.color.sushi_black)
            )
                tvConditionOne.setData(
                    ZTextData.Companion.create(13, data = TextData(ResourceUtils.getString(
                        R.string.age_consent_condition_one)),
                        color = R.color.sushi_black)
                )
            tvConditionTwo.setData(
                ZTextData.Companion.create(13, data = TextData(ResourceUtils.getString(
                    R.string.age_consent_condition_two)),
                    color = R.color.sushi_black)
            )
                tvDetailMessage.setData(
                    ZTextData.Companion.create(12, data = TextData(ResourceUtils.getString(
                        R.string.age_consent_detail_message)),
                        color = R.color.sushi_grey_700
                    )
                )
                tvTermsCondition.setData(
                    ZTextData.Companion.create(22, data = TextData(ResourceUtils.getString(
                        R.string.read_terms_and_conditions)),
                        color = R.color.sushi_green_700
                    )
                )
            // Button labels are set directly from resources. What the buttons do comes from
            // initialActionData, not from these texts.
            dialogPositive.setText(ResourceUtils.getString(R.string.age_consent_dialog_positive_button_text))
            dialogNegative.setText(ResourceUtils.getString(R.string.age_consent_dialog_negative_button_text))
            (dialog as? BottomSheetDialog)?.behavior?.apply {
                isHideable = true
                skipCollapsed = false
                isCancelable = false
                // Opens the sheet fully expanded. The whole block is skipped when the dialog is
                // not a BottomSheetDialog.
                state = BottomSheetBehavior.STATE_EXPANDED
            }

            // The positive button uses index 0 of actionItems. When the item is missing or
            // conversion gives null, nothing runs, but the click is still tracked.
            dialogPositive.setOnClickListener {
                initialActionData?.actionItems?.getOrNull(0)?.let {
                    val data = ActionItemDataConverter.convert(it)
                    triggerCallback(data)
                }
                trackButtonClick("positive")
            }

            // The negative button uses index 1. A list with a single item therefore leaves this
            // button without an action, though it still logs its click.
            dialogNegative.setOnClickListener {
                initialActionData?.actionItems?.getOrNull(1)?.let {
                    val data = ActionItemDataConverter.convert(it)
                    triggerCallback(data)
                }
                trackButtonClick("negative")
            }
            // The terms link runs an action only when both termsAndConditionButton and its
            // clickAction are present. Unlike the two buttons, it logs no analytics event.
            tvTermsCondition.setOnClickListener {
                initialActionData?.termsAndConditionButton?.let {
                    if (it.clickAction != null) {
                        ActionItemDataConverter.convert(it.clickAction)?.let { actionItem ->
                            triggerCallback(actionItem)
                        }
                    }
                }
            }
            // getVisitTrackMode returns MANUAL in this class, so the visit is recorded each time
            // initViews runs.
            if (getVisitTrackMode() == ScreenVisitTrackMode.MANUAL) {
                trackScreenVisit()
            }
        }
    }

    override fun getTheme(): Int {
        // Supplies the dialog theme used for this sheet.
        return R.style.QDCustomBottomSheetDialogTheme
    }
}
