/*
 * Holds camera setup logic shared by the eKYC camera views: choosing a preview size that matches
 * the requested aspect ratio, and working out the orientation of the front or back lens. Each
 * failure reports a numeric code through detectionClass and then throws DegenerateLineException,
 * so detectionClass must be set first. calculateOrientation relies on findCameraId to walk
 * cameraManager's ids.
 */
package jp.co.elbelio.ekyc.camera

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import app.exceptions.DegenerateLineException
import org.opencv.core.Size
import org.opencv.android.CameraBridgeViewBase

interface EKYCCameraViewIf {
    /**
     * Exception与返回码处理
     */
    var detectionClass: DetectionClass

    val cameraManager: CameraManager
    val orientation: Int

    fun findBestSize(supportedSizes: List<*>, accessor: CameraBridgeViewBase.ListItemAccessor, width: Int, height: Int): Size {
        var bestWidth = 0
        var bestHeight = 0

        // The ratio is height over width: bounds of 1280 by 720 give 0.5625, and only sizes within
        // 0.01 of it qualify.
        val ratio = height.toDouble() / width.toDouble()
        for (i in supportedSizes) {
            val w = accessor.getWidth(i!!)
            val h = accessor.getHeight(i)
            if (w > width || h > height) {
                continue
            }
            // Both sides must be no smaller than the current best, so the largest matching size
            // wins: with 1280x720 bounds, 640x480 fails the ratio, and 1280x720 replaces 640x360.
            if (w >= bestWidth && h >= bestHeight && Math.abs(h.toDouble() / w.toDouble() - ratio) < 0.01) {
                bestWidth = w
                bestHeight = h
            }
        }

        // No size fit. The error code depends on the requested ratio, 0.75 (1440 wide by 1080
        // high) or 0.5625 (1280 by 720); any other ratio gets the general code.
        if (bestWidth == 0 && bestHeight == 0) {
            if (Math.abs(0.75 - ratio) < 0.01) {
                detectionClass.notifyError(210006)
            }
            else if (Math.abs(0.5625 - ratio) < 0.01) {
                detectionClass.notifyError(210007)
            }
            else {
                detectionClass.notifyError(920000)
            }
            throw DegenerateLineException()
        }
        return Size(bestWidth.toDouble(), bestHeight.toDouble())
    }


    private fun findCameraId(isFront: Boolean): String {
        val facing = if (isFront) {
            CameraCharacteristics.LENS_FACING_FRONT
        } else {
            CameraCharacteristics.LENS_FACING_BACK
        }
        val cameraIdList = cameraManager.cameraIdList
        for (cameraId in cameraIdList) {
            val characteristics =
                cameraManager.getCameraCharacteristics(cameraId)
            val lensFacing =
                characteristics[CameraCharacteristics.LENS_FACING]
            // The first id whose lens faces the requested way is returned, and later ids are not
            // checked.
            if (lensFacing != null && lensFacing == facing) {
                return cameraId!!
            }
        }
        detectionClass.notifyError(210004)
        throw DegenerateLineException()
    }


    fun calculateOrientation(isFront: Boolean): Int {
        val cameraId =
            findCameraId(isFront)
        val sensorOrientation: Int
        try {
            val characteristics =
                cameraManager.getCameraCharacteristics(cameraId)
            // A missing SENSOR_ORIENTATION entry makes !! throw, and the Throwable branch reports
            // it with the same code as an access failure.
            sensorOrientation = characteristics[CameraCharacteristics.SENSOR_ORIENTATION]!!
        } catch (e: CameraAccessException) {
            detectionClass.notifyError(210005)
            throw DegenerateLineException()
        } catch (e: Throwable) {
            detectionClass.notifyError(210005)
            throw DegenerateLineException()
        }
        // A front lens adds 180 degrees, so a sensor value of 270 gives 90; a back lens keeps its
        // value, so 90 stays 90.
        return if (isFront) {
            (sensorOrientation + 180) % 360
        } else {
            sensorOrientation % 360
        }
    }

}
