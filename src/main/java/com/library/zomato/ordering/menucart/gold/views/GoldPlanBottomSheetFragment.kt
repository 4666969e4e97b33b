package com.library.zomato.ordering.menucart.gold.views

import android.os.Bundle
import android.view.View
import com.library.zomato.ordering.menucart.gold.data.GoldPlanPageActionData
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.utils.ViewUtils
import java.io.Serializable

/**
 * The bottom sheet in which the user picks a gold membership plan to add to the order. It is
 * opened with an [InitModel]; containerView is the sheet's content, sized to the laid-out height.
 */
class GoldPlanBottomSheetFragment : BaseBottomSheetProviderFragment() {

    /**
     * What the sheet is opened with: the plan page action, whether it was opened by the user, and
     * where from (see GoldActionHandler for the source codes).
     */
    data class InitModel(
        val actionData: GoldPlanPageActionData?,
        val openedByUser: Boolean,
        val source: Int
    ) : Serializable

    var containerView: View? = null

    val initModel: InitModel?
        get() = arguments?.getSerializable(KEY_INIT_MODEL) as? InitModel

    companion object {
        private const val KEY_INIT_MODEL = "init_model"

        @JvmStatic
        fun newInstance(initModel: InitModel): GoldPlanBottomSheetFragment =
            GoldPlanBottomSheetFragment().apply {
                arguments = Bundle().apply { putSerializable(KEY_INIT_MODEL, initModel) }
            }

        @JvmStatic
        fun setContainerHeight(view: View?, height: Int) {
            ViewUtils.setViewHeight(height, view)
        }
    }
}
