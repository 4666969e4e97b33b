/*
 * A text view showing an "MM/YY" expiry placeholder that subscribes to the SHOW_CARD and HIDE_CARD
 * bus events under one tag. It registers at construction. If its context is a LifecycleOwner, it
 * also tracks that lifecycle: it registers again on create and resume and unregisters on pause,
 * stop and destroy.
 */
package com.pelnenix.pineperks.screens.components;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pelnenix.pineperks.designpattern.mvvm.EventBus;
import com.pelnenix.pineperks.designpattern.mvvm.EventObserver;
import com.pelnenix.pineperks.utils.Event;
import com.pelnenix.pineperks.utils.SdkSessionManager;

public class CardExpiryDateTextView extends TextView implements DefaultLifecycleObserver,
        EventObserver {

    /**
     * Formed as "plCardExpiryDateView" followed by generatedId, for example
     * "plCardExpiryDateView42" for id 42; the id is static, so all instances share this tag.
     */
    public final String eventTag;
    /**
     * Used as the initial text. It is initialized before the constructor body runs, so initialize
     * already sees it.
     */
    public String placeholderText = "MM/YY";
    // One generated view id, shared by every instance of this view
    public static Integer generatedId = ViewCompat.generateViewId();

    public CardExpiryDateTextView(Context context) {
        super(context);
        // Must be set before initialize, which registers with this tag.
        eventTag = new StringBuilder("plCardExpiryDateView").append(generatedId).toString();
        initialize(context);
    }

    /**
     * Relies on eventTag being assigned, as both registrations are keyed by it. If the context is
     * not a LifecycleOwner, only these registrations are made and this class never removes them.
     */
    public final void initialize(Context context) {
        setId(generatedId);
        setText(placeholderText);
        if (context instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner)context;
            lifecycleOwner.getLifecycle().addObserver(this);
        }
        EventBus.getInstance().register(Event.SHOW_CARD, eventTag, this);
        EventBus.getInstance().register(Event.HIDE_CARD, eventTag, this);
    }

    @Override
    public final void onCreate(@NonNull LifecycleOwner lifecycleOwner) {
        EventBus.getInstance().register(Event.SHOW_CARD, eventTag, this);
        EventBus.getInstance().register(Event.HIDE_CARD, eventTag, this);
    }

    @Override
    public final void onStart(@NonNull LifecycleOwner lifecycleOwner) {
    }

    /**
     * Puts back the registrations dropped in onPause once the owner is resumed.
     */
    @Override
    public final void onResume(@NonNull LifecycleOwner lifecycleOwner) {
        EventBus.getInstance().register(Event.SHOW_CARD, eventTag, this);
        EventBus.getInstance().register(Event.HIDE_CARD, eventTag, this);
    }

    @Override
    public final void onPause(@NonNull LifecycleOwner lifecycleOwner) {
        EventBus.getInstance().unregister(Event.SHOW_CARD, eventTag);
        EventBus.getInstance().unregister(Event.HIDE_CARD, eventTag);
    }

    @Override
    public final void onStop(@NonNull LifecycleOwner lifecycleOwner) {
        EventBus.getInstance().unregister(Event.SHOW_CARD, eventTag);
        EventBus.getInstance().unregister(Event.HIDE_CARD, eventTag);
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
        EventBus.getInstance().unregister(Event.SHOW_CARD, eventTag);
        EventBus.getInstance().unregister(Event.HIDE_CARD, eventTag);
        // Requires the view's context to be an Activity, otherwise this cast throws
        // ClassCastException.
        SdkSessionManager.getInstance().runWhenForeground((Activity) getContext());
    }

    public CardExpiryDateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eventTag = new StringBuilder("plCardExpiryDateView").append(generatedId).toString();
        initialize(context);
    }

    public CardExpiryDateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        eventTag = new StringBuilder("plCardExpiryDateView").append(generatedId).toString();
        initialize(context);
    }

}
