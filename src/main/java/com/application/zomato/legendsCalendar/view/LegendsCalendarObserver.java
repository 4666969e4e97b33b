/*
 * One LiveData observer class whose constructor-chosen kind decides what happens to each value.
 * Kind 1 posts a share event on the EventBus once while InstantCartManagerImpl has one pending,
 * kind 2 re-posts a customise-item result as an event carrying that model, and the remaining kinds
 * cast the value and take no further action.
 */
package com.application.zomato.legendsCalendar.view;

import androidx.lifecycle.Observer;

import com.application.zomato.tabbed.home.InstantCartManagerImpl;
import com.library.zomato.ordering.menucart.repo.CustomiseItemSelectResultModel;
import com.library.zomato.ordering.utils.SelfKeyedEventG;
import com.zomato.android.zcommons.utils.ShareEvent;
import com.zomato.commons.events.EventBus;
import com.zomato.commons.events.EventMessage;
import com.zomato.ui.atomiclib.data.AlertData;

public final class LegendsCalendarObserver implements Observer<Object> {
  // Selects which of the shared observer bodies handles the value.
  public final int kind;

  @Override
  public final void onChanged(Object changedValue) {
    switch (kind) {
      case 0:
        Boolean value = (Boolean) changedValue;
        break;
      case 1:
        EventMessage eventMessage = (EventMessage) changedValue;
        // The flag is cleared after posting so later event messages do not repost the share event;
        // the incoming message itself is not forwarded.
        if (InstantCartManagerImpl.isEventPending) {
          EventBus.INSTANCE.post(new EventMessage(ShareEvent.INSTANCE, null));
          InstantCartManagerImpl.isEventPending = false;
        }
        break;
      case 2:
        // Each case casts without checking, so attaching an observer of one kind to LiveData of
        // another value type throws ClassCastException.
        CustomiseItemSelectResultModel model = (CustomiseItemSelectResultModel) changedValue;
        EventBus.INSTANCE.post(new EventMessage(SelfKeyedEventG.INSTANCE, model));
        break;
      default:
        AlertData data = (AlertData) changedValue;
        break;
    }
  }

  public LegendsCalendarObserver(int observerKind) {
    this.kind = observerKind;
  }
}
