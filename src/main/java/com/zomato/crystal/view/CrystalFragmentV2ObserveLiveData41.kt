/*
 * Shows a tooltip anchored to the fragment's right button when a tooltip event arrives. The
 * event's title and view id are combined with a fixed icon into TooltipActionData.
 * ActionDispatcher.showTooltip then renders it against the button, given a weak reference to the
 * activity, the fragment's view lifecycle owner and a tracking listener built from the fragment.
 */
package com.zomato.crystal.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zomato.commons.common.Event2
import com.zomato.crystal.util.ActionDispatcher
import com.zomato.crystal.util.PipUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TooltipViewData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import java.lang.ref.WeakReference

internal class CrystalFragmentV2ObserveLiveData41(private val fragment: CrystalFragmentV2) : (Event2<TooltipViewData>) -> Unit {

    override fun invoke(event: Event2<TooltipViewData>) {
        val tooltipViewData: TooltipViewData? = event.value
        CrystalFragmentV2.CrystalFragmentCompanion
        // PipUtils.enabled is set to false on every event, before the attach and button checks, so
        // it changes even when no tooltip ends up shown.
        PipUtils.enabled = false
        // The tooltip is built only when the fragment is added, its activity is alive and
        // rightButton is non-null; otherwise the event is dropped after the flag change.
        val addedFragment: Fragment? = if (fragment.isAdded) fragment else null
        addedFragment?.let { fragment1 ->
            val activity: FragmentActivity? = fragment1.activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val button: ZButton? = fragment.rightButton
                if (button != null) {
                    // A null event value still produces a tooltip, with a null title and view id.
                    val titleData: TextData? = tooltipViewData?.titleData
                    val viewId = tooltipViewData?.viewId
                    // The icon's code and colour tokens are fixed here and never taken from the
                    // event.
                    val iconData = IconData(
                        _code = "e93d",
                        color = ColorData(
                            "grey", "600"
                        ),
                        border = Border(
                            colors = arrayListOf(
                                ColorData(
                                    "black", "500"
                                )
                            )
                        ),
                        disabledColor = ColorData(
                            "black", "500"
                        )
                    )
                    val tooltipActionData = TooltipActionData(
                        title = titleData,
                        viewId = viewId,
                        iconData = iconData
                    )
                    // The activity is passed through a WeakReference, so this call adds no strong
                    // reference to it.
                    ActionDispatcher.showTooltip(
                        tooltipActionData,
                        button,
                        WeakReference(activity),
                        fragment.viewLifecycleOwner,
                        CrystalFragmentTrackingListener(fragment)
                    )
                }
            }
        }
    }
}
