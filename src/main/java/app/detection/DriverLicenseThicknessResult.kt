/*
 * Result handed to the detection; the overrides report the enabled flag as isSharp and the
 * detected flag as isReversed.
 */
package app.detection

import jp.co.elbelio.ekyc.camera.DetectionTarget

data class DriverLicenseThicknessResult(
    override val mat: DetectionTarget.MaskingPairMat,
    val isDetected: Boolean,
    val brightness: Boolean
) : DetectionTarget.DetectionSettings(mat) {
    override val isSharp: Boolean
        get() = brightness

    override val isReversed: Boolean
        get() = isDetected
}
