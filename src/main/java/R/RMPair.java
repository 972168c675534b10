/*
 * Immutable triple of ints r1, r2 and diff, with value equality on all three and a matching hash.
 * diff is stored as given, not computed from r1 and r2.
 */
package R;

public final class RMPair {
    public final int diff;
    public final int r1;
    public final int r2;

    public RMPair(int r1, int r2, int diff) {
        this.r1 = r1;
        this.r2 = r2;
        this.diff = diff;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RMPair) {
                RMPair rMPair = (RMPair) obj;
                if (this.r1 != rMPair.r1 || this.r2 != rMPair.r2 || this.diff != rMPair.diff) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds with multiplier 31: r1=1, r2=2, diff=3 gives (1*31+2)*31+3 = 1026, and overflow
        // wraps silently.
        return (((Integer.hashCode(this.r1) * 31) + Integer.hashCode(this.r2)) * 31) + Integer.hashCode(this.diff);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("RMPair(r1=");
        builder.append(this.r1);
        builder.append(", r2=");
        builder.append(this.r2);
        builder.append(", diff=");
        builder.append(this.diff);
        builder.append(')');
        return builder.toString();
    }
}
