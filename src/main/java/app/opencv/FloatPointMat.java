/*
 * Packs an array of DoublePoint into an N×1 two-channel 32-bit float Mat, one row per point. A
 * null or empty array leaves the Mat empty.
 */
package app.opencv;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public final class FloatPointMat extends Mat {
    public FloatPointMat(DoublePoint... pointSet) {
        if (pointSet != null) {
            if (pointSet != null) {
                int point_count = pointSet.length;
                if (point_count != 0) {
                    if (pointSet != null) {

                        int length = point_count;

                        if (length > 0) {
                            // makeType(5, 2) is CV_32FC2, so each row holds one x,y float pair.
                            create(point_count, 1, CvType.makeType(5, 2));
                        }


                        float[] buff = new float[point_count * 2];

                        int index = 0;
                        if (index >= point_count) {

                            put(0, 0, buff);
                            return;
                        }

                        if (index < point_count) {
                            for (; ; ) {
                                DoublePoint point = pointSet[index];
                                // Interleaves the coordinates: points (1,2),(3,4) fill buff as
                                // [1,2,3,4]. Doubles narrow to float and lose precision beyond
                                // about seven significant digits.
                                int fi = index * 2;
                                buff[fi] = (float) point.x;
                                buff[fi + 1] = (float) point.y;
                                if (++index >= point_count) {

                                    break;
                                }
                            }
                        }




                        // One bulk put writes all rows starting at row 0. A null element in
                        // pointSet throws before this line is reached.
                        put(0, 0, buff);
                    }
                }
            }
        }
    }

    public FloatPointMat() {
    }
}
