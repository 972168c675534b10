/*
 * Mutable point with double coordinates, plus a copying clone, coordinate equality, a bit-based
 * hash and a brace-wrapped toString.
 */
package app.opencv;

public final class DoublePoint {
    public double x;
    public double y;

    public DoublePoint(double x, double y) {
            this.x = x;
            this.y = y;
    }

    @Override
    public Object clone() {
        return new DoublePoint(this.x, this.y);
    }

    @Override
    public boolean equals(Object obj) {
            if (this == obj) {
                    return true;
            } else if (obj instanceof DoublePoint) {
                    DoublePoint doublePoint = (DoublePoint) obj;
                    // Coordinates are compared with primitive ==, so a NaN coordinate never
                    // matches and 0.0 matches -0.0. A differing x or y returns false.
                    if (x != doublePoint.x) {
                if (x == doublePoint.x) {
                } else {
                    return false;
                }
            }

            if (y != doublePoint.y) {
               return y == doublePoint.y;
            }

            return true;

        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines the 64-bit patterns of x and then y, each folded to 32 bits, with multiplier
        // 31.
        return 31 * ((int) (Double.doubleToLongBits(this.x) ^ Double.doubleToLongBits(this.x) >>> 32) + 31) + (int) (Double.doubleToLongBits(this.y) ^ Double.doubleToLongBits(this.y) >>> 32);
    }

    @Override
    public String toString() {
        // The point (1.0, 2.5) prints as {1.0, 2.5}.
        return '{' + String.valueOf(this.x) + ", " + this.y + '}';
    }

}
