/*
 * Declares an empty final class with no members or state.
 */
package util001.notification;

public final class ResourceIds {
}
