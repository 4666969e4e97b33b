/*
 * Binds a timing row from a TimingViewModel2: header text with an optional prefix icon, a list of
 * open timings and a list of closed timings, separators, and a visibility for the whole row. Each
 * list is shown only when it has content. A new view model, a field-0 notification or
 * invalidateAll sets bit 0 or 1 of dirtyFlags. executeBindings then recomputes and writes every
 * view in one pass, since all outputs share the same mask.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.TimingViewModel;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.TimingViewModel2;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.android.separators.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.text.TextData;

import java.util.List;

public final class TimingItemBinding extends TimingItemBaseBinding {
    // Bit 0 marks a new view model, bit 1 a full rebind.
    public long dirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ZTextView subtitleView;

    /**
     * Maps nine tagged views. The private constructor hands seven of them to the base class and
     * keeps the root and subtitle views itself.
     */
    public TimingItemBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, null));
    }

    private TimingItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ZIconFontTextView) bindings[7], (ZTextView) bindings[4], (LinearLayout) bindings[5], (ZTextView) bindings[1], (LinearLayout) bindings[2], (ZSeparator) bindings[6], (ZSeparator) bindings[3]);
        // -1 marks everything dirty until invalidateAll, below, sets only the full-rebind bit.
        this.dirtyFlags = -1;
        this.prefixIconView.setTag(null);
        this.titleView.setTag(null);
        this.timingsContainer.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView = (ZTextView) bindings[8];
        this.subtitleView.setTag(null);
        this.closedView.setTag(null);
        this.closedContainer.setTag(null);
        this.topSeparator.setTag(null);
        this.bottomSeparator.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Observes the new view model as local field 0 so its notifications reach onFieldChange, then
     * marks bit 0 and requests a pass.
     */
    @Override
    public final void setViewModel(TimingViewModel2 viewModel2) {
        updateRegistration(0, viewModel2);
        this.viewModel = viewModel2;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    /**
     * Values are worked out in stages: first from the view model, then the separators and row
     * visibility from the results. Nothing reaches a view until the final block.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TimingViewModel2 viewModel = this.viewModel;
        // Only bits 0 and 1 matter here; with neither set, every value keeps its default and
        // nothing is written.
        long viewModelFlags = dirtyFlags & 3L;
        String text;
        String prefixIconCode;
        boolean hasOpenTimings;
        int prefixIconVisibility;
        boolean hasClosedTimings;
        int openTimingsVisibility;
        boolean hasPrefixIcon;
        int topSeparatorVisibility;
        List<TimingViewModel> openTimings;
        ColorData textColor;
        int closedTimingsVisibility;
        List<TimingViewModel> closedTimings;
        if (viewModelFlags != 0L) {
            Boolean prefixIconPresent;
            if (viewModel != null) {
                closedTimings = viewModel.closedTimings;
                TextData textData = viewModel.textData;
                // A missing TextData gives empty text, and a missing TextData or prefix icon gives
                // an empty icon code.
                text = textData != null ? textData.getText() : "";
                TextData iconData = viewModel.textData;
                prefixIconCode = iconData != null && iconData.getPrefixIcon() != null ? viewModel.textData.getPrefixIcon().getCode() : "";
                hasOpenTimings = !ListUtils.isEmpty(viewModel.openTimings);
                TextData colorData = viewModel.textData;
                textColor = colorData != null ? colorData.getColor() : null;
                openTimings = viewModel.openTimings;
                TextData visibilityData = viewModel.textData;
                // The icon is visible (0, View.VISIBLE) only when TextData, its prefix icon and
                // the icon's code are all present; otherwise it is View.GONE (8). The subtitle
                // view reuses this visibility.
                if (visibilityData != null && visibilityData.getPrefixIcon() != null && viewModel.textData.getPrefixIcon().getCode() != null) {
                    prefixIconVisibility = 0;
                } else {
                    prefixIconVisibility = 8;
                }
                TextData presenceData = viewModel.textData;
                prefixIconPresent = presenceData != null && presenceData.getPrefixIcon() != null && viewModel.textData.getPrefixIcon().getCode() != null;
                hasClosedTimings = !ListUtils.isEmpty(viewModel.closedTimings);
            } else {
                // Without a view model, the icon visibility stays 0 while the lists and separators
                // are hidden. The row itself then becomes hidden, because it has neither timings
                // nor header text.
                prefixIconVisibility = 0;
                textColor = null;
                hasClosedTimings = false;
                text = null;
                hasOpenTimings = false;
                prefixIconPresent = null;
                openTimings = null;
                prefixIconCode = null;
                closedTimings = null;
            }
            if (viewModelFlags != 0L) {
                if (hasOpenTimings) {
                    dirtyFlags = dirtyFlags | 0x20L | 8192L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10L | 4096L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (hasClosedTimings) {
                    dirtyFlags = dirtyFlags | 8L | 131072L;
                } else {
                    dirtyFlags = dirtyFlags | 4L | 65536L;
                }
            }
            // The title shows and hides together with the open list, and the closed label together
            // with its list, following ListUtils.isEmpty on each list.
            if (hasOpenTimings) {
                openTimingsVisibility = 0;
            } else {
                openTimingsVisibility = 8;
            }
            // safeUnbox turns a null Boolean, as left when no view model is bound, into false.
            hasPrefixIcon = ViewDataBinding.safeUnbox(prefixIconPresent);
            closedTimingsVisibility = hasClosedTimings ? 0 : 8;
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= hasPrefixIcon ? 2048L : 1024L;
            }
            topSeparatorVisibility = hasPrefixIcon ? 0 : 8;
        } else {
            prefixIconVisibility = 0;
            closedTimingsVisibility = 0;
            hasClosedTimings = false;
            openTimingsVisibility = 0;
            hasPrefixIcon = false;
            text = null;
            hasOpenTimings = false;
            topSeparatorVisibility = 0;
            closedTimings = null;
            textColor = null;
            openTimings = null;
            prefixIconCode = null;
        }
        long separatorFlags = dirtyFlags & 3L;
        int bottomSeparatorVisibility;
        boolean hasAnyTimings;
        if (separatorFlags != 0L) {
            // Example: no icon but open timings hides the top separator and shows the bottom one.
            // No icon and no open timings hides both, even when closed timings exist.
            boolean showBottomSeparator = hasPrefixIcon || hasOpenTimings;
            hasAnyTimings = hasOpenTimings || hasClosedTimings;
            if (separatorFlags != 0L) {
                dirtyFlags |= showBottomSeparator ? 128L : 64L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                // Bit 0x100 records that there are no timings at all. The header check below reads
                // it, so it must be set here first.
                if (hasAnyTimings) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            bottomSeparatorVisibility = showBottomSeparator ? 0 : 8;
        } else {
            bottomSeparatorVisibility = 0;
            hasAnyTimings = false;
        }
        // Without timings the item is still shown when its header has text.
        TextData headerData;
        boolean showRoot;
        // Example: both lists empty with header text present sets 0x100 and passes this check, so
        // the row stays visible; with null header text the row becomes View.GONE.
        if ((dirtyFlags & 0x100L) != 0L && viewModel != null && (headerData = viewModel.textData) != null && headerData.getText() != null) {
            showRoot = true;
        } else {
            showRoot = false;
        }
        long rootFlags = dirtyFlags & 3L;
        int rootVisibility;
        if (rootFlags != 0L) {
            // Any open or closed timing shows the row regardless of header text.
            if (hasAnyTimings) {
                showRoot = true;
            }
            if (rootFlags != 0L) {
                dirtyFlags |= showRoot ? 32768L : 16384L;
            }
            if (!showRoot) {
                rootVisibility = 8;
            } else {
                rootVisibility = 0;
            }
        } else {
            rootVisibility = 0;
        }
        // All views are updated in this one block. Each timing list is handed to bindItemViews
        // together with its container and opening_hours_timing_layout.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.prefixIconView, prefixIconCode);
            this.prefixIconView.setVisibility(prefixIconVisibility);
            ViewModelBindings.setTextColorData(this.prefixIconView, textColor);
            this.titleView.setVisibility(openTimingsVisibility);
            this.timingsContainer.setVisibility(openTimingsVisibility);
            ViewModelBindings.bindItemViews(this.timingsContainer, openTimings, R.layout.opening_hours_timing_layout);
            this.rootLayout.setVisibility(rootVisibility);
            this.subtitleView.setVisibility(prefixIconVisibility);
            TextViewBindingAdapter.setText(this.subtitleView, text);
            this.closedView.setVisibility(closedTimingsVisibility);
            this.closedContainer.setVisibility(closedTimingsVisibility);
            ViewModelBindings.bindItemViews(this.closedContainer, closedTimings, R.layout.opening_hours_timing_layout);
            this.topSeparator.setVisibility(topSeparatorVisibility);
            this.bottomSeparator.setVisibility(bottomSeparatorVisibility);
        }
    }

    /**
     * True while any bit is set, including the full-rebind bit from the constructor until the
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
     * Sets only bit 1, which the shared mask of 3 treats like a new view model, so every view is
     * rewritten.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onFieldChangeViewModel((TimingViewModel2) object, fieldId);
    }

    /**
     * Only property id 0 marks the binding dirty; any other id returns false and causes no rebind.
     * A change to the lists or text therefore shows only after an id-0 notification or a new
     * setViewModel call.
     */
    private boolean onFieldChangeViewModel(TimingViewModel2 ViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Accepts only variable id 702, the same id setViewModel notifies; any other id returns false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (702 != variableId) {
            return false;
        }
        setViewModel((TimingViewModel2) variable);
        return true;
    }
}
