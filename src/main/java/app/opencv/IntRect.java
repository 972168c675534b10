/*
 * Immutable integer rectangle given by its top-left x and y plus width and height. It can be built
 * from components, from any two opposite corners, or from a top-left point and a Size2, with
 * double inputs cast to int. equals compares all four fields, and hashCode mixes each field's
 * double bit pattern.
 */
package app.opencv;

public final class IntRect {
    public final int height;
    public final int width;
    public final int x;
    public final int y;

    @Override
    public Object clone() {
        return new IntRect(this.x, this.y, this.width, this.height);
    }

    public final DoublePoint topLeft() {
        return new DoublePoint(this.x, this.y);
    }

    public IntRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Takes the smaller coordinates as the corner and derives the size from the larger ones after
     * truncation: p1=(5,1) and p2=(2.8,7) give x=2, y=1, width=3, height=6.
     */
    public IntRect(DoublePoint p1, DoublePoint p2) {
        this.x = (int) (p1.x < p2.x ? p1.x : p2.x);
        this.y = (int) (p1.y < p2.y ? p1.y : p2.y);
        this.width = (int) (p1.x > p2.x ? p1.x : p2.x) - this.x;
        this.height = (int) (p1.y > p2.y ? p1.y : p2.y) - this.y;
    }

    public IntRect(DoublePoint topLeft, Size2 dm) {
        this((int) topLeft.x, (int) topLeft.y, (int) dm.width, (int) dm.height);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else  if (obj instanceof IntRect) {
            IntRect iRect = (IntRect) obj;

            if (this.x != iRect.x) {
                return this.x == iRect.x;
            }

            if (this.y != iRect.y) {
                return this.y == iRect.y;
            }

            if (this.width != iRect.width) {
                return this.width == iRect.width;
            }
            return this.height == iRect.height;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes height, width, x and y in that order, after widening each int to double.
        return 31 * ((31 * ((31 * ((31 * ((int) (Double.doubleToLongBits(this.height) ^ Double.doubleToLongBits(this.height) >>> 32) + 31)) + (int) (Double.doubleToLongBits(this.width) ^ Double.doubleToLongBits(this.width) >>> 32))) + (int) (Double.doubleToLongBits(this.x) ^ Double.doubleToLongBits(this.x) >>> 32))) + (int) (Double.doubleToLongBits(this.y) ^ Double.doubleToLongBits(this.y) >>> 32));

    }

    @Override
    public String toString() {
        // x=2, y=1, width=3, height=6 prints as {2, 1, 3x6}.
        return "{" + this.x + ", " + this.y + ", " + this.width + "x" + this.height + '}';
    }

}
