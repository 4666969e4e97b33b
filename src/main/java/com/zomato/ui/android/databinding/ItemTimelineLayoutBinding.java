/*
 * Binds a BaseTimeLineVM to a timeline row: title, subtitle, date, lines above and below, a
 * highlight view and an action button. The eight bound views come from mapBindings slots 0 to 7
 * and go to the base class, while slots 8 to 13, resolved through viewIds, are only looked up.
 * Setting the model or an observed field change ORs a bit into dirtyFlags. executeBindings
 * snapshots and clears those bits, reads the model's data object once, writes every data-driven
 * view under mask 0xb and the button's listener under mask 0xd. During a pass it also ORs extra
 * bits into its local copy to record which branch each value took.
 */
package com.zomato.ui.android.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.timeline.data.BaseTimeLineData;
import com.zomato.ui.android.nitro.timeline.data.BaseTimeLineVM;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.lib.atom.ripplePulse.RippleBackground;

/**
 * Final binding that owns dirtyFlags and executeBindings; the view fields and the viewModel field
 * it writes are inherited.
 */
public final class ItemTimelineLayoutBinding extends ItemTimelineLayoutBaseBinding {

    /**
     * Maps view ids that have no binding expression to their index in the bindings array, so
     * mapBindings fills slots 8 to 13 with those views.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.text_container, 8);
        viewIds.put(R.id.padded_view, 9);
        viewIds.put(R.id.ripple_layout, 10);
        viewIds.put(R.id.dot_container, 11);
        viewIds.put(R.id.dot, 12);
        viewIds.put(R.id.dot_icon, 13);
    }

    /**
     * The constructor's invalidateAll replaces this initial all-ones value with 0x8.
     */
    public long dirtyFlags = -1L;

