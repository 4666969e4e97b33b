/*
 * A FrameLayout overlay for loading and error states. setData copies the incoming overlay data
 * into a LoadingErrorStateData and passes it to calvizoCommonsKitCallback.createView the first
 * time and to bindView afterwards. The inner view is kept as the first child of the binding's
 * frame, so later calls reuse it. The state also sets visibility, hiding the overlay for NONE and
 * raising it above its siblings otherwise.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.LoadingErrorOverlayBinding
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorStateData
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback

class LoadingErrorOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<LoadingErrorOverlayDataType> {
    /**
     * Inflating with this as the root attaches the layout at once, so the bound views become
     * children of the overlay.
     */
    private val binding: LoadingErrorOverlayBinding =
        LoadingErrorOverlayBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.qd_loading_error_overlay, this)
        )

    override fun setData(data: LoadingErrorOverlayDataType?) {
        // Null data leaves the current inner view and the visibility unchanged.
        data ?: return
        val itemData =
            LoadingErrorStateData(
                data.screenType,
                data.state,
                data.apiRequestType,
                data.refreshClickListener,
                data.shimmerLayoutId,
                data.loadingErrorOverlaySizeType
            )
        // Only child 0 is checked, so repeated setData calls rebind that view instead of adding
        // another one.
        val overlayView = binding.frame.getChildAt(0)
        // calvizoCommonsKitCallback holds the shared commons-kit callback that builds and updates the overlay view
        if (overlayView != null) {
            calvizoCommonsKitCallback.bindView(overlayView, itemData)
        } else {
            val view = calvizoCommonsKitCallback.createView(context, itemData)
            binding.frame.addView(view)
        }

        if (itemData.state == LoadingErrorState.NONE) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            // bringToFront moves the overlay to the end of its parent's children so that it draws
            // over the content it covers.
            bringToFront()
        }
    }
}
