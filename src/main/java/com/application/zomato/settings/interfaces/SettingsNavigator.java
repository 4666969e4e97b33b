/*
 * An empty interface that declares no methods or constants.
 */
package com.application.zomato.settings.interfaces;

public interface SettingsNavigator {}
