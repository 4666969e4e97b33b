/*
 * Lets a caller ask whether an implementing object is currently active.
 */
package com.zomato.ui.android.viewInterface;

public interface Activatable {
    boolean isActive();
}
