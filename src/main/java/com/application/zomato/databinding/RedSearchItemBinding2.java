/*
 * Binds a search result row from RedSearchItemViewModel.getData().getData(). The row shows a
 * heading, subheading, subtitle, title, a countdown timer and an action button. Null strings
 * become empty strings before display. Views whose text is empty, or whose timer or action button
 * is absent, are set to GONE (8). Ten observed property ids each own one bit of dirtyFlags; bit 1
 * means a new view model and bit 2048 a full invalidation, and executeBindings applies only views
 * whose masks meet the taken flags. The click listener is set only on invalidation, since its mask
 * 0x800 is the only one lacking bit 1.
 */
package com.application.zomato.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.generated.callback.ClickCallback;
import com.application.zomato.nitro.home.timer.CountDownTimerView;
import com.application.zomato.red.data.ActionButton;
import com.application.zomato.red.screens.search.recyclerview.viewmodel.RedSearchItemViewModel;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.atomiclib.atom.ZUKButton;
import payments.zomato.PaymentsBindingAdapters;

public final class RedSearchItemBinding2 extends RedSearchItemBinding implements ClickCallback.ClickCallbackListener {

    @NonNull
    public final ZUKButton actionButton;
    @NonNull
    public final CountDownTimerView countDownTimer;
    /**
     * Set to all ones in the constructor, then replaced with 2048 by invalidateAll.
     */
    public long dirtyFlags;
    /**
     * Created once, with id 1 and this binding as listener, and attached to the action button.
     */
    public final ClickCallback onClickCallback;

    public RedSearchItemBinding2(DataBindingComponent bindingComponent, @NonNull View view) {
        // Seven views, indexes 0 to 6, all found by tag.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, null));
    }

