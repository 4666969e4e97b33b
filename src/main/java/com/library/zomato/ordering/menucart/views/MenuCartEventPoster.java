/*
 * Runnable that, on each run, posts to the shared EventBus an Event keyed MENU_CART_EVENT whose
 * payload is the stored flag, which the only constructor sets to false.
 */
package com.library.zomato.ordering.menucart.views;

public final class MenuCartEventPoster implements Runnable {
    public final boolean value;

    public MenuCartEventPoster() {
        this.value = false;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean value = this.value;
        MenuCartActivity.Companion companion = MenuCartActivity.Companion;
        com.zomato.commons.events.EventBus.INSTANCE.post(new com.zomato.commons.events.Event(
                com.library.zomato.ordering.utils.OrderingEventKeys.MENU_CART_EVENT, Boolean.valueOf(value)));
    }
}
