/*
 * Shows a bottom sheet of delivery-instruction snippets, such as audio recordings and checkbox
 * pills, and reports what the user does to an optional DeliveryInstructionBottomSheetListener.
 * newInstance puts the sheet data into the fragment arguments and sets the listener.
 * getAdapterItems adds an InstructionsViewRenderer after the base items. Its callbacks turn on the
 * confirm button and pass events on to the listener. Button actions go through
 * processButtonClickAction. Dismissal tells the listener and then, if allowed, replays the sheet's
 * dismiss action.
 */
package com.application.zomato.location.address.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.application.zomato.data.UpdateModelActionData
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetV2
import com.zomato.android.zcommons.baseClasses.CommonsKitBottomSheetProviderFragment
import com.zomato.android.zcommons.bottomsheets.BottomSheetListener
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.DismissActionData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionActionListener
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.utils.rv.viewrenderer.InstructionsViewRenderer

class LocationDeliveryInstructionBottomSheet : GenericBottomSheetV2() {

    companion object {
        /** The sheet data goes under "init_model" as GenericBottomSheetV2.newInstance puts it. */
        fun newInstance(
            data: LocationDeliveryInstructionBottomSheetData,
            listener: DeliveryInstructionBottomSheetListener?
        ): LocationDeliveryInstructionBottomSheet = LocationDeliveryInstructionBottomSheet().apply {
            // Only the sheet data goes into the arguments bundle; the listener is kept in a field
            // on this instance and is not saved in the bundle.
            arguments = Bundle().apply {
                putSerializable("init_model", data)
                CommonsKitBottomSheetProviderFragment.putAppName(this, "Zomato")
            }
            this.instructionListener = listener
        }
    }

    /**
     * Can be null, so every call on it is a safe call and is skipped when no listener was given.
     */
    var instructionListener: DeliveryInstructionBottomSheetListener? = null
    /**
     * Only enableConfirm sets this to true, and nothing in this class sets it back to false.
     */
    var confirmEnabled = false

    override fun processButtonClickAction(clickAction: ActionItemData) {
        // The branch order matters: a DismissActionData payload is checked first, so it wins even
        // when actionType is "custom_alert" or "dismiss".
        when {
            clickAction.actionData is DismissActionData -> {
                dismissSheet()
                (clickAction.actionData as? DismissActionData)?.successAction?.let {
                    processButtonClickAction(it)
                }
            }
            // The action goes to the host context when that context implements
            // BottomSheetListener; otherwise the superclass handles it.
            clickAction.actionType == "custom_alert" -> {
                (context as? BottomSheetListener)?.onActionItemClicked(clickAction) ?: super.processButtonClickAction(
                    clickAction
                )
            }

            clickAction.actionType == "dismiss" -> {
                dismissSheet()
            }

            else -> {
                super.processButtonClickAction(clickAction)
            }
        }
    }

    /**
     * The sheet data is cast to this sheet's own data type; if sheetData is some other type, the
     * listener gets null.
     */
    override fun trackButtonClick(data: ButtonData) {
        instructionListener?.onLocationDeliveryInstructionBottomSheetBottomButtonClicked(
            sheetData as? LocationDeliveryInstructionBottomSheetData, data
        )
    }

    /**
     * Turns on the bottom button and gives it a red rounded background. Both instruction callbacks
     * below call this before forwarding, so any audio update, even one with success false, or any
     * V4 pill click turns on confirm.
     */
    fun enableConfirm() {
        confirmEnabled = true
        bottomButton.isEnabled = true
        bottomButton.isClickable = true
        bottomButton.let {
            ViewUtils2.setCornerBackground(
                ResourceUtils.getDimension(R.dimen.sushi_corner_radius),
                ContextCompat.getColor(it.context, R.color.sushi_red_500),
                it
            )
        }
    }

    /**
     * super.onDismiss runs first. The listener then learns whether dismissal was allowed. Only
     * when it was allowed is the sheet's dismissActionData run through processButtonClickAction.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        instructionListener?.onLocationDeliveryInstructionBottomSheetDismiss(
            sheetData as? LocationDeliveryInstructionBottomSheetData,
            isDismissAllowed
        )
        if (isDismissAllowed) {
            sheetData?.dismissActionData?.let {
                processButtonClickAction(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so it stops receiving bottom-button updates
        // once the view is destroyed.
        vm?.getBottomButtonLD()?.observe(viewLifecycleOwner, ObserverDispatcher2(this, 4))
    }

    /**
     * Returns false, so the base sheet treats this sheet's height as not fixed.
     */
    override val isFixedHeight: Boolean
        get() = false

