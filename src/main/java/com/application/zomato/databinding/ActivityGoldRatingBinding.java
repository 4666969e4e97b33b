/*
 * Binds the gold rating screen's views to a GoldRatingViewModel. Observed changes only set bits in
 * a dirty mask and request a rebind; executeBindings later reads just the values whose bits are
 * set and pushes them to the submit button, the content container, the no-content view and the
 * progress view. The included rating item layout has its own binding. Its item comes from the view
 * model and is re-registered as an observable on each relevant pass, and invalidation, pending
 * work and the lifecycle owner are all forwarded to it.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.red.nitro.goldRating.GoldRatingViewModel;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.ui.android.databinding.RatingItemBinding;
import com.zomato.ui.android.nitro.ratingitem.RatingItemViewModel;
import com.zomato.ui.atomiclib.atom.ZUKButton;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

public final class ActivityGoldRatingBinding extends GoldRatingLayoutBinding {
    /**
     * Describes the one include: slot 1 (the LinearLayout) hosts the item_rating layout, whose
     * binding lands in slot 6 of the seven-slot bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Pending view updates, guarded by synchronizing on this binding. 0x2 marks a replaced view
     * model and 0x400 a full refresh. Bits 0x1 and 0x4 to 0x200 mark single view model fields, and
     * 0x1 also marks changes inside the rating item. Bits above 0x400 are only ever set in the
     * local copy inside executeBindings.
     */
    public long dirtyFlags;

    public final RatingItemBinding ratingItemBinding;

    @NonNull
    public final ZUKButton actionButton;

    @NonNull
    public final FrameLayout containerLayout;

    public ActivityGoldRatingBinding(DataBindingComponent bindingComponent,@NonNull View root){
        // Collects the views and the included binding from the inflated tree into an array indexed
        // by slot, then hands it to the private constructor.
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,7,ActivityGoldRatingBinding.sIncludes,null));
    }

    private ActivityGoldRatingBinding(DataBindingComponent bindingComponent,View root,Object[] bindings){
        // Slots 4 and 5 are the no-content view and the progress view, which the parent class
        // stores.
        super(bindingComponent,root,(NoContentView)bindings[4],(ZProgressView)bindings[5]);
        // Starts with every bit set, but invalidateAll at the end replaces this with 0x400.
        this.dirtyFlags=-1;
        ((FrameLayout)bindings[0]).setTag(null);
        ((LinearLayout)bindings[1]).setTag(null);
        this.ratingItemBinding=(RatingItemBinding)bindings[6];
        // Links the included rating binding to this one as its container.
        this.setContainedBinding(this.ratingItemBinding);
        this.actionButton=(ZUKButton)bindings[2];
        this.actionButton.setTag(null);
        this.containerLayout=(FrameLayout)bindings[3];
        this.containerLayout.setTag(null);
        this.noContentView.setTag(null);
        this.progressView.setTag(null);
        // Tags the root view with this binding so the binding can be found from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable GoldRatingViewModel viewModel){
        // Local field 1 now observes the new view model, so its property changes arrive in
        // onFieldChange case 1.
        this.updateRegistration(1,viewModel);
        this.viewModel=viewModel;
        synchronized (this){
            // 0x2 is part of every view mask in executeBindings, so a new view model refreshes all
            // views.
            this.dirtyFlags |=2;
        }
        // 702 is the same id that setVariable accepts for the view model.
        this.notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId,@Nullable Object variable){
        boolean varSet=true;
        if(702==variableId){
            this.setViewModel((GoldRatingViewModel)variable);
        }else{
            varSet=false;
        }
        return varSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId,Object object,int fieldId){
        // Local field 0 is the rating item registered in executeBindings and field 1 is the view
        // model registered in setViewModel; any other id is ignored.
        switch(localFieldId){
            case 0:
                return this.onChangeRatingItem((RatingItemViewModel)object,fieldId);
            case 1:
                return this.onChangeViewModel((GoldRatingViewModel)object,fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(GoldRatingViewModel viewModel,int fieldId){
        boolean refreshed=true;
        // Field id 0 means all properties changed, so it marks the same bit as a new view model.
        if(fieldId==0){
            synchronized (this){
                this.dirtyFlags |=2;
            }
        }else if(fieldId==423){
            synchronized (this){
                this.dirtyFlags |=1;
            }
        }else if(fieldId==605){
            synchronized (this){
                this.dirtyFlags |=4;
            }
        }else if(fieldId==183){
            // Field 183 also sets 0x8 alongside 0x80, because loading feeds both the progress view
            // and the submit button's visibility; 547 (0x40 with 0x8) does the same for the error
            // flag.
            synchronized (this){
                this.dirtyFlags |=136;
            }
        }else if(fieldId==547){
            synchronized (this){
                this.dirtyFlags |=72;
            }
        }else if(fieldId==607){
            synchronized (this){
                this.dirtyFlags |=8;
            }
        }else if(fieldId==565){
            synchronized (this){
                this.dirtyFlags |=16;
            }
        }else if(fieldId==606){
            synchronized (this){
                this.dirtyFlags |=32;
            }
        }else if(fieldId==340){
            synchronized (this){
                this.dirtyFlags |=256;
            }
        }else if(fieldId==332){
            synchronized (this){
                this.dirtyFlags |=512;
            }
        }else{
            // Unknown field ids report no change, so no rebind is requested for them.
            return false;
        }
        return refreshed;
    }

    private boolean onChangeRatingItem(RatingItemViewModel ratingItem,int fieldId){
        boolean refreshed=true;
        // Any property change of the rating item maps to 0x1, the same bit as the view model's
        // field 423, so the item is re-sent to the included binding.
        if(fieldId==0){
            synchronized (this){
                this.dirtyFlags |=1;
            }
        }else{
            return false;
        }
        return refreshed;
    }

    @Override
    public final void executeBindings(){
        long dirtyFlags;
        // Takes and clears the pending mask in one locked step, so changes arriving during the
        // pass set fresh bits for the next pass.
        synchronized (this){
            dirtyFlags=this.dirtyFlags;
            this.dirtyFlags=0;
        }
        GoldRatingViewModel viewModel=this.viewModel;
        int goneVisibility=8;
        boolean submitEnabled;
        boolean hasError;
        View.OnClickListener retryClickListener;
        RatingItemViewModel ratingItem;
        boolean loading;
        int progressVisibility;
        int submitVisibility;
        boolean submitting;
        int rating;
        View.OnClickListener submitClickListener;
        // 0x7ff covers every field bit plus 0x400. When none is set, the else branch fills
        // defaults that no view update below will use.
        if((0x7ffL&dirtyFlags)!=0){
            submitEnabled=(dirtyFlags&0x422L)!=0&&viewModel!=null?viewModel.submitEnabled:false;
            long containerFlags=dirtyFlags&0x4c2L;
            if(containerFlags!=0){
                if(viewModel!=null){
                    hasError=viewModel.hasError;
                }else{
                    hasError=false;
                }
                if(containerFlags!=0){
                    // 0x2000 records that hasError is false, which tells the step after this block
                    // to read loading, because the container then depends on it.
                    if(hasError){
                        dirtyFlags|=0x4000L;
                    }else{
                        dirtyFlags|=0x2000L;
                    }
                }
            }else{
                hasError=false;
            }
            retryClickListener=(dirtyFlags&0x602L)!=0&&viewModel!=null?viewModel.retryClickListener:null;
            if((dirtyFlags&0x403L)!=0){
                if(viewModel!=null){
                    ratingItem=viewModel.ratingItem;
                }else{
                    ratingItem=null;
                }
                // Re-registers local field 0 on the current item, or on null, so later changes
                // come from the item the view model now holds.
                this.updateRegistration(0,ratingItem);
            }else{
                ratingItem=null;
            }
            long progressFlags=dirtyFlags&0x482L;
            if(progressFlags!=0){
                if(viewModel!=null){
                    loading=viewModel.loading;
                }else{
                    loading=false;
                }
                if(progressFlags!=0){
                    if(loading){
                        dirtyFlags|=0x1000L;
                    }else{
                        dirtyFlags|=0x800L;
                    }
                }
                // The progress view is VISIBLE (0) while loading and GONE (8) otherwise.
                if(!loading){
                    progressVisibility=8;
                }else{
                    progressVisibility=0;
                }
            }else{
                loading=false;
                progressVisibility=0;
            }
            // The submit button is GONE while loading or showing an error, and VISIBLE otherwise;
            // for example, loading false with hasError true gives 8.
            submitVisibility=(dirtyFlags&0x40aL)!=0&&viewModel!=null&&(viewModel.loading||viewModel.hasError)?8:0;
            submitting=(dirtyFlags&0x412L)!=0&&viewModel!=null?viewModel.submitting:false;
            rating=(dirtyFlags&0x502L)!=0&&viewModel!=null?viewModel.rating:0;
            submitClickListener=(dirtyFlags&0x406L)!=0&&viewModel!=null?viewModel.submitClickListener:null;
        }else{
            retryClickListener=null;
            ratingItem=null;
            submitClickListener=null;
            submitEnabled=false;
            loading=false;
            hasError=false;
            progressVisibility=0;
            rating=0;
            submitVisibility=0;
            submitting=false;
        }
        // When only the error flag changed, loading was not read above and defaulted to false, so
        // it is read here. Example: field 547 gives flags 0x48. hasError is false, so 0x2000 is
        // set, and if loading is true the container stays VISIBLE.
        if((dirtyFlags&0x2000L)!=0){
            if(viewModel!=null){
                loading=viewModel.loading;
            }
            if((dirtyFlags&0x482L)!=0){
                dirtyFlags|=loading?4096L:2048L;
            }
        }
        long containerVisibilityFlags=dirtyFlags&0x4c2L;
        int containerVisibility;
        if(containerVisibilityFlags!=0){
            // from here on, loading also stands for hasError
            if(hasError){
                loading=true;
            }
            if(containerVisibilityFlags!=0){
                dirtyFlags|=loading?65536L:32768L;
            }
            // After hasError was folded into loading, the container is VISIBLE when either flag
            // holds and GONE when neither does.
            containerVisibility=loading?0:goneVisibility;
        }else{
            containerVisibility=0;
        }
        if((dirtyFlags&0x403L)!=0){
            this.ratingItemBinding.setItem(ratingItem);
        }
        if((dirtyFlags&0x406L)!=0){
            this.actionButton.setOnClickListener(submitClickListener);
        }
        if((dirtyFlags&0x40aL)!=0){
            this.actionButton.setVisibility(submitVisibility);
        }
        if((0x412L&dirtyFlags)!=0){
            this.actionButton.setLoading(submitting);
        }
        if((dirtyFlags&0x422L)!=0){
            this.actionButton.setEnabled(submitEnabled);
        }
        if((dirtyFlags&0x4c2L)!=0){
            this.containerLayout.setVisibility(containerVisibility);
        }
        if((0x502L&dirtyFlags)!=0){
            this.noContentView.setNoContentViewType(rating);
        }
        if((dirtyFlags&0x602L)!=0){
            this.noContentView.setOnRefreshListener(retryClickListener);
        }
        if((0x442L&dirtyFlags)!=0){
            // Shows or hides the no-content view from hasError, refreshed on a new view model, an
            // error-flag change or a full refresh.
            NoContentView.setShowNoContentView(this.noContentView,hasError);
        }
        if((dirtyFlags&0x482L)!=0){
            this.progressView.setVisibility(progressVisibility);
        }
        // Runs the included binding's pending updates in the same pass, after its item was set
        // above.
        ViewDataBinding.executeBindingsOn(this.ratingItemBinding);
    }

    @Override
    public final boolean hasPendingBindings(){
        synchronized (this){
            if(this.dirtyFlags!=0){
                return true;
            }
        }
        if(this.ratingItemBinding.hasPendingBindings()){
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll(){
        synchronized (this){
            // 0x400 is in every view mask, so the next pass updates every view; the included
            // binding is invalidated as well.
            this.dirtyFlags=1024;
        }
        this.ratingItemBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner){
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding uses the same lifecycle owner.
        this.ratingItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    static{
        sIncludes=new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"item_rating"}, new int[]{6}, new int[]{R.layout.item_rating});
    }
}
