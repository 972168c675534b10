/*
 * Immutable triple of red, green and blue values stored as doubles, with equality, hashing and a
 * compact R/G/B string form.
 */
package app.blink;

public final class RGBChannel {
    public final double blue;

    public final double green;

    public final double red;

    public RGBChannel(double red, double green, double blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RGBChannel) {
                RGBChannel other = (RGBChannel) obj;
                // Channels are compared in red, green, blue order with Double.compare, so NaN
                // matches NaN and the result stays consistent with hashCode.
                return Double.compare(this.red, other.red) == 0 && Double.compare(this.green, other.green) == 0 && Double.compare(this.blue, other.blue) == 0;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (((Double.hashCode(this.red) * 31) + Double.hashCode(this.green)) * 31) + Double.hashCode(this.blue);
    }

    public String toString() {
        return "RGBChannel(R=" + this.red + ", G=" + this.green + ", B=" + this.blue + ")";
    }
}
