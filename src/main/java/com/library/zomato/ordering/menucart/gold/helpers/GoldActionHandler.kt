/*
 * Carries out one gold action, choosing what to do from the runtime type of its action data.
 * Alerts become dialogs, auth actions run now or after login, plan-page actions are tracked and
 * then opened, deeplinks are opened, refresh lists refresh the menu or cart, buy results update
 * the plan, and anything else goes to the listener. The object keeps no state of its own. Auth
 * actions come back into it through PostLoginAction, which rebuilds the tracking data around the
 * success action, so the nested call sees the same restaurant id, gold flag, source and
 * replacement text.
 */
package com.library.zomato.ordering.menucart.gold.helpers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.ActionSheetClickListener
import com.application.zomato.faq.views.SwitchClickListener
import com.application.zomato.tabbed.fragment.ClickDispatcher
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.data.pro.ProOrderBuyProResult
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.data.GoldPlanPageActionData
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.zcommons.utils.LoginActionHandler
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.AuthActionData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.RefreshPagesData
import com.zomato.zdatakit.utils.Utils

object GoldActionHandler {

    /**
     * A null payload returns before any side effect. context and communicator may each be null,
     * and then the branches that need them skip their dialog, deeplink or callback without any
     * error.
     */
    @JvmStatic
    fun handleAction(
        context: Context?,
        communicator: GoldActionListener?,
        data: GoldActionWithTrackingData
    ) {
        val goldData = data.data ?: return

        // The interaction id is stored before branching, so it is recorded even when the action
        // type falls through to the default or no context is available.
        goldData.actionItemData?.let { actionItemData ->
            actionItemData.interactionId?.let { interactionId ->
                PreferencesManager.addInteractionId(interactionId)
            }
        }

        // The when below matches by runtime type and the first matching branch wins. A null
        // actionData matches no is-check and lands in the else branch.
        val actionData = goldData.actionItemData?.actionData

        when (actionData) {
            is AlertActionData -> {
                // replace needs a non-null String. With replaceWithText "₹50", a title "Save @@"
                // becomes "Save ₹50".
                val replaceWith = ListUtils2.toNonNullString(goldData.replaceWithText)

                // "@@" in the title and message is replaced by the save amount text
                val title = actionData.title?.replace("@@", replaceWith, false)

                val message = actionData.message?.replace("@@", replaceWith, false)

                // The copy carries the substituted texts. The original actionData, not this copy,
                // is passed to both click listeners, so they receive the unsubstituted title and
                // message.
                val modifiedAlertData = AlertActionData(
                    title = title,
                    message = message,
                    image = actionData.image,
                    postivedialogActionItem = actionData.postivedialogActionItem,
                    negativedialogActionItem = actionData.negativedialogActionItem

                )

                // Both listeners are built before choosing the dialog style. The single-button
                // dialog uses only the positive one.
                val positiveDataListener = ClickDispatcher(
                    actionData,
                    5,
                    communicator,
                    goldData
                )

                val negativeDataListener = ActionSheetClickListener(
                    actionData,
                    1,
                    communicator,
                    goldData
                )

                // custom dialog with positive and negative buttons
                if (modifiedAlertData.negativedialogActionItem != null) {
                    // Without a context no dialog is shown, so neither listener can ever fire.
                    context?.let { context ->
                        ZCustomDialog.ZCustomDialogBuilder(
                            context
                        ).apply {
                            messageText = modifiedAlertData.message
                            titleText = modifiedAlertData.title
                            // Falls back to the shared OK string when the positive item or its
                            // text is null.
                            positiveText = modifiedAlertData.postivedialogActionItem?.text
                                ?: ResourceUtils.getString(R.string.small_ok)
                            modifiedAlertData.negativedialogActionItem?.let {
                                negativeText = it.text ?: ResourceUtils.getString(R.string.cancel)
                            }
                            // GoldDialogListener runs the matching listener and then dismisses the
                            // dialog.
                            buttonListener =
                                GoldDialogListener(positiveDataListener, negativeDataListener)
                        }.show().setCancelable(true)
                    }
                } else {
                    // alert dialog with the gold layout and a single action button
                    context?.let { context ->
                        val dialogBuilder = AlertDialog.Builder(context)
                        // Inflated with a null parent, so root-level layout params in the XML are
                        // ignored. The rounded background is applied in code below.
                        val dialogView =
                            LayoutInflater.from(context).inflate(R.layout.layout_gold_dialog, null, false)
                        dialogBuilder.setView(dialogView)
                        val actionTextView = dialogView.findViewById<ZTextView>(R.id.action_button)
                        ViewUtils2.setText(dialogView.findViewById<TextView>(R.id.title), modifiedAlertData.title)
                        ViewUtils2.setText(dialogView.findViewById<TextView>(R.id.message), modifiedAlertData.message)
                        // Unlike the two-button path there is no fallback text here, so a null
                        // positive item leaves the button without text.
                        actionTextView.text = modifiedAlertData.postivedialogActionItem?.text

                        val rootView = dialogView.findViewById<View>(R.id.root)
                        val backgroundColor = ResourceUtils.getColor(R.color.z_color_background)
                        ViewUtils.setBackgroundWithCornerRadius(
                            ResourceUtils.getDimension(R.dimen.sushi_corner_radius),
                            backgroundColor,
                            rootView
                        )
                        // The window background is set to colour 0, which is fully transparent in
                        // Android's ARGB ints, so only the rounded root background shows at the
                        // corners.
                        val alertDialog = dialogBuilder.create()
                        alertDialog.window?.let { window ->
                            PopupUtils.setWindowBackgroundColor(0, window)
                        }
                        alertDialog.show()
                        // The listener is attached after show() and is given the dialog itself
                        // along with the positive listener.
                        actionTextView.setOnClickListener(SwitchClickListener(9, positiveDataListener, alertDialog))
                    }
                }
            }
            is AuthActionData -> {
                // Built before the login check so that both paths run the same follow-up action.
                val postLoginAction = PostLoginAction(
                    actionData.successAction,
                    context,
                    communicator,
                    data,
                    goldData
                )
                if (ZUtil.isUserLoggedIn()) {
                    postLoginAction.invoke()
                } else {
                    // If the user is logged out and the context is not a LoginActionHandler,
                    // nothing happens and the success action is not run.
                    if (context is LoginActionHandler) {
                        (context as LoginActionHandler).runAfterLogin(
                            LoginSuccessCallback(postLoginAction),
                            null
                        )
                    }
                }
            }
            is GoldPlanPageActionData -> {
                val builder = EventRecord.EventRecordBuilder()
                builder.eventName = "O2GoldPlanPageClicked"
                builder.firstValue = data.resId.toString()
                builder.secondValue = if (data.userGold) "1" else "0"
                // Source codes map to a page label: 0, 1 or 8 give "menu", 2, 7 or 9 give "cart",
                // and any other value gives "". For example, resId 42, userGold false and source 7
                // send "42", "0", "cart".
                builder.thirdValue = when (goldData.source) {
                    0, 1, 8 -> "menu"
                    2, 7, 9 -> "cart"
                    else -> ""
                }
                builder.send()
                // The event is sent even when communicator is null and the page never opens.
                communicator?.openGoldPlanPage(
                    GoldPlanBottomSheetFragment.InitModel(actionData, true, goldData.source)
                )
            }
            is DeeplinkActionData -> {
                context?.let { Utils.openDeeplink(it, actionData.url, null) }
            }
            is java.util.ArrayList<*> -> {
                // Only RefreshPagesData elements act and all other elements are skipped. A list
                // that holds both a menu and a cart entry refreshes both, in list order.
                actionData.forEach { actionObject ->
                    if (actionObject is RefreshPagesData) {
                        if (actionObject.refreshPageType == "menu") {
                            communicator?.refreshMenu()
                        } else if (actionObject.refreshPageType == "cart") {
                            communicator?.refreshCart(false, null)
                        }
                    }
                }
            }
            is ProOrderBuyProResult -> {
                // A missing plan id or cost defaults to 0 or 0.0, so the listener still receives a
                // result when the buy response lacks them.
                communicator?.let { safeCommunicator ->
                    safeCommunicator.updateGoldPlan(
                        GoldPlanResult(
                            actionData.planId ?: 0,
                            actionData.planCost?.toDouble() ?: 0.0,
                            actionData.popupId,
                            actionData.source
                        )
                    )
                }
            }
            else -> {
                // This is the default for every other type, including a null actionData. The
                // action type string chooses between opening the menu page and the generic button
                // callback with the source.
                if (goldData.actionItemData?.actionType == "open_menu_page") {
                    communicator?.openMenuPage()
                } else {
                    communicator?.onGoldActionButtonClicked(
                        goldData.source
                    )
                }
            }
        }
    }
}
