/*
 * Immutable float settings for a region of interest: horizontal and vertical margins plus width
 * and height ratios, compared and hashed by value.
 */
package app.blink;

public final class ROIParams {
    public final float heightRatio;

    public final float marginX;

    public final float marginY;

    public final float widthRatio;

    /**
     * Argument order is margins before ratios, x before y and width before height; no range is
     * checked, so any float, including negatives or NaN, is stored as given.
     */
    public ROIParams(float marginX, float marginY, float widthRatio, float heightRatio) {
        this.marginX = marginX;
        this.marginY = marginY;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ROIParams) {
                ROIParams other = (ROIParams) obj;
                // Float.compare, like Float.hashCode, tells -0.0f apart from 0.0f, so equal
                // objects always hash alike.
                return Float.compare(this.marginX, other.marginX) == 0 && Float.compare(this.marginY, other.marginY) == 0 && Float.compare(this.widthRatio, other.widthRatio) == 0 && Float.compare(this.heightRatio, other.heightRatio) == 0;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (((((Float.hashCode(this.marginX) * 31) + Float.hashCode(this.marginY)) * 31) + Float.hashCode(this.widthRatio)) * 31) + Float.hashCode(this.heightRatio);
    }

    public String toString() {
        return "ROIParams(marginX=" + this.marginX + ", marginY=" + this.marginY + ", widthRatio=" + this.widthRatio + ", heightRatio=" + this.heightRatio + ")";
    }
}
