package com.application.zomato.tabbed.showcase

import com.zomato.android.zcommons.aerobar.AeroBarAnimationHelper.AnimationCallback
import com.zomato.android.zcommons.aerobar.AeroBarClickListener
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import java.util.ArrayList

/**
 * Every click that opens a deeplink also finishes the showcase, so back does not return to a stale
 * pager.
 */
class AeroBarActionListener(private val activity: ShowcaseActivity) : AeroBarClickListener {

    override fun d(model: AeroBarData?, isEvent: Boolean) = Unit

    override fun f(aeroBarData: AeroBarData) {
            AeroBarHelper.openDeeplinkWithParams(
                aeroBarData,
                aeroBarData.deeplink
            )

            activity.finish()
        }

        override fun e(aeroBarData: AeroBarData) {
            AeroBarHelper.openDeeplinkWithParams(
                aeroBarData,
                aeroBarData.deeplink
            )

            activity.finish()
        }

        override fun b(aeroBarData: AeroBarData) {
            AeroBarHelper.openDeeplinkWithParams(
                aeroBarData,
                aeroBarData.deeplink
            )

            activity.finish()
        }

        /**
         * Here only the compound deeplink is opened, with no extra params; a null model passes
         * null through.
         */
        override fun g(model: AeroBarData?) {
            AeroBarHelper.openDeeplink(
                model?.compoundDeeplink
            )
            activity.finish()
        }

        override fun c(
            clickedView: ArrayList<*>?,
            data: Int,
            animationCallback: AnimationCallback?
        ) = Unit

        override fun a(data: AeroBarData?, position: Int) {}

    }
