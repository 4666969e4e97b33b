package com.application.zomato.user.profile.views

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.bottomsheets.ActionsBottomSheet
import com.zomato.ui.lib.data.action.NextPageActionSheetData
import com.zomato.ui.lib.molecules.toolbar.ZToolBar

/**
 * Shows [data] as an ActionsBottomSheet over the toolbar's activity (ProfileFragment observes its
 * view model's actionSheetEvent with it). Worked out: the sheet is opened the way
 * ReviewListingCommunicator.showActionSheet opens it ("model_data" argument). Guess: the toolbar's
 * own context is the host activity; without one nothing is shown.
 */
fun ZToolBar.handleActionSheetClick(data: NextPageActionSheetData) {
    val activity = context as? FragmentActivity ?: return
    if (activity.isFinishing || activity.isDestroyed) return
    val bottomSheet = ActionsBottomSheet()
    bottomSheet.arguments = Bundle().apply { putSerializable("model_data", data) }
    bottomSheet.show(activity.supportFragmentManager, "ActionsBottomSheet")
}