    private RedSearchItemBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Index 0 is the root linear layout, passed as actionLayout; indexes 1, 2, 3 and 6 are the
        // text views.
        super(bindingComponent, view, (NitroTextView) objArr[1], (NitroTextView) objArr[2], (NitroTextView) objArr[6], (LinearLayout) objArr[0], (NitroTextView) objArr[3]);
        this.dirtyFlags = -1;
        this.titleText.setTag(null);
        CountDownTimerView countDownTimerView = (CountDownTimerView) objArr[4];
        this.countDownTimer = countDownTimerView;
        countDownTimerView.setTag(null);
        ZUKButton zUKButton = (ZUKButton) objArr[5];
        this.actionButton = zUKButton;
        zUKButton.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.actionLayout.setTag(null);
        this.footerText.setTag(null);
        setRootTag(view);
        // Built before invalidateAll so that the first pass, which carries bit 2048, can attach
        // it.
        this.onClickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    // Maps generated property ids to dirty flags; 0 marks every property as changed
    private boolean onChangeViewModel(RedSearchItemViewModel redSearchItemViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (i == 226) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (i == 227) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (i == 600) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (i == 601) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (i == 655) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (i == 660) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (i == 78) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else if (i == 82) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        } else if (i == 618) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        } else if (i != 622) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1024;
            }
            return true;
        }
    }

    @Override // com.application.zomato.generated.callback.ClickCallback.ClickCallbackListener
    public final void _internalCallbackOnClick(int i, View view) {
        RedSearchItemViewModel redSearchItemViewModel = this.mViewModel;
        if (redSearchItemViewModel != null) {
            redSearchItemViewModel.getClass();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps changes that arrive mid-pass for
            // the next pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RedSearchItemViewModel redSearchItemViewModel = this.mViewModel;
        int headingVisibility = 0;
        int buttonVisibility;
        int titleVisibility;
        String buttonText;
        int subheadingVisibility;
        CountDownTimerView.CountDownData countDownData;
        int countDownVisibility;
        String subheading;
        int subtitleVisibility;
        String subtitle;
        String heading;
        String title;
        // 0xfff covers all twelve bits; with none set, no view is touched.
        if ((0xfffL & j) != 0) {
            if ((j & 0x821L) != 0 && redSearchItemViewModel != null) {
                title = redSearchItemViewModel.getData().getData().getTitle();
                if (title == null) {
                    title = "";
                }
            } else {
                title = null;
            }
            // Mask 0x901 (bit 256). A missing action button gives 8, which hides it, while a null
            // view model leaves 0, visible.
            buttonVisibility = (0x901L & j) != 0 && redSearchItemViewModel != null && redSearchItemViewModel.getData().getData().getActionButton() == null ? 8 : 0;
            if ((0x841L & j) != 0 && redSearchItemViewModel != null) {
                String str = redSearchItemViewModel.getData().getData().getTitle();
                // Null and empty both count as empty, so either one hides the view.
                if (TextUtils.isEmpty(str == null ? "" : str)) {
                    titleVisibility = 8;
                } else {
                    titleVisibility = 0;
                }
            } else {
                titleVisibility = 0;
            }
            if ((0x881L & j) != 0 && redSearchItemViewModel != null) {
                ActionButton button = redSearchItemViewModel.getData().getData().getActionButton();
                if (button != null) {
                    buttonText = button.getTitle();
                } else {
                    buttonText = null;
                }
                // A missing button and a button without a title both end as "".
                if (buttonText == null) {
                    buttonText = "";
                }
            } else {
                buttonText = null;
            }
            if ((j & 0x811L) != 0 && redSearchItemViewModel != null) {
                String str2 = redSearchItemViewModel.getData().getData().getSubheading();
                if (TextUtils.isEmpty(str2 == null ? "" : str2)) {
                    subheadingVisibility = 8;
                } else {
                    subheadingVisibility = 0;
                }
            } else {
                subheadingVisibility = 0;
            }
            if ((0x801L & j) != 0 && redSearchItemViewModel != null) {
                redSearchItemViewModel.getClass();
                // The timer data is passed on as is, null included, and the visibility is 8
                // exactly when it is null.
                countDownData = redSearchItemViewModel.getTimerInfo();
                if (redSearchItemViewModel.getTimerInfo() == null) {
                    countDownVisibility = 8;
                } else {
                    countDownVisibility = 0;
                }
            } else {
                countDownData = null;
                countDownVisibility = 0;
            }
            if ((j & 0x809L) != 0 && redSearchItemViewModel != null) {
                subheading = redSearchItemViewModel.getData().getData().getSubheading();
                if (subheading == null) {
                    subheading = "";
                }
            } else {
                subheading = null;
            }
            if ((j & 0xc01L) != 0 && redSearchItemViewModel != null) {
                String str3 = redSearchItemViewModel.getData().getData().getSubtitle();
                if (TextUtils.isEmpty(str3 == null ? "" : str3)) {
                    subtitleVisibility = 8;
                } else {
                    subtitleVisibility = 0;
                }
            } else {
                subtitleVisibility = 0;
            }
            // headingVisibility starts at 0, so a null view model leaves the view visible.
            if ((j & 0x805L) != 0 && redSearchItemViewModel != null) {
                String str4 = redSearchItemViewModel.getData().getData().getHeading();
                if (TextUtils.isEmpty(str4 == null ? "" : str4)) {
                    headingVisibility = 8;
                }
            }
            if ((j & 0xa01L) != 0 && redSearchItemViewModel != null) {
                subtitle = redSearchItemViewModel.getData().getData().getSubtitle();
                if (subtitle == null) {
                    subtitle = "";
                }
            } else {
                subtitle = null;
            }
            if ((j & 0x803L) != 0 && redSearchItemViewModel != null) {
                heading = redSearchItemViewModel.getData().getData().getHeading();
                if (heading == null) {
                    heading = "";
                }
            } else {
                heading = null;
            }
        } else {
            heading = null;
            countDownVisibility = 0;
            subheading = null;
            subtitleVisibility = 0;
            buttonText = null;
            subheadingVisibility = 0;
            subtitle = null;
            buttonVisibility = 0;
            countDownData = null;
            title = null;
            titleVisibility = 0;
            headingVisibility = 0;
        }
        // The names differ from the sources: heading fills titleText, subheading fills
        // subtitleText, subtitle fills priceText and title fills footerText.
        if ((j & 0x805L) != 0) {
            this.titleText.setVisibility(headingVisibility);
        }
        if ((0x803L & j) != 0) {
            PaymentsBindingAdapters.setText(this.titleText, heading, null);
        }
        // The countdown is refreshed only with a new model or on invalidation, and its callback is
        // cleared on each such pass.
        if ((0x801L & j) != 0) {
            this.countDownTimer.setVisibility(countDownVisibility);
            this.countDownTimer.setData(countDownData);
            this.countDownTimer.setCountDownCallback(null);
        }
        if ((0x881L & j) != 0) {
            ZUKButton zUKButton = this.actionButton;
            // An empty text skips the update, so the button keeps whatever text it showed before.
            if (!TextUtils.isEmpty(buttonText)) {
                zUKButton.setButtonPrimaryText(buttonText);
                zUKButton.updateViews();
            }
        }
        // 0x800 is bit 2048 alone, set only by invalidateAll, so the listener is attached on the
        // first pass and after each full invalidation.
        if ((0x800L & j) != 0) {
            this.actionButton.setOnClickListener(this.onClickCallback);
        }
        if ((0x901L & j) != 0) {
            this.actionButton.setVisibility(buttonVisibility);
        }
        if ((j & 0x811L) != 0) {
            this.subtitleText.setVisibility(subheadingVisibility);
        }
        if ((j & 0x809L) != 0) {
            PaymentsBindingAdapters.setText(this.subtitleText, subheading, null);
        }
        if ((j & 0xc01L) != 0) {
            this.priceText.setVisibility(subtitleVisibility);
        }
        if ((j & 0xa01L) != 0) {
            PaymentsBindingAdapters.setText(this.priceText, subtitle, null);
        }
        if ((0x841L & j) != 0) {
            this.footerText.setVisibility(titleVisibility);
        }
        if ((j & 0x821L) != 0) {
            PaymentsBindingAdapters.setText(this.footerText, title, null);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Checks only this binding's own flags, since it has no included bindings.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 2048 replaces any pending bits, and it appears in every mask, 0x800 included.
            this.dirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Only slot 0, the view model, is observed.
        if (i != 0) {
            return false;
        }
        return onChangeViewModel((RedSearchItemViewModel) obj, i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Variable id 699 is the view model; any other id returns false.
        if (699 != i) {
            return false;
        }
        RedSearchItemViewModel redSearchItemViewModel = (RedSearchItemViewModel) obj;
        // Moves the observation in slot 0 to the new model before storing it, so the old model's
        // changes stop arriving.
        updateRegistration(0, redSearchItemViewModel);
        this.mViewModel = redSearchItemViewModel;
        synchronized (this) {
            // Bit 1 refreshes every view except the click listener, whose mask is 0x800.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
        return true;
    }
}
