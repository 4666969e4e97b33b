package payments.zomato.utility.common;

/**
 * Thrown when a screen needs the payments repository before the SDK has set it up.
 */
public class RepositoryNeverInitializedException extends Exception {

    public RepositoryNeverInitializedException() {
        super("Payments repository was never initialized");
    }
}
