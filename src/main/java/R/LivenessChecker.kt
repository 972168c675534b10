/*
 * Decides liveness for a face image by computing four scores from resized copies of the same input
 * and feeding them to a logistic model. isLive first normalizes the input's channels. It then
 * derives four values: a mask coverage value from a sharpened 120x160 edge map, a ratio of edge
 * densities inside the ROI at two resolutions, a count of near-perpendicular line corners around
 * the scaled face box, and a count of near-parallel line pairs on either side of it. The last
 * three are bounded, then all four are weighted by PlaneModelParams and passed through a sigmoid.
 * Each stage allocates and releases its own Mats, so only inputImg, faceRect and roiParams are
 * shared across stages.
 */
package R

import app.blink.Axis
import app.blink.BezelParams
import app.blink.BezelSettings
import app.blink.EdgeParams
import app.blink.GeometricSettings
import app.blink.LineEnd
import app.blink.LineSegment
import app.blink.ROIParams
import org.opencv.core.Point
import org.opencv.core.Rect
import org.opencv.core.Size
import app.vision.LineDetector
import jp.co.elbelio.ekyc.camera.DetectionTarget
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import kotlin.math.abs
import kotlin.math.exp

class LivenessChecker {

    /**
     * Only lowScaleProcessor is used below, for scoring the colour-masked line pairs in the cross
     * bezel stage.
     */
    val lowScaleProcessor: LineDetector = LineDetector(1)
    val highScaleProcessor: LineDetector = LineDetector(3)

    // Pre-processing parameters
    val meanRgb = arrayOf(153.24790665991512, 144.69309329185955, 131.7101055531443)
    /**
     * Per-channel mean and standard deviation handed to normalizeChannels together with meanRgb,
     * in R, G, B order.
     */
    val stdRgb = arrayOf(61.24081762276619, 63.25331019451777, 63.22677820143796)

