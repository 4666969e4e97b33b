/*
 * Binds a GoldRenewalViewModel to a small card with a title, a subtitle and a link button that
 * opens a deeplink. setViewModel stores and observes the model and requests a rebind, and
 * executeBindings then copies the title, subtitle and action text into the views. The click path
 * does not use bound values. ClickCallback forwards button clicks to _internalCallbackOnClick,
 * which reads the current model at click time.
 */
package com.application.zomato.databinding

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.zomato.generated.callback.ClickCallback
import com.application.zomato.generated.callback.ClickCallback.ClickCallbackListener
import com.application.zomato.red.nitro.unlockflow.viewModel.GoldRenewalViewModel
import com.zomato.android.zcommons.legacyViews.NitroTextView
import com.zomato.ui.lib.atom.ZLinkButton
import payments.zomato.PaymentsBindingAdapters

class GoldRenewalBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : GoldRenewalBinding(bindingComponent, root, bindings[0] as FrameLayout), ClickCallbackListener {
    /**
     * Bit 0x1 marks a model change and bit 0x2 a full invalidate. The starting value of -1 sets
     * both, so the first pass also attaches the click listener.
     */
    var dirtyFlags: Long = -1

    val titleView: NitroTextView

    val subtitleView: NitroTextView

    val actionButton: ZLinkButton

    /**
     * Source id 1 identifies the action button's callback when it reaches
     * _internalCallbackOnClick.
     */
    val clickCallback: ClickCallback

    constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
    ) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null) as Array<Any?>)

    init {
        titleView = bindings[1] as NitroTextView
        titleView.setTag(null)
        subtitleView = bindings[2] as NitroTextView
        subtitleView.setTag(null)
        actionButton = bindings[3] as ZLinkButton
        actionButton.setTag(null)
        container.setTag(null)
        setRootTag(root)
        clickCallback = ClickCallback(this, 1)
        // This is called after clickCallback is created, so the 0x2 pass that attaches it finds it
        // assigned.
        invalidateAll()
    }

    override fun setViewModel(viewModel: GoldRenewalViewModel?) {
        // Registering as local field 0 routes the model's change callbacks through onFieldChange.
        updateRegistration(0, viewModel)
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(702)
        super.requestRebind()
    }

    override fun _internalCallbackOnClick(sourceId: Int, view: View) {
        // localize variables for thread safety
        val viewModel = this.viewModel
        if (viewModel != null) {
            val viewModelData = viewModel.data
            // the deeplink is opened only when one is present
            if (!TextUtils.isEmpty(viewModelData?.deeplink)) {
                val viewModelListener = viewModel.listener
                if (viewModelListener != null) {
                    val viewModelListenerData_deeplink = viewModel.data?.deeplink
                    // The deeplink is read again from data. It was checked as non-empty just
                    // above, which is what the non-null assertion relies on.
                    viewModelListener.openDeeplinkFromSnippet(viewModelListenerData_deeplink!!)
                }
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // localize variables for thread safety
        var viewModelDataButtonText: String? = null

        val viewModel: GoldRenewalViewModel? = this.viewModel
        var viewModelData_title: String? = null
        var viewModelDataSubtitle: String? = null
        if (dirtyFlags and 0x3L != 0L && viewModel != null) {
            // A model whose data is null yields empty strings for all three texts, while a null
            // model leaves them null.
            val viewModelData = viewModel.data
            // viewModel.data.title
            viewModelData_title = viewModelData?.title ?: ""
            // viewModel.data.buttonText
            viewModelDataButtonText = viewModelData?.actionText ?: ""
            // viewModel.data.subtitle
            viewModelDataSubtitle = viewModelData?.subtitle ?: ""
        }
        if (dirtyFlags and 0x3L != 0L) {
            PaymentsBindingAdapters.titleignoringparse(titleView, viewModelData_title, null)
            PaymentsBindingAdapters.titleignoringparse(subtitleView, viewModelDataSubtitle, null)
            // The button text goes through the ZLinkButton helper rather than the text adapter
            // used for the two text views.
            ZLinkButton.setLinkButtonText(actionButton, viewModelDataButtonText, 0, 0)
        }
        // The listener is attached only on a full invalidate, because setViewModel sets bit 0x1
        // alone. A new model reuses the same callback, and the callback reads whatever model is
        // current.
        if (dirtyFlags and 0x2L != 0L) {
            actionButton.setOnClickListener(clickCallback)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit, including the initial -1, counts as pending.
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x2 covers both the text mask 0x3 and the click-listener check, so one invalidate
            // redoes everything.
            dirtyFlags = 0x2
        }
        requestRebind()
    }

    override fun onFieldChange(`localFieldId_`: Int, `object_`: Any?, fieldId: Int): Boolean {
        // Only local field 0, the registered model, is observed.
        when (`localFieldId_`) {
            0 -> {
                return onChangeViewModel(`object_` as GoldRenewalViewModel?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModel(viewModel: GoldRenewalViewModel?, fieldId: Int): Boolean {
        // Only field id 0, meaning all properties changed, triggers a rebind. Changes to
        // individual properties return false and are not reflected in the card.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            // Other ids return false to signal that this binding does not own the variable.
            702 -> setViewModel(variable as GoldRenewalViewModel?)
            else -> return false
        }
        return true
    }
}
