/*
 * Binds one image URL to a circular image view inside a frame. setImageUrl stores the URL and
 * marks bit 1, and invalidateAll marks bit 2. executeBindings hands the URL and the view to
 * BindingUtils.loadImageOrHide whenever either bit is pending. Nothing is observed, so
 * onFieldChange never reports a change.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.atomiclib.atom.ZCircularImageView;

public final class GoldProfileHeaderBinding extends ImageUrlBinding {
    public long dirtyFlags;

    @NonNull
    public final ZCircularImageView imageView;

    public GoldProfileHeaderBinding(DataBindingComponent bindingComponent,@NonNull View root){
        // Two slots: 0 is the frame container passed to the parent, 1 is the image view.
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,2,null,null));
    }

    private GoldProfileHeaderBinding(DataBindingComponent bindingComponent,View root,Object[] bindings){
        super(bindingComponent,root,(FrameLayout)bindings[0]);
        this.dirtyFlags=-1;
        this.imageView=(ZCircularImageView)bindings[1];
        this.imageView.setTag(null);
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId,@Nullable Object variable){
        boolean varSet=true;
        // 256 is the image URL's variable id; any other id is rejected with false.
        if(256==variableId){
            this.setImageUrl((String)variable);
        }else{
            varSet=false;
        }
        return varSet;
    }

    @Override
    public final void setImageUrl(@Nullable String imageUrl){
        this.imageUrl=imageUrl;
        synchronized (this){
            this.dirtyFlags |=1;
        }
        // Notifies observers under the same id and schedules executeBindings.
        super.notifyPropertyChanged(256);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId,Object object,int fieldId){
        return false;
    }

    @Override
    public final void executeBindings(){
        long dirtyFlags=0;
        synchronized (this){
            dirtyFlags=this.dirtyFlags;
            this.dirtyFlags=0;
        }
        String imageUrl=this.imageUrl;
        // Mask 3 means the URL was set (1) or everything was invalidated (2); a null URL is handed
        // over as is.
        if((dirtyFlags&3)!=0){
            BindingUtils.loadImageOrHide(imageUrl,this.imageView);
        }
    }

    @Override
    public final boolean hasPendingBindings(){
        synchronized (this){
            if(this.dirtyFlags!=0){
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll(){
        synchronized (this){
            this.dirtyFlags=2;
        }
        super.requestRebind();
    }
}
