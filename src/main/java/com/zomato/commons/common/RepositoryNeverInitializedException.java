package com.zomato.commons.common;

/**
 * Thrown when a view model is asked for data before its repository was set.
 */
public class RepositoryNeverInitializedException extends Exception {

    public RepositoryNeverInitializedException() {
        super("Repository was never initialized");
    }
}
