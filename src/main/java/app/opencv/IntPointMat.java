/*
 * Converts between DoublePoint arrays and an N×1 two-channel 32-bit signed int Mat. setPoints,
 * which the varargs constructor also uses, writes one x,y pair per row, and toPoints reads the
 * pairs back as new DoublePoints. Coordinates are truncated when stored, so a round trip is exact
 * only for whole numbers.
 */
package app.opencv;

import app.geom.FullIntRange;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Range;

public final class IntPointMat extends Mat {
    public IntPointMat(DoublePoint... pointSet) {
        setPoints(pointSet);
    }

    /**
     * Null or empty input leaves the Mat as it was, so calling this on a filled Mat with no points
     * keeps the old rows.
     */
    public final void setPoints(DoublePoint... pointSet) {
        if (pointSet != null) {
            if (pointSet != null) {
                int point_count = pointSet.length;
                if (point_count != 0) {
                    if (pointSet != null) {

                        int length = point_count;

                        if (length > 0) {
                            create(point_count, 1, CvType.makeType(4, 2));
                        }


                        int[] buff = new int[point_count * 2];

                        int index = 0;
                        if (index >= point_count) {

                            put(0, 0, buff);
                            return;
                        }

                        if (index < point_count) {
                            for (; ; ) {
                                DoublePoint point = pointSet[index];
                                int fi = index * 2;
                                // The cast truncates toward zero: 2.9 becomes 2 and -2.9 becomes
                                // -2.
                                buff[fi] = (int) point.x;
                                buff[fi + 1] = (int) point.y;
                                if (++index >= point_count) {

                                    break;
                                }
                            }
                        }




                        put(0, 0, buff);
                    }
                }
            }
        }
    }

    public final DoublePoint[] toPoints() {
        // total() counts elements, which is one per point for an N×1 Mat. The buffer of count*2
        // ints assumes two channels of 32-bit ints.
        int count = (int) total();
        DoublePoint[] returnArray = new DoublePoint[count];
        if (count == 0) {
            return returnArray;
        }
        int index;
        index = 0;
        int intArrayLength = count * 2;
        int[] intArray = new int[intArrayLength];

        get(0, 0, intArray);

        if (index >= returnArray.length) {

            return returnArray;
        }

        if (index < returnArray.length) {
            for (; ; ) {

                int x = intArray[index * 2];
                int y = intArray[(index * 2) + 1];

                returnArray[index] = new DoublePoint(x, y);

                if (++index >= returnArray.length) {

                    break;
                }
            }
        }


        return returnArray;
    }

    public IntPointMat() {
    }

    public IntPointMat(Mat mat, FullIntRange range) {
        // Builds a header over all rows of mat through Range.all(), so it shares mat's data rather
        // than copying it.
        super(mat, Range.all());
    }
}
