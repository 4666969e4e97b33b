package com.library.zomato.jumbo2.structure;

/**
 * Cache Policies available
 *
 */
public enum CachePolicy {
    /**
     * NONE disables caching; FIFO is the other available cache policy.
     */
    NONE, FIFO
}
