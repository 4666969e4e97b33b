package com.library.zomato.jumbo2;

/**
 * Hook held by {@link Jumbo}.
 */
public interface JumboHook {

    String getNetworkConstant();
}
