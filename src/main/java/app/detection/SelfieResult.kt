package app.detection

import jp.co.elbelio.ekyc.camera.DetectionClass
import jp.co.elbelio.ekyc.camera.DetectionTarget

/**
 * One result per checked frame. faceRectParams is an IntArray, so the generated equals and
 * hashCode compare it by identity.
 */
data class SelfieResult(
    override val mat: DetectionTarget.MaskingPairMat,
    override val isDetected: Boolean,
    override val isCorrectDirection: Boolean,
    override val targetDirection: String,
    override val brightness: Boolean,
    override val outOfFocus: Boolean,
    override val faceRectParams: IntArray,
    override val blinkResult: DetectionClass.BlinkResult?,
    override val processTime: Long
) : DetectionTarget.DetectionSettings(mat)
