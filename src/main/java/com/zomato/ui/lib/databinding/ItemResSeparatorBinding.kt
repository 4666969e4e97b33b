/*
 * Binds a separator view model to one NitroZSeparator, setting its height, visibility, top and
 * bottom margins and its both-side flag. Setting the view model registers it as observed field 0,
 * so its later property changes arrive through onFieldChange, which turns each changed property id
 * into one bit of dirtyFlags. executeBindings takes and clears those bits, recomputes only the
 * values whose mask matches, then pushes them to the separator. Every mask includes bit 0x20, set
 * by invalidateAll, and bit 0x1, set when the whole view model is replaced, so either one forces a
 * full rebind.
 */
package com.zomato.ui.lib.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.zomato.R
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.organisms.separator.resseparator.ResSeparatorVM
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator
import com.zomato.ui.lib.utils.ViewModelBindings

class ItemResSeparatorBinding private constructor(b: DataBindingComponent?, view: View, bindings: Array<Any?>) : com.zomato.ui.lib.databinding.ResSeparatorBinding(b, view) {
    /**
     * Pending-change bits, read and written under this object's lock. Bit 0x1 is the view model
     * itself, 0x2 to 0x10 are its properties 228, 704, 663 and 51 in that order, and 0x20 is a
     * full invalidation. The starting value of -1 sets every bit, but invalidateAll in the init
     * block then replaces it with 0x20.
     */
    @JvmField
    var dirtyFlags : Long = -1L

    /**
     * The separator is the only mapped view and comes from binding slot 0.
     */
    @JvmField
    val separator: com.zomato.ui.lib.snippets.separatornew.NitroZSeparator = bindings[0] as NitroZSeparator

    /**
     * Maps exactly one view slot from the root and passes no table of views found by id.
     */
    constructor(b: DataBindingComponent?, view: View) : this(b, view, ViewDataBinding.mapBindings(b, view, 1, null, null))

