/*
 * Binds a DeepLinkButtonViewModel to one ZButton that is the layout's root: the button text comes
 * from buttonData, and a click opens a deeplink. setVariable and onFieldChange record changes as
 * bits in mDirtyFlags. executeBindings later takes and clears those bits to decide what to
 * refresh. init assigns mCallback46 before calling invalidateAll, whose bit 0x4 is the only bit
 * that attaches that listener. A click reads the current viewModel when it happens, not a value
 * captured at bind time.
 */
package com.zomato.restaurantkit.databinding

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.zomato.restaurantkit.generated.callback.BindingClickListener
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.DeepLinkButtonViewModel
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.lib.data.action.DeeplinkActionData

class HorizontalDeeplinkButtonLayoutBinding(
    bindingComponent: DataBindingComponent?,
    view: View
) : ResButtonBinding(
    bindingComponent,
    view,
    ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0] as ZButton?
), BindingClickListener.ClickCallback {
    @JvmField
    val mCallback46: BindingClickListener

    @JvmField
    var mDirtyFlags: Long = -1

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = false
        // Any other id returns false so the caller knows this binding does not own that variable.
        // updateRegistration at local id 0 is why onFieldChange accepts only localFieldId 0.
        if (129 == variableId) {
            val ViewModel = variable as DeepLinkButtonViewModel?
            updateRegistration(0, ViewModel)
            viewModel = ViewModel
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(129)
            super.requestRebind()
            variableSet = true
        }
        return variableSet
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        var textData: String? = null
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val ViewModel = viewModel
        // 0x7 covers a new view model (0x1), field 652 (0x2) and invalidateAll (0x4). With a null
        // view model, textData stays null and the button text is cleared.
        if (dirtyFlags and 0x7L != 0L && ViewModel != null) {
            textData = ViewModel.buttonData.text
        }
        if (dirtyFlags and 0x4L != 0L) {
            actionButton.setOnClickListener(mCallback46)
        }
        if (dirtyFlags and 0x7L != 0L) {
            TextViewBindingAdapter.setText(actionButton, textData)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) { return true } }
        return false
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        return onChangeViewModel(`object` as DeepLinkButtonViewModel?, fieldId)
    }

    private fun onChangeViewModel(ViewModel: DeepLinkButtonViewModel?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            652 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        val ViewModel = viewModel
        if (ViewModel != null) {
            val clickAction = ViewModel.buttonData.clickAction
            var data: DeeplinkActionData? = null
            // Only the literal action type deeplink is handled. Any other type, or a payload that
            // is not DeeplinkActionData, does nothing.
            if (clickAction?.actionType == "deeplink") {
                val actionData = ViewModel.buttonData.clickAction?.actionData
                if (actionData is DeeplinkActionData) {
                    data = actionData
                }
                val url = data?.url
                // the deeplink branch opens the url when one is present
                if (url != null) {
                    actionButton.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        }
    }

    init {
        actionButton.tag = null
        setRootTag(view)
        mCallback46 = BindingClickListener(this, 1)
        invalidateAll()
    }
}
