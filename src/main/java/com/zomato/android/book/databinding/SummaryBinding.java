/*
 * Declares the booking summary screen's binding. It holds final references to text views, a
 * no-content view, a progress view, an image-text snippet, two header snippets, an included page
 * header, an address footer and two timeline items, plus the bound view model. A concrete subclass
 * passes every view into the constructor and implements setViewModel.
 */
package com.zomato.android.book.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.book.nitro.summary.viewmodel.BookingSummaryViewModel;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.ui.android.databinding.PageHeaderBinding;
import com.zomato.ui.android.databinding.ItemNewResAddressBinding;
import com.zomato.ui.android.databinding.ItemHeaderLayoutBinding;
import com.zomato.ui.android.nitro.timeline.BaseTimeLineItem;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ZImageTextSnippetType13;

public abstract class SummaryBinding extends ViewDataBinding {

    @NonNull
    public final NitroTextView actionText;

    @NonNull
    public final NitroTextView amountText;

    @NonNull
    public final NoContentView noContentView;

    @NonNull
    public final NitroTextView codeText;

    @NonNull
    public final NitroTextView dateText;

    @NonNull
    public final NitroTextView discountText;

    @NonNull
    public final ItemHeaderLayoutBinding firstSnippetView;

    @NonNull
    public final ItemNewResAddressBinding footerBinding;

    @NonNull
    public final NitroTextView hintText;

    @NonNull
    public final PageHeaderBinding pageHeaderBinding;

    @NonNull
    public final ZProgressView progressView;

    @NonNull
    public final ItemHeaderLayoutBinding secondSnippetView;

    @NonNull
    public final BaseTimeLineItem startTimeline;

    @NonNull
    public final ZImageTextSnippetType13 snippetView;

    @NonNull
    public final BaseTimeLineItem endTimeline;

    @NonNull
    public final NitroTextView errorText;

    @NonNull
    public final NitroTextView statusText;

    @NonNull
    public final NitroTextView subtitleText;

    @NonNull
    public final NitroTextView taxText;

    @NonNull
    public final NitroTextView timeText;

    @NonNull
    public final NitroTextView titleText;

    @NonNull
    public final NitroTextView totalText;

    /**
     * The only non-final field; every view reference is fixed once the constructor finishes.
     */
    public BookingSummaryViewModel viewModel;

    public SummaryBinding(Object obj, View view, NitroTextView titleText, NitroTextView subtitleText, NitroTextView amountText, NitroTextView discountText, NitroTextView taxText, NitroTextView totalText, NitroTextView noteText, NoContentView noContentView, ZProgressView progressView, ZImageTextSnippetType13 snippetView, ItemHeaderLayoutBinding firstSnippetView, PageHeaderBinding pageHeaderBinding, ItemHeaderLayoutBinding secondSnippetView, ItemNewResAddressBinding footerBinding, BaseTimeLineItem startTimeline, BaseTimeLineItem endTimeline, NitroTextView statusText, NitroTextView hintText, NitroTextView actionText, NitroTextView errorText, NitroTextView dateText, NitroTextView timeText, NitroTextView codeText) {
        // 11 reserves that many observable slots for subclass registrations.
        super(obj, view, 11);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.discountText = discountText;
        this.taxText = taxText;
        this.totalText = totalText;
        // Callers must follow the constructor's parameter order, which differs from the field
        // declaration order. noteText, for instance, comes between totalText and noContentView
        // there, although the class declares it last.
        this.noteText = noteText;
        this.noContentView = noContentView;
        this.progressView = progressView;
        this.snippetView = snippetView;
        this.firstSnippetView = firstSnippetView;
        this.pageHeaderBinding = pageHeaderBinding;
        this.secondSnippetView = secondSnippetView;
        this.footerBinding = footerBinding;
        this.startTimeline = startTimeline;
        this.endTimeline = endTimeline;
        this.statusText = statusText;
        this.hintText = hintText;
        this.actionText = actionText;
        this.errorText = errorText;
        this.dateText = dateText;
        this.timeText = timeText;
        // Every final field, including noteText, receives its only value in this constructor.
        this.codeText = codeText;
    }

    /**
     * Implementations take the new view model and schedule the rebinding of these views.
     */
    public abstract void setViewModel(BookingSummaryViewModel bookingSummaryViewModel);

    @NonNull
    public final NitroTextView noteText;
}