    init {
        this.separator.tag = null
        setRootTag(view)
        invalidateAll()
    }

  
    override fun setViewModel(viewModel: com.zomato.ui.lib.organisms.separator.resseparator.ResSeparatorVM?) {
        // Index 0 routes this view model's property notifications to onFieldChange with
        // localFieldId 0, and replacing the model moves that listener to the new one.
        updateRegistration(0, viewModel)
        this.viewModel = viewModel
        synchronized(this) {
        
            dirtyFlags = dirtyFlags or 0x1L
                    
        }
        // Observers are told under variable id 702, the same id that setVariable accepts, and the
        // rebind is scheduled rather than run here.
        notifyPropertyChanged(702)
        super.requestRebind()
    }

    
    public override fun executeBindings() {
        // The flags are copied and zeroed in one locked step, so a change reported while the
        // bindings below run sets a fresh bit and schedules another pass instead of being wiped
        // unseen.
        var localDirtyFlags: Long = 0L
        synchronized(this) {
            localDirtyFlags = dirtyFlags
            dirtyFlags = 0
        }
        var localAspectRatioSpacingConfiguration : Boolean = false
        var localVisibility : Int = 0
        var localTopPaddingEnabledGetCustomHeight_getSpacingConfiguration : Int = 0
        var localButtomPadding : Int = 0
        var localTopPaddingEnabled : Int = 0
        val viewModel = this.viewModel
        var itemDataGetCustomHeight_getSpacingConfiguration: Int? = null

                        // 0x3f covers all six bits, so the compute phase is skipped when none is
                        // set.
                        if ((localDirtyFlags and 0x3fL) != 0L) {
                     if ((localDirtyFlags and 0x25L) != 0L) {
                        // When the view model or its item data is null the boxed value is null,
                        // and safeUnbox turns that into 0, which is View.VISIBLE.
                        itemDataGetCustomHeight_getSpacingConfiguration = if ((viewModel == null || viewModel.itemData == null)) null else viewModel.itemData?.visiblity
                        localVisibility = ViewDataBinding.safeUnbox(itemDataGetCustomHeight_getSpacingConfiguration)
                    }
                // The top margin gets the extra spacing only when topPaddingEnabled is exactly
                // true; false, null item data or a null view model leave it at 0. Example: a
                // change to property 663 sets 0x8, which only this mask and the matching 0x29
                // apply step below include.
                if ((localDirtyFlags and 0x29L) != 0L && viewModel != null) {
                
                        if (viewModel.itemData?.topPaddingEnabled == true) {
                    localTopPaddingEnabled = com.zomato.ui.atomiclib.init.AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_extra)
                }
                }
                // Without item data the height falls back to the pico spacing dimension; otherwise
                // customHeight goes through the same lookup that takes R.dimen ids. A null view
                // model skips this block, so setHeight then receives 0.
                if ((localDirtyFlags and 0x23L) != 0L && viewModel != null) {
                   if(viewModel.itemData == null) {

                localTopPaddingEnabledGetCustomHeight_getSpacingConfiguration = com.zomato.ui.atomiclib.init.AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_pico)
                   } else {
 itemDataGetCustomHeight_getSpacingConfiguration = viewModel.itemData?.customHeight
                localTopPaddingEnabledGetCustomHeight_getSpacingConfiguration = com.zomato.ui.atomiclib.init.AtomicLibGlobals.getDimensionSize(itemDataGetCustomHeight_getSpacingConfiguration!!)

                 
                    
                    }
                }
                if ((localDirtyFlags and 0x21L) != 0L) {
                        // Item data with no spacingConfiguration gives true. Null item data also
                        // gives true, because the safe call yields null and null equals null. Only
                        // a null view model gives a boxed null, which safeUnbox turns into false.
                        localAspectRatioSpacingConfiguration = ViewDataBinding.safeUnbox(if ((viewModel != null)) viewModel.itemData?.spacingConfiguration == null else null)
                }
                // The bottom margin applies only when bottomPaddingEnabled is true.
                // bottomCustomPadding, if set, goes through the dimension lookup; otherwise the
                // extra spacing is used. In all other cases the margin stays 0.
                if ((localDirtyFlags and 0x31L) != 0L && viewModel != null) {
                    if(viewModel.itemData?.bottomPaddingEnabled == true) {

                     
                    localButtomPadding =  if ( viewModel.itemData?.bottomCustomPadding != null) com.zomato.ui.atomiclib.init.AtomicLibGlobals.getDimensionSize(viewModel.itemData?.bottomCustomPadding!!) else com.zomato.ui.atomiclib.init.AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_extra)
                    }
                }
        }
        
                        // In the apply phase each setter is guarded by the same mask as the value
                        // it uses, so a view is written only when its value was just recomputed.
                        if ((localDirtyFlags and 0x23L) != 0L) {
            com.zomato.ui.lib.utils.ViewModelBindings.setHeight(localTopPaddingEnabledGetCustomHeight_getSpacingConfiguration, this.separator)
        }
                if ((localDirtyFlags and 0x25L) != 0L) {
            
                    this.separator.setVisibility(localVisibility)
        }
                if ((localDirtyFlags and 0x29L) != 0L) {
            com.zomato.ui.lib.utils.ViewModelBindings.setTopMargin(this.separator, localTopPaddingEnabled.toFloat())
        }
                if ((localDirtyFlags and 0x31L) != 0L) {
            com.zomato.ui.lib.utils.ViewModelBindings.setBottomMargin(this.separator, localButtomPadding.toFloat())
        }
                if ((localDirtyFlags and 0x21L) != 0L) {
            
                    this.separator.setBothSideIntented(localAspectRatioSpacingConfiguration)
        }
    }

    /**
     * True while any change bit, including the invalidation bit, is still waiting for
     * executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs: earlier bits are dropped because 0x20 alone already
            // matches every mask.
            dirtyFlags = 0x20L
        }
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, localFieldInd: Int) : Boolean {
        // Only registration slot 0, the view model, is observed, so any other slot reports no
        // change.
        when (localFieldId) {
            0 -> return onChangeViewModel(`object` as com.zomato.ui.lib.organisms.separator.resseparator.ResSeparatorVM?, localFieldInd)
        }
        return false
    }
    // Field ids are the generated BR constants of the view model's bindable properties
    private fun onChangeViewModel(ViewModel: com.zomato.ui.lib.organisms.separator.resseparator.ResSeparatorVM?, fieldId: Int) : Boolean {
        // A known property id sets its one bit and returns true. An unknown id sets nothing and
        // returns false, so nothing is rebound for it.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
                        228 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
                        704 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
                        663 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                return true
            }
                        51 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                return true
            }
            
        }
        return false
    }
    override fun setVariable(variableId: Int, variable: Any?)  : Boolean {
        var variableSet: Boolean = true
            // Only variable id 702 is accepted. Any other id returns false and leaves the binding
            // unchanged.
            if (702 == variableId) {
            setViewModel(variable as com.zomato.ui.lib.organisms.separator.resseparator.ResSeparatorVM?)
        }
        else {
            variableSet = false
        }
            return variableSet
    }

  
}
