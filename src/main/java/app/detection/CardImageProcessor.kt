/*
 * Finds a card in each camera frame through a chain of checks and keeps the images of the last
 * frame that passes all of them. processFrameById crops to the detecting area and stops early at
 * the first failed check: threshold, frame quality, template match (front mode only), colour and
 * shape, then the detection's skip rule. On success it copies the card, photo and mask into fresh
 * Mats and sets the result region. processFrameByName runs afterwards and wraps those Mats into a
 * ProcessResult for the detection. The mode set through setMode picks the crop regions, resize
 * target and kernel size used throughout.
 */
package app.detection

import org.opencv.core.Point
import org.opencv.core.MatOfPoint2f
import org.opencv.core.MatOfPoint
import org.opencv.core.Scalar
import org.opencv.core.Size
import jp.co.elbelio.ekyc.camera.DetectionClass
import jp.co.elbelio.ekyc.camera.DetectionTarget
import jp.co.elbelio.ekyc.camera.DetectionTarget.CropPoints
import jp.co.elbelio.ekyc.camera.DetectionTarget.ExtractingColorSetting
import jp.co.elbelio.ekyc.camera.DetectionTarget.MaskingPairMat
import jp.co.elbelio.ekyc.camera.DetectionTarget.DetectingArea
import jp.co.elbelio.ekyc.camera.DetectionTarget.Template
import jp.co.elbelio.ekyc.camera.ImageProcessorBase
import jp.co.elbelio.ekyc.camera.ImageProcessorBase.Mode
import jp.co.elbelio.ekyc.camera.ImageProcessorBase.ProcessResult
import jp.co.elbelio.ekyc.camera.detection.CardFrontDetection
import jp.co.elbelio.ekyc.camera.detection.IDSelfieDetection
import jp.co.elbelio.ekyc.camera.setting.IDSelfieDetectionSetting
import jp.co.elbelio.ekyc.camera.setting.MyNumberDetectionSetting
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

