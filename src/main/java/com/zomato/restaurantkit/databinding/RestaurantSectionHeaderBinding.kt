/*
 * Binds a section header view to a RestaurantSectionHeaderViewModel. The header has a root
 * ConstraintLayout, a title with an optional prefix image, a subtitle and a disclosure button.
 * Pending work is tracked as bits in dirtyFlags. setViewModel and onChangeViewModel set field
 * bits, and invalidateAll sets 0x4000. executeBindings takes and clears those bits, computes each
 * value from viewModel.rendererData whose mask matches, and then writes only those values to the
 * views. Title and button clicks go through two BindingClickListener instances into
 * _internalCallbackOnClick, which forwards them to the view model's interaction.
 */
package com.zomato.restaurantkit.databinding

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.generated.callback.BindingClickListener
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantSectionHeaderViewModel
import com.zomato.ui.android.mvvm.util.BindingUtils
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * The view array is read by position: index 0 is the root layout, cast in init. Indices 1 to 4 go
 * to the base class as the image view, the two text views and the button, so the array order and
 * these casts must stay in step.
 */
class RestaurantSectionHeaderBinding private constructor(bindingComponent: DataBindingComponent?, view: View, os: Array<Any?>) : RestaurantSectionHeaderBindingBase(view, os[4] as ZButton?, os[1] as ZRoundedImageView?, os[2] as ZTextView?, os[3] as ZTextView?, bindingComponent), BindingClickListener.ClickCallback {
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    val rootLayout: ConstraintLayout
    @JvmField
    val clickCallback1: BindingClickListener
    @JvmField
    val clickCallback2: BindingClickListener
    /**
     * mapBindings collects 5 views from the inflated hierarchy into the array that the primary
     * constructor indexes from 0 to 4.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null)) {}

    /**
     * Registering the model as observable slot 0 makes its field changes arrive in onFieldChange
     * with localFieldId 0. Bit 0x1 is part of every value mask in executeBindings, so a new model
     * recomputes all values; only the click listener mask 0x4000 leaves it out. 699 is the same id
     * that setVariable accepts.
     */
    override fun setViewModel(ViewModel: RestaurantSectionHeaderViewModel?) {
        updateRegistration(0, ViewModel)
        mViewModel = ViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(699)
        super.requestRebind()
    }

