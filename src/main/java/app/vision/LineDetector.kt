package app.vision

import android.hardware.Camera
import app.blink.Axis
import app.blink.BezelParams
import app.blink.BezelSettings
import app.blink.EdgeParams
import app.blink.LineEnd
import app.blink.LineSegment
import app.blink.MaskSetting
import app.blink.RGBChannel
import app.blink.ROIParams
import app.blink.SampleStatistics
import org.opencv.core.Scalar
import org.opencv.core.Point
import org.opencv.core.MatOfPoint
import org.opencv.core.Rect
import org.opencv.core.Size
import R.InputDialogHelper
import R.RMPair
import R.RegionMerger
import kotlin.math.PI
import kotlin.math.absoluteValue
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import org.opencv.android.CameraBridgeViewBase
import org.opencv.core.CvType
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

class LineDetector (val apiLevel: Int): CameraBridgeViewBase.ListItemAccessor {
    /**
     * The expected preview size type depends on apiLevel: 4 expects android.util.Size, and
     * anything else expects Camera.Size. Any other type, or null, makes the cast throw.
     */
    override fun getWidth(prvSize: Any?): Int {
        return when (apiLevel) {
            4 -> {
                (prvSize as android.util.Size).width
            }
            else -> {
                (prvSize as Camera.Size).width
            }
        }
    }

    override fun getHeight(prvSize: Any?): Int {
        return when (apiLevel) {
            4 -> {
                (prvSize as android.util.Size).height
            }
            else -> {
                (prvSize as Camera.Size).height
            }
        }
    }

    /**
     * Counts unordered pairs of detected segments that are within 5 degrees of perpendicular and
     * pass isLineCovered. Fewer than two segments give 0.
     */
    fun countValidLines(lines: Mat, roi: Rect, bezelSettings: BezelSettings) : Float {
        val lineArray = matToLines(detectEdgesWithBezel(lines, bezelSettings.edgeParam, bezelSettings.bezelParams))
        var count = 0f

        // After the post-increment j starts at the next segment, so each pair is visited once and
        // never with itself.
        var i = 0; while (i < lineArray.size - 1) { val l1 = lineArray[i++]
            var j = i; while (j < lineArray.size) { val l2 = lineArray[j++]
                val angle = l1.angleTo(l2)
                val diff = 90.0 - angle
                if (diff.absoluteValue < 5){
                    if (isLineCovered(l1, l2, bezelSettings, roi)){
                        count++;
                    }
                }
            }
        }


        return count;
    }

