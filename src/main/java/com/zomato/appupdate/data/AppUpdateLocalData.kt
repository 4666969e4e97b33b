/*
 * Pairs each in-app update kind, flexible or immediate, with a fixed image and title and subtitle
 * string resources. Both entries use the same drawable string and differ only in the fifth
 * ImageData argument and their texts.
 */
package com.zomato.appupdate.data

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.image.ImageData

enum class AppUpdateLocalData(val image: ImageData, val titleText: Int, val subtitleText: Int) {
    FLEXIBLE_LOCAL_DATA(
        ImageData(
            "drawable://2131230865", null, null, null, 140
        ),
        titleText = R.string.app_update_available,
        subtitleText = R.string.app_update_subtitle_flexible
    ), IMMEDIATE_LOCAL_DATA(
        ImageData(
            "drawable://2131230865", null, null, null, 240
        ),
        titleText = R.string.app_update_required,
        subtitleText = R.string.app_update_subtitle_immediate
    )
}
