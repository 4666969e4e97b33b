package com.library.zomato.ordering.views.genericbottomsheet

import android.app.Activity
import android.content.Context
import com.zomato.android.zcommons.genericbottomsheet.ApiActionCallback
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import java.lang.ref.WeakReference

/**
 * Abstract and empty, so it can't be created directly.
 */
abstract class GenericBottomSheetApiCallHelper {
    companion object {
        /**
         * Runs a sheet snippet's API-call action: the request goes out under commonsKitTag and its
         * response actions come back through [ApiActionCallback] to the sheet's helper (execute
         * actions, update the tapped snippet). Anything but an ApiCallActionData does nothing.
         */
        @JvmStatic
        fun handleApiActionData(
            helper: com.zomato.android.zcommons.genericbottomsheet.GenericBottomSheetApiCallHelper,
            activity: WeakReference<out Activity?>?,
            context: Context?,
            clickAction: ActionItemData?,
            clickHandlerData: SnippetClickHandlerData?,
            actionCallback: ActionCallback?,
            commonsKitTag: String
        ) {
            val apiData = clickAction?.actionData as? ApiCallActionData ?: return
            ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
                commonsKitTag,
                apiData,
                ApiActionCallback(helper, clickHandlerData?.rvData, apiData, clickHandlerData),
                activityContext = activity,
                context = context,
                actionCallback = actionCallback
            )
        }
    }
}