    companion object Helpers {
        /**
         * Two segments cover the ROI when their nearest ends are within 130 pixels, neither
         * crosses roi, and the ROI's top-left corner falls in the quadrant given by the midpoint
         * offset. Every failed step returns false.
         */
        fun isLineCovered(alpha: LineSegment, anotherLine: LineSegment, bezelSettings: BezelSettings, roi: Rect): Boolean{
            //Get the intersection point of the two lines
            val intersection = alpha.intersection(anotherLine)

            //Calculate the shortest path between the line ends closest to the intersection.
            //Without an intersection the lines are parallel and their distance is used instead.
            val closestPoint: Double =
                if (intersection != null) run{
                    val alphaSegmentComponent =
                        intersection.run {
                            // On a tie the second end point is taken.
                            if (LineSegment.distance(this, alpha.points[0]) < LineSegment.distance(this, alpha.points[1]))
                                alpha.points[0]
                            else
                                alpha.points[1]
                        }

                    val betaSegmentComponent =
                        intersection.run {
                            if (LineSegment.distance(this, anotherLine.points[0]) < LineSegment.distance(this, anotherLine.points[1]))
                                anotherLine.points[0]
                            else
                                anotherLine.points[1]
                        }

                    return@run LineSegment.distance(alphaSegmentComponent, betaSegmentComponent)

                } else alpha.distanceTo(anotherLine);

            //Check whether the distance is below a threshold -> if above they arent neighbours
            if (closestPoint > 130) return false

            //Neither of the lines may cross the roi

            if (alpha.intersectsRect(roi))
                return false;

            if (anotherLine.intersectsRect(roi))
                return false;

            // A null offset rejects the pair instead of guessing a side.
            val midpointOffset = alpha.midpointOffsetFrom(anotherLine)
            if (midpointOffset == null) {
                // Could happen if lines are parallel
                return false
            }

            //The pivot line is alpha if it is closer to the horizontal, otherwise the other line;
            //its angle (folded into -45..45) gives the rotation
            val rotationAngle = (
                    (
                            if (
                                alpha.angle().let { it >= -45.0 && it < 45.0 } ||
                                (alpha.angle() < -135.0) ||
                                (alpha.angle() >= 135.0)
                            ) run {
                                alpha;
                            } else run {
                                anotherLine;
                            }
                            )
                ).run {
                    var angle = angle();
                    if (angle < -135) angle += 180
                    if (angle >= 135) angle -= 180

                    return@run -angle
                }

            //Rotate the top left ROI corner and find its quadrant relative to the intersection point

            val pivotPoint = alpha.intersection(anotherLine) ?: return false
            val roiPoint = Point(roi.x.toDouble(), roi.y.toDouble())


            val radianAngle = rotationAngle * (PI/180)

            // This rotates by radianAngle about the pivot point.
            val rPoint = Point(
                pivotPoint.x + ((roiPoint.x - pivotPoint.x) * cos(radianAngle) - (roiPoint.y - pivotPoint.y) * sin(radianAngle)),
                pivotPoint.y + ((roiPoint.x - pivotPoint.x) * sin(radianAngle) + (roiPoint.y - pivotPoint.y) * cos(radianAngle))
            )

            val xOffset = (rPoint.x - pivotPoint.x)
            val yOffset = (rPoint.y - pivotPoint.y)

            // A corner lying exactly on an axis has no quadrant, so the pair is rejected.
            val roiQuad = quadrantOf(atan2(yOffset, xOffset) * (180.0/PI)) ?: return false

            //The lines cover the ROI when the line offset and the roi corner lie in the same quadrant
            val lineOffSign = midpointOffset.run {
                quadrantOf(atan2(y, x) * (180.0/PI))?.index
            }

            return lineOffSign == roiQuad.index
        }

        /**
         * The angle is in degrees as produced from atan2. The intervals are open, so exactly 0,
         * ±90 and 180 give null.
         */
        fun quadrantOf(angle: Double): LineEnd? {
            return when {
                angle > 0.0 && angle < 90.0 -> {
                    LineEnd.First
                }
                angle > 90.0 && angle < 180.0 -> {
                    LineEnd.Second
                }
                angle > -180.0 && angle < -90.0 -> {
                    LineEnd.Third
                }
                angle > -90.0 && angle < 0.0 -> {
                    LineEnd.Fourth
                } else ->
                    null
            }
        }

        fun drawBorderEdges(cannyImg: Mat): Mat {
            //(cropped ROI)
            val minSize = cannyImg.cols()
            val maxSize = cannyImg.rows()

            val out = cannyImg.clone()
            val white = doubleArrayOf(255.0)
            var j = 0;
            while (j < minSize) {
                out.put(0, j, *white)
                out.put(maxSize - 1, j, *white)
                j++
            }

            j = 0;
            while (j < maxSize) {
                out.put(j, 0, *white)
                out.put(j, minSize - 1, *white)
                j++
            }

            Core.bitwise_not(out, out)

            return out;
        }

        fun scaleRectAboutCenter(originalRect: Rect, newWidth: Double, newHeight: Double): Rect {
            val scaledRectWidth = newWidth * originalRect.width
            val scaledRectHeight = newHeight * originalRect.height

            // The rectangle is shifted by half its growth so the centre stays put. With x = 100,
            // width 50 and factor 2, the width becomes 100 and x becomes 75, keeping the centre at
            // 125. Factors below 1 move x the other way, and a large factor can give a negative
            // start.
            val scaledRectX = originalRect.x - (scaledRectWidth - originalRect.width) / 2
            val scaledRectY = originalRect.y - (scaledRectHeight - originalRect.height) / 2

            // toInt truncates toward zero.
            return Rect(scaledRectX.toInt(),scaledRectY.toInt(),scaledRectWidth.toInt(),scaledRectHeight.toInt());
        }

        /**
         * The origin is scaled too, i.e. about (0, 0): (10, 20, 30, 40) at 0.5 becomes (5, 10, 15,
         * 20).
         */
        fun scaleRect(originalRect: Rect, scale: Float): Rect {
            return Rect(
                (originalRect.x * scale).toInt(),
                (originalRect.y * scale).toInt(),
                (originalRect.width * scale).toInt(),
                (originalRect.height * scale).toInt());
        }

        // Keeps the pixels between the min and max colour of the mask setting
        fun applyColorMask(mat: Mat, maskSetting: MaskSetting): Mat {
            val mask = Mat.zeros(mat.size(), mat.type())
            Imgproc.cvtColor(mask, mask, Imgproc.COLOR_RGB2GRAY)
            Core.inRange(
                mat,
                Scalar(maskSetting.minRGB.red, maskSetting.minRGB.green, maskSetting.minRGB.blue, 0.0),
                Scalar(maskSetting.maxRGB.red, maskSetting.maxRGB.green, maskSetting.maxRGB.blue, 255.0),
                mask
            )
            Imgproc.cvtColor(mask, mask, Imgproc.COLOR_GRAY2RGB)
            return mask
        }

        // The ROI parameters are fractions of the image width and height
        fun cropToRoi(input: Mat, roiPrams: ROIParams): Mat {
            // For example, 0.25 of 640 gives 160; every product is truncated toward zero.
            return Mat(
                input,
                Rect(
                    (input.cols() * roiPrams.marginX).toInt(),
                    (input.rows() * roiPrams.marginY).toInt(),
                    (input.cols() * roiPrams.widthRatio).toInt(),
                    (input.rows() * roiPrams.heightRatio).toInt()
                )
            )
        }

        fun detectEdgesWithBezel(inputImg: Mat, edgeParams: EdgeParams, bezelParams: BezelParams): Mat {
            val edges = Mat()
            detectEdges(inputImg, edges, edgeParams)

            //Extract the line segments from the edge image
            val lines = Mat()
            Imgproc.HoughLinesP(edges, lines, 1.0, PI / 180, bezelParams.threshold, bezelParams.minLength, bezelParams.maxGap)
            edges.release()
            return lines
        }

        fun detectEdges(inputImg: Mat, dstImg: Mat, edgeParams: EdgeParams) {
            //The dilation kernel is at least 2x2
            val kernelSize = max(edgeParams.kernelSize, 2.0)
            Imgproc.cvtColor(inputImg, dstImg, Imgproc.COLOR_RGB2GRAY)
            Imgproc.Canny(dstImg, dstImg, edgeParams.threshold1, edgeParams.threshold2)
            val kernel = Mat.ones(Size(kernelSize, kernelSize), CvType.CV_8UC1)
            Imgproc.dilate(dstImg, dstImg, kernel)
            kernel.release()
        }

        fun segmentImage(inputImg: Mat): Mat {
            //Pre-processing, convert the image in place
            Imgproc.cvtColor(inputImg, inputImg, Imgproc.COLOR_RGBA2RGB)
            
            /*
                  
                    Region Merging Segmentation Code
                  
             */
            val rMerger = RegionMerger()

            //Our defaults for Region Merging
            val Q = 30.0
            rMerger.q = Q

            val mIn = inputImg
            rMerger.channels = mIn.channels()

            //Pull input image byte array
            rMerger.matType = inputImg.type()
            rMerger.inByteArray = ByteArray(mIn.total().toInt() * rMerger.channels)
            mIn.get(0, 0, rMerger.inByteArray)
            rMerger.width = mIn.width()
            rMerger.height = mIn.height()
            val numOfPixels = rMerger.width * rMerger.height
            // This is twice the logarithm of six times the pixel count. For 640x480 it is
            // 2·ln(1843200) ≈ 28.9.
            rMerger.logDelta = kotlin.math.ln(6.0 * numOfPixels) * 2.0
            // The minimum region size is three percent of the image, e.g. 9216 pixels for 640x480.
            rMerger.minRegionSize = (numOfPixels * 0.03).toInt()
            rMerger.q = 200.0

            //Create the new UnionFind, every pixel starts as its own root
            val unionFind = InputDialogHelper()
            unionFind.dialog = IntArray(numOfPixels)
            unionFind.input = IntArray(numOfPixels)
            // The index is read before the post-increment, so slot i receives i.
            run { var i = 0; while (i < numOfPixels) { (unionFind.input as IntArray)[i] = i++ } }
            rMerger.unionFind = unionFind

            //Create average color channels & numOfElements in segment
            rMerger.rAvg = DoubleArray(numOfPixels)
            rMerger.gAvg = DoubleArray(numOfPixels)
            rMerger.bAvg = DoubleArray(numOfPixels)
            rMerger.numOfPixels = IntArray(numOfPixels)

            //Provide the out byte array
            rMerger.outByteArray = ByteArray(rMerger.inByteArray.size)


            //Loop over input byte array and fill rAvg,gAvg,bAvg,numOfPixels
            val rAvg = rMerger.rAvg
            val gAvg = rMerger.gAvg
            val bAvg = rMerger.bAvg
            val numberOfPixels = rMerger.numOfPixels
            val chanels = rMerger.channels
            val inputImage = rMerger.inByteArray
            var row = 0
            val heightPixels = rMerger.height
            val widthPixels = rMerger.width
            while (row < heightPixels) {
                var col = 0
                while (col < widthPixels) {

                    //get the RGB channels of local pixel and store them into rAvg, gAvg, bAvg
                    val ImagePixelPos = row * widthPixels + col
                    // Three consecutive bytes are read at a stride of channels, so the image needs
                    // at least three channels; any further channel is skipped.
                    rAvg[ImagePixelPos] = inputImage[ImagePixelPos * chanels].toUByte().toDouble()
                    gAvg[ImagePixelPos] = inputImage[ImagePixelPos * chanels + 1].toUByte().toDouble()
                    bAvg[ImagePixelPos] = inputImage[ImagePixelPos * chanels + 2].toUByte().toDouble()
                    numberOfPixels[ImagePixelPos] = 1
                    col++
                }
                row++
            }

            //Largest absolute difference of the three channels of two pixels in the input image
            fun maxChannelDiff(first: Int, second: Int): Int {
                val firstPos = first * chanels
                val secondPos = second * chanels
                val r = inputImage[firstPos].toInt() and 0xff
                val g = inputImage[firstPos + 1].toInt() and 0xff
                val b = inputImage[firstPos + 2].toInt() and 0xff
                return Math.max(Math.abs((inputImage[secondPos].toInt() and 0xff) - r),
                    Math.max(Math.abs((inputImage[secondPos + 1].toInt() and 0xff) - g),
                        Math.abs((inputImage[secondPos + 2].toInt() and 0xff) - b)))
            }

            //Follow the parents up to the root of the region
            fun findRootParent(index: Int): Int {
                // There is no path compression, so the chain is walked from the pixel on every
                // call.
                var root = index
                while (true) {
                    val parent = (rMerger.unionFind.input as IntArray)[root]
                    if (parent == root) {
                        break
                    }
                    root = parent
                }
                return root
            }

            /*
            Every pixel is paired with its right and its lower neighbour.
            The last column is only paired downwards, the last row only to the right.
             */
            val lastCol = widthPixels - 1
            val lastRow = heightPixels - 1
            // This is (width-1)·height horizontal pairs plus width·(height-1) vertical pairs. For
            // a 4x3 image that is 3·2·2 + 2 + 3 = 17, matching 9 + 8. The three loops below fill
            // every slot, which the later !! relies on.
            val pairCount = lastCol * 2 * lastRow + lastRow + lastCol
            var pairwiseDiff = arrayOfNulls<RMPair>(pairCount)
            var pairPos = 0
            var vertRow = 0
            while (vertRow < lastRow) {
                var vertCol = 0
                while (vertCol < lastCol) {
                    val pixel = vertRow * widthPixels + vertCol

                    //Right neighbour
                    val right = pixel + 1
                    pairwiseDiff[pairPos] = RMPair(pixel, right, maxChannelDiff(pixel, right))

                    //Lower neighbour
                    val down = pixel + widthPixels
                    pairwiseDiff[pairPos + 1] = RMPair(pixel, down, maxChannelDiff(pixel, down))
                    pairPos += 2
                    vertCol++
                }
                vertRow++
            }

            //Now perform the same operation for the rightmost border (exluding the bottom right corner)
            var horRow = 0
            while (horRow < lastRow) {
                val pixel = horRow * widthPixels + widthPixels - 1
                val down = pixel + widthPixels

                //Add the pair to the array
                pairwiseDiff[pairPos] = RMPair(pixel, down, maxChannelDiff(pixel, down))

                //Increase counters
                pairPos++
                horRow++
            }

            //And finally on the bottom border (again excluding the bottom right corner)
            var horCol = 0
            while (horCol < lastCol) {
                val pixel = lastRow * widthPixels + horCol
                val right = pixel + 1

                //Add the pair to the array
                pairwiseDiff[pairPos] = RMPair(pixel, right, maxChannelDiff(pixel, right))

                //Increase counters
                pairPos++
                horCol++
            }


            /*
            Region Merging Part

            Now that we have the all differences to their neighbour we can start the real merging process
            1. sort the differences
            2. merge the regions of every pair that satisfies the predicate
            3. merge regions that are smaller than the minimum region size with their left neighbour

             */

            //Countingsort
            val histogramDiff = IntArray(256)
            for (i in 0..255) {
                histogramDiff[i] = 0
            }
            for (i in 0 until pairCount) {
                // Each difference is the maximum of masked byte differences, so it always lies in
                // 0..255 and indexes the histogram directly.
                histogramDiff[pairwiseDiff[i]!!.diff]++
            }

            //Calculate the startIndices
            val startIndices = IntArray(256)
            startIndices[0] = 0
            var index2 = 1
            while (index2 < 256) {
                // Each bucket starts after all smaller differences. For example, counts of 3 and 5
                // for differences 0 and 1 put the first pair with difference 2 at index 8.
                startIndices[index2] = startIndices[index2 - 1] + histogramDiff[index2 - 1]
                index2++
            }

            //We form the sorted array with a tmp array utilising the startIndices as positions of each histogramValue
            val temp = arrayOfNulls<RMPair>(pairCount)
            var currentPair = 0
            while (currentPair < pairCount) {
                val localPair = pairwiseDiff[currentPair]!!
                // The post-increment advances the bucket's next free slot, so pairs with equal
                // difference keep their scan order and the most similar neighbours are merged
                // first.
                temp[startIndices[localPair.diff]++] = localPair
                currentPair++
            }
            pairwiseDiff = temp

            //We can finally perform the merging
            currentPair = 0
            while (currentPair < pairCount) {

                //A local RMPair used for processing
                val localPair = pairwiseDiff[currentPair]
                val parentOfFirst = localPair!!.r1
                val parentOfSecond = localPair.r2
                val rootFirst = findRootParent(parentOfFirst)
                val rootSecond = findRootParent(parentOfSecond)

                //if both are not in the same region
                if (rootFirst != rootSecond) {

                    //Differences of the average colours of both regions
                    val rDiff = rMerger.rAvg[rootFirst] - rMerger.rAvg[rootSecond]
                    val gDiff = rMerger.gAvg[rootFirst] - rMerger.gAvg[rootSecond]
                    val bDiff = rMerger.bAvg[rootFirst] - rMerger.bAvg[rootSecond]

                    //Region sizes to compare
                    val localRegionSize1 = rMerger.numOfPixels[rootFirst]
                    val localRegionSize2 = rMerger.numOfPixels[rootSecond]

                    // The size factor is capped at 256 pixels, so beyond that size only the
                    // logarithm keeps growing.
                    val sizeTerm1 = Math.log(1.0 + localRegionSize1) * Math.min(256.0, localRegionSize1.toDouble())
                    val sizeTerm2 = Math.log(1.0 + localRegionSize2) * Math.min(256.0, localRegionSize2.toDouble())
                    val doubleQ = rMerger.q * 2.0
                    // The threshold grows with logDelta and shrinks with region size and q. With q
                    // = 200 on a 100x100 image, logDelta is 2·ln(60000) ≈ 22.0. Two single pixels
                    // then give 2·(0.69 + 22.0)·65536/400 ≈ 7435, so each channel average may
                    // differ by up to about 86.
                    val predicate =
                        (sizeTerm2 + rMerger.logDelta) * (65536.0 / (doubleQ * localRegionSize2)) +
                            (sizeTerm1 + rMerger.logDelta) * (65536.0 / (localRegionSize1 * doubleQ))

                    //Merge only if every channel difference is below the predicate
                    if (rDiff * rDiff < predicate && gDiff * gDiff < predicate && bDiff * bDiff < predicate) {
                        rMerger.merge(rootFirst, rootSecond)
                    }
                }
                currentPair++
            }

            //Merge regions that are still too small with their left neighbour
            var y = 0
            while (y < heightPixels) {
                // The scan starts at the second column because each pixel is compared with its
                // left neighbour. A small region is absorbed one neighbour at a time as the rows
                // are scanned.
                var x = 1
                while (x < widthPixels) {
                    val pixel = y * widthPixels + x
                    val root = findRootParent(pixel)
                    val leftRoot = findRootParent(pixel - 1)
                    if (root != leftRoot) {
                        val regionSizes = rMerger.numOfPixels
                        val minRegionSize = rMerger.minRegionSize
                        if (regionSizes[root] < minRegionSize || regionSizes[leftRoot] < minRegionSize) {
                            rMerger.merge(root, leftRoot)
                        }
                    }
                    x++
                }
                y++
            }

            //Assign all pixels to their respective parents colors
            y = 0
            while (y < heightPixels) {
                var x = 0
                while (x < widthPixels) {
                    //Get parent
                    val pixel = y * widthPixels + x
                    val rootIndex = findRootParent(pixel)
                    val out = rMerger.outByteArray
                    val outPos = pixel * chanels
                    // Averages in 0..255 become bytes, and values above 127 wrap to negative bytes
                    // with the same low eight bits. Channels after the third stay zero from the
                    // freshly allocated array.
                    out[outPos] = rMerger.rAvg[rootIndex].toInt().toByte()
                    out[outPos + 1] = rMerger.gAvg[rootIndex].toInt().toByte()
                    out[outPos + 2] = rMerger.bAvg[rootIndex].toInt().toByte()
                    x++
                }
                y++
            }
            val outImage = Mat(heightPixels, widthPixels, rMerger.matType)
            outImage.put(0, 0, rMerger.outByteArray)
            return outImage
        }

        fun matToLines(lineMatrix: Mat): Array<LineSegment>{

            val linesArr = mutableListOf<LineSegment>()

            // Each row holds x1, y1, x2, y2 of one segment.
            for (x in 0 until lineMatrix.height()) {
                val line = lineMatrix.get(x,0)
                linesArr.add(
                    LineSegment(
                        Point(line[0], line[1]),
                        Point(line[2], line[3])
                    )
                )
            }

            lineMatrix.release()

            return linesArr.toTypedArray()
        }

        fun measureMaskCoverage(maskImg: Mat): Float {
            //Step1: Outermost contour

            val contourList = java.util.ArrayList<MatOfPoint>()
            val hierarchyList = Mat()

            Imgproc.findContours(
                maskImg, contourList, hierarchyList,
                Imgproc.RETR_TREE, Imgproc.CHAIN_APPROX_SIMPLE
            )

            // The areas of nested (child) contours are subtracted from the area of their parent contour

            var totalArea = 0.0
            val maxIdx = contourList.size
            var i = 0;
            while (i < maxIdx) {
                val thisContour = contourList[i]
                var thisArea = Imgproc.contourArea(thisContour)

                // Hierarchy for Contour Idx =
                // [Next Contour Idx, Previous Contour Idx, First Child Contour Idx, Parent Contour Idx]
                var child = hierarchyList.get(0,i)[2].toInt()

                // Only direct children are subtracted, found by following each child's
                // next-sibling entry.
                while(child != -1){
                    thisArea -= Imgproc.contourArea(contourList[child])

                    child = hierarchyList.get(0,child)[0].toInt()
                }

                // This keeps the largest net area rather than a sum, so the result describes the
                // biggest single region. An area of 1200 in a 100x100 image gives 12. A zero-area
                // image gives NaN or infinity through float division instead of an error.
                totalArea = max(totalArea, thisArea);
                i++
            }

            hierarchyList.release(); for (contour in contourList) contour.release()

            // Return the area of the biggest contour as a percentage of the image area
            return totalArea.toFloat() / (maskImg.cols() * maskImg.rows()) * 100
        }

        /**
         * Builds a colour range from the pixels between thisLine and its copy offset along axis.
         * Each channel spans median ± deviationScale·stdDev, rounded: median 120, stdDev 10 and
         * scale 1.5 give 105..135.
         */
        fun buildEdgeLinePair(
            thisLine: LineSegment,
            offset: Double,
            deviationScale: Double,
            lineMat: Mat,
            axis: Axis
        ): MaskSetting{
            // Translate the line
            val b1 = thisLine.pointAlong(offset, thisLine.points[0], axis)
            val b2 = thisLine.pointAlong(offset, thisLine.points[1], axis)


            val translatedLine = LineSegment(
                    b1,
                    b2
                )


            val matSize = lineMat.size()

            // Find outermost corners of both

            val pivot0 = minPoint(thisLine.points[0], thisLine.points[1])
            val pivot1 = maxPoint(thisLine.points[0], thisLine.points[1])

            val slave0 = minPoint(translatedLine.points[0], translatedLine.points[1])
            val slave1 = maxPoint(translatedLine.points[0], translatedLine.points[1])


            // Here maxY bounds the x scan; both ends are clamped to the mat's columns.
            val minX = max(0.0, min(pivot0.x, slave0.x)).toInt()
            val maxY = min(max(pivot1.x, slave1.x), matSize.width-1).toInt()

            val isVerticalPivot = thisLine.angle().absoluteValue == 90.0
            val isVerticalSlave = translatedLine.angle().absoluteValue == 90.0


            val pivotSlope = thisLine.slope()
            val pivotIntercept = thisLine.yIntercept()

            val slaveSlope = translatedLine.slope()
            val slaveIntercept = translatedLine.yIntercept()

            // Collect every point between both lines. For vertical lines the end point y is used

            val scanPoints: MutableList<Pair<Int,Int>> = mutableListOf()

            for(x in minX..maxY){
                // Populate each point on this line

                val pivotPts = if (isVerticalPivot) {
                    min(thisLine.points[0].y, thisLine.points[1].y)
                } else {
                    (pivotSlope * (x) + pivotIntercept).run {
                        this
                    }
                }

                val slavePts = if (isVerticalSlave) {
                    max(translatedLine.points[0].y, translatedLine.points[1].y)
                } else {
                    (slaveSlope * (x) + slaveIntercept).run {
                        this
                    }
                }


                // Clamp within safe mat index bounds
                var minY = max(0.0, min(pivotPts, slavePts)).toInt()
                val maxY = min(max(pivotPts, slavePts), matSize.height-1).toInt()

                // This happens when, after clamping, both lines lie entirely below row 0 or beyond
                // the last row.
                if (minY > maxY){
                    continue
                }

                while (minY <= maxY){
                    scanPoints += Pair(x,minY)

                    minY++
                }
            }

            // Read the RGB values of all collected points
            val rgbValues = scanPoints.map {
                // The lookup takes the row first, so y comes before x.
                lineMat.get(it.second, it.first).run {
                    RGBChannel(
                        this[0],
                        this[1],
                        this[2]
                    )
                }
            }.toTypedArray()


            // getStats (avgRGB, stdRGB)

            val rStats = SampleStatistics(rgbValues.map { it.red }.toTypedArray())
            val gStats = SampleStatistics(rgbValues.map { it.green }.toTypedArray())
            val bStats = SampleStatistics(rgbValues.map { it.blue }.toTypedArray())

            val rStdDev = (rStats.stdDev * (deviationScale)).run { this } // scaled stdDev
            val avgMinimum = rStats.median.run { Math.round(this-rStdDev) }

            val gStdDev = (gStats.stdDev * (deviationScale)).run { this } // scaled stdDev
            val avgGMinimum = gStats.median.run { Math.round(this-gStdDev) }

            val bStdDev = (bStats.stdDev * (deviationScale)).run { this } // scaled stdDev
            val avgBMinimum = bStats.median.run { Math.round(this-bStdDev) }

            val avgMaximum = (rStats.median).let {Math.round(it+rStdDev)}
            val avgGMaximum = (gStats.median).let {Math.round(it+gStdDev)}
            val avgBMaximum = (bStats.median).let {Math.round(it+bStdDev)}


            return MaskSetting(
                RGBChannel(avgMinimum.toDouble(), avgGMinimum.toDouble(), avgBMinimum.toDouble()),
                RGBChannel(avgMaximum.toDouble(), avgGMaximum.toDouble(), avgBMaximum.toDouble())
            )
        }

        /**
         * Points are ordered by x, then by y, and equal points give point2. maxPoint mirrors this,
         * so the two calls yield the lexicographic extremes of a pair.
         */
        fun minPoint(point1: Point, point2: Point): Point {
            return if (point1.x < point2.x) {
                point1
            } else if (point2.x < point1.x) {
                point2
            } else if (point1.y < point2.y) {
                point1
            } else {
                point2
            }
        }

        fun maxPoint(point1: Point, point2: Point): Point {
            return if (point1.x > point2.x) {
                point1
            } else if (point2.x > point1.x) {
                point2
            } else if (point1.y > point2.y) {
                point1
            } else {
                point2
            }
        }

    }
}
