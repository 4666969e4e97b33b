/*
 * Runnable that, when run, removes the entry for its key from the fragment's preloadedModels map.
 */
package com.library.zomato.ordering.smartmenu;

public final class SmartMenuRemoveTask implements Runnable {
    public final SmartMenuFragment fragment;
    public final String key;

    public SmartMenuRemoveTask(SmartMenuFragment smartMenuFragment, String key) {
        this.fragment = smartMenuFragment;
        this.key = key;
    }

    @Override
    public void run() {
        SmartMenuFragment smartMenuFragment = this.fragment;
        String modelKey = this.key;
        // The key is fixed at construction, so the task removes only that one entry, whenever it
        // runs.
        smartMenuFragment.preloadedModels.remove(modelKey);
    }
}
