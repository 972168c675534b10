/*
 * Immutable value holder for three line-extraction settings (a minimum segment length, a maximum
 * gap and a vote threshold), with value-based equals, hashCode and toString and one shared preset.
 */
package app.blink;

public final class BezelParams {
    public final double maxGap;

    public final double minLength;

    public final int threshold;

    /**
     * Line extraction used for the ID selfie face target: segments of at least 50 pixels, gaps up
     * to 2, 20 votes.
     */
    public static final BezelParams ID_SELFIE = new BezelParams(50.0, 2.0, 20);

    /**
     * Arguments come in the order minLength, maxGap, threshold, which differs from the order
     * toString prints them, so ID_SELFIE's (50.0, 2.0, 20) sets minLength to 50, maxGap to 2 and
     * threshold to 20.
     */
    public BezelParams(double minLength, double maxGap, int threshold) {
        this.threshold = threshold;
        this.minLength = minLength;
        this.maxGap = maxGap;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BezelParams) {
                BezelParams bezelParams = (BezelParams) obj;
                return this.threshold == bezelParams.threshold && Double.compare(this.minLength, bezelParams.minLength) == 0 && Double.compare(this.maxGap, bezelParams.maxGap) == 0;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (((Integer.hashCode(this.threshold) * 31) + Double.hashCode(this.minLength)) * 31) + Double.hashCode(this.maxGap);
    }

    public String toString() {
        return "BezelParams(threshold=" + this.threshold + ", minLength=" + this.minLength + ", maxGap=" + this.maxGap + ")";
    }
}
