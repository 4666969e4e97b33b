/*
 * A ConstraintLayout that displays one location header row. It inflates its layout and binds the
 * title from LocationHeaderType1Data. Taps anywhere on the row are passed to an interaction
 * callback. setData stores the bound item. The click listener reads data and interaction only when
 * the row is tapped, so rebinding the row or calling setClickListeners later takes effect without
 * registering a new listener.
 */
package com.application.zomato.location.address.snippets.locationheadertype1

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class LocationHeaderType1View : ConstraintLayout, DataHolder<LocationHeaderType1Data> {

    @JvmOverloads
    constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        interaction: LocationHeaderType1Interaction? = null
    ): super(ctx, attrs, defStyleAttr) {
        this.interaction = interaction
        inflate(ctx, R.layout.location_header_type_1, this)
        titleView = findViewById(R.id.title)
        // If the row is tapped before any setData call, the callback receives null.
        setOnClickListener { this.interaction?.onLocationHeaderType1Clicked(data) }
    }

    interface LocationHeaderType1Interaction {
        fun onLocationHeaderType1Clicked(data: LocationHeaderType1Data?)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Renaming the Java setter keeps it from clashing with the setData override below, which has
     * the same signature.
     */
    @set:JvmName("setDataValue")
    var data: LocationHeaderType1Data? = null
    var interaction: LocationHeaderType1Interaction? = null
    val titleView: ZTextView

    fun setClickListeners(listener: LocationHeaderType1Interaction) {
        interaction = listener
    }

    override fun setData(inputData: LocationHeaderType1Data?) {
        data = inputData
        // A null item clears data but leaves the previously shown title in place.
        data?.let {
            titleView.setZTextData(
                ZTextData.create(
                    resolverId = 34,
                    textData = it.titleData,
                    colorId = R.color.sushi_grey_800
                )
            )
        }
    }
}
