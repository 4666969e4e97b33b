/*
 * Maps a layout's root ConstraintLayout and nine id-tagged views into the parent binding's fields,
 * with no variables or binding expressions. The single dirty bit only tracks whether a rebind was
 * requested: invalidateAll sets it, and executeBindings clears it without touching any view.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.android.nitro.editText.IsdEditText;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZProgressBar;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

public final class Fragment2faUpdateContactBinding extends IsdLoginFormBinding {
    /**
     * Maps each view id to its slot in the ten-slot bindings array; slot 0 is the root, which
     * needs no id.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    public Fragment2faUpdateContactBinding(DataBindingComponent bindingComponent,@NonNull View root){
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,10,null,Fragment2faUpdateContactBinding.sViewsWithIds));
    }

    private Fragment2faUpdateContactBinding(DataBindingComponent bindingComponent,View root,Object[] bindings){
        // Slots are passed in the parent constructor's parameter order rather than slot order:
        // button 8, input field 3, edit text 7, ISD field 6, row 5, progress bar 9, toolbar 1,
        // then text views 2 and 4.
        super(bindingComponent,root,(ZButton)bindings[8],(ZTextInputField)bindings[3],(ZEditTextFinal)bindings[7],(IsdEditText)bindings[6],(LinearLayout)bindings[5],(ZProgressBar)bindings[9],(Toolbar)bindings[1],(ZTextView)bindings[2],(ZTextView)bindings[4]);
        this.mDirtyFlags=-1;
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static{
        sViewsWithIds=new SparseIntArray();
        sViewsWithIds.put(R.id.tb2faUpdate,1);
        sViewsWithIds.put(R.id.tvEnterPhone,2);
        sViewsWithIds.put(R.id.etEmail,3);
        sViewsWithIds.put(R.id.tvPhoneText,4);
        sViewsWithIds.put(R.id.llPhone,5);
        sViewsWithIds.put(R.id.fw_isd_text,6);
        sViewsWithIds.put(R.id.etPhone,7);
        sViewsWithIds.put(R.id.btnOTP,8);
        sViewsWithIds.put(R.id.pb_loading_update,9);
    }

    @Override
    public final boolean hasPendingBindings(){
        synchronized (this){
            if(this.mDirtyFlags!=0){
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId,@Nullable Object variable){
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    public final void invalidateAll(){
        synchronized (this){
            this.mDirtyFlags=1;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId,Object object,int fieldId){
        // No observable is registered, so no change is ever reported.
        return false;
    }

    @Override
    public final void executeBindings(){
        synchronized (this){
            // Clears the pending flag only, because there are no bindings to apply.
            this.mDirtyFlags=0;
        }
    }
}
