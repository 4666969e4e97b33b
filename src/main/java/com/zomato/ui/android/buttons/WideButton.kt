/*
 * A FrameLayout button that inflates its layout into itself, binds a nested view model and
 * restyles its background and elevation when enabled or disabled. setData copies a WideButtonData
 * into the view model, refreshes the binding, then applies the data's enabled flag and background
 * color. The nested item view model and view holder let the same data appear as a sticky list
 * item, with stickiness kept in the item view model's enabled flag.
 */
package com.zomato.ui.android.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.application.zomato.R
import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.databinding.WideButtonBinding
import com.zomato.ui.android.databinding.ItemWideButtonBinding
import com.zomato.ui.android.mvvm.recyclerview.ScrollAwareViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.StickyContainerInfoProvider
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.StickyContainerViewModel
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

class WideButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    enum class WideButtonIdentifier(val type: Int) {
        PLAN_STICKY(0),
        PLAN_LIST(1)
    }

    /**
     * Fill color for the enabled state; setData replaces it and setEnabled(true) redraws with it.
     */
    var bgColor: Int = ResourceUtils.getAttrColor(R.attr.themeColor400)
    /**
     * Elevation in pixels while enabled; the disabled branch sets elevation to 0.
     */
    var smallElevation = ResourceUtils.getDimenPixel(R.dimen.elevation_small).toFloat()

    /**
     * Inflated with attachToParent true, so the layout becomes this view's child during
     * construction.
     */
    var binding: WideButtonBinding? = WideButtonBinding.inflate(LayoutInflater.from(context), this, true)
    var viewModel: WideButtonViewModel? = WideButtonViewModel()

    /**
     * Binds before any data arrives, so the layout first shows the empty default WideButtonData.
     */
    init {
        binding?.setViewModel(viewModel)
        elevation = smallElevation
    }

    /**
     * A null argument leaves the view and view model unchanged.
     */
    fun setData(data: WideButtonData?) {
        data?.run {
            viewModel?.run {
                this.data = data
                notifyChange()
            }
            // Goes through the overridden setEnabled, which draws with the previous bgColor before
            // bgColor is replaced next.
            this@WideButton.isEnabled = data.enabled
            bgColor = data.backgroundColor
            setButtonBackground(bgColor)
        }
    }

    /**
     * Corner radius and ripple color are fixed; only the fill color varies between calls.
     */
    private fun setButtonBackground(@ColorInt bgColor: Int) {
        ViewUtils.makeButtonBg(
            cornerRadius = ResourceUtils.getDimensionPixelSize(R.dimen.corner_radius_base),
            color = bgColor,
            rippleColor = ResourceUtils.getColor(R.color.white_feedback_color),
            view = this
        )
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            setButtonBackground(bgColor)
            elevation = smallElevation
        } else {
            ViewUtils.makeButtonBg(
                cornerRadius = ResourceUtils.getDimensionPixelSize(R.dimen.corner_radius_base),
                color = ResourceUtils.getColor(R.color.sushi_green_300),
                rippleColor = ResourceUtils.getColor(R.color.white_feedback_color),
                view = this
            )
            // The enabled branch restores smallElevation.
            elevation = 0f
        }
    }

    class WideButtonViewModel : ViewModel() {
        /**
         * Empty title, subtitle and icon until setData replaces it.
         */
        var data: WideButtonData = WideButtonData("", "", "")
        var greenColor: Int = ResourceUtils.getColor(R.color.sushi_green_700)
        var greyColor: Int = ResourceUtils.getColor(R.color.sushi_grey_400)
        /** Colours of the texts and the icon when the data brings no colours of its own. */
        var textColor: Int = ResourceUtils.getColor(R.color.sushi_white)
        var iconColor: Int = ResourceUtils.getColor(R.color.sushi_white)
    }

    class WideButtonData(var title: String, var subtitle: String, var iconFont: String) : RecyclerItemData {

        /**
         * Fixed view type code that identifies this data among recycler items.
         */
        override fun getType() = 1007

        var titleColor: Int = ResourceUtils.getColor(R.color.sushi_white)
        var subtitleColor: Int = ResourceUtils.getColor(R.color.sushi_white)
        var iconColor: Int = ResourceUtils.getColor(R.color.sushi_white)
        var backgroundColor: Int = ResourceUtils.getAttrColor(R.attr.themeColor400)
        var enabled: Boolean = true
        var identifier: Int = -1
        /** True while the colours above are used; false falls back to the view model's colours. */
        var hasCustomColors: Boolean = true

    }

    interface WideButtonListener {
        fun onButtonSelected(identifier: Int)
    }

    class WideButtonItemViewModel(
        listener: StickyContainerViewModel.Listener?, @JvmField val buttonListener: WideButtonListener?
    ) : StickyContainerViewModel<WideButtonData>(listener) {

        /**
         * isSticky reads the enabled flag that setSticky writes, so the two always agree.
         */
        override fun isSticky(): Boolean = enabled

        override fun setSticky(sticky: Boolean) {
            enabled = sticky
            // Notifies one bindable property by its numeric id instead of refreshing every
            // binding.
            notifyPropertyChanged(82)
        }

        var enabled: Boolean = true

        override fun setItem(item: Any?) {
            // Any item that is not a WideButtonData, including null, makes this cast throw.
            this.item = item as WideButtonData
            notifyChange()
        }
    }

    /**
     * Joins an item binding and item view model to the scroll-aware base holder, with an optional
     * sticky container provider.
     */
    class WideButtonViewHolder(
        binding: ItemWideButtonBinding,
        viewModel: WideButtonItemViewModel,
        provider: StickyContainerInfoProvider?
    ) :
        ScrollAwareViewHolder<WideButtonData, WideButtonItemViewModel>(binding, viewModel, provider) {
        companion object
    }
}