    /**
     * Keeps the base list and adds exactly one InstructionsViewRenderer after it. The renderer
     * shares the base sheet's audio recording and player view models.
     */
    override fun getAdapterItems(): ArrayList<Any> {
        val list = super.getAdapterItems()
        list.add(
            InstructionsViewRenderer(
                audioRecordingViewModel,
                audioPlayerViewModel,
                viewLifecycleOwner,
                audioInteraction,
                object : InstructionActionListener {
                    // Callbacks written as "= Unit" are left as no-ops in this sheet; only the
                    // audio-update callback and the V4 pill-click callback do any work.
                    override fun onAudioPillClick(leftIconData: LocationAudioData?) = Unit
                    override fun onAudioInstructionUpdated(
                        success: Boolean,
                        data: InstructionsV4Data?,
                        audioPath: String?,
                        instructionText: String?,
                        callback: ActionCallback?
                    ) {
                        enableConfirm()
                        instructionListener?.onAudioInstructionUpdated(
                            success,
                            data,
                            audioPath,
                            instructionText,
                            callback
                        )
                    }

                    override fun onAudioPillCancelled(cancelActionItemData: ActionItemData?) = Unit
                    override fun trackAudioDeleted(trackingData: TrackingData?) = Unit
                    override fun trackAudioSaved(trackingData: TrackingData?, duration: Double?) = Unit
                    override fun blockRefresh(blockRefresh: Boolean) = Unit

                    override fun onCheckboxInstructionPillClicked(
                        parentData: InstructionsV4Data?,
                        clickedData: ImageTextCheckBox3Data?,
                        id: String?,
                        callback: ActionCallback?
                    ) {
                        // After forwarding the click, this unchecks sibling pills when the clicked
                        // checkbox's action is an UpdateModelActionData that has an id and a
                        // non-empty removeSubKeys list.
                        enableConfirm()
                        instructionListener?.onCheckboxInstructionPillClicked(parentData, clickedData, id, callback)
                        val actionData = clickedData?.checkBoxData?.clickActionData?.actionData
                        if (actionData is UpdateModelActionData &&
                            actionData.id != null &&
                            !ListUtils2.isEmpty(actionData.removeSubKeys)
                        ) {
                            // Takes each item's data, keeps only ImageTextCheckBox3Data, and drops
                            // entries whose checkBoxData is null.
                            val checkBoxes = parentData?.items?.map { it.data }
                                ?.filterIsInstance<ImageTextCheckBox3Data>()
                                ?.mapNotNull { it.checkBoxData }

                            // Example: with removeSubKeys ["a","b"] and checked pills a, b and c,
                            // pills a and b become unchecked and c stays as it is. If the clicked
                            // pill's own id is in the list, it is unchecked too.
                            checkBoxes?.forEach { pill ->
                                if (pill.id != null && actionData.removeSubKeys?.contains(
                                        pill.id
                                    ) == true
                                ) {
                                    pill.isChecked = false
                                }
                            }

                            // The whole adapter is redrawn because the unchecked pills can be
                            // anywhere in the list.
                            adapter?.notifyDataSetChanged()
                        }
                    }

                    override fun onCheckboxClick(data: DeliveryInstructionsV2Data?) = Unit

                    override fun onInstructionParamsUpdated(id: String?) = Unit
                    override fun onRightIconClicked(rightIconData: DeliveryInstructionsV2Data?) = Unit
                    override fun setExpandCollapseState(diItemData: DeliveryInstructionsV2Data?) = Unit
                    override fun onSnippetHeaderClicked(headerClickActionItemData: ActionItemData?) = Unit
                    override fun onBottomButtonClicked(
                        itemData: DeliveryInstructionsV2Data?,
                        instructionsId: String?,
                        callback: ActionCallback?
                    ) = Unit

                    // This DeliveryInstructionsV2Data overload does nothing; only the
                    // InstructionsV4Data overload above reacts to pill clicks.
                    override fun onCheckboxInstructionPillClicked(
                        parentData: DeliveryInstructionsV2Data?,
                        clickedData: ImageTextCheckBox3Data?,
                        id: String?,
                        callback: ActionCallback?
                    ) = Unit
                },
                audioPlayerVMInteraction
            )
        )
        return list
    }
}
