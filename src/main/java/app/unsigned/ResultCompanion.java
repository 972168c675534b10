package app.unsigned;

/**
 * Companion of Result; the argument is the unused constructor marker.
 */
public final class ResultCompanion {
    public ResultCompanion(Object marker) {
    }
}
