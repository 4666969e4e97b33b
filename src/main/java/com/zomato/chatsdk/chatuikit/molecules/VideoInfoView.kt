/*
 * Shows a video's length as mm:ss, or hh:mm:ss when it runs an hour or longer. The text sits on a
 * semi-transparent black pill with rounded corners that is set up once in init. setVideoDuration
 * takes milliseconds and shows 00:00 for null or non-positive values.
 */
package com.zomato.chatsdk.chatuikit.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import kotlin.math.roundToLong

class VideoInfoView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(ctx, set, defStyleAttr, defStyleRes) {

    private val durationView: ZTextView

    init {
        View.inflate(ctx, R.layout.video_info_view_molecule, this)

        durationView = findViewById(R.id.video_duration)

        orientation = HORIZONTAL

        val backgroundColor = AtomicLibGlobals.getColor(R.color.color_black_alpha_sixty)
        ViewUtils2.setRoundedCornerBackground(
            ctx.resources.getDimension(R.dimen.sushi_corner_radius_large),
            backgroundColor,
            this
        )
    }

    fun setVideoDuration(duration: Long?) {
        // For example, 3,725,400 ms rounds to 3725 s, which is 1 h 2 min 5 s and shows as
        // "01:02:05". 59,500 ms rounds to 60 s and shows as "01:00".
        val durationString = if (duration != null && duration > 0L) {
            // Milliseconds rounded to the nearest whole second
            val durationNumber = (duration / 1000.0).roundToLong()
            val hour = durationNumber / 3600
            val minute = durationNumber / 60 % 60
            val sec = durationNumber % 60
            // Hours are shown only when non-zero. %02d sets a minimum width, so 100 or more hours
            // prints three digits.
            if (hour > 0) {
                "%02d:%02d:%02d".format(hour.toInt(), minute.toInt(), sec.toInt())
            } else {
                "%02d:%02d".format(minute.toInt(), sec.toInt())
            }
        } else {
            "00:00"
        }
        ViewUtils2.setTextData(
            durationView,
            ZTextData.textData(
                12,
                text = durationString,
                color = R.color.sushi_white
            )
        )
    }
}
