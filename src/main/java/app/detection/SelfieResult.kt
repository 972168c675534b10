/*
 * Carries one selfie check's outcome and passes each value on to the detection settings base type.
 */
package app.detection

import jp.co.elbelio.ekyc.camera.DetectionClass
import jp.co.elbelio.ekyc.camera.DetectionTarget

/**
 * Fields go to base parameters with different names: isDetected becomes reversed, brightness
 * becomes sharp and processTime becomes timeoutMs.
 */
data class SelfieResult(
    override val mat: DetectionTarget.MaskingPairMat,
    val isDetected: Boolean,
    val isCorrectDirection: Boolean,
    val targetDirection: String,
    val brightness: Boolean,
    val outOfFocus: Boolean,
    val faceRectParams: IntArray,
    val blinkResult: DetectionClass.Sequence?,
    val processTime: Long
) : DetectionTarget.DetectionSettings(
    mat, reversed = isDetected, strictMode = isCorrectDirection, label = targetDirection,
    sharp = brightness, smooth = outOfFocus, sizes = faceRectParams, detectionOptions = blinkResult,
    timeoutMs = processTime
)
