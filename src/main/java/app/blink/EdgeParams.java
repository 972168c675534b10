/*
 * Immutable holder for two edge thresholds and a kernel size, compared and hashed by value.
 */
package app.blink;

public final class EdgeParams {
    public final double kernelSize;

    public final double threshold1;

    public final double threshold2;

    public EdgeParams(double threshold1, double threshold2, double kernelSize) {
        this.threshold1 = threshold1;
        this.threshold2 = threshold2;
        this.kernelSize = kernelSize;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EdgeParams) {
                EdgeParams edgeParams = (EdgeParams) obj;
                // Double.compare is used instead of ==, so two NaN values count as equal while 0.0
                // and -0.0 do not; this matches Double.hashCode, so equal objects always hash
                // alike.
                return Double.compare(this.threshold1, edgeParams.threshold1) == 0 && Double.compare(this.threshold2, edgeParams.threshold2) == 0 && Double.compare(this.kernelSize, edgeParams.kernelSize) == 0;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (((Double.hashCode(this.threshold1) * 31) + Double.hashCode(this.threshold2)) * 31) + Double.hashCode(this.kernelSize);
    }

    public String toString() {
        return "EdgeParams(threshold1=" + this.threshold1 + ", threshold2=" + this.threshold2 + ", kernelSize=" + this.kernelSize + ")";
    }
}
