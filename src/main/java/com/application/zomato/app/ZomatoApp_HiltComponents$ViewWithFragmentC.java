/*
 * Abstract Hilt component type for views hosted in fragments, with only the GeneratedComponent
 * marker.
 */
package com.application.zomato.app;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ZomatoApp_HiltComponents$ViewWithFragmentC implements GeneratedComponent {
}
