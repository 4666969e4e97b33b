/*
 * Declares an empty class that has no members or behaviour.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

class StartTimerForV2Type79
