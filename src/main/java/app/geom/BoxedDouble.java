/*
 * Mutable holder for one double; value is public and starts at 0.0.
 */
package app.geom;

public final class BoxedDouble {
    public double value;

    public BoxedDouble() {
    }
}
