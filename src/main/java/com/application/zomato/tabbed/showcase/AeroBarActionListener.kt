/*
 * Turns clicks on the showcase screen's aero bar into navigation. The action button and the bar
 * itself open the bar's deeplink with its params, and the compound button opens its compound
 * deeplink. Each of these three then finishes the owning ShowcaseActivity. Visibility, dismiss,
 * list and position callbacks do nothing.
 */
package com.application.zomato.tabbed.showcase

import com.zomato.android.zcommons.aerobar.AeroBarListHandler.AnimationCallback
import com.zomato.android.zcommons.aerobar.AeroBarClickListener
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import java.util.ArrayList

class AeroBarActionListener(private val activity: ShowcaseActivity) : AeroBarClickListener {

    override fun onVisibilityChanged(model: AeroBarData?, isEvent: Boolean) = Unit

    /**
     * The activity is finished after the deeplink call, so the showcase closes behind the opened
     * screen.
     */
    override fun onActionButtonClicked(aeroBarData: AeroBarData) {
            AeroBarHelper.openDeeplinkWithParams(
                aeroBarData,
                aeroBarData.deeplink
            )

            activity.finish()
        }

        override fun onAeroBarClicked(aeroBarData: AeroBarData) {
            AeroBarHelper.openDeeplinkWithParams(
                aeroBarData,
                aeroBarData.deeplink
            )

            activity.finish()
        }

        override fun onDismissClicked(aeroBarData: AeroBarData) = Unit

        /**
         * model may be null; the null-safe call then passes a null deeplink, and the activity is
         * still finished.
         */
        override fun onCompoundButtonClicked(model: AeroBarData?) {
            AeroBarHelper.openDeeplink(
                model?.compoundDeeplink
            )
            activity.finish()
        }

        override fun onListChanged(
            clickedView: ArrayList<*>?,
            data: Int,
            animationCallback: AnimationCallback?
        ) = Unit

        override fun onPositionChanged(data: AeroBarData?, position: Int) {}

    }