    public ItemTimelineLayoutBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: 0 to 7 are the bound views and 8 to 13 are the views listed in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIds));
    }

    private ItemTimelineLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
            bindingComponent, root,
            (View) bindings[7],
            (View) bindings[6],
            (NitroTextView) bindings[3],
            (NitroTextView) bindings[4],
            (View) bindings[1],
            (FrameLayout) bindings[0],
            (ZTextButton) bindings[5],
            (NitroTextView) bindings[2]);
        // views that are only mapped by id; nothing is bound to them
        View dot = (View) bindings[12];
        FrameLayout dotContainer = (FrameLayout) bindings[11];
        IconFont dotIcon = (IconFont) bindings[13];
        View paddedView = (View) bindings[9];
        RippleBackground rippleLayout = (RippleBackground) bindings[10];
        LinearLayout textContainer = (LinearLayout) bindings[8];
        // Each bound view's tag is reset to null after mapping.
        this.topLine.setTag(null);
        this.highlightView.setTag(null);
        this.subtitleView.setTag(null);
        this.dateView.setTag(null);
        this.bottomLine.setTag(null);
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Called last, so the first pass sees 0x8 and writes every view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-rebind bit. The masks 0xb and 0xd used in executeBindings both
            // include it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit still awaits executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 702 is accepted; any other id returns false.
        if (702 == variableId) {
            setTimeLineVM((BaseTimeLineVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setTimeLineVM(BaseTimeLineVM timeLineVM) {
        // Observing slot 0 routes the model's property changes to onFieldChange with localFieldId
        // 0.
        updateRegistration(0, timeLineVM);
        this.viewModel = timeLineVM;
        synchronized(this) {
            // 0x1 is in both 0xb and 0xd, so a new model rewrites every view and the listener.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTimeLineVM((BaseTimeLineVM) object, fieldId);
        }
        return false;
    }

    /**
     * Field 0 counts as a whole-model change. Field 129 sets 0x2 (data mask 0xb only) and field 1
     * sets 0x4 (listener mask 0xd only), so a field 1 change rebinds just the button's click
     * listener.
     */
    private boolean onChangeTimeLineVM(BaseTimeLineVM timeLineVM, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 129) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so a change arriving mid-bind sets a bit for the
            // next pass.
            this.dirtyFlags = 0;
        }
        BaseTimeLineVM timelineVM = this.viewModel;
        String timelineVMTimeLineDataSubtitle = null;
        int visible = 0;
        View.OnClickListener timelineVMOnClickListener;
        int timelineVMTitleTextColor;
        boolean timelineVMTimeLineDataIsCustomViewVisible;
        String timelineVMTimeLineDataDescription;
        int timelineVMTimeLineDataIsExpandedVisibility;
        int timelineVMTimeLineDataIsHighlightedVisibility;
        int timelineVMTimeLineDataSubtitleVisible;
        int timelineVMTimeLineDataDateVisible;
        String timelineVMTimeLineDataTitle;
        String timelineVMTimeLineDataDate;

        if ((dirtyFlags & 0xfL) != 0) {
            // The listener is read only when 0xd is hit and the model is non-null; otherwise it is
            // null.
            timelineVMOnClickListener = (dirtyFlags & 0xdL) != 0 && timelineVM != null ? timelineVM.clickListener : null;
            // Colour mask 0xb includes 0x2, so a change to field 129 recolours the
            // title. Statuses 1 to 3 share one colour. Any status outside 0 to 4 gives colour 0,
            // which is fully transparent.
            if ((dirtyFlags & 0xbL) != 0 && timelineVM != null && timelineVM.data != null) {
                // title colour follows the timeline item's status
                int status = timelineVM.data.level;
                if (status == 0) {
                    timelineVMTitleTextColor = ResourceUtils.getColor(R.color.z_color_grey);
                } else if (status == 1) {
                    timelineVMTitleTextColor = ResourceUtils.getColor(R.color.z_text_color);
                } else if (status == 2) {
                    timelineVMTitleTextColor = ResourceUtils.getColor(R.color.z_text_color);
                } else if (status == 3) {
                    timelineVMTitleTextColor = ResourceUtils.getColor(R.color.z_text_color);
                } else if (status == 4) {
                    timelineVMTitleTextColor = ResourceUtils.getColor(R.color.z_color_primary_red);
                } else {
                    timelineVMTitleTextColor = 0;
                }
            } else {
                timelineVMTitleTextColor = 0;
            }
            long dataFlags = dirtyFlags & 0xbL;
            // With a null model or null data, every text is null and every flag false. That leaves
            // both lines and the highlight VISIBLE, the subtitle and date GONE, and the button
            // GONE.
            if (dataFlags != 0) {
                BaseTimeLineData timelineVMTimeLineData;
                if (timelineVM != null) {
                    timelineVMTimeLineData = timelineVM.data;
                } else {
                    timelineVMTimeLineData = null;
                }
                boolean timelineVMTimeLineDataIsExpanded;
                boolean timelineVMTimeLineDataIsHighlighted;
                if (timelineVMTimeLineData != null) {
                    timelineVMTimeLineDataSubtitle = timelineVMTimeLineData.subtitle;
                    timelineVMTimeLineDataIsCustomViewVisible = timelineVMTimeLineData.visible;
                    timelineVMTimeLineDataDate = timelineVMTimeLineData.date;
                    timelineVMTimeLineDataDescription = timelineVMTimeLineData.description;
                    timelineVMTimeLineDataTitle = timelineVMTimeLineData.title;
                    timelineVMTimeLineDataIsExpanded = timelineVMTimeLineData.expanded;
                    timelineVMTimeLineDataIsHighlighted = timelineVMTimeLineData.highlighted;
                } else {
                    timelineVMTimeLineDataDate = null;
                    timelineVMTimeLineDataDescription = null;
                    timelineVMTimeLineDataTitle = null;
                    timelineVMTimeLineDataIsHighlighted = false;
                    timelineVMTimeLineDataIsExpanded = false;
                    timelineVMTimeLineDataIsCustomViewVisible = false;
                }
                if (dataFlags != 0) {
                    if (timelineVMTimeLineDataIsCustomViewVisible) {
                        // 0x800 and 0x400 live only in this local copy; 0x800 is what later lets
                        // the description be checked for the button.
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    dirtyFlags |= timelineVMTimeLineDataIsExpanded ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    dirtyFlags |= timelineVMTimeLineDataIsHighlighted ? 0x2000L : 0x1000L;
                }

                boolean timelineVMTimeLineDataSubtitleEmpty = TextUtils.isEmpty(timelineVMTimeLineDataSubtitle);
                boolean timelineVMTimeLineDataDateEmpty = TextUtils.isEmpty(timelineVMTimeLineDataDate);
                // topLine and bottomLine share this visibility, so an expanded item hides both.
                if (timelineVMTimeLineDataIsExpanded) {
                    timelineVMTimeLineDataIsExpandedVisibility = View.GONE;
                } else {
                    timelineVMTimeLineDataIsExpandedVisibility = View.VISIBLE;
                }
                // highlightView is GONE when the data is highlighted and VISIBLE otherwise.
                timelineVMTimeLineDataIsHighlightedVisibility = timelineVMTimeLineDataIsHighlighted ? View.GONE : View.VISIBLE;

                boolean hasSubtitle = !timelineVMTimeLineDataSubtitleEmpty;
                boolean hasDate = !timelineVMTimeLineDataDateEmpty;
                if ((dirtyFlags & 0xbL) != 0) {
                    dirtyFlags |= hasSubtitle ? 0x20L : 0x10L;
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    dirtyFlags |= hasDate ? 0x200L : 0x100L;
                }
                // A null or empty subtitle or date gives GONE, and any non-empty one gives
                // VISIBLE.
                timelineVMTimeLineDataSubtitleVisible = hasSubtitle ? View.VISIBLE : View.GONE;
                timelineVMTimeLineDataDateVisible = hasDate ? View.VISIBLE : View.GONE;
            } else {
                timelineVMTimeLineDataSubtitle = null;
                timelineVMTimeLineDataDescription = null;
                timelineVMTimeLineDataDate = null;
                timelineVMTimeLineDataTitle = null;
                timelineVMTimeLineDataIsHighlightedVisibility = 0;
                timelineVMTimeLineDataIsExpandedVisibility = 0;
                timelineVMTimeLineDataSubtitleVisible = 0;
                timelineVMTimeLineDataDateVisible = 0;
                timelineVMTimeLineDataIsCustomViewVisible = false;
            }
        } else {
            timelineVMOnClickListener = null;
            timelineVMTimeLineDataSubtitle = null;
            timelineVMTimeLineDataDescription = null;
            timelineVMTimeLineDataDate = null;
            timelineVMTimeLineDataTitle = null;
            timelineVMTimeLineDataIsHighlightedVisibility = 0;
            timelineVMTimeLineDataIsExpandedVisibility = 0;
            timelineVMTimeLineDataSubtitleVisible = 0;
            timelineVMTitleTextColor = 0;
            timelineVMTimeLineDataDateVisible = 0;
            timelineVMTimeLineDataIsCustomViewVisible = false;
        }

        // the button shows only for a custom view with a non-empty description
        boolean hasDescription;
        // 0x800 is set only on a pass where 0xb was hit and the custom-view flag was true; in
        // every other case hasDescription starts false.
        if ((dirtyFlags & 0x800L) != 0) {
            hasDescription = !TextUtils.isEmpty(timelineVMTimeLineDataDescription);
        } else {
            hasDescription = false;
        }
        long buttonFlags = dirtyFlags & 0xbL;
        int timelineVMTimeLineDataButtonVisible;
        if (buttonFlags != 0) {
            if (!timelineVMTimeLineDataIsCustomViewVisible) {
                hasDescription = false;
            }
            if (buttonFlags != 0) {
                dirtyFlags |= hasDescription ? 0x80L : 0x40L;
            }
            // visible is 0, the value of View.VISIBLE. So custom view true with a description
            // "Track" gives VISIBLE, while custom view false gives GONE even when a description
            // exists.
            timelineVMTimeLineDataButtonVisible = !hasDescription ? View.GONE : visible;
        } else {
            timelineVMTimeLineDataButtonVisible = 0;
        }

        // All data-driven views are written together, so a 0x2-only pass also rewrites every text
        // and visibility.
        if ((dirtyFlags & 0xbL) != 0) {
            this.topLine.setVisibility(timelineVMTimeLineDataIsExpandedVisibility);
            this.highlightView.setVisibility(timelineVMTimeLineDataIsHighlightedVisibility);
            TextViewBindingAdapter.setText(this.subtitleView, timelineVMTimeLineDataSubtitle);
            this.subtitleView.setVisibility(timelineVMTimeLineDataSubtitleVisible);
            TextViewBindingAdapter.setText(this.dateView, timelineVMTimeLineDataDate);
            this.dateView.setVisibility(timelineVMTimeLineDataDateVisible);
            this.bottomLine.setVisibility(timelineVMTimeLineDataIsExpandedVisibility);
            this.actionButton.setVisibility(timelineVMTimeLineDataButtonVisible);
            // The description text is set on the button even when the button is GONE.
            this.actionButton.setButtonText(timelineVMTimeLineDataDescription);
            TextViewBindingAdapter.setText(this.titleView, timelineVMTimeLineDataTitle);
        }
        // The listener rebinds on 0x1, 0x4 or 0x8, so a change to field 129 alone leaves it in
        // place.
        if ((dirtyFlags & 0xdL) != 0) {
            this.actionButton.setOnClickListener(timelineVMOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Colour 0 from a missing model or missing data is applied here as well.
            this.titleView.setTextColor(timelineVMTitleTextColor);
        }
    }
}
