/*
 * Binds a section footer row to a SectionFooterViewModel. The row has top and bottom separators, a
 * text button with title, size and padding, a right arrow, an elevation and a click handler. Each
 * observed view model field sets one bit in mDirtyFlags, bit 1 marks a new view model and bit 256
 * a full refresh. executeBindings updates only the views whose bits are set. Clicks go through a
 * ClickCallback into _internalCallbackOnClick, which calls the listener method chosen by the view
 * model's data type.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.generated.callback.ClickCallback;
import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.restaurantkit.newRestaurant.models.SectionFooterData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.SectionFooterViewModel;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class ItemResSectionFooterBinding extends SeparatedTextButtonBinding implements ClickCallback.ClickCallbackListener {
    public long mDirtyFlags;

    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * Click handler with source id 1 that forwards to _internalCallbackOnClick; executeBindings
     * installs it on the root row.
     */
    public final ClickCallback mCallback1;

    public ItemResSectionFooterBinding(DataBindingComponent bindingComponent,@NonNull View root){
        // Five slots: 0 root row, 1 top separator, 2 text button, 3 right arrow, 4 bottom
        // separator.
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,5,null,null));
    }

    private ItemResSectionFooterBinding(DataBindingComponent bindingComponent,View root,Object[] bindings){
        super(bindingComponent,root,(IconFont)bindings[3],(NitroZSeparator)bindings[4],(ZTextButton)bindings[2],(NitroZSeparator)bindings[1]);
        this.mDirtyFlags=-1;
        this.rightArrow.setTag(null);
        this.bottomSeparator.setTag(null);
        this.mboundView0=(ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.textButton.setTag(null);
        this.topSeparator.setTag(null);
        this.setRootTag(root);
        // Created before invalidateAll, so the first binding pass, which installs it under bit
        // 256, has it.
        this.mCallback1=new ClickCallback(this,1);
        this.invalidateAll();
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
        boolean varSet=false;
        // 702 is the view model id. The view model is registered as observed local field 0, bit 1
        // is marked and a rebind is requested; other ids return false.
        if(702==variableId){
            SectionFooterViewModel viewModel=(SectionFooterViewModel)variable;
            this.updateRegistration(0,viewModel);
            this.viewModel=viewModel;
            synchronized (this){
                this.mDirtyFlags |=1;
            }
            super.notifyPropertyChanged(702);
            super.requestRebind();
            varSet=true;
        }
        return varSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId,Object object,int fieldId){
        switch(localFieldId){
            case 0:
                return this.onChangeViewModel((SectionFooterViewModel)object,fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(SectionFooterViewModel viewModel,int fieldId){
        boolean refreshed=true;
        // Field id 0 means all properties changed and is treated like a new view model.
        if(fieldId==0){
            synchronized (this){
                this.mDirtyFlags |=1;
            }
        }else if(fieldId==667){
            synchronized (this){
                this.mDirtyFlags |=2;
            }
        }else if(fieldId==664){
            synchronized (this){
                this.mDirtyFlags |=4;
            }
        }else if(fieldId==52){
            synchronized (this){
                this.mDirtyFlags |=8;
            }
        }else if(fieldId==652){
            synchronized (this){
                this.mDirtyFlags |=16;
            }
        }else if(fieldId==634){
            synchronized (this){
                this.mDirtyFlags |=32;
            }
        }else if(fieldId==475){
            synchronized (this){
                this.mDirtyFlags |=64;
            }
        }else if(fieldId==56){
            synchronized (this){
                this.mDirtyFlags |=128;
            }
        }else{
            return false;
        }
        return refreshed;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId,View callbackArg_0){
        // Reads the view model at click time, so the latest one set is used; nothing happens if it
        // or its listener is null.
        SectionFooterViewModel viewModel=this.viewModel;
        int viewModelIsNullInt;
        if(viewModel!=null){
            viewModelIsNullInt=1;
        }else{
            viewModelIsNullInt=0;
        }
        if(viewModelIsNullInt!=0&&viewModel.listener!=null){
            // Only the listed data types lead to a listener call; the reviews and listing-error
            // handlers receive an empty string.
            switch(viewModel.dataType){
                case TYPE_RESTAURANT_BRUNCH:
                    viewModel.listener.onRestaurantBrunchClicked();
                break;
                case TYPE_EVENTS_SEE_ALL:
                    viewModel.listener.onEventsSeeAllClicked();
                break;
                case TYPE_RESTAURANT_BUFFET:
                    viewModel.listener.onRestaurantBuffetClicked();
                break;
                case TYPE_RESTAURANT_TEXT_MENU:
                    viewModel.listener.onRestaurantTextMenuClicked();
                break;
                case TYPE_POSTS_SEE_ALL:
                    viewModel.listener.onPostsSeeAllClicked();
                break;
                case TYPE_RESTAURANT_REVIEWS:
                    viewModel.listener.onRestaurantReviewsClicked("");
                break;
                case TYPE_SEE_ALL_RECENTLY_VIEWED_RESTAURANT:
                    viewModel.listener.onSeeAllRecentlyViewedRestaurantClicked();
                break;
                case TYPE_RESTAURANT_DAILY_MENU:
                    viewModel.listener.onRestaurantDailyMenuClicked();
                break;
                case TYPE_RESTAURANT_HIGHLIGHTS:
                    viewModel.listener.onRestaurantHighlightsClicked();
                break;
                case TYPE_RESTAURANT_LISTING_ERROR:
                    viewModel.listener.onRestaurantListingErrorClicked("");
            }
        }
    }

    @Override
    public final void executeBindings(){
        long dirtyFlags=0;
        synchronized (this){
            dirtyFlags=this.mDirtyFlags;
            this.mDirtyFlags=0;
        }
        SectionFooterViewModel viewModel=this.viewModel;
        String titleJava_lang_String=null;
        int rightArrowVisibility;
        int bottomPaddingInt;
        int elevationInt;
        int topSeparatorVisibility;
        int topPaddingInt;
        int dataTextButtonSizeInt;
        int bottomSeparatorVisibility;
        // 511 covers bits 1 to 256. Each view's mask is 256 plus 1 plus the bit of the one field
        // it depends on; for example, 259 = 256 + 2 + 1 for the top separator.
        if((511&dirtyFlags)!=0){
            topPaddingInt=(dirtyFlags&261)!=0&&viewModel!=null?viewModel.topPadding:0;
            if((dirtyFlags&259)!=0&&viewModel!=null){
                SectionFooterData data=viewModel.data;
                // A separator or the arrow is VISIBLE (0) only when data exists and its flag is
                // true, otherwise GONE (8).
                if(data==null||!data.isShowTopSeparator()){
                    topSeparatorVisibility=8;
                }else{
                    topSeparatorVisibility=0;
                }
            }else{
                topSeparatorVisibility=0;
            }
            if((dirtyFlags&321)!=0&&viewModel!=null){
                SectionFooterData data=viewModel.data;
                if(data==null||!data.isShowRightArrow()){
                    rightArrowVisibility=8;
                }else{
                    rightArrowVisibility=0;
                }
            }else{
                rightArrowVisibility=0;
            }
            if((dirtyFlags&273)!=0&&viewModel!=null){
                SectionFooterData data=viewModel.data;
                // Null data gives an empty title, while a null view model leaves the title null.
                titleJava_lang_String=data==null?"":data.getTitle();
            }
            bottomPaddingInt=(dirtyFlags&265)!=0&&viewModel!=null?viewModel.bottomPadding:0;
            if((dirtyFlags&385)!=0&&viewModel!=null){
                SectionFooterData data=viewModel.data;
                if(data==null||!data.isShowBottomSeparator()){
                    bottomSeparatorVisibility=8;
                }else{
                    bottomSeparatorVisibility=0;
                }
            }else{
                bottomSeparatorVisibility=0;
            }
            elevationInt=(dirtyFlags&257)!=0&&viewModel!=null?viewModel.elevation:0;
            if((dirtyFlags&289)!=0&&viewModel!=null){
                SectionFooterData data=viewModel.data;
                // Null data falls back to size type 2.
                dataTextButtonSizeInt=data==null?2:data.getTextButtonSize();
            }else{
                dataTextButtonSizeInt=0;
            }
        }else{
            titleJava_lang_String=null;
            bottomSeparatorVisibility=0;
            topPaddingInt=0;
            elevationInt=0;
            dataTextButtonSizeInt=0;
            rightArrowVisibility=0;
            bottomPaddingInt=0;
            topSeparatorVisibility=0;
        }
        if((321&dirtyFlags)!=0){
            this.rightArrow.setVisibility(rightArrowVisibility);
        }
        if((385&dirtyFlags)!=0){
            this.bottomSeparator.setVisibility(bottomSeparatorVisibility);
        }
        // Elevation changes only on a new view model or a full refresh, and View.setElevation
        // needs API 21 or later.
        if((257&dirtyFlags)!=0&&ViewDataBinding.getBuildSdkInt()>=21){
            this.mboundView0.setElevation(elevationInt);
        }
        // The callback never changes, so it is installed only on a full refresh.
        if((256&dirtyFlags)!=0){
            this.mboundView0.setOnClickListener(this.mCallback1);
        }
        if((261&dirtyFlags)!=0){
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.textButton,topPaddingInt);
        }
        if((265&dirtyFlags)!=0){
            ViewModelBindings.setBottomPadding(this.textButton,bottomPaddingInt);
        }
        if((273&dirtyFlags)!=0){
            this.textButton.setButtonText(titleJava_lang_String);
        }
        if((289&dirtyFlags)!=0){
            this.textButton.setTextSizeType(dataTextButtonSizeInt);
        }
        if((259&dirtyFlags)!=0){
            this.topSeparator.setVisibility(topSeparatorVisibility);
        }
    }

    @Override
    public final void invalidateAll(){
        synchronized (this){
            // 256 is in every mask in executeBindings, so all views refresh, including the click
            // handler, which has no other bit.
            this.mDirtyFlags=256;
        }
        super.requestRebind();
    }
}
