/*
 * Runs a card-front processor and a face check over the same frame and reports both as one
 * DetectionSettings to selfieDetection. The face check runs only on frames where the card front
 * was detected. processFrameByName combines both states, so it must follow processFrameById.
 * cardFront, maskChecker and selfieDetection must be assigned before the first frame.
 */
package app.detection

import jp.co.elbelio.ekyc.camera.DetectionClass
import jp.co.elbelio.ekyc.camera.DetectionTarget
import jp.co.elbelio.ekyc.camera.DetectionTarget.DetectionSettings
import jp.co.elbelio.ekyc.camera.DetectionTarget.MaskingPairMat
import jp.co.elbelio.ekyc.camera.DetectionTarget.DetectingArea
import jp.co.elbelio.ekyc.camera.ImageProcessorBase
import jp.co.elbelio.ekyc.camera.detection.IDSelfieDetection
import org.opencv.core.Mat

class IdSelfieTarget : DetectionTarget() {
  lateinit var selfieDetection: IDSelfieDetection
  lateinit var maskChecker: SelfieDetectionTarget
  lateinit var cardFront: ImageProcessorBase
  lateinit var frontArea: DetectingArea
  lateinit var selfieArea: DetectingArea

  override fun processFrameById(inputImg: Mat, timestamp: Long) {
    cardFront.processFrameById(inputImg, timestamp)
    // Вторая проверка выполняется только после обнаружения лицевой стороны карты
    if (cardFront.isDetected) {
      maskChecker.processFrameById(inputImg, timestamp)
    }
  }

  override fun processFrameByName(resultImg: Mat, s: String?) {
    // With a detected card, both checks must be enabled; otherwise the card check alone decides.
    enabled = (if (cardFront.isDetected) {
      cardFront.enabled && maskChecker.enabled
    } else {
      cardFront.enabled
    })
    // Eye crop is taken from the card image only when the card and both eyes were detected;
    // faceDetected is true only when this crop is non-null.
    val leftEye =
      if (cardFront.isDetected && maskChecker.leftEyeDetected && maskChecker.rightEyeDetected) {
        maskChecker.cropEyeRegion(cardFront.croppedImage!!)
      } else {
        null
      }
    val faceDetected = leftEye != null
    val frontResult = MaskingPairMat(resultImg, cardFront.croppedImage)
    val maskPhotos = cardFront.resultImage?.let { MaskingPairMat(it, cardFront.maskImage) }
    val leftEyePhotos = maskChecker.eyeRegion?.let { MaskingPairMat(it, leftEye) }
    val output = DetectionSettings(
      frontResult,
      maskPhotos, leftEyePhotos, faceDetected, maskChecker.rightEyeDetected,
      cardFront.isDetected, maskChecker.leftEyeDetected, null, enabled,
      cardFront.isReadable, maskChecker.faceRect, maskChecker.result
    )
    // The null argument is passed as is; all other values come from the two checks.
    selfieDetection.processResult(output)
  }

  override val detectionClass: DetectionClass
    get() = selfieDetection
}
