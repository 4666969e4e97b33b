/*
 * A text view showing an "MM/YY" issue-date placeholder that subscribes to the SHOW_CARD and
 * HIDE_CARD bus events under one tag. It registers as soon as it is constructed. With a
 * LifecycleOwner context it also follows that lifecycle: it registers again on create and resume
 * and unregisters on pause, stop and destroy.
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

public class CardIssueDateTextView extends TextView implements DefaultLifecycleObserver,
        EventObserver {

    /**
     * Made from "plCardIssuDateView" and generatedId, for example "plCardIssuDateView42" when the
     * id is 42; since the id is static, every instance uses the same tag.
     */
    public final String eventTag;
    /**
     * Set as the starting text. Field initializers run ahead of the constructor body, so the value
     * exists when initialize uses it.
     */
    public String placeholderText = "MM/YY";
    // One generated view id, shared by every instance of this view
    public static Integer generatedId = ViewCompat.generateViewId();

    public CardIssueDateTextView(Context context) {
        super(context);
        // Assigned ahead of initialize because the registrations there use this tag.
        eventTag = new StringBuilder("plCardIssuDateView").append(generatedId).toString();
        initialize(context);
    }

    /**
     * eventTag must already be set, since it keys both registrations. With a context that is not a
     * LifecycleOwner, only these registrations occur and no code in this class undoes them.
     */
    public final void initialize(Context context) {
        setId(generatedId);
        setText(placeholderText);
        if (context instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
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
     * Re-adds the registrations removed by onPause when the owner resumes.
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
        // The context has to be an Activity here, or the cast fails with ClassCastException.
        SdkSessionManager.getInstance().runWhenForeground((Activity) getContext());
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
