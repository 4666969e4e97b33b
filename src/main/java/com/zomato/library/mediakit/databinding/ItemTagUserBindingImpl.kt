/*
 * Binds a UserTagViewModel to a tag row: the row's image, name text and click handling. Setting
 * the view model, or a change notification from it, marks dirty bits and requestRebind schedules
 * work. executeBindings then takes and clears those bits under the object lock and pushes the user
 * tag's name and thumbnail URL into the views. One click listener object is created lazily and
 * re-pointed at the last bound view model, so taps on the container reach that model's onClicked.
 */
package com.zomato.library.mediakit.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.application.zomato.R
import com.makeramen.roundedimageview.RoundedImageView
import com.zomato.library.mediakit.model.UserTag
import com.zomato.library.mediakit.reviews.writereview.tag.UserTagViewModel
import com.zomato.ui.android.mvvm.util.BindingUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

class ItemTagUserBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ItemTagUserBinding(bindingComponent, root, bindings[2] as RoundedImageView) {
    /**
     * Bit 0x1 marks a view model change and 0x2 a full invalidation. The initial -1 sets every bit
     * until the init block's invalidateAll replaces it with 0x2.
     */
    private var mDirtyFlags: Long = -1
    private val containerLayout: LinearLayout
    private val nameText: ZTextView

    private var clickListener: ItemTagUserBindingImpl.OnClickListenerImpl? = null

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            5,
            null,
            sViewsWithIds
        )
    )

    /**
     * Accepts only variable id 702, the same id setViewModel passes to notifyPropertyChanged; any
     * other id returns false.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (702 == variableId) {
            setViewModel(variable as UserTagViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(Viewmodel: UserTagViewModel?) {
        // Registering in slot 0 routes the model's change notifications to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Viewmodel)
        this.viewModel = Viewmodel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(702)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        var name: String? = null
        var url: String? = null
        var value: UserTagViewModel? = this.viewModel
        var localMethodInvoker: ItemTagUserBindingImpl.OnClickListenerImpl? = null

        // Either dirty bit rebinds every view. With a null view model the listener stays null, so
        // the container's click listener is cleared and name and URL are bound as null.
        if (dirtyFlags and 0x3L != 0L) {
            val data: UserTag?

            if (value != null) {
                data = value.userTag
                localMethodInvoker = this.clickListener
                if (localMethodInvoker == null) {
                    localMethodInvoker = ItemTagUserBindingImpl.OnClickListenerImpl()
                    this.clickListener = localMethodInvoker
                }
                localMethodInvoker.value = value
            }
            else {
                data = null
            }

            if (data != null) {
                name = data.getName()
                url = data.getThumbUrl()
            }
        }
        if (dirtyFlags and 0x3L != 0L) {
            BindingUtils.loadImageWithVisibility(this.tagImage, url, true)
            this.containerLayout.setOnClickListener(localMethodInvoker)
            TextViewBindingAdapter.setText(this.nameText, name)
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Only a slot 0 notification with fieldId 0 marks the view model dirty; any other field id
        // returns false and triggers no rebind.
        if (localFieldId != 0) {
            return false
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    companion object {
        private val sViewsWithIds: SparseIntArray =
            SparseIntArray()

        init {
            // Puts the proceed view in binding slot 4 of the five slots mapBindings fills; the
            // init block reads slots 0 to 3 as root, container, image and name.
            sViewsWithIds.put(R.id.proceed, 4)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    init {
        bindings[4] as ZIconFontTextView
        (bindings[0] as LinearLayout).setTag(null)
        this@ItemTagUserBindingImpl.containerLayout = bindings[1] as LinearLayout
        this@ItemTagUserBindingImpl.containerLayout.setTag(null)
        this@ItemTagUserBindingImpl.nameText = bindings[3] as ZTextView
        this@ItemTagUserBindingImpl.nameText.setTag(null)

        this@ItemTagUserBindingImpl.tagImage.setTag(null)

        setRootTag(root)
        invalidateAll()
    }

    class OnClickListenerImpl : View.OnClickListener {
        var value: UserTagViewModel? = null

        override fun onClick(arg0: View) {
            this.value!!.onClicked()
        }
    }
}
