/*
 * Binds a RatingItemViewModel to a single InterstitialRatingBlock view, setting its min width, min
 * height, bottom margin, rating value, and rating colour tint and type. Pending updates are bits
 * in dirtyFlags: setVariable sets bit 1 for a new model, onFieldChange sets one bit per recognised
 * property, and invalidateAll sets bit 128. executeBindings takes and clears those bits under the
 * lock. It then recomputes and applies only the view properties whose mask overlaps them. Every
 * mask includes bits 1 and 128, so a new model or invalidateAll refreshes everything.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.databinding.EditorialHeaderBaseBinding;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.viewmodel.RatingItemViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.android.rating.InterstitialRatingBlock;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.data.ColorData;

public final class ItemResInterstialRatingBlockBinding extends EditorialHeaderBaseBinding {
    @NonNull
    public final InterstitialRatingBlock interstitialRatingBlock;
    /**
     * Starts at -1, but the constructor's invalidateAll call replaces it with 128 before the first
     * bind.
     */
    public long dirtyFlags = -1L;

    public ItemResInterstialRatingBlockBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        // Only one view is mapped: index 0 is the rating block itself, and its tag is cleared once
        // it has been found.
        Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);
        InterstitialRatingBlock ratingBlock = (InterstitialRatingBlock) mapBindings[0];
        this.interstitialRatingBlock = ratingBlock;
        ratingBlock.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        // The flags are copied and reset inside the lock, so bits set by another thread during the
        // bind are kept for the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RatingItemViewModel data = (RatingItemViewModel) this.data;
        int blockMinWidth = 0;
        int bottomMargin = 0;
        int blockMinHeight = 0;
        float rating = 0.0f;
        ColorData colorData = null;
        String tint = null;
        String colorType = null;
        // 255 covers all eight bits; each mask below is 128 plus 1 plus one property bit, for
        // example 137 = 128 + 8 + 1 for the bottom margin.
        if ((255 & dirty) != 0) {
            // The margin stays 0 with no model or for the last item (position equal to itemCount
            // minus 1), so only rows above the final one get spacing.
            if (!((dirty & 137) == 0 || data == null || data.position == data.itemCount - 1)) {
                bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_vertical_padding_2);
            }
            if ((dirty & 145) != 0 && data != null) {
                rating = (float) data.rating;
            }
            if ((dirty & 161) != 0 && data != null && (colorData = data.ratingColor) != null) {
                tint = colorData.getTint();
            }
            if ((dirty & 131) != 0 && data != null) {
                // Splits the remaining screen width across eight rating blocks.
                blockMinWidth = (ViewUtils.getScreenWidth() - data.horizontalPadding) - (ResourceUtils.getDimensionPixelSize(R.dimen.nitro_vertical_padding_4) * 8);
                // Example: screen width 1080, horizontalPadding 40 and a 10 px padding dimension
                // give (1080 - 40 - 80) / 8 = 120 px; integer division drops any remainder.
                blockMinWidth /= 8;
            }
            if ((dirty & 133) != 0 && data != null) {
                // The height does not depend on the model's values; the null check only keeps it
                // at 0 when no model is set.
                blockMinHeight = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_vertical_padding_24);
            }
            if ((dirty & 193) != 0 && data != null) {
                ColorData typeColorData = data.ratingColor;
                if (typeColorData != null) {
                    colorType = typeColorData.getType();
                }
            }
        }
        // Setters run only for flagged properties; with a null model a flagged property is pushed
        // with its default of 0, 0.0 or null.
        if ((dirty & 131) != 0) {
            this.interstitialRatingBlock.setInterstitialBlockMinWidth(blockMinWidth);
        }
        if ((dirty & 133) != 0) {
            this.interstitialRatingBlock.setInterstitialBlockMinHeight(blockMinHeight);
        }
        if ((dirty & 137) != 0) {
            com.zomato.ui.lib.utils.ViewModelBindings.setBottomMargin(this.interstitialRatingBlock, bottomMargin);
        }
        if ((dirty & 145) != 0) {
            this.interstitialRatingBlock.setInterstitialRating(rating);
        }
        if ((dirty & 161) != 0) {
            this.interstitialRatingBlock.setInterstitialRatingColorTint(tint);
        }
        if ((dirty & 193) != 0) {
            this.interstitialRatingBlock.setInterstitialRatingColorType(colorType);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        RatingItemViewModel ratingItemViewModel = (RatingItemViewModel) obj;
        if (fieldId != 0) {
            if (fieldId == 713) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
            } else if (fieldId == 228) {
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
            } else if (fieldId == 301) {
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
            } else if (fieldId == 429) {
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
            } else if (fieldId == 421) {
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
            } else if (fieldId != 422) {
                return false;
            } else {
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
            }
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        // Only variable id 129 is accepted; updateRegistration attaches this binding to the new
        // model so its property changes come back through onFieldChange as local field 0.
        if (129 != variableId) {
            return false;
        }
        RatingItemViewModel ratingItemViewModel = (RatingItemViewModel) obj;
        updateRegistration(0, ratingItemViewModel);
        this.data = ratingItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
        return true;
    }
}
