package jp.co.elbelio.ekyc.camera

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import jp.co.elbelio.ekyc.camera.setting.CommonSetting
import jp.co.elbelio.ekyc.camera.setting.SettingUtils
import jp.co.elbelio.ekyc.common.TimestampTracker
import org.opencv.android.CameraBridgeViewBase
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.MatOfByte
import org.opencv.core.MatOfInt
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.imgproc.Imgproc

/**
 * Base of the five detections. Owns the camera view binding, the detection state, the frame
 * dispatch to the detection targets (one FrameProcessTask per idle target), the timeout timer, the
 * guide view and the listeners.
 */
abstract class DetectionClass : CameraBridgeViewBase.CvCameraViewListener2 {

    enum class CardType { DRIVER_LICENSE, MY_NUMBER }

    enum class DetectionState { READY, DETECTING, PAUSED, TIMEOUT, STOPPED }

    // 検出に必要な参照データの種類
    enum class ReferenceKind { MY_NUMBER_TEMPLATE, FACE, DRIVING_LICENSE_BACK }

    enum class GuideImageType(val code: Int) { CIRCLE(1), HUMAN(2) }

    enum class Direction(val value: String) {
        FRONT("front"), BLINK("blink"), LEFT("left"), RIGHT("right"), UP("up"), DOWN("down"),
        UPPER_RIGHT("upperRight"), LOWER_RIGHT("lowerRight"), UPPER_LEFT("upperLeft"), LOWER_LEFT("lowerLeft")
    }

    /** A detected image, JPEG encoded. */
    open class DetectionResult(open val bitmap: ByteArray)

    /** Returned by stopDetection. */
    open class DetectionReturn(open val timestampTracker: TimestampTracker?)

    /** A timestamped entry, ordered by TimestampComparator. */
    open class Timestamp(val timestamp: Long)

    /** One scored frame of the sliding window; state is the open/closed judgement. */
    class Sequence(timestamp: Long, var score: Double, var state: Boolean) : Timestamp(timestamp)

    /** A frame kept for the liveness check, with the face rectangle as x1, y1, x2, y2. */
    class FrameData(private val image: Mat, private val rect: IntArray) {
        fun image(): Mat = image
        fun faceRect(): DoubleArray = DoubleArray(rect.size) { rect[it].toDouble() }
    }

    fun interface OnErrorListener {
        fun onError(errors: List<Int>)
    }

    fun interface OnTimeoutListener {
        fun onTimeout(code: Int, detail: Int)
    }

    fun interface OnDetectedListener<T : DetectionResult> {
        fun onDetected(results: ArrayList<T>)
    }

    lateinit var setting: CommonSetting
        private set
    var state = DetectionState.READY
        private set
    var results = ArrayList<DetectionResult>()
    val referenceKinds: MutableSet<ReferenceKind> = linkedSetOf()
    val detectors: MutableList<DetectionTarget> = ArrayList()
    var onDetectedListener: OnDetectedListener<DetectionResult>? = null
        private set
    var currentDirection: Direction? = null
    var detectionRegion: DetectionTarget.DetectingArea? = null
    var numberOfDirection = 0
    var currentFrameOutCount = 0
    var detectionStartTime = 0L
    val frameDataList = ArrayList<FrameData>()
    /** Face rectangle (x1, y1, x2, y2) of the last frame whose face was inside the frame. */
    var faceRect: IntArray? = null
        private set

    private var activity: Activity? = null
    private var cameraView: EKYCCameraViewIf? = null
    private var messageView: TextView? = null
    private var onErrorListener: OnErrorListener? = null
    private var onTimeoutListener: OnTimeoutListener? = null
    private val busyTargets = HashSet<DetectionTarget>()
    private var lastProcessedTime = 0L
    private var lastDetectedTime = Long.MIN_VALUE
    private var cameraStarted = false
    private var timeoutCount = 0
    private val handler = Handler(Looper.getMainLooper())
    private val timeoutTask = Runnable { onTimedOut() }

    /** Builds the target that processes this detection's frames. */
    abstract fun createDetectionTarget(): DetectionTarget?

    /** Handles one processed frame (called on the UI thread). */
    abstract fun processResult(result: DetectionTarget.DetectionSettings)

    fun applySetting(setting: CommonSetting) {
        this.setting = setting
    }

    fun setMessageView(view: TextView) {
        messageView = view
    }

    /** Applies the loaded setting; subclasses read their own part after calling this. */
    open fun loadSettings() {
        numberOfDirection = 1
        val error = setting.validate()
        if (error != 0) {
            notifyError(error)
        }
    }

    /** Binds the camera view: this detection receives its frames. */
    fun attach(activity: Activity, cameraView: EKYCCameraViewIf) {
        this.activity = activity
        this.cameraView = cameraView
        cameraView.detectionClass = this
        (cameraView as? CameraBridgeViewBase)?.let {
            it.setCvCameraViewListener(this)
            it.setCameraIndex(if (currentDirection != null) CameraBridgeViewBase.CAMERA_ID_FRONT else CameraBridgeViewBase.CAMERA_ID_BACK)
            if (setting.imageQualityWidth > 0 && setting.imageQualityHeight > 0) {
                it.setMaxFrameSize(setting.imageQualityWidth, setting.imageQualityHeight)
            }
        }
    }

