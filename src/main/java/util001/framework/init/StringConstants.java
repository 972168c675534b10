/*
 * Holds two log label prefixes for requestApi messages, each ending in a colon and a space.
 */
package util001.framework.init;

public final class StringConstants {
    public static final String REQUEST_API_LISTENER_LOG = "requestApi listener: ";
    public static final String REQUEST_API_CALLBACK_LOG = "requestApi callback: ";
}
