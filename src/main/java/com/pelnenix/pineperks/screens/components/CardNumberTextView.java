/*
 * A text view showing a masked sixteen-character card number placeholder that subscribes to the
 * SHOW_CARD and HIDE_CARD bus events under one tag. It registers during construction. When its
 * context is a LifecycleOwner it also follows that lifecycle: it registers again on create and
 * resume and unregisters on pause, stop and destroy.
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

public class CardNumberTextView extends TextView implements DefaultLifecycleObserver,
        EventObserver {

    /**
     * Composed of "plCardNumberView" and generatedId, for example "plCardNumberView42" for id 42;
     * as the id is static, all instances end up with one shared tag.
     */
    public final String eventTag;
    /**
     * Becomes the first text shown. It is initialized before the constructor body, so initialize
     * can read it.
     */
    public String placeholderText = "XXXX XXXX XXXX XXXX";
    // One generated view id, shared by every instance of this view
    public static Integer generatedId = ViewCompat.generateViewId();

    public CardNumberTextView(Context context) {
        super(context);
        // Set before initialize, which registers under this tag.
        eventTag = new StringBuilder("plCardNumberView").append(generatedId).toString();
        initialize(context);
    }

    /**
     * Depends on eventTag being assigned, because both registrations are keyed by it. For a
     * context that is not a LifecycleOwner, only these registrations are made and this class never
     * removes them.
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
     * Brings back the registrations that onPause took away once the owner resumes.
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
        // Assumes the view's context is an Activity; any other context makes this cast throw
        // ClassCastException.
        SdkSessionManager.getInstance().runWhenForeground((Activity) getContext());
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
