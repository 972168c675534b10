package app.blink

import android.media.Image
import org.opencv.core.Point
import org.opencv.core.MatOfDouble
import org.opencv.core.Rect
import org.opencv.core.CvType
import org.opencv.core.Size
import java.lang.reflect.Method
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

class YuvFrame : org.opencv.android.CameraBridgeViewBase.CvCameraViewFrame {
    /**
     * Shared slots: depending on how the instance is used they hold the camera image and its
     * output mats, the filter kernel, or reflected methods.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    constructor(first: Method?, second: Method?, third: Method?) {
        this.first = first
        this.second = second
        this.third = third
    }

    constructor()

    /**
     * Measures the contrast of the eye region spanned by the given landmarks.
     *
     * @return the sample variance of the filtered eye region, or null if the region is empty,
     * outside the image or a single pixel.
     */
    fun measureSharpness(
        mat: Mat, eyeCoordinates: ArrayList<Point>, eyeIndices: EyeCoordinateIndex
    ): Double? {
        val points = arrayOf(
            eyeCoordinates[eyeIndices.leftTail],
            eyeCoordinates[eyeIndices.topLeftCorner],
            eyeCoordinates[eyeIndices.topRightCorner],
            eyeCoordinates[eyeIndices.rightTail],
            eyeCoordinates[eyeIndices.bottomRightCorner],
            eyeCoordinates[eyeIndices.bottomLeftCorner]
        )

        // Bounding box of the eye landmarks
        val left = points[0].x
        // Image y grows downward, so the smaller top y and the larger bottom y together span the
        // whole eye.
        val top = min(points[1].y, points[2].y)
        val width = points[3].x - points[0].x
        val height = max(points[5].y, points[4].y) - top
        val eyeRect = Rect(Point(left, top), Size(width, height))

        // Rejects empty boxes and boxes outside the limits checked here, so the sub-mat below is
        // only built on a region inside mat.
        if (eyeRect.width <= 0 || eyeRect.height <= 0 || eyeRect.x < 0 || eyeRect.y < 0 ||
            eyeRect.x + eyeRect.width > mat.cols() || eyeRect.y + eyeRect.height > mat.rows()
        ) {
            return null
        }
        val eyeMat = Mat(mat, eyeRect)

        var result: Double? = null
        Imgproc.cvtColor(eyeMat, eyeMat, Imgproc.COLOR_RGB2GRAY)
        Imgproc.equalizeHist(eyeMat, eyeMat)

        // 7x7 filter kernel built from the stored coefficients
        val kernelSize = 7
        val kernel = Mat(kernelSize, kernelSize, CvType.CV_32SC1)
        // third must hold an IntArray here; once gray() has stored a Mat in third, this cast throws.
        kernel.put(0, 0, third as IntArray)
        Imgproc.filter2D(eyeMat, eyeMat, -1, kernel)
        kernel.release()

        val meanStdDev = MatOfDouble()
        val sdv = MatOfDouble()
        Core.meanStdDev(eyeMat, meanStdDev, sdv)
        val variance = sdv.get(0, 0)[0].pow(2.0)
        val cols = eyeMat.cols()
        val pixelCount = eyeMat.rows() * cols
        meanStdDev.release()
        sdv.release()
        // A single pixel would make n - 1 zero, so the result stays null.
        if (pixelCount != 1) {
            // Bessel's correction of the population variance
            val n = pixelCount.toDouble()
            // For example, 20 pixels with a population variance of 9 give 20 / 19 * 9, about 9.47.
            result = n / (n - 1) * variance
        }
        eyeMat.release()
        return result
    }

    /**
     * Expects second and third to hold Mats, as they do after gray() has stored the gray mat in
     * third.
     */
    override fun release() {
        (second as Mat).release()
        (third as Mat).release()
    }

    /**
     * @return a single channel mat built on the Y plane.
     */
    override fun gray(): Mat {
        val image = first as Image
        val planes = image.planes
        val width = image.width
        val height = image.height
        val yBuffer = planes[0].buffer
        val rowStride = planes[0].rowStride

        // The row stride is passed as the step, so padding bytes at the end of each row are
        // skipped.
        val grayMat = Mat(height, width, CvType.CV_8UC1, yBuffer, rowStride.toLong())
        third = grayMat

        return grayMat
    }

