/*
 * Abstract view-level Hilt component type carrying only the GeneratedComponent marker.
 */
package com.application.zomato.app;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ZomatoApp_HiltComponents$ViewC implements GeneratedComponent {
}
