/*
 * Immutable set of four numeric tolerances in which only the color range varies per instance,
 * while distance, degree and pixel-area are set to 130, 5 and 3.
 */
package app.blink;

public final class GeometricSettings {
    public final double colorRange;

    /**
     * Unlike colorRange, the three private fields can be read from outside this class only through
     * toString.
     */
    private final double degreeRange;

    private final double distanceThreshold;

    private final double pixelAreaRange;

    // Only the color range is configurable; the other settings are fixed.
    public GeometricSettings(double colorRange) {
        this.distanceThreshold = 130.0;
        this.degreeRange = 5.0;
        this.pixelAreaRange = 3.0;
        this.colorRange = colorRange;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GeometricSettings) {
                GeometricSettings geometricSettings = (GeometricSettings) obj;
                // The three fixed fields are the same in every instance, so equality in practice
                // rests on Double.compare of colorRange: 0.2 equals 0.2, and NaN also equals NaN.
                return Double.compare(this.distanceThreshold, geometricSettings.distanceThreshold) == 0 && Double.compare(this.degreeRange, geometricSettings.degreeRange) == 0 && Double.compare(this.pixelAreaRange, geometricSettings.pixelAreaRange) == 0 && Double.compare(this.colorRange, geometricSettings.colorRange) == 0;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (((((Double.hashCode(this.distanceThreshold) * 31) + Double.hashCode(this.degreeRange)) * 31) + Double.hashCode(this.pixelAreaRange)) * 31) + Double.hashCode(this.colorRange);
    }

    public String toString() {
        return "GeometricSettings(distanceThreshold=" + this.distanceThreshold + ", degreeRange=" + this.degreeRange + ", pixelAreaRange=" + this.pixelAreaRange + ", colorRange=" + this.colorRange + ")";
    }
}