    fun setOnErrorListener(listener: OnErrorListener) {
        onErrorListener = listener
    }

    fun setOnTimeoutListener(listener: OnTimeoutListener) {
        onTimeoutListener = listener
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : DetectionResult> setOnDetectedListener(listener: OnDetectedListener<T>?) {
        onDetectedListener = listener as OnDetectedListener<DetectionResult>?
    }

    fun hasCameraPermission(): Boolean {
        val activity = activity ?: return false
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    fun isCameraStarted(): Boolean = cameraStarted

    fun startCamera() {
        (cameraView as? CameraBridgeViewBase)?.enableView()
        cameraStarted = true
    }

    open fun startDetection() {
        TimestampTracker.getInstance().record(this)
        if (detectors.isEmpty()) {
            val count = if (setting.numberOfThreads > 0) setting.numberOfThreads else 1
            for (i in 0 until count) {
                createDetectionTarget()?.let { target ->
                    target.setTargetId(i)
                    target.setThreshold(setting.brightnessThreshold)
                    detectionRegion?.let { target.setDetectingArea(it) }
                    detectors.add(target)
                }
            }
        }
        state = DetectionState.DETECTING
        showGuide()
        if (hasCameraPermission()) {
            startCamera()
        } else {
            activity?.let { ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA) }
        }
        armTimeout()
    }

    open fun pauseDetection() {
        handler.removeCallbacks(timeoutTask)
        if (state == DetectionState.DETECTING) {
            state = DetectionState.PAUSED
        }
    }

    open fun cancelDetection() {
        handler.removeCallbacks(timeoutTask)
        state = DetectionState.STOPPED
    }

    open fun stopDetection(): DetectionReturn {
        TimestampTracker.getInstance().record(this)
        handler.removeCallbacks(timeoutTask)
        state = DetectionState.STOPPED
        (cameraView as? CameraBridgeViewBase)?.disableView()
        cameraStarted = false
        synchronized(detectors) {
            detectors.clear()
        }
        busyTargets.clear()
        frameDataList.forEach { it.image().release() }
        frameDataList.clear()
        return DetectionReturn(TimestampTracker.getInstance())
    }

    /** A manual capture request: a paused detection takes frames again. */
    fun requestCapture() {
        if (state == DetectionState.PAUSED) {
            state = DetectionState.DETECTING
        }
    }

    fun notifyError(code: Int) {
        val listener = onErrorListener ?: return
        runOnUi { listener.onError(listOf(code)) }
    }

    /** Reports the accumulated results; detection pauses until started again. */
    fun notifyDetected(results: ArrayList<DetectionResult>) {
        TimestampTracker.getInstance().record(this)
        pauseDetection()
        onDetectedListener?.onDetected(results)
    }

    /** Device rotation in degrees, as the camera view computed it. */
    fun deviceOrientation(): Int = cameraView?.orientation ?: 0

    fun lastProcessedTime(): Long = lastProcessedTime

    fun setLastProcessedTime(time: Long) {
        lastProcessedTime = time
    }

    /** True while a frame comes less than previousDetectedTime ms after the last accepted detection. */
    fun shouldSkip(timestamp: Long): Boolean {
        if (lastDetectedTime == Long.MIN_VALUE) return false
        return timestamp - lastDetectedTime < setting.previousDetectedTime
    }

    /** Remembers the frame time of an accepted detection. */
    fun recordDetection(detected: Boolean, timestamp: Long) {
        if (detected) {
            lastDetectedTime = timestamp
        }
    }

    fun updateFaceInfo(rect: IntArray?) {
        faceRect = rect
    }

    /** A frame whose face left the frame forgets the last face rectangle. */
    fun onFrameProcessed(inFrame: Boolean, rect: IntArray?) {
        if (!inFrame || rect == null) {
            faceRect = null
        }
    }

    /**
     * True while the frame comes less than threshold ms (previousDetectedTime when null) after
     * the last saved frame.
     */
    fun shouldSkipFrame(rect: IntArray?, threshold: Int?): Boolean {
        if (rect == null) return true
        if (lastDetectedTime == Long.MIN_VALUE) return false
        return lastProcessedTime - lastDetectedTime < (threshold ?: setting.previousDetectedTime)
    }

    /** Keeps a frame for the liveness check at stopDetection. */
    fun saveFrame(image: Mat, faceRect: IntArray) {
        frameDataList.add(FrameData(image, faceRect))
        lastDetectedTime = lastProcessedTime
    }

    /** Number of results a run must collect: the configured directions (selfie) or one. */
    fun requiredResultCount(): Int = if (numberOfDirection > 0) numberOfDirection else 1

    /** Shows the detection's default guide; subclasses pick their own image and message. */
    open fun showGuide() {
        showGuideMessage(setting.defaultSettingGuideMsg)
    }

    fun showGuideImage(image: Drawable?) {
        val view = messageView ?: return
        runOnUi { view.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null) }
    }