    /**
     * Converts the Y, U and V planes into the output mat.
     *
     * @return the converted output mat.
     */
    override fun rgba(): Mat {
        val image = first as Image
        val planes = image.planes
        val width = image.width
        val height = image.height

        val uvPixelStride: Int = planes[1].pixelStride
        val outputMat = second as Mat

        // A chroma pixel stride of 2 means interleaved chroma; any other value takes the copying
        // path.
        if (uvPixelStride != 2) {
            // Planar chroma: copy Y, U and V into one I420 buffer, skipping row padding
            val halfHeight = height / 2
            val totalRows = height + halfHeight
            // For 640x480 this is 720 rows of 640, or 460800 bytes: Y, then U, then V.
            val i420ByteArr = ByteArray(width * totalRows)
            val yBufferWrapper = planes[0].buffer
            val uBufferWrapper = planes[1].buffer
            val vBufferWrapper = planes[2].buffer
            val yRowStride = planes[0].rowStride
            var offset: Int
            if (yRowStride != width) {
                val paddingBytesY = yRowStride - width
                offset = 0
                for (i in 0..<height) {
                    // Each get advances the buffer position, so only the padding has to be skipped
                    // by hand.
                    yBufferWrapper[i420ByteArr, offset, width]
                    offset += width
                    // No skip after the last row, because the buffer may end without trailing
                    // padding and a position past the limit throws.
                    if (i < height - 1) {
                        yBufferWrapper.position(yBufferWrapper.position() + paddingBytesY)
                    }
                }
            } else {
                offset = width * height
                yBufferWrapper[i420ByteArr, 0, offset]
            }
            val uRowStride = planes[1].rowStride
            val halfWidth = width / 2
            // The U row stride is used for V as well, so both planes must share it.
            val paddingBytesUV = uRowStride - halfWidth
            if (paddingBytesUV != 0) {
                // There's padding data, so copy each row.
                for (i in 0..<halfHeight) {
                    uBufferWrapper[i420ByteArr, offset, halfWidth]
                    offset += halfWidth
                    if (i < halfHeight - 1) {
                        uBufferWrapper.position(uBufferWrapper.position() + paddingBytesUV)
                    }
                }

                for (i in 0..<halfHeight) {
                    vBufferWrapper[i420ByteArr, offset, halfWidth]
                    offset += halfWidth
                    if (i < halfHeight - 1) {
                        vBufferWrapper.position(vBufferWrapper.position() + paddingBytesUV)
                    }
                }
            } else {
                // No padding, can do a bulk copy
                val bytesForUV = height * width / 4
                uBufferWrapper[i420ByteArr, offset, bytesForUV]
                vBufferWrapper[i420ByteArr, (offset + bytesForUV), bytesForUV]
            }

            val i420Mat = Mat(totalRows, width, CvType.CV_8UC1)
            i420Mat.put(0, 0, i420ByteArr)

            // The result goes into second, which must already hold a Mat; callers get that same
            // object back.
            Imgproc.cvtColor(i420Mat, outputMat, Imgproc.COLOR_YUV2RGBA_I420)
            return outputMat
        }

        // Interleaved chroma: the planes are read in place
        val yBuffer = planes[0].buffer
        val yRowStride = planes[0].rowStride
        val uBuffer = planes[1].buffer
        val uRowStride = planes[1].rowStride
        val vBuffer = planes[2].buffer
        val vRowStride = planes[2].rowStride

        val yMat = Mat(height, width, CvType.CV_8UC1, yBuffer, yRowStride.toLong())

        val uvMat1 = Mat(height / 2, width / 2, CvType.CV_8UC2, uBuffer, uRowStride.toLong())
        val uvMat2 = Mat(height / 2, width / 2, CvType.CV_8UC2, vBuffer, vRowStride.toLong())

        // The plane that starts first in memory carries the interleaved chroma data
        val addrDiff = uvMat2.dataAddr() - uvMat1.dataAddr()

        if (addrDiff > 0) {
            Imgproc.cvtColorTwoPlane(yMat, uvMat1, outputMat, Imgproc.COLOR_YUV2RGBA_NV12)
        } else {
            Imgproc.cvtColorTwoPlane(yMat, uvMat2, outputMat, Imgproc.COLOR_YUV2RGBA_NV21)
        }
        return outputMat
    }
}
