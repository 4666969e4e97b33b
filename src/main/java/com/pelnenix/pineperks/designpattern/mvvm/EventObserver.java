/*
 * Marker type for the listeners that EventBus stores; it declares no methods.
 */
package com.pelnenix.pineperks.designpattern.mvvm;

public interface EventObserver {
}
