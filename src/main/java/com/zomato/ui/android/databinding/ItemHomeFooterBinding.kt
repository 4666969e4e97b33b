/*
 * Binds a FooterViewModel's HomeListFooterData to a footer layout made of a LinearLayout container
 * and a ZTextView. setViewModel registers the model for change callbacks, sets dirty bit 0x1 and
 * requests a rebind. invalidateAll sets bit 0x2 instead. onFieldChange turns a model change back
 * into bit 0x1. executeBindings takes and clears the flags, then builds the footer text, its
 * visibility and the side margins from the item and applies them. Every read and write of
 * mDirtyFlags happens under synchronized(this), because change callbacks and binding passes can
 * run on different threads.
 */
package com.zomato.ui.android.databinding

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.appsflyer.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.footer.viewmodel.FooterViewModel
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.android.utils.LinkSpanConfig
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The mapped view array must hold the container at index 0 and the text view at index 1, since
 * both are cast and handed to FooterBinding.
 */
class ItemHomeFooterBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    FooterBinding(bindingComponent, root, bindings[0] as LinearLayout, bindings[1] as ZTextView) {

    /**
     * Maps three views out of root, using sViewsWithIds for the one view that only has an id.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    /**
     * Bit 0x1 means the view model changed and bit 0x2 means invalidate everything. The init block
     * overwrites this starting value with 0x2, so the first pass always runs.
     */
    var mDirtyFlags: Long = -1L
    public override fun setViewModel(Viewmodel: FooterViewModel?) {
        // Registering under local field id 0 is what routes the model's change notifications into
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Viewmodel)
        this.viewModel = Viewmodel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        // 699 is the same variable id that setVariable accepts.
        notifyPropertyChanged(699)
        super.requestRebind()
    }
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        var shownBodyOrEOE: Int
        var spacingValue: Int
        var string1: CharSequence = ""
        var viewmodelItemTitleAndBo: CharSequence? = null
        var javaLangStringViewmodelItemBody: CharSequence?
        synchronized(this) {
            // The flags are read and cleared in one locked step, so a change that arrives while
            // binding runs sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewmodel = viewModel
        var viewmodelPadded = false
        // 0x3 covers both dirty bits; the apply step further down uses the same test, so a pass
        // with neither bit set touches no view.
        if (dirtyFlags and 0x3L != 0L) {
            if (viewmodel != null) {
                // read viewmodel.item
                val viewmodelItem = viewmodel.item
                // Only a null body takes the plain-title path. An empty body still goes through
                // getClickableText.
                val isBodyNull = null == viewmodelItem?.body
                // read android.text.TextUtils.isEmpty(viewmodel.item.title)
                val androidTextTextUtilsIsEmptyViewmodelItemTitle = TextUtils.isEmpty(viewmodelItem?.title)
                // read android.text.TextUtils.isEmpty(viewmodel.item.subtitle)
                val androidTextTextUtilsIsEmptyViewmodelItemSubtitle = TextUtils.isEmpty(viewmodelItem?.subtitle)
                // read android.text.TextUtils.isEmpty(viewmodel.item.body)
                val androidTextTextUtilsIsEmptyViewmodelItemBody = TextUtils.isEmpty(viewmodelItem?.body)
                val linkColor = ResourceUtils.getColor(com.application.zomato.R.color.sushi_color_temp_grey)
                // link clicks are forwarded to the view model's listener
                val linkSpanConfig = LinkSpanConfig(linkColor, { link -> viewmodel.listener?.onLinkClicked(link) }, true)

                var viewmodelItemTitleAndBody = viewmodelItem?.title

                // Example: title "Made by", body null gives the plain text "Made by". If title and
                // body are both null, string1 keeps its "" default.
                if(isBodyNull) {

                    if(viewmodelItemTitleAndBody != null) {
                        string1 = viewmodelItemTitleAndBody
                    }

                    viewmodelItemTitleAndBo = string1
                }
                else {

                    var titlePlusSpace: String = ""
                    if(viewmodelItemTitleAndBody != null) {
                        // Example: title "Made by", body "us" calls getClickableText("Made by ",
                        // "us", config). A null title contributes "".
                        titlePlusSpace = viewmodelItemTitleAndBody + " "
                    }

                    var bodyText: String = ""
                    viewmodelItemTitleAndBody = viewmodel.item?.body
                    if(viewmodelItemTitleAndBody != null) {
                        bodyText = viewmodelItemTitleAndBody
                    }

                    viewmodelItemTitleAndBo = CommonLib.getClickableText(titlePlusSpace, bodyText,
                            linkSpanConfig)
                }
                val viewmodelItemPaddedInt1 = if(viewmodel.item?.isPadded == true) 1 else 0
                javaLangStringViewmodelItemBody = viewmodelItemTitleAndBo

                if(viewmodelItemPaddedInt1 != 0) {
                    viewmodelPadded = true
                }

                // When isPadded is true, both side margins get nitro_side_padding; otherwise they
                // are 0.
                if(viewmodelPadded) {
                    spacingValue = ResourceUtils.getDimensionPixelOffset(com.application.zomato.R.dimen.nitro_side_padding)
                }
                else {
                    spacingValue = 0
                }

                // The footer is hidden only when title, subtitle and body are all null or empty.
                // The subtitle is never shown, yet it keeps the view visible: title "", subtitle
                // "a", body null shows an empty visible text.
                if(androidTextTextUtilsIsEmptyViewmodelItemTitle && androidTextTextUtilsIsEmptyViewmodelItemSubtitle && androidTextTextUtilsIsEmptyViewmodelItemBody) {

                    shownBodyOrEOE = View.GONE
                }
                else {

                    shownBodyOrEOE = View.VISIBLE
                }
            }
            else {

                // With no view model, visibility is 0, which is View.VISIBLE, and the text is
                // cleared to null.
                shownBodyOrEOE = 0
                javaLangStringViewmodelItemBody = null
                spacingValue = 0
            }
        }
        else {

            shownBodyOrEOE = 0
            javaLangStringViewmodelItemBody = null
            spacingValue = 0
        }


        if(dirtyFlags and 0x3L != 0L) {
            ViewModelBindings.setMarginEnd(spacingValue, this.container)
            ViewModelBindings.setMarginStart(spacingValue, this.container)

            this.text.setVisibility(shownBodyOrEOE)

            // A LinkMovementMethod is needed for the clickable spans from getClickableText to
            // receive taps.
            this.text.setMovementMethod(LinkMovementMethod.getInstance())
            TextViewBindingAdapter.setText(this.text, javaLangStringViewmodelItemBody)

        }
    }
    public override fun invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x2, which alone is enough to pass the 0x3 test and
            // rebind everything.
            mDirtyFlags = 0x2
        }
        requestRebind()
    }
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }
    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet: Boolean = true
        // Any other variable id is rejected with false.
        if (699 == variableId) {
            setViewModel(variable as FooterViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }
    public override fun onFieldChange(localFieldId: Int, viewmodel: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
        0 -> {
            return onChangeViewmodel(viewmodel as FooterViewModel?, fieldId)
        }
        else -> return false
    }
    }
    private fun onChangeViewmodel(Viewmodel: FooterViewModel?, fieldId: Int): Boolean {
        // Only field id 0 marks the binding dirty. Returning true tells the framework that a
        // rebind is needed.
        when (fieldId) {
        0 -> {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1
            }
            return true
        }
        else -> return false
    }
    }
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().also {
            // R.id.image maps to binding index 2, a third view that this class does not pass to
            // FooterBinding.
            it.put(R.id.image, 2)
        }
    }
    init {
        // Clearing the layout tags and setting the root tag links this binding to root, and
        // invalidateAll then schedules the first bind.
        this.container.setTag(null)
        this.text.setTag(null)
        this.setRootTag(root)
        invalidateAll()
    }
}