    fun showGuideMessage(message: CommonSetting.GuideMsg?) {
        val view = messageView ?: return
        if (message == null) return
        runOnUi {
            view.text = message.msg
            message.color?.let { view.setTextColor(it) }
            message.size?.let { view.textSize = it }
            message.backgroundColor?.let { view.setBackgroundColor(it) }
            message.coordinateX?.let { view.x = it }
            message.coordinateY?.let { view.y = it }
        }
    }

    /** JPEG bytes of an RGBA (or gray) Mat; parts cut out of a frame are kept at full quality. */
    fun matToBytes(mat: Mat, isPart: Boolean = false): ByteArray {
        val bgr = Mat()
        when (mat.channels()) {
            4 -> Imgproc.cvtColor(mat, bgr, Imgproc.COLOR_RGBA2BGR)
            3 -> Imgproc.cvtColor(mat, bgr, Imgproc.COLOR_RGB2BGR)
            else -> mat.copyTo(bgr)
        }
        val buffer = MatOfByte()
        Imgcodecs.imencode(".jpg", bgr, buffer, MatOfInt(Imgcodecs.IMWRITE_JPEG_QUALITY, if (isPart) 100 else 95))
        bgr.release()
        val bytes = buffer.toArray()
        buffer.release()
        return bytes
    }

    /** Called by FrameProcessTask (through the target) when a frame task ends; the target takes frames again. */
    internal fun onTaskFinished(target: DetectionTarget) {
        synchronized(busyTargets) {
            busyTargets.remove(target)
        }
    }

    override fun onCameraViewStarted(width: Int, height: Int) {
        cameraStarted = true
    }

    override fun onCameraViewStopped() {
        cameraStarted = false
    }

    /** Hands a copy of each RGBA frame to an idle target while detecting. */
    override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame): Mat {
        val rgba = inputFrame.rgba()
        if (state != DetectionState.DETECTING) return rgba
        val target = synchronized(busyTargets) {
            synchronized(detectors) { detectors.firstOrNull { it !in busyTargets } }?.also { busyTargets.add(it) }
        } ?: return rgba
        val frameTime = System.currentTimeMillis()
        target.setTimestamp(frameTime)
        val isFront = currentDirection != null
        FrameProcessTask(target, isFront, isFront, frameTime).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, rgba.clone())
        return rgba
    }

    private fun armTimeout() {
        handler.removeCallbacks(timeoutTask)
        if (setting.timeout > 0) {
            handler.postDelayed(timeoutTask, setting.timeout)
        }
    }

    private fun onTimedOut() {
        if (state != DetectionState.DETECTING) return
        state = DetectionState.TIMEOUT
        timeoutCount++
        onTimeoutListener?.onTimeout(currentDirection?.ordinal ?: 0, timeoutCount)
    }

    private fun runOnUi(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else handler.post(action)
    }

    companion object {
        private const val REQUEST_CAMERA = 1
        private var trainingDataLoaded = false

        private const val TEMPLATE_THRESHOLD = 80.0

        /** Templates of each reference kind, from the files the settings name (assets). */
        @JvmField
        val trainingData = HashMap<ReferenceKind, List<DetectionTarget.Template>>()

        /** Loads the OpenCV native library the detections run on and the templates; 0 on success. */
        @JvmStatic
        fun loadTrainingData(context: Context): Int {
            if (trainingDataLoaded) return 0
            return try {
                System.loadLibrary(Core.NATIVE_LIBRARY_NAME)
                val setting = SettingUtils.createSettingInstance(SettingUtils.SettingType.DRIVER_LICENSE, context)
                val files = mapOf(
                    ReferenceKind.FACE to listOf(setting.faceDetectorData),
                    ReferenceKind.MY_NUMBER_TEMPLATE to setting.myNumberRabbitTemplates,
                    ReferenceKind.DRIVING_LICENSE_BACK to listOf(setting.licenseBackTemplate)
                )
                files.forEach { (kind, names) -> trainingData[kind] = names.filter { it.isNotEmpty() }.map { loadTemplate(context, it) } }
                trainingDataLoaded = true
                0
            } catch (e: UnsatisfiedLinkError) {
                920000
            }
        }

        /** A template image (RGBA, as the frames) from the app's assets, matched as it is and after equalizing. */
        private fun loadTemplate(context: Context, name: String): DetectionTarget.Template {
            val bytes = context.assets.open(name).use { it.readBytes() }
            val image = Imgcodecs.imdecode(MatOfByte(*bytes), Imgcodecs.IMREAD_COLOR)
            Imgproc.cvtColor(image, image, Imgproc.COLOR_BGR2RGBA)
            return DetectionTarget.Template(image, image, TEMPLATE_THRESHOLD, TEMPLATE_THRESHOLD)
        }

        @JvmStatic
        fun releaseTrainingData(): Int {
            trainingData.values.forEach { templates -> templates.forEach { it.templateImage.release() } }
            trainingData.clear()
            trainingDataLoaded = false
            return 0
        }
    }
}