    /**
     * Source id 1 comes from clickCallback1 on textView and passes the header's clickAction, which
     * may be null, to handleClickAction. Source id 2 comes from clickCallback2 on the button and
     * passes the whole rendererData. Nothing is forwarded when there is no model or no
     * rendererData, or for any other id.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                val viewModel = mViewModel
                if (viewModel != null) {
                    val rendererData = viewModel.rendererData
                    if (rendererData != null) {
                        viewModel.interaction.onSectionHeaderButtonClicked(rendererData)
                    }
                }
            }
        } else {
            val viewModel = mViewModel
            if (viewModel != null) {
                val rendererData = viewModel.rendererData
                if (rendererData != null) {
                    viewModel.interaction.handleClickAction(rendererData.restaurantSectionHeaderData?.clickAction)
                }
            }
        }
    }

    public override fun executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        var dirtyFlags: Long = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel = mViewModel
        var restaurantSectionHeaderViewButtonSize = 0
        var widgetListWidgetItemRestaurantSectionRootPaddingHorizontal = 0
        var restaurantSectionHeaderViewSubtitleViewLayoutConfigData: LayoutConfigData? = null
        var restaurantSectionHeaderViewSubtitleViewVisibility = 0
        var restaurantSectionHeaderTitleViewZTextData: ZTextData? = null
        var restaurantSectionHeaderViewButtonVisibility = 0
        var widgetListWidgetItemRestaurantSectionRootPaddingTop = 0
        var restaurantSectionHeaderTitleImageVisibility = 0
        var viewModelSectionHeaderDisclosureText: String? = null
        var widgetListWidgetItemRestaurantSectionRootMarginBottom = 0
        var restaurantSectionHeaderViewSubtitleViewZTextData: ZTextData? = null
        var restaurantSectionHeaderViewButtonColorData: ColorData? = null
        var widgetListWidgetItemRestaurantSectionRootMarginTop = 0
        var restaurantSectionHeaderTitleViewPrefixImageDataUrl: String? = null
        // 0x7fff covers every bit from 0x1 to 0x4000. Each mask below joins 0x1 (new model),
        // 0x4000 (full rebind) and one field bit. For example, field id 73 sets 0x2000, and 0x6001
        // and 0x2000 is non-zero, so only the button size is recomputed.
        if (dirtyFlags and 0x7fffL != 0L) {
            if (dirtyFlags and 0x6001L != 0L) {
                val buttonSize: Int? = if (viewModel != null) {
                    ViewUtils2.getButtonSizeType(viewModel.rendererData?.restaurantSectionHeaderData?.disclosure?.size)
                } else {
                    null
                }
                // safeUnbox turns the null from a missing model into 0. Without a model, size and
                // spacing become 0, and the visibilities become 0, which equals View.VISIBLE.
                restaurantSectionHeaderViewButtonSize = ViewDataBinding.safeUnbox(buttonSize)
            }
            if (dirtyFlags and 0x4011L != 0L) {
                val paddingHorizontal: Int? = if (viewModel != null) {
                    // This value does not depend on any model field, but it is resolved only when
                    // a model is present; otherwise it stays 0.
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                } else {
                    null
                }
                widgetListWidgetItemRestaurantSectionRootPaddingHorizontal = ViewDataBinding.safeUnbox(paddingHorizontal)
            }
            if (dirtyFlags and 0x4401L != 0L && viewModel != null) {
                restaurantSectionHeaderViewSubtitleViewLayoutConfigData = viewModel.rendererData?.restaurantSectionHeaderData?.subtitle?.layoutConfigData
            }
            if (dirtyFlags and 0x4201L != 0L) {
                val subtitleVisibility: Int? = if (viewModel != null) {
                    // TextUtils.isEmpty treats a null and an empty subtitle text alike, so both
                    // give GONE.
                    if (TextUtils.isEmpty(viewModel.rendererData?.restaurantSectionHeaderData?.subtitle?.text)) View.GONE else View.VISIBLE
                } else {
                    null
                }
                restaurantSectionHeaderViewSubtitleViewVisibility = ViewDataBinding.safeUnbox(subtitleVisibility)
            }
            if (dirtyFlags and 0x4081L != 0L && viewModel != null) {
                restaurantSectionHeaderTitleViewZTextData = ZTextData.create(35, viewModel.rendererData?.restaurantSectionHeaderData?.title)
            }
            if (dirtyFlags and 0x5001L != 0L) {
                // The disclosure button is hidden for the sneak peek section
                val buttonVisibility: Int? = if (viewModel != null) {
                    // A null sectionType is not equal to the string, so a header with a disclosure
                    // and no section type still shows its button.
                    if (viewModel.rendererData?.restaurantSectionHeaderData?.disclosure != null && viewModel.rendererData?.sectionType != "RES_SNEAKPEEK") View.VISIBLE else View.GONE
                } else {
                    null
                }
                restaurantSectionHeaderViewButtonVisibility = ViewDataBinding.safeUnbox(buttonVisibility)
            }
            if (dirtyFlags and 0x4003L != 0L) {
                val paddingTop: Int? = if (viewModel != null) {
                    // When rendererData, its layoutConfigData or the paddingTop field is null, the
                    // R.dimen.padding_null resource is used instead. The margins below follow the
                    // same fallback.
                    ResourceUtils.getDimensionPixelOffset(viewModel.rendererData?.layoutConfigData?.paddingTop ?: R.dimen.padding_null)
                } else {
                    null
                }
                widgetListWidgetItemRestaurantSectionRootPaddingTop = ViewDataBinding.safeUnbox(paddingTop)
            }
            if (dirtyFlags and 0x4021L != 0L && viewModel != null) {
                // Only a null url gives GONE; an empty url string still counts as VISIBLE here.
                restaurantSectionHeaderTitleImageVisibility = if (viewModel.rendererData?.restaurantSectionHeaderData?.title?.prefixImage?.url == null) View.GONE else View.VISIBLE
            }
            if (dirtyFlags and 0x4801L != 0L && viewModel != null) {
                viewModelSectionHeaderDisclosureText = viewModel.rendererData?.restaurantSectionHeaderData?.disclosure?.text
            }
            if (dirtyFlags and 0x4009L != 0L) {
                val marginBottom: Int? = if (viewModel != null) {
                    ResourceUtils.getDimensionPixelOffset(viewModel.rendererData?.layoutConfigData?.marginBottom ?: R.dimen.padding_null)
                } else {
                    null
                }
                widgetListWidgetItemRestaurantSectionRootMarginBottom = ViewDataBinding.safeUnbox(marginBottom)
            }
            if (dirtyFlags and 0x4101L != 0L && viewModel != null) {
                restaurantSectionHeaderViewSubtitleViewZTextData = ZTextData.create(23, viewModel.rendererData?.restaurantSectionHeaderData?.subtitle, textColorRes = R.color.sushi_grey_700)
            }
            if (dirtyFlags and 0x4001L != 0L && viewModel != null) {
                restaurantSectionHeaderViewButtonColorData = viewModel.rendererData?.restaurantSectionHeaderData?.disclosure?.color
            }
            if (dirtyFlags and 0x4005L != 0L) {
                val marginTop: Int? = if (viewModel != null) {
                    ResourceUtils.getDimensionPixelOffset(viewModel.rendererData?.layoutConfigData?.marginTop ?: R.dimen.padding_null)
                } else {
                    null
                }
                widgetListWidgetItemRestaurantSectionRootMarginTop = ViewDataBinding.safeUnbox(marginTop)
            }
            if (dirtyFlags and 0x4041L != 0L && viewModel != null) {
                restaurantSectionHeaderTitleViewPrefixImageDataUrl = viewModel.rendererData?.restaurantSectionHeaderData?.title?.prefixImage?.url
            }
        }
        // Each view write is guarded by the same mask as the value it reads, so a write never uses
        // a local that was skipped and left at its default.
        if (dirtyFlags and 0x4801L != 0L) {
            TextViewBindingAdapter.setText(button, viewModelSectionHeaderDisclosureText)
        }
        if (dirtyFlags and 0x5001L != 0L) {
            button.visibility = restaurantSectionHeaderViewButtonVisibility
        }
        // Listeners are attached only on a full rebind, not on model changes. The invalidateAll
        // call in init sets this bit, so they are attached on the first pass.
        if (dirtyFlags and 0x4000L != 0L) {
            button.setOnClickListener(clickCallback2)
            textView.setOnClickListener(clickCallback1)
        }
        if (dirtyFlags and 0x6001L != 0L) {
            button.setButtonDimension(restaurantSectionHeaderViewButtonSize)
        }
        if (dirtyFlags and 0x4001L != 0L) {
            // The color is applied only when it is non-null, so a missing color leaves the
            // button's earlier color in place rather than resetting it.
            restaurantSectionHeaderViewButtonColorData?.let { button?.setButtonColorData(it) }
        }
        if (dirtyFlags and 0x4081L != 0L) {
            ViewModelBindings.setTextData(textView, restaurantSectionHeaderTitleViewZTextData)
        }
        if (dirtyFlags and 0x4003L != 0L) {
            // The top padding comes from rendererData's layoutConfigData, while the horizontal
            // padding at the end of this pass comes from a fixed dimension.
            ViewBindingAdapter.setPaddingTop(rootLayout, widgetListWidgetItemRestaurantSectionRootPaddingTop.toFloat())
        }
        if (dirtyFlags and 0x4005L != 0L) {
            RestaurantSnippetViewModel.setMarginTop(rootLayout, widgetListWidgetItemRestaurantSectionRootMarginTop)
        }
        if (dirtyFlags and 0x4009L != 0L) {
            com.zomato.ui.lib.utils.ViewModelBindings.setBottomMargin(rootLayout, widgetListWidgetItemRestaurantSectionRootMarginBottom.toFloat())
        }
        if (dirtyFlags and 0x4011L != 0L) {
            // Only start and end are changed here, which keeps the top padding set above.
            ViewUtils2.updatePadding(rootLayout, start = widgetListWidgetItemRestaurantSectionRootPaddingHorizontal, end = widgetListWidgetItemRestaurantSectionRootPaddingHorizontal)
        }
        if (dirtyFlags and 0x4021L != 0L) {
            imageView.visibility = restaurantSectionHeaderTitleImageVisibility
        }
        if (dirtyFlags and 0x4041L != 0L) {
            BindingUtils.loadImageOrHide(restaurantSectionHeaderTitleViewPrefixImageDataUrl, imageView)
        }
        if (dirtyFlags and 0x4101L != 0L) {
            ViewModelBindings.setTextData(subtitleView, restaurantSectionHeaderViewSubtitleViewZTextData)
        }
        if (dirtyFlags and 0x4201L != 0L) {
            subtitleView.visibility = restaurantSectionHeaderViewSubtitleViewVisibility
        }
        if (dirtyFlags and 0x4401L != 0L) {
            ViewModelBindings.applyLayoutConfig(subtitleView, restaurantSectionHeaderViewSubtitleViewLayoutConfigData)
        }
    }

    override fun hasPendingBindings(): Boolean {
        // True while any bit is set, including the all-bits value held before init runs.
        synchronized(this) { return dirtyFlags != 0L }
    }

    override fun invalidateAll() {
        // Assigning instead of OR-ing leaves only 0x4000. Since every mask contains 0x4000, the
        // next pass recomputes and rewrites everything, listeners included.
        synchronized(this) { dirtyFlags = 0x4000L }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Only slot 0, the view model registered in setViewModel, is observed. A true result tells
        // the framework that a rebind is needed.
        when (localFieldId) {
            0 -> return onChangeViewModel(`object` as RestaurantSectionHeaderViewModel?, fieldId)
        }
        return false
    }

    // Maps the changed observable field id of the view model to its dirty flag bit
    private fun onChangeViewModel(ViewModel: RestaurantSectionHeaderViewModel?, fieldId: Int): Boolean {
        // Field id 0 sets 0x1, the same bit as replacing the model, so every value is recomputed.
        // Each other id sets one bit that only its own masks read; for example, 365 sets 0x2,
        // which matches only the top padding mask 0x4003. Unknown ids return false and trigger no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
            return true
        } else if (fieldId == 365) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
            return true
        } else if (fieldId == 302) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x4L }
            return true
        } else if (fieldId == 300) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x8L }
            return true
        } else if (fieldId == 364) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x10L }
            return true
        } else if (fieldId == 400) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
            return true
        } else if (fieldId == 399) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x40L }
            return true
        } else if (fieldId == 220) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x80L }
            return true
        } else if (fieldId == 610) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x100L }
            return true
        } else if (fieldId == 623) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x200L }
            return true
        } else if (fieldId == 614) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x400L }
            return true
        } else if (fieldId == 3) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x800L }
            return true
        } else if (fieldId == 7) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x1000L }
            return true
        } else if (fieldId == 73) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x2000L }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 699 is handled. Any other id returns false so the caller knows this
        // binding did not take it.
        if (699 == variableId) {
            setViewModel(variable as RestaurantSectionHeaderViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    init {
        // The tags of the bound views are cleared. setRootTag then links the root view to this
        // binding.
        button.tag = null
        textView.tag = null
        rootLayout = os[0] as ConstraintLayout
        rootLayout.tag = null
        imageView.tag = null
        subtitleView.tag = null
        setRootTag(view)
        // Ids 1 and 2 are the sourceId values that _internalCallbackOnClick tells apart. These
        // callbacks are assigned before invalidateAll requests the first full rebind, which
        // attaches them.
        clickCallback1 = BindingClickListener(this, 1)
        clickCallback2 = BindingClickListener(this, 2)
        invalidateAll()
    }
}