    fun isLive(
        inputImg: Mat,
        faceRect: Rect,
        planeModelParams: PlaneModelParams,
        roiParams: ROIParams
    ): Boolean {
        // These aliases all refer to the same Mat as inputImg, so whatever normalizeChannels
        // changes in place is what every later resize reads.
        val noiseEstimatorInput = inputImg

        val detectionTargetImg = noiseEstimatorInput

        DetectionTarget.normalizeChannels(detectionTargetImg, meanRgb, stdRgb)

        /*********************************************************************************************************/
        /* Representative Feature */
        val color_im = noiseEstimatorInput

        val widthRepresentativeLBP = 120.0
        val heightRepresentativeLBP = 160.0
        val edgeParams_representativeLBP = EdgeParams(0.0, 255.0, 2.0)

        // The run block's value is the result of measureMaskCoverage; the finally releases
        // segmentedImg only after that value has been computed, and also when a step throws.
        val coverageRepresentative = run {
            var segmentedImg = Mat()
            try {
                // OpenCV Size takes width first, so this produces a 120 wide by 160 tall image
                // regardless of the input's aspect ratio.
                Imgproc.resize(
                    color_im,
                    segmentedImg,
                    Size(widthRepresentativeLBP, heightRepresentativeLBP)
                )
                // Color Image Path
                segmentedImg = LineDetector.segmentImage(segmentedImg)

                // Standard 3x3 sharpening kernel: its weights sum to 1, so flat regions keep their
                // value while differences from the eight neighbours are amplified ninefold.
                val kernel = Mat(3, 3, CvType.CV_32FC1)
                kernel.put(0, 0, 
                    floatArrayOf(
                        -1f, -1f, -1f,
                        -1f, 9f, -1f,
                        -1f, -1f, -1f
                    )
                )

                // Depth -1 keeps the source depth, and source and destination may be the same Mat.
                Imgproc.filter2D(segmentedImg, segmentedImg, -1, kernel)
                kernel.release()

                LineDetector.detectEdges(segmentedImg, segmentedImg, edgeParams_representativeLBP)
                segmentedImg = LineDetector.drawBorderEdges(segmentedImg)
                LineDetector.measureMaskCoverage(segmentedImg)
            } finally {
                segmentedImg.release()
            }
        }

        /*********************************************************************************************************/
        /* Edge Feature */
        val colorImg = noiseEstimatorInput

        val grayImg = Mat()
        val resizedGray = Mat()
        val widthEdge_low = 240.0
        val heightEdge_low = 320.0
        val widthEdge_high = 1440.0
        val heightEdge_high = 1920.0

        val edgeParams_edgeLow = EdgeParams(230.0, 255.0, 1.0)
        val edgeParams_edgeHigh = EdgeParams(235.0, 50.0, 5.0)

        Imgproc.resize(colorImg, grayImg, Size(widthEdge_low, heightEdge_low))

        LineDetector.detectEdges(grayImg, grayImg, edgeParams_edgeLow)

        // Edge density is the percentage of nonzero pixels inside the ROI crop, for example 480
        // edge pixels in a 100x120 crop gives 4.0.
        val edgeDensityLow = run {
            val croppedEdge = LineDetector.cropToRoi(grayImg, roiParams)

            val roiSize = croppedEdge.size()
            val roiPixels = Core.countNonZero(croppedEdge)
            val roiArea = roiSize.width * roiSize.height

            val edgeDensity = (roiPixels.toFloat() / roiArea.toFloat()) * 100f

            // grayImg is released here, inside the block, so it must not be used after
            // edgeDensityLow is computed.
            grayImg.release()
            croppedEdge.release()

            edgeDensity
        }

        // The high-resolution pass uses different EdgeParams and the same roiParams, so the two
        // densities are compared over the same ROI but at six times the linear resolution.
        Imgproc.resize(colorImg, resizedGray, Size(widthEdge_high, heightEdge_high))
        LineDetector.detectEdges(resizedGray, resizedGray, edgeParams_edgeHigh)

        val edgeDensityHigh = run {
            val croppedResizedEdge = LineDetector.cropToRoi(resizedGray, roiParams)

            val roiSize = croppedResizedEdge.size()
            val roiPixels = Core.countNonZero(croppedResizedEdge)
            val roiArea = roiSize.width * roiSize.height
            val edgeDensity = (roiPixels.toFloat() / roiArea.toFloat()) * 100f

            resizedGray.release()
            croppedResizedEdge.release()

            edgeDensity
        }

        // A zero low density would divide by zero, so the ratio is forced to 0 in that case.
        val edgeGradientRatio = if (edgeDensityLow != 0f) {
            (edgeDensityHigh / edgeDensityLow) * 100f
        } else {
            0f
        }

        // Ratios of 150 or more are replaced with a flat 70; for example, densities of 4 and 5
        // give 125 and are kept, while 4 and 7 give 175 and become 70.
        val edgeDensity = if (edgeGradientRatio >= 150f) {
            70f
        } else {
            edgeGradientRatio
        }
        /*********************************************************************************************************/
        /* Cross bezel feature */

        val smallColorImg = Mat()
        val widthSmall = 240.0
        val heightSmall = 320.0

        val edgeParams = EdgeParams(180.0, 255.0, 2.0)
        val extractionParams = BezelParams(
            50.0,
            2.0,
            20
        )
        val geomParams = GeometricSettings(
            Math.cbrt(4.1887902047863905) / 2.0 * 1.96
        )
        val bezelSettings = BezelSettings(edgeParams, extractionParams, geomParams)
        // Factor mapping input pixel coordinates onto the 240-wide small image, for example 240 /
        // 1080 is about 0.222 for a 1080-wide input.
        val scale = widthSmall.toFloat() / inputImg.cols()

        val faceRectScaled = LineDetector.scaleRect(faceRect, scale)
        val extendedFaceRect = LineDetector.scaleRectAboutCenter(
            faceRectScaled,
            newWidth = 1.1,
            newHeight = 1.5
        )

        Imgproc.resize(colorImg, smallColorImg, Size(widthSmall, heightSmall))

        val bezelEdgesMat = LineDetector.detectEdgesWithBezel(smallColorImg, edgeParams, extractionParams)
        val detectedLines = LineDetector.matToLines(bezelEdgesMat)

        var rawBezelFeatureScore = 0f
        val colorRangeThreshold = 5.0

        // Each unordered pair of detected lines is visited once; with fewer than two lines the
        // loop body never runs and the score stays 0.
        for (i in 0 until detectedLines.size - 1) {
            val lineA = detectedLines[i]
            for (j in i + 1 until detectedLines.size) {
                val lineB = detectedLines[j]

                val angleBetweenLinesDegrees = lineA.angleTo(lineB)
                val perpendicularDeviation = abs(angleBetweenLinesDegrees - 90.0)

                // Despite its name, colorRangeThreshold is used here as an angle tolerance: an
                // angle of 87 degrees deviates by 3 and passes, while 84 deviates by 6 and is
                // skipped.
                if (perpendicularDeviation < colorRangeThreshold) {
                    if (LineDetector.isLineCovered(lineA, lineB, bezelSettings, extendedFaceRect)) {

                        val bisectorDirection = lineA.bisectorAngle(lineB)
                        if (bisectorDirection != null) {
                            val angleA = lineA.angle()
                            // A line counts as horizontal when its angle falls within 45 degrees
                            // of 0 or of 180; for example, 170 is horizontal and 100 is not, in
                            // which case lineB is taken as the horizontal line without being
                            // tested.
                            val isHorizontal = (angleA >= -45.0 && angleA < 45.0) ||
                                    angleA < -135.0 || angleA >= 135.0
                            val horizontalLine = if (isHorizontal) lineA else lineB
                            val verticalLine = if (lineA == horizontalLine) lineB else lineA

                            val edgeOrientationFirst = LineEnd.First

                            // Normal offsets of the horizontal and vertical line depend on the corner type
                            val normalOffsetA = when (bisectorDirection.index) {
                                1, 2 -> -3.0
                                else -> 3.0
                            }
                            val normalOffsetB = when (bisectorDirection.index) {
                                2, 3 -> 3.0
                                else -> -3.0
                            }

                            val edgeLinePair1 = LineDetector.buildEdgeLinePair(
                                horizontalLine,
                                normalOffsetA,
                                bezelSettings.geometricSettings.colorRange,
                                smallColorImg,
                                Axis.Y
                            )

                            val edgeLinePair2 = LineDetector.buildEdgeLinePair(
                                verticalLine,
                                normalOffsetB,
                                bezelSettings.geometricSettings.colorRange,
                                smallColorImg,
                                Axis.X
                            )

                            val normalizedLinePair1 = LineDetector.applyColorMask(smallColorImg, edgeLinePair1)
                            val normalizedLinePair2 = LineDetector.applyColorMask(smallColorImg, edgeLinePair2)

                            val edgeScore1 = lowScaleProcessor.countValidLines(normalizedLinePair1, extendedFaceRect, bezelSettings)
                            val edgeScore2 = lowScaleProcessor.countValidLines(normalizedLinePair2, extendedFaceRect, bezelSettings)

                            // Both sides of the corner contribute to the score, so one qualifying
                            // pair can add more than 1 to the raw score.
                            rawBezelFeatureScore += (edgeScore1 + edgeScore2)

                            normalizedLinePair1.release()
                            normalizedLinePair2.release()
                        }
                    }
                }
            }
        }

        smallColorImg.release()

        val maxCrossBezelScore = 30f
        // Caps the cross bezel contribution at 30, so many detected corners cannot dominate the
        // weighted sum.
        val finalCrossBezelScore = if (rawBezelFeatureScore > maxCrossBezelScore) {
            maxCrossBezelScore
        } else {
            rawBezelFeatureScore
        }

        /*********************************************************************************************************/
        /* Parallel Bezel Feature */
        val intExtColorImg = Mat()
        val widthIntExt = 240.0
        val heightIntExt = 320.0

        val faceScaleMultiplier = 1.0
        // Despite its name, faceRectDoubled is scaled by the same 240 / inputImg.cols() factor as
        // faceRectScaled above.
        val faceRectDoubled = LineDetector.scaleRect(faceRect, widthIntExt.toFloat() / inputImg.cols())
        val resizedFaceRect = LineDetector.scaleRectAboutCenter(
            faceRectDoubled,
            faceScaleMultiplier,
            faceScaleMultiplier
        )

        val edgeParams_ExtInt = EdgeParams(200.0, 255.0, 2.0)

        val bezelParams_ExtInt = BezelParams(
            140.0,
            4.0,
            60
        )

        Imgproc.resize(colorImg, intExtColorImg, Size(widthIntExt, heightIntExt))

        val extactImgParallel = LineDetector.detectEdgesWithBezel(intExtColorImg, edgeParams_ExtInt, bezelParams_ExtInt)

        val temp = ArrayList<LineSegment>()
        // Each row of the bezel result holds one segment, with x1, y1, x2 and y2 in the first four
        // channels of column 0.
        for (i in 0 until extactImgParallel.height()) {
            val data = DoubleArray(4)
            extactImgParallel.get(i, 0).let { data.indices.forEach { j -> data[j] = it[j] } }
            val lineSegment = LineSegment(
                Point(data[0], data[1]),
                Point(data[2], data[3])
            )
            temp.add(lineSegment)
        }

        val angle = 10.0
        // Pairs count as parallel when within 10 degrees of each other in either direction, so
        // both 8 and 172 degrees pass.
        val angleCheck = { lineA: LineSegment, lineB: LineSegment ->
            val angleBetween = lineA.angleTo(lineB)

            angleBetween <= angle || angleBetween >= (180 - angle)
        }

        // A pair must be more than 50 pixels apart, and neither line may touch the face box.
        val positionCheck = { lineA: LineSegment, lineB: LineSegment, rect: Rect ->
            val distance = lineA.distanceTo(lineB)

            distance > 50 && !lineA.intersectsRect(rect) && !lineB.intersectsRect(rect)
        }

        // Both directions are required, so a pair counts only when each line crosses the face box
        // region relative to the other.
        val hasIntersect = { lineA: LineSegment, lineB: LineSegment, rect: Rect ->
            val aCrossBRect = lineA.crossesRect(lineB, rect)
            val bCrossARect = lineB.crossesRect(lineA, rect)

            aCrossBRect && bCrossARect
        }

        var parallelScore = 0f
        for (i in 0 until temp.size - 1) {
            val a = temp[i]
            for (j in i + 1 until temp.size) {
                val b = temp[j]

                // Cheap angle and position tests run first, and pairs failing either skip the
                // crossing test entirely.
                if (!(angleCheck(a, b) && positionCheck(a, b, resizedFaceRect)))
                    continue

                if (hasIntersect(a, b, resizedFaceRect)) parallelScore += 1f
            }
        }
        intExtColorImg.release()
        extactImgParallel.release()

        val maxParallelBezelScore = 20f
        // Caps the parallel bezel contribution at 20 pairs.
        val finalParallelBezelScore = if (parallelScore > maxParallelBezelScore) {
            maxParallelBezelScore
        } else {
            parallelScore
        }
        /*********************************************************************************************************/
        val representative = coverageRepresentative
        val edge = edgeDensity
        val crossBezel = finalCrossBezelScore
        val parallelBezel = finalParallelBezelScore

        // Logistic regression over the four features
        val dotProduct =
            planeModelParams.intercept +
                    representative * planeModelParams.representative +
                    edge * planeModelParams.edge +
                    crossBezel * planeModelParams.crossBezel +
                    parallelBezel * planeModelParams.parallelBezel

        // Sigmoid of the weighted sum; a dotProduct of 0 gives 0.5, and -1 gives about 0.269.
        val liveProbability = 1.0 / (1.0 + exp(-dotProduct))
        // The comparison is strict, so a probability of exactly 0.5 yields false, while 0.269
        // yields true.
        val isLive = liveProbability < 0.5

        return isLive
    }
}
