package com.zomato.notifications.permission

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.android.zcommons.dialogs.ClickActionListener
import java.io.Serializable

/**
 * The sheet that asks the user to allow notifications. "Allow" asks the system (or opens the app's
 * settings when the system will no longer ask); "Not now" closes the sheet. Either way the
 * permission counts as asked. At most one sheet shows at a time.
 */
class NotificationPermissionFragment : BottomSheetDialogFragment() {

    var permissionListener: PermissionListener? = null

    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) permissionListener?.onPositiveClick() else permissionListener?.onNegativeClick()
            dismissAllowingStateLoss()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { setText(R.string.notification_permission_title) })
            addView(TextView(context).apply { setText(R.string.notification_permission_subtitle) })
            addView(Button(context).apply {
                setText(R.string.notification_permission_allow)
                setOnClickListener(ClickActionListener(this@NotificationPermissionFragment, 27))
            })
            addView(Button(context).apply {
                setText(R.string.notification_permission_not_now)
                setOnClickListener {
                    permissionListener?.onDismissed()
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        isShowing = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
        NotificationPermissionUtils.markPermissionAsked()
    }

    companion object {

        private const val TAG = "NotificationPermissionFragment"

        private const val KEY_DATA = "data"

        /**
         * True while a sheet is on screen.
         */
        @JvmStatic
        var isShowing: Boolean = false

        /**
         * Shows the sheet with [data] (null for its defaults), unless one is already showing or
         * the fragment manager has saved its state.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, data: Serializable?) {
            if (isShowing || fragmentManager.isStateSaved) return
            NotificationPermissionFragment().apply {
                arguments = bundleOf(KEY_DATA to data)
            }.show(fragmentManager, TAG)
        }
    }
}
