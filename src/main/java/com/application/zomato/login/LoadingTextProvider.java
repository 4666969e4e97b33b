/*
 * Acts as the callback for a user-preference save. On success it picks one loading text at random
 * from the dietary preference data. It posts that text on the shared EventBus as a ShareEvent
 * message, then posts a ScrollEvent message with no payload. Timeout and failure are ignored.
 */
package com.application.zomato.login;

import androidx.annotation.NonNull;

import com.application.zomato.data.DietaryPreferenceData;
import com.library.zomato.ordering.preferences.domain.UserPreferenceSaveHelper;
import com.zomato.android.zcommons.utils.ScrollEvent;
import com.zomato.android.zcommons.utils.ShareEvent;
import com.zomato.commons.events.EventBus;
import com.zomato.commons.events.EventMessage;

import java.util.Random;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LoadingTextProvider implements UserPreferenceSaveHelper.Callback {
    public final DietaryPreferenceData preferences;

    public LoadingTextProvider(DietaryPreferenceData preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public Object onSuccess(@NonNull Continuation<? super Unit> continuation) {
        // Posts one randomly chosen loading text
        if (preferences.getLoadingText() != null && !preferences.getLoadingText().isEmpty()) {
            // Null and empty lists are excluded above, so size is at least 1 and nextInt cannot
            // throw.
            int size = preferences.getLoadingText().size();
            // nextInt(size) returns 0..size-1; for a size of 3 that is 0, 1 or 2.
            int index = new Random().nextInt(size);
            if (index >= 0 && index < size) {
                String text = preferences.getLoadingText().get(index).getText();
                ShareEvent shareEvent = ShareEvent.INSTANCE;
                // The ShareEvent message carries the chosen text itself.
                EventMessage emitter = new EventMessage(shareEvent, text);
                EventBus.instance.post(emitter);
                ScrollEvent scrollEvent = ScrollEvent.INSTANCE;
                EventMessage emitter1 = new EventMessage(
                        scrollEvent,
                        null
                );
                EventBus.instance.post(emitter1);
            }
        }
        // A value other than the coroutine suspend marker means the call has finished at once. The
        // continuation is not used.
        return null;
    }
}
