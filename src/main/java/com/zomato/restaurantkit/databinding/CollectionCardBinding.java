/*
 * Binds a collection card: the view model's CollectionData sets the card's size, side margins,
 * background image, title, description and places line, and a tap on the card goes to the view
 * model's listener. setViewModel, onFieldChange and invalidateAll only set bits in dirtyFlags and
 * ask for a rebind. executeBindings later takes and clears those bits under the object's lock and
 * updates only the views whose bits are set. Bit 0 (new view model) and bit 11 (full rebind) are
 * in every view's mask, so either one refreshes everything, while each property bit refreshes one
 * view.
 */
package com.zomato.restaurantkit.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.generated.callback.BindingClickListener;
import com.zomato.restaurantkit.newRestaurant.listeners.CollectionClickListener;
import com.zomato.restaurantkit.newRestaurant.models.CollectionData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.CollectionItemViewModel;
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.utils.ViewModelBindings;

/**
 * Implements the click callback so that clickCallback can route taps on clickContainer back into
 * _internalCallbackOnClick.
 */
public final class CollectionCardBinding extends BaseCollectionBinding implements BindingClickListener.ClickCallback {
    /**
     * Created once with source id 1 and attached to clickContainer only during a full rebind.
     */
    public final BindingClickListener clickCallback;
    // Bit 0 marks a new view model, bits 1-10 its changed properties, bit 11 a full rebind.
    public long dirtyFlags;
    @NonNull
    public final FrameLayout clickContainer;
    @NonNull
    public final FrameLayout cardLayout;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final NitroTextView titleText;
    @NonNull
    public final NitroTextView descriptionText;
    @NonNull
    public final NitroTextView placesText;

