/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.application.zomato.app;

public final class ZomatoApp_ComponentTreeDeps {
}
