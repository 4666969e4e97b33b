/*
 * Binds a GoldImageBannerViewModel to a banner card made of an image, a title, a subtitle, an
 * optional action button and a clickable rounded root. dirtyFlags uses bit 1 for a replaced view
 * model, bits 2 to 64 for single observed properties and bit 128 for a full refresh. Each value is
 * read from the model's bannerData only when its own bit, bit 1 or bit 128 is set. Rounded corners
 * are applied only under bit 128, which only invalidateAll sets, including the call made from the
 * constructor.
 */
package com.application.zomato.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.brandreferral.view.ViewClickDispatcher;
import com.application.zomato.red.screens.search.recyclerview.ItemGoldBannerData;
import com.application.zomato.red.screens.search.recyclerview.viewmodel.BannerClickHandler;
import com.application.zomato.red.screens.search.recyclerview.viewmodel.GoldImageBannerViewModel;
import com.zomato.ui.android.internal.listeners.ClickListenerWrapper;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.text.ZTextData;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class ItemGoldImageBinding extends ItemGoldImageBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    /**
     * Slot 4 of the mapped views, assigned in the private constructor.
     */
    @NonNull
    public final ZButton actionButton;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // The separator has an id but no binding expression, so it gets slot 5 and is only cast.
        sViewsWithIds.put(R.id.separator, 5);
    }

    public ItemGoldImageBinding(DataBindingComponent bVar, @NonNull View view) {
        this(bVar, view, ViewDataBinding.mapBindings(bVar, view, 6, null, sViewsWithIds));
    }

    private ItemGoldImageBinding(DataBindingComponent bVar, View view, Object object[]) {
        // Slots 1 to 3 go to the base class. Slot 1 is the banner image.
        super(bVar, view, (ImageView)object[1], (ZTextView)object[3], (ZTextView)object[2]);
        dirtyFlags = -1;
        NitroZSeparator nitrozseparator = (NitroZSeparator)object[5];
        bannerImage.setTag(null);
        rootLayout = (ConstraintLayout)object[0];
        rootLayout.setTag(null);
        actionButton = (ZButton)object[4];
        actionButton.setTag(null);
        subtitleText.setTag(null);
        titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setGoldBannerViewModel(GoldImageBannerViewModel goldImageBannerViewModel) {
        updateRegistration(0, goldImageBannerViewModel);
        viewModel = goldImageBannerViewModel;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 1;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this)
        {
            l = dirtyFlags;
            dirtyFlags = 0;
        }
        GoldImageBannerViewModel goldImageBannerViewModel = viewModel;
        ZTextData subtitleData = null;
        int buttonVisibility;
        String s3;
        ClickListenerWrapper clickListener;
        boolean clickable;
        ViewClickDispatcher dispatcher;
        ButtonData buttonData;
        ZTextData titleData;
        // 255 covers all eight bits.
        if((l & 255) != 0)
        {
            // The button is hidden (8) when bannerData is null or has no button data. Otherwise it
            // is shown (0).
            if((l & 193) != 0 && goldImageBannerViewModel != null)
            {
                ItemGoldBannerData bannerData = goldImageBannerViewModel.bannerData;
                if((bannerData != null ? bannerData.getButtonData() : null) == null) {
                    buttonVisibility = 8;
                } else {
                    buttonVisibility = 0;
                }
            } else {
                buttonVisibility = 0;
            }

            // The image URL falls back to an empty string when bannerData or its image is null, so
            // loadImage never receives null while this mask matches.
            if((l & 133) != 0 && goldImageBannerViewModel != null)
            {
                ItemGoldBannerData bannerData = goldImageBannerViewModel.bannerData;
                if(bannerData != null) {
                    s3 = bannerData.getImage();
                    if(s3 == null)
                        s3 = "";
                } else {
                    s3 = "";
                }
            } else {
                s3 = null;
            }

            // For example, a null or empty deeplink gives clickable false, so setOnClick below
            // leaves the root unclickable even though it has a listener.
            if((l & 131) != 0 && goldImageBannerViewModel != null)
            {
                clickListener = new ClickListenerWrapper(new BannerClickHandler(goldImageBannerViewModel));
                ItemGoldBannerData bannerData = goldImageBannerViewModel.bannerData;
                // the whole banner is clickable only when it has a deeplink
                clickable = !TextUtils.isEmpty(bannerData != null ? bannerData.getDeeplink() : null);
            } else {
                clickListener = null;
                clickable = false;
            }

            // The action button's dispatcher is rebuilt only for a new view model or a full
            // refresh.
            dispatcher = (l & 129) != 0 && goldImageBannerViewModel != null ? new ViewClickDispatcher(goldImageBannerViewModel, 9) : null;

            ItemGoldBannerData buttonBannerData;
            // bannerData is assigned inside the condition and is checked for null before
            // getButtonData is called.
            if((l & 161) != 0 && goldImageBannerViewModel != null && (buttonBannerData = goldImageBannerViewModel.bannerData) != null) {
                buttonData = buttonBannerData.getButtonData();
            } else {
                buttonData = null;
            }

            ItemGoldBannerData titleBannerData;
            if((l & 137) != 0 && goldImageBannerViewModel != null && (titleBannerData = goldImageBannerViewModel.bannerData) != null) {
                titleData = titleBannerData.getTitle();
            } else {
                titleData = null;
            }

            // subtitleData keeps its initial null unless the mask matches and bannerData is
            // non-null.
            if((l & 145) != 0 && goldImageBannerViewModel != null)
            {
                ItemGoldBannerData subtitleBannerData = goldImageBannerViewModel.bannerData;
                if(subtitleBannerData != null) {
                    subtitleData = subtitleBannerData.getSubTitle();
                }
            }
        } else {
            subtitleData = null;
            s3 = null;
            dispatcher = null;
            buttonData = null;
            titleData = null;
            clickListener = null;
            buttonVisibility = 0;
            clickable = false;
        }

        if((l & 133) != 0)
            com.zomato.ui.lib.utils.ViewModelBindings.loadImage(s3, bannerImage);

        if((l & 128) != 0)
        {
            View root = rootLayout;
            // The corner radius comes from a dimension resource and is applied only on a full
            // refresh.
            ViewModelBindings.setRoundedCorners(root, root.getResources().getDimension(R.dimen.corner_radius_small));
        }

        if((l & 131) != 0) {
            // Sets the click listener on the root and marks it clickable or not in a single call.
            ViewBindingAdapter.setOnClick(rootLayout, clickListener, clickable);
        }

        if((l & 129) != 0) {
            actionButton.setOnClickListener(dispatcher);
        }

        // Under bit 32 alone, visibility follows whether buttonData is null. For example, an l of
        // 32 gives 32 & 161 non-zero and 32 & 193 zero, so only this block runs.
        if((l & 161) != 0) {
            ZButton zbutton = actionButton;
            if(zbutton != null && buttonData != null)
            {
                zbutton.setVisibility(0);
                zbutton.setButtonData(buttonData, R.dimen.sushi_spacing_micro);
            } else if(zbutton != null)
            {
                zbutton.setVisibility(8);
            }
        }

        // Under bit 1 or 128 both blocks run, and this later write is the final one. Both blocks
        // derive visibility from the same null check on button data.
        if((l & 193) != 0) {
            actionButton.setVisibility(buttonVisibility);
        }

        if((l & 145) != 0) {
            com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings.setTextData(subtitleText, subtitleData);
        }

        if((l & 137) != 0) {
            com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings.setTextData(titleText, titleData);
        }

        return;
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this)
        {
            if(dirtyFlags != 0)
                return true;
        }
        return false;
    }


    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j)
    {
        if(i == 0) {
            GoldImageBannerViewModel goldImageBannerViewModel = (GoldImageBannerViewModel)obj;
            if(j == 0) {
                synchronized (this) {
                    dirtyFlags |= 1;
                }
            } else {
                // Through the masks, id 252 drives clicks (bit 2), 214 the image (4), 657 the
                // title (8), 596 the subtitle (16), 72 the button data (32) and 82 the button
                // visibility (64).
                if(j == 252) {
                    synchronized (this) {
                        dirtyFlags |= 2;
                    }
                } else {
                    if(j == 214) {
                        synchronized (this) {
                            dirtyFlags |= 4;
                        }
                    } else {
                        if(j == 657) {
                            synchronized (this) {
                                dirtyFlags |= 8;
                            }
                        } else {
                            if(j == 596) {
                                synchronized (this) {
                                    dirtyFlags |= 16;
                                }
                            } else {
                                if(j == 72) {
                                    synchronized (this) {
                                        dirtyFlags |= 32;
                                    }
                                } else {
                                    if(j == 82) {
                                        synchronized (this) {
                                            dirtyFlags |= 64;
                                        }
                                    } else {
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Only slot 0, the view model, is observed.
            return false;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int i, Object obj)
    {
        boolean flag;
        // Only variable id 699 is accepted.
        if(699 == i) {
            setGoldBannerViewModel((GoldImageBannerViewModel)obj);
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }
}
