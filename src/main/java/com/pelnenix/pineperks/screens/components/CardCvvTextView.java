/*
 * A text view showing a CVV placeholder that subscribes to the SHOW_CARD and HIDE_CARD bus events
 * under one tag. It subscribes as soon as it is constructed. When its context is a LifecycleOwner
 * it also follows that lifecycle: it registers again on create and resume, and drops the
 * registrations on pause, stop and destroy.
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

public class CardCvvTextView extends TextView implements DefaultLifecycleObserver, EventObserver {

    /**
     * Built from "plCardCvvView" plus generatedId, for example "plCardCvvView42" when the id is
     * 42; because the id is static, every instance gets the same tag.
     */
    public final String eventTag;
    /**
     * Shown as the initial text. Field initializers run before the constructor body, so this is
     * already set when initialize reads it.
     */
    public String placeholderText = "XXX";
    // One generated view id, shared by every instance of this view
    public static Integer generatedId = ViewCompat.generateViewId();

    public CardCvvTextView(Context context) {
        super(context);
        // Assigned before initialize because initialize registers under this tag.
        eventTag = new StringBuilder("plCardCvvView").append(generatedId).toString();
        initialize(context);
    }

    /**
     * Needs eventTag already assigned, since it is the key for both registrations. Without a
     * LifecycleOwner context only these construction-time registrations happen, and nothing in
     * this class removes them.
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
     * Restores the registrations that onPause removed when the owner comes back to the foreground.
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
        // The view's context must be an Activity at this point, or the cast throws
        // ClassCastException.
        SdkSessionManager.getInstance().runWhenForeground((Activity) getContext());
    }

    public CardCvvTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eventTag = new StringBuilder("plCardCvvView").append(generatedId).toString();
        initialize(context);
    }

    public CardCvvTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        eventTag = new StringBuilder("plCardCvvView").append(generatedId).toString();
        initialize(context);
    }

}
