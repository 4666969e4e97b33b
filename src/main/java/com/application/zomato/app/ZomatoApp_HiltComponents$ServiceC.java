/*
 * Abstract service-level Hilt component type with no interfaces beyond the GeneratedComponent
 * marker.
 */
package com.application.zomato.app;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ZomatoApp_HiltComponents$ServiceC implements GeneratedComponent {
}