    /**
     * The views come from the six tagged slots of the inflated layout. Each tag is cleared once
     * mapped, the root is tagged with this binding, and invalidateAll queues the first full pass.
     */
    public CollectionCardBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view);
        // -1 marks everything dirty until invalidateAll, a few lines below, narrows it to the
        // full-rebind bit.
        this.dirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null);
        this.clickContainer = (FrameLayout) bindings[0];
        this.clickContainer.setTag(null);
        this.cardLayout = (FrameLayout) bindings[1];
        this.cardLayout.setTag(null);
        this.backgroundImage = (ImageView) bindings[2];
        this.backgroundImage.setTag(null);
        this.titleText = (NitroTextView) bindings[3];
        this.titleText.setTag(null);
        this.descriptionText = (NitroTextView) bindings[4];
        this.descriptionText.setTag(null);
        this.placesText = (NitroTextView) bindings[5];
        this.placesText.setTag(null);
        setRootTag(view);
        // Source id 1 is handed back to _internalCallbackOnClick, which does not read it.
        this.clickCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Registering the view model as local field 0 makes its property notifications arrive in
     * onFieldChange. Bit 0 then makes the next pass recompute every view except the click and
     * corner setup.
     */
    @Override
    public final void setViewModel(CollectionItemViewModel viewModel2) {
        updateRegistration(0, viewModel2);
        this.mViewModel = viewModel2;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 702 is the same id that setVariable accepts.
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    /**
     * Runs on a tap of clickContainer. The tap is dropped when no view model is bound or when its
     * listener is not a CollectionClickListener; otherwise the bound CollectionData is passed on.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        CollectionItemViewModel viewModel2 = this.mViewModel;
        CollectionClickListener collectionClickListener = null;
        boolean viewModelJavaLangObjectNull = viewModel2 != null;
        if (viewModelJavaLangObjectNull) {
            RecyclerViewListener listener = viewModel2.listener;
            if (listener instanceof CollectionClickListener) {
                collectionClickListener = (CollectionClickListener) listener;
            }
            if (collectionClickListener != null) {
                collectionClickListener.onCollectionClick(viewModel2.collectionData);
            }
        }
    }

    /**
     * Works in two phases. First, each value is computed only if its mask meets the taken flags,
     * falling back to 0 or null otherwise. Then each view is updated under that same mask.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a change that arrives during
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CollectionItemViewModel viewModel = this.mViewModel;
        String backgroundImageUrl = null;
        int defaultCardWidth = 0;
        int startPadding;
        String description;
        int titleType;
        String title;
        int cardHeight;
        int endPadding;
        int descriptionVisibility;
        int cardWidth;
        int descriptionType;
        String places;
        // 0xfff covers bits 0 to 11; when none of them is set there is nothing to compute.
        if ((0xfffL & dirtyFlags) != 0L) {
            int defaultPadding = R.dimen.nitro_vertical_padding_6;
            // Example: flags 0x2 (bit 1 only) reach this block. A first item gets
            // nitro_side_padding as its start margin, any other item gets
            // nitro_vertical_padding_6, and with no view model the margin becomes 0.
            if ((dirtyFlags & 0x803L) != 0L && viewModel != null) {
                CollectionData collectionData = viewModel.collectionData;
                startPadding = ResourceUtils.getDimensionPixelOffset(collectionData != null && collectionData.isFirstDataItem()
                        ? R.dimen.nitro_side_padding : R.dimen.nitro_vertical_padding_6);
            } else {
                startPadding = 0;
            }
            // Null text becomes empty, and empty text hides the description: visibility 8 is
            // View.GONE and 0 is View.VISIBLE. With no view model the text is null, so the view is
            // hidden too.
            long descriptionFlags = dirtyFlags & 0x901L;
            if (descriptionFlags != 0L) {
                if (viewModel != null) {
                    CollectionData collectionData = viewModel.collectionData;
                    if (collectionData != null) {
                        description = collectionData.getDescription();
                    } else {
                        description = null;
                    }
                    if (description == null) {
                        description = "";
                    }
                } else {
                    description = null;
                }
                boolean descriptionEmpty = TextUtils.isEmpty(description);
                if (descriptionFlags != 0L) {
                    dirtyFlags |= descriptionEmpty ? 8192L : 4096L;
                }
                if (descriptionEmpty) {
                    descriptionVisibility = 8;
                } else {
                    descriptionVisibility = 0;
                }
            } else {
                description = null;
                descriptionVisibility = 0;
            }
            // A non-empty base string is shown as is. Otherwise a count of exactly 1 uses
            // one_place, and any other count, for example 3, fills many_place with that number, or
            // with null when the collection data is missing.
            if ((dirtyFlags & 0xc01L) != 0L && viewModel != null) {
                CollectionData collectionData = viewModel.collectionData;
                if (TextUtils.isEmpty(collectionData != null ? collectionData.getBaseString() : null)) {
                    CollectionData countData = viewModel.collectionData;
                    if (countData != null && countData.getPlacesCount() == 1) {
                        places = ResourceUtils.getString(R.string.one_place);
                    } else {
                        Object[] formatArgs = new Object[1];
                        CollectionData formatData = viewModel.collectionData;
                        formatArgs[0] = formatData != null ? Integer.valueOf(formatData.getPlacesCount()) : null;
                        places = ResourceUtils.getFormattedString(R.string.many_place, formatArgs);
                    }
                } else {
                    CollectionData baseData = viewModel.collectionData;
                    if (baseData != null) {
                        places = baseData.getBaseString();
                    } else {
                        places = null;
                    }
                }
            } else {
                places = null;
            }
            // A TALL card gives title type 5, any other card type or missing data gives 41, and no
            // view model gives 0.
            if ((dirtyFlags & 0x881L) != 0L && viewModel != null) {
                CollectionData collectionData = viewModel.collectionData;
                if (collectionData != null) {
                    CollectionData.CardType cardType = collectionData.getCardType();
                    if (cardType != null && cardType == CollectionData.CardType.TALL) {
                        titleType = 5;
                    } else {
                        titleType = 41;
                    }
                } else {
                    titleType = 41;
                }
            } else {
                titleType = 0;
            }
            // Missing title text is shown as empty rather than null.
            if ((dirtyFlags & 0x841L) != 0L && viewModel != null) {
                CollectionData collectionData = viewModel.collectionData;
                if (collectionData != null) {
                    title = collectionData.getTitle();
                } else {
                    title = null;
                }
                if (title == null) {
                    title = "";
                }
            } else {
                title = null;
            }
            CollectionData heightData;
            // Height comes straight from the data; without a view model or data it is 0.
            if ((dirtyFlags & 0x809L) != 0L && viewModel != null && (heightData = viewModel.collectionData) != null) {
                cardHeight = heightData.getCardHeight();
            } else {
                cardHeight = 0;
            }
            // A missing URL is passed to loadImageDefault as empty; without a view model it stays
            // null.
            if ((dirtyFlags & 0x821L) != 0L && viewModel != null) {
                CollectionData imageData = viewModel.collectionData;
                if (imageData != null) {
                    backgroundImageUrl = imageData.getBackgroundImageUrl();
                }
                if (backgroundImageUrl == null) {
                    backgroundImageUrl = "";
                }
            }
            // Follows the title rule with other values: TALL gives 22, otherwise 13, and 0 without
            // a view model.
            if ((dirtyFlags & 0xa01L) != 0L && viewModel != null) {
                CollectionData typeData = viewModel.collectionData;
                descriptionType = 13;
                if (typeData != null) {
                    CollectionData.CardType cardType = typeData.getCardType();
                    if (cardType != null && cardType == CollectionData.CardType.TALL) {
                        descriptionType = 22;
                    }
                }
            } else {
                descriptionType = 0;
            }
            // The last item gets nitro_side_padding as its end margin and other items get
            // defaultPadding; a null CollectionData counts as not last.
            if ((dirtyFlags & 0x805L) != 0L && viewModel != null) {
                CollectionData lastData = viewModel.collectionData;
                boolean lastDataItem;
                if (lastData != null) {
                    lastDataItem = lastData.isLastDataItem();
                } else {
                    lastDataItem = false;
                }
                endPadding = ResourceUtils.getDimensionPixelOffset(lastDataItem ? R.dimen.nitro_side_padding : defaultPadding);
            } else {
                endPadding = 0;
            }
            // defaultCardWidth is 0, so missing data gives the same width as a missing view model.
            if ((dirtyFlags & 0x811L) != 0L && viewModel != null) {
                CollectionData widthData = viewModel.collectionData;
                cardWidth = widthData != null ? widthData.getCardWidth() : defaultCardWidth;
            } else {
                cardWidth = 0;
            }
        } else {
            backgroundImageUrl = null;
            places = null;
            title = null;
            description = null;
            startPadding = 0;
            cardWidth = 0;
            cardHeight = 0;
            endPadding = 0;
            descriptionVisibility = 0;
            descriptionType = 0;
            titleType = 0;
        }
        // Neither the click listener nor the rounded corners depend on the view model, so they are
        // set only on a full rebind, such as the one the constructor queues.
        if ((dirtyFlags & 0x800L) != 0L) {
            this.clickContainer.setOnClickListener(this.clickCallback);
            View view = this.cardLayout;
            ViewModelBindings.setRoundedCorners(view, view.getResources().getDimension(R.dimen.corner_radius_small));
        }
        // Each update below uses the same mask as its value above, so a value from a branch that
        // was skipped is never written to a view.
        if ((dirtyFlags & 0x803L) != 0L) {
            com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings.setMarginStart(startPadding, this.cardLayout);
        }
        if ((0x805L & dirtyFlags) != 0L) {
            com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings.setMarginEnd(endPadding, this.cardLayout);
        }
        if ((0x809L & dirtyFlags) != 0L) {
            ViewUtils.setHeight(cardHeight, this.cardLayout);
        }
        if ((dirtyFlags & 0x811L) != 0L) {
            com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings.setWidth(cardWidth, this.cardLayout);
        }
        if ((dirtyFlags & 0x821L) != 0L) {
            com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings.loadImageDefault(this.backgroundImage, backgroundImageUrl);
        }
        if ((dirtyFlags & 0x841L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((0x881L & dirtyFlags) != 0L) {
            this.titleText.setNitroTextViewType(titleType);
        }
        // Both calls share the 0x901 mask, so the visibility always matches the text written in
        // the same pass.
        if ((dirtyFlags & 0x901L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, description);
            this.descriptionText.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0xa01L) != 0L) {
            this.descriptionText.setNitroTextViewType(descriptionType);
        }
        if ((dirtyFlags & 0xc01L) != 0L) {
            TextViewBindingAdapter.setText(this.placesText, places);
        }
    }

    /**
     * True while any bit is set, including the full-rebind bit the constructor leaves until the
     * first pass.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces the flags instead of adding to them. Nothing is lost, because bit 11 is in every
     * mask and so recomputes all views.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2048;
        }
        super.requestRebind();
    }

    /**
     * Only local field 0, the registered view model, is handled. A true result tells the base
     * class that the change needs a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onFieldChangeViewModel((CollectionItemViewModel) object, fieldId);
    }

    /**
     * Maps each known property id to one bit: 0 (whole object) to bit 0, 187 to bit 1 (start
     * margin), 272 to bit 2 (end margin), 88 to bit 3 (height), 89 to bit 4 (width), 256 to bit 5
     * (image), 652 to bit 6 (title), 659 to bit 7 (title type), 610 to bit 8 (description), 621 to
     * bit 9 (description type) and 393 to bit 10 (places). Any other id returns false.
     */
    private boolean onFieldChangeViewModel(CollectionItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 187) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 272) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 88) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 89) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 256) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 652) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 659) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 610) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 621) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        } else if (fieldId != 393) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1024;
            }
            return true;
        }
    }

    /**
     * Accepts only variable id 702, the view model slot; any other id returns false without a
     * change.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (702 != variableId) {
            return false;
        }
        setViewModel((CollectionItemViewModel) variable);
        return true;
    }
}
