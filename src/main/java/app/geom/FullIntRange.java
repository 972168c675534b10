/*
 * Stateless value whose instances all compare equal and share one constant hash. toString prints
 * the whole int span as a half-open interval, and clone returns a fresh equal instance.
 */
package app.geom;

public final class FullIntRange {
    @Override
    public final String toString() {
        return "[-2147483648, 2147483647)";
    }

    @Override
    public final Object clone() {
        FullIntRange ir = new FullIntRange();
        return ir;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FullIntRange) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the two int bounds as doubles, so every instance gets the same value, as equals
        // requires.
        long minBits = Double.doubleToLongBits(Integer.MIN_VALUE);
        long maxBits = Double.doubleToLongBits(Integer.MAX_VALUE);
        return (31 * ((int) (minBits ^ (minBits >>> 32)) + 31)) + ((int) (maxBits ^ (maxBits >>> 32)));
    }
}
