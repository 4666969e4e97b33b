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
 * Same pattern as the other card views, with an issue date placeholder.
 */
public class CardIssueDateTextView extends TextView implements g,
        EventObserver {

    public final String eventTag;
    public String placeholderText = "MM/YY";
    // One generated view id, shared by every instance of this view
    public static Integer generatedId = c0.e.a();

    public CardIssueDateTextView(Context context) {
        super(context);
        // Tag prefix must match the one built in the other constructors, or register and
        // unregister would use different keys.
        eventTag = new StringBuilder("plCardIssuDateView").append(generatedId).toString();
        initialize(context);
    }

    /**
     * Without a lifecycle-owner context, nothing here later unregisters from the bus.
     */
    public final void initialize(Context context) {
        setId(generatedId);
        setText(placeholderText);
        if (context instanceof q) {
            q lifecycleOwner = (q) context;
            lifecycleOwner.getLifecycle().a(this);
        }
        EventBus.a().b(Event.SHOW_CARD, eventTag, this);
        EventBus.a().b(Event.HIDE_CARD, eventTag, this);
    }

    @Override
    public final void ue(@NonNull q lifecycleOwner) {
        // Registering again reuses the same event and tag pair.
        EventBus.a().b(Event.SHOW_CARD, eventTag, this);
        EventBus.a().b(Event.HIDE_CARD, eventTag, this);
    }

    @Override
    public final void onStart(@NonNull q lifecycleOwner) {
    }

    @Override
    public final void onResume(@NonNull q lifecycleOwner) {
        // Undoes the removal done in onPause.
        EventBus.a().b(Event.SHOW_CARD, eventTag, this);
        EventBus.a().b(Event.HIDE_CARD, eventTag, this);
    }

    @Override
    public final void onPause(@NonNull q lifecycleOwner) {
        // No bus events reach the view while paused.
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
        // Fails with a cast error when the context is not an Activity.
        SdkSessionManager.b().a((Activity) getContext());
    }

    public CardIssueDateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eventTag = new StringBuilder("plCardIssuDateView").append(generatedId).toString();
        initialize(context);
    }

    public CardIssueDateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        eventTag = new StringBuilder("plCardIssuDateView").append(generatedId).toString();
        initialize(context);
    }

}
