package com.library.zomato.jumbo2.structure;

/**
 * No-op base callback; subclasses override onComplete to react to a finished insert.
 */
public class SimpleCacheCallback {

    /**
     * Invoked when a DB transaction for this request completes.
     */
    public void onComplete() {
        // do nothing
    }
}