class CardImageProcessor(
  private val detection: DetectionClass,
  detectingImage: DetectingArea?,
) : ImageProcessorBase() {
  /**
   * The current detecting area. checkColorMatch asserts it is non-null, so it must be set before
   * any frame reaches the colour check.
   */
  private var resultCallback: DetectingArea? = detectingImage
  /**
   * Starts in FRONT_MY_NUMBER. Only that mode runs the template match, and only
   * ID_SELFIE_MY_NUMBER bypasses shouldSkip and uses the larger resize and kernel.
   */
  private var mode: Int = Mode.FRONT_MY_NUMBER.value()
  /**
   * The same array is handed to getRemarksRect on every call, so it carries over between frames.
   */
  private val colorBounds = LongArray(4)
  /**
   * Only assigned in init when the detection is a CardFrontDetection or IDSelfieDetection; for any
   * other detection, reading it throws UninitializedPropertyAccessException.
   */
  private lateinit var extractingColor: ExtractingColorSetting

  companion object {
    /**
     * Held in the companion object, so every instance matches against the same list: the
     * MY_NUMBER_TEMPLATE templates DetectionClass.loadTrainingData loaded, taken by each new
     * processor of a detection that asks for them.
     */
    private val contourList = ArrayList<Template>()
  }

  init {
    detection.setting.reducedSize
    // Property initialisers run before this block, so this overwrites the constructor's
    // detectingImage with the setting's area.
    setDetectingArea(detection.setting.detectingArea)
    setFrameQuality(detection.setting.frameQuality)
    if (DetectionClass.ReferenceKind.MY_NUMBER_TEMPLATE in detection.referenceKinds) {
      // The list is shared by every instance, so it is cleared first to avoid duplicates; the
      // newest processor's templates replace any earlier ones.
      contourList.clear()
      contourList.addAll(DetectionClass.trainingData[DetectionClass.ReferenceKind.MY_NUMBER_TEMPLATE].orEmpty())
    }
    // Диапазон цветов берётся из настроек соответствующего типа детекции
    if (detection is CardFrontDetection) {
      val settings = detection.setting as MyNumberDetectionSetting
      extractingColor = ExtractingColorSetting(
        settings.getMinHueValue(), settings.getMinSaturationValue(), settings.getMinValueValue(),
        settings.getMaxHueValue(), settings.getMaxSaturationValue(), settings.getMaxValueValue()
      )
    } else if (detection is IDSelfieDetection) {
      val settings = detection.setting as IDSelfieDetectionSetting
      extractingColor = ExtractingColorSetting(
        settings.minHueMyNumber, settings.minSaturationMyNumber, settings.minValueMyNumber,
        settings.maxHueMyNumber, settings.maxSaturationMyNumber, settings.maxValueMyNumber
      )
    }
  }

  override fun setDetectingArea(area: DetectingArea?) {
    resultCallback = area
  }

  /**
   * Обработать один кадр изображения
   *
   * @param inputImg Изображение для обработки
   */
  override fun processFrameById(inputImg: Mat, timestamp: Long) {
    setTimestamp(timestamp)
    val resizedImg = applyDetectingArea(inputImg)
    val detectedMatOfPoints = Mat()
    val imageAdjusted = Mat()
    var cardImg: Mat? = null
    try {
      // If this fails, nothing else runs and only the finally cleanup happens.
      enabled = meetsThreshold(resizedImg)

      if (enabled) {
        // The card checks below run only when isVarianceBelow returns false.
        isReadable = isVarianceBelow(inputImg, frameQuality)

        if (!isReadable) {
          if (mode == Mode.FRONT_MY_NUMBER.value()) {
            // The fixed region is cut from the full input, not the resized area, and its match
            // result decides whether the frame goes on.
            val faceMat = cropToRoi(
              CropPoints(0.7696, 0.07804, 0.1146, 0.2037),
              inputImg
            )
            flipped = matchesTemplate(faceMat, contourList)
            faceMat.release()
            flipped

            if (!flipped) {
              return
            }
          }
          // The clone is released in finally, whichever way this returns.
          cardImg = inputImg.clone()
          // flipped is reused as the pass flag for the colour and shape stage, overwriting the
          // template result.
          flipped = checkColorMatch(cardImg, resizedImg, detectedMatOfPoints, imageAdjusted, extractingColor)

          if (!flipped) {
            return
          }

          if (mode != Mode.ID_SELFIE_MY_NUMBER.value()) {
            val skipFrame = detection.shouldSkip(timestamp)
            if (skipFrame) {
              return
            }
          }
          // Fresh copies are needed because finally releases cardImg, detectedMatOfPoints and
          // imageAdjusted.
          croppedImage = Mat()
          resultImage = Mat()
          maskImage = Mat()

          cardImg.copyTo(croppedImage)
          detectedMatOfPoints.copyTo(resultImage)
          imageAdjusted.copyTo(maskImage)

          setResultRegion(computeRegion(resultImage!!))
        }
      }
    } finally {
      cardImg?.release()
      detectedMatOfPoints.release()
      imageAdjusted.release()

      // applyDetectingArea may return the input itself, which the caller owns, so only a separate
      // Mat is released.
      if (resizedImg !== inputImg) {
        resizedImg.release()
      }
      flipped
    }
  }

  override fun processFrameByName(resultImg: Mat, s: String?) {
    val result = MaskingPairMat(resultImg, croppedImage)
    // zonePhoto stays null until a frame has passed and set resultImage.
    val zonePhoto = resultImage?.let { MaskingPairMat(it, maskImage) }
    detection.processResult(
      ProcessResult(result, zonePhoto, flipped, enabled, isReadable, isDetected, getTimestamp())
    )
  }

  /**
   * Returns whatever getRemarksRect returns; photo and maskingPhoto are passed to it by native
   * address and are copied as results by processFrameById.
   */
  fun checkColorMatch(
    resultImg: Mat, detectingAreaImg: Mat, photo: Mat, maskingPhoto: Mat,
    extractingColor: ExtractingColorSetting
  ): Boolean {
    val contrastAdjustedImage = Mat()
    val resizedImg = Mat()
    var evaluatedImage = Mat()
    val tresholdImage = Mat()
    try {
      val detectingArea = this.resultCallback!!
      val roi: CropPoints
      val areaSize: Size
      if (mode != Mode.ID_SELFIE_MY_NUMBER.value()) {
        // The size scales with the area; for example, width 2 and height 1 give 640 by 180.
        areaSize = Size(
          detectingArea.width * 320.0,
          detectingArea.height * 180.0
        )
        roi = CropPoints(0.38, 0.43, 0.5, 0.37)
      } else {
        areaSize = Size(
          detectingArea.width * 480.0,
          detectingArea.height * 640.0
        )
        roi = CropPoints(0.12068, 0.57894, 0.51724, 0.24542)
      }
      Imgproc.resize(detectingAreaImg, resizedImg, areaSize)
      // Ratio of resized to original width, for example 320 resized columns over 640 original
      // gives 0.5.
      val aspectRatio = resizedImg.cols() / detectingAreaImg.cols().toDouble()
      evaluatedImage = cropToRoi(roi, resizedImg)

      val minRange = Array(3) { 150.0 }
      val maxRange = Array(3) { 60.0 }
      DetectionTarget.normalizeChannels(evaluatedImage, minRange, maxRange)

      // Alpha is dropped so the blurred copy has three channels; hasRectangleContour reads the
      // unblurred crop and paints into this blurred one.
      Imgproc.cvtColor(evaluatedImage, evaluatedImage, Imgproc.COLOR_RGBA2RGB)
      Imgproc.medianBlur(evaluatedImage, tresholdImage, 19)
      Imgproc.blur(tresholdImage, tresholdImage, Size(25.0, 25.0))
      if (!hasRectangleContour(evaluatedImage, tresholdImage)) {
        return false
      }

      // The HSV range is applied to the blurred copy after any box was painted into it.
      Imgproc.cvtColor(tresholdImage, tresholdImage, Imgproc.COLOR_RGB2HSV)
      val lower = Scalar(
        extractingColor.minH, extractingColor.minS,
        extractingColor.minV, 0.0
      )
      val higher = Scalar(
        extractingColor.maxH, extractingColor.maxS,
        extractingColor.maxV, 255.0
      )
      Core.inRange(tresholdImage, lower, higher, contrastAdjustedImage)

      // Размер ядра зависит от режима
      val kernelSize = if (mode == Mode.ID_SELFIE_MY_NUMBER.value()) 10.0 else 7.0
      val element = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, Size(kernelSize, kernelSize))
      // Closing fills dark gaps smaller than the kernel inside the matched region.
      Imgproc.morphologyEx(contrastAdjustedImage, contrastAdjustedImage, Imgproc.MORPH_CLOSE, element)
      element.release()

      val photoBPtr = contrastAdjustedImage.nativeObj
      val resultPtr = resultImg.nativeObj
      val photoPtr = photo.nativeObj
      val maskPtr = maskingPhoto.nativeObj
      // The ROI origin is shifted by the top-left corner of the detecting ROI, so the offsets share its
      // origin.
      return getRemarksRect(
        photoBPtr, resultPtr, photoPtr, maskPtr, aspectRatio,
        roi.x * detectingAreaImg.cols() + getDetectingRoi().tl().x,
        roi.y * detectingAreaImg.rows() + getDetectingRoi().tl().y,
        mode, colorBounds
      )
    } finally {
      // evaluatedImage holds the Mat returned by cropToRoi, so that is what gets released here.
      tresholdImage.release()
      contrastAdjustedImage.release()
      resizedImg.release()
      evaluatedImage.release()
    }
  }

  override fun getDetectingArea(): DetectingArea? = resultCallback

  override fun setMode(mode: Int) {
    this.mode = mode
  }

  override val detectionClass: DetectionClass
    get() = detection

  /**
   * Looks in a top strip of the crop for dark, low-saturation pixels, fits an ellipse to the
   * largest blob and checks its shape. If the shape fits, it paints a long black box into mask and
   * returns true. It returns false when nothing is found, the contour has under five points, or
   * the shape is off.
   */
  private fun hasRectangleContour(thresholdImage: Mat, mask: Mat): Boolean {
    val logoMat: Mat
    val photoCorner = if (mode == Mode.FRONT_MY_NUMBER.value())
      CropPoints(
        0.37, 0.0,
        0.3, 0.3
      ) else CropPoints(0.3, 0.0, 0.35, 0.3)
    logoMat = cropToRoi(photoCorner, thresholdImage)
    val binaryMat = Mat()
    // Keeps pixels with saturation up to 128 and value up to 100, for any hue.
    Imgproc.cvtColor(logoMat, logoMat, Imgproc.COLOR_RGB2HSV)
    val lower = Scalar(0.0, 0.0, 0.0, 0.0)
    val upper = Scalar(179.0, 128.0, 100.0, 255.0)
    Core.inRange(logoMat, lower, upper, binaryMat)
    logoMat.release()
    // Смещение вырезанной области относительно исходного изображения
    val offsetX = photoCorner.x * thresholdImage.width()
    val offsetY = photoCorner.y * thresholdImage.height()
    val contours = ArrayList<MatOfPoint>()
    val hierarchy = Mat()
    Imgproc.findContours(binaryMat, contours, hierarchy, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE)
    hierarchy.release()
    // No blob in the strip means no match.
    if (contours.size == 0) {
      binaryMat.release()
      return false
    }
    val largestContourMat = findLargestContour(contours)
    if (largestContourMat != null) {
      val points = largestContourMat.toArray()
      // Imgproc.fitEllipse needs at least five points.
      if (points.size < 5) {
        largestContourMat.release()
        binaryMat.release()
        return false
      }
      val floatMat = MatOfPoint2f(*points)
      val ellipse = Imgproc.fitEllipse(floatMat)
      largestContourMat.release()
      floatMat.release()
      val ellipseSize = ellipse.size
      val ellipseWidth = ellipseSize.width
      val ellipseHeight = ellipseSize.height
      // Always at most 1 whatever the orientation; for example, a 20 by 50 ellipse gives 0.4.
      val aspectRatio: Double =
        if (ellipseWidth < ellipseHeight) ellipseWidth / ellipseHeight else ellipseHeight / ellipseWidth
      val dimensionAspectRatio = 0.4f
      // With 0.4f the accepted band is about 0.28 to 0.48, give or take float rounding.
      val lowerBound = dimensionAspectRatio * 0.7
      val upperBound = dimensionAspectRatio * 1.2
      if (!(aspectRatio <= upperBound && lowerBound <= aspectRatio)) {
        binaryMat.release()
        return false
      }
      // Прямоугольник растягивается в 8 раз вдоль длинной стороны
      val boxSize =
        if (ellipseWidth > ellipseHeight) Size(ellipseWidth * 8, ellipseHeight) else
          Size(ellipseWidth, ellipseHeight * 8)
      ellipse.size = boxSize
      val center = ellipse.center
      // Fitted coordinates are relative to the strip, so the offsets move them into the crop's
      // frame, which matches mask because blurring keeps the size.
      val x = center.x + offsetX
      val y = center.y + offsetY
      ellipse.center = Point(x, y)
      val points2f = Array(4) { Point(0.0, 0.0) }
      ellipse.points(points2f)

      // Creating vector of points
      val contour = MatOfPoint()
      contour.fromArray(*points2f.asList().toTypedArray())

      // Paints the rotated box black into the blurred copy before the HSV range is taken.
      Imgproc.fillConvexPoly(mask, contour, Scalar(0.0, 0.0, 0.0, 255.0))
      contour.release()
      binaryMat.release()
      return true
    }
    // Reached when findLargestContour returns null.
    binaryMat.release()
    return false
  }
}
