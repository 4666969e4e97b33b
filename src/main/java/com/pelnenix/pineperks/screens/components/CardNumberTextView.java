package com.pelnenix.pineperks.screens.components;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.c0;
import androidx.lifecycle.g;
import androidx.lifecycle.q;

import com.pelnenix.pineperks.designpattern.mvvm.EventBus;
import com.pelnenix.pineperks.designpattern.mvvm.EventObserver;
import com.pelnenix.pineperks.utils.Event;
import com.pelnenix.pineperks.utils.SdkSessionManager;

/**
 * Same pattern as the other card views, with a 16-digit grouped placeholder.
 */
public class CardNumberTextView extends TextView implements g,
        EventObserver {

    public final String eventTag;
    public String placeholderText = "XXXX XXXX XXXX XXXX";
    // One generated view id, shared by every instance of this view
    public static Integer generatedId = c0.e.a();

    public CardNumberTextView(Context context) {
        super(context);
        // Every instance shares one static id and therefore one bus tag.
        eventTag = new StringBuilder("plCardNumberView").append(generatedId).toString();
        initialize(context);
    }

    /**
     * Registration runs now, but automatic removal needs a lifecycle-owner context.
     */
    public final void initialize(Context context) {
        setId(generatedId);
        setText(placeholderText);
        if (context instanceof q) {
            q lifecycleOwner = (q)context;
            lifecycleOwner.getLifecycle().a(this);
        }
        EventBus.a().b(Event.SHOW_CARD, eventTag, this);
        EventBus.a().b(Event.HIDE_CARD, eventTag, this);
    }

    @Override
    public final void ue(@NonNull q lifecycleOwner) {
        // Same event and tag keys as in initialize.
        EventBus.a().b(Event.SHOW_CARD, eventTag, this);
        EventBus.a().b(Event.HIDE_CARD, eventTag, this);
    }

    @Override
    public final void onStart(@NonNull q lifecycleOwner) {
    }

    @Override
    public final void onResume(@NonNull q lifecycleOwner) {
        // Re-adds the listeners dropped in onPause.
        EventBus.a().b(Event.SHOW_CARD, eventTag, this);
        EventBus.a().b(Event.HIDE_CARD, eventTag, this);
    }

    @Override
    public final void onPause(@NonNull q lifecycleOwner) {
        // Unregisters while paused; stop and destroy also unregister.
        EventBus.a().c(Event.SHOW_CARD, eventTag);
        EventBus.a().c(Event.HIDE_CARD, eventTag);
    }

    @Override
    public final void onStop(@NonNull q lifecycleOwner) {
        EventBus.a().c(Event.SHOW_CARD, eventTag);
        EventBus.a().c(Event.HIDE_CARD, eventTag);
    }

    @Override
    public final void onDestroy(@NonNull q lifecycleOwner) {
        EventBus.a().c(Event.SHOW_CARD, eventTag);
        EventBus.a().c(Event.HIDE_CARD, eventTag);
        // The context must be an Activity or this cast throws.
        SdkSessionManager.b().a((Activity) getContext());
    }

    public CardNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eventTag = new StringBuilder("plCardNumberView").append(generatedId).toString();
        initialize(context);
    }

    public CardNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        eventTag = new StringBuilder("plCardNumberView").append(generatedId).toString();
        initialize(context);
    }

}
