package com.zomato.android.book.init;

/**
 * Process-wide state of the booking kit: what the host app set up at start and where the current
 * booking flow was entered from.
 */
public class BookKitHandler {
    public static final BookKitHandler instance = new BookKitHandler();

    public static BookKitInitializer initializer;

    public static String trackingSource = "";

    public static String source = "";

    public static String entrySource = "";

    /**
     * Set by the host app when it can open its own screens (restaurant page and such) for the kit.
     */
    public Communicator communicator;

    public interface Communicator {
    }

    public interface ColorProvider {
    }

    public interface ImageLoaderInterface {
    }

    public interface ToastInterface {
    }
}
