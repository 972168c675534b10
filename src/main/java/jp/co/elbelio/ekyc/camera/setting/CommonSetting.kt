/*
 * Holds camera-capture settings read from a Properties object under a "<settingType>." key prefix,
 * and checks them. The constructor loads the "common" prefix. A later loadSettings call with
 * another prefix overwrites only the keys that prefix defines, so each call layers its values over
 * the earlier ones. validate then returns 0, or the code of the first check that fails. The
 * derived getters repackage loaded values for detection targets, GuideMsg and Point2 are small
 * value types, and the companion supplies the built-in shutter ids and the guide image folder.
 */
package jp.co.elbelio.ekyc.camera.setting

import android.content.Context
import android.content.res.Resources
import java.io.File
import jp.co.elbelio.ekyc.camera.DetectionTarget
import java.util.Properties

open class CommonSetting(
        private val properties: Properties,
        private val context: Context
) {

    val defaultSettingGuideMsg = GuideMsg("")

    var reducedSize = 0f
        private set
    var detectingAreaCenterX = 0.0
        private set
    var detectingAreaCenterY = 0.0
        private set
    var detectingAreaWidth = 0.0
        private set
    var detectingAreaHeight = 0.0
        private set

    var brightnessThreshold = 0f
        private set

    var blurThreshold = 0

    var blurFaceThreshold = 0
        private set

    var insufficientBrightnessGuideMsg: GuideMsg? = null

    var previousDetectedTime = 0
        private set

    var minNoiseFrames = 0
        private set

    var timeout: Long = 0

    var maximumTimeout = 0

    /**
     * Read two ways: when useDefaultSounds is true it must be a built-in id from 1 to 4, otherwise
     * it is taken as a raw resource id.
     */
    var shutterSound: Int = DEFAULT_SHUTTER_1
    var useDefaultSounds: Boolean = true

    private var frameRate: Int = 0

    /**
     * Keeps 8 unless a loaded prefix sets it; validate accepts only 1 to 300.
     */
    var updateIntervalOfGuideMessage = 8
        private set

    var faceDetectorData: String = ""
        private set

    var humanFaceTrainingData: String = ""
        private set

    var licenseBackTemplate: String = ""
        private set

    var myNumberRabbitTemplates: List<String> = listOf()
        private set

    var numberOfThreads = 0

    var imageQualityWidth = 0
        private set

    var imageQualityHeight = 0
        private set

    var croppedImageHeight = 0
        private set

    /** The detecting area read from detectingAreaCenterX/Y, detectingAreaWidth/Height. */
    val detectingArea: DetectionTarget.DetectingArea
        get() = DetectionTarget.DetectingArea(detectingAreaCenterX, detectingAreaCenterY, detectingAreaWidth, detectingAreaHeight)

    /** Brightness threshold handed to the detection targets. */
    val threshold: Float
        get() = brightnessThreshold

    /** Sharpness (blur) threshold handed to the detection targets. */
    val frameQuality: Int
        get() = blurThreshold

    init {
        // Kotlin runs the property initializers above before this block, so their defaults exist
        // first and are replaced only where a "common." key is present.
        loadSettings("common")
    }

    /**
     * Every key is optional, and a missing key leaves its field unchanged. Present values are
     * parsed from their string form, so non-numeric text for a numeric field throws
     * NumberFormatException. toBoolean gives true only for "true" in any letter case. Example:
     * settingType "license" with "license.timeout=30000" sets timeout to 30000.
     */
    fun loadSettings(settingType: String) {
        properties["$settingType.imageQualityWidth"]?.let {
            imageQualityWidth = it.toString().toInt()
        }
        properties["$settingType.imageQualityHeight"]?.let {
            imageQualityHeight = it.toString().toInt()
        }
        properties["$settingType.croppedImageHeight"]?.let {
            croppedImageHeight = it.toString().toInt()
        }
        properties["$settingType.frameRate"]?.let {
            frameRate = it.toString().toInt()
        }
        properties["$settingType.numberOfThreads"]?.let {
            numberOfThreads = it.toString().toInt()
        }
        properties["$settingType.shutterSound"]?.let {
            shutterSound = it.toString().toInt()
        }
        properties["$settingType.useDefaultSounds"]?.let {
            useDefaultSounds = it.toString().toBoolean()
        }
        properties["$settingType.reducedSize"]?.let {
            reducedSize = it.toString().toFloat()
        }

        // face data
        properties["$settingType.faceDetectorData"]?.let {
            faceDetectorData = it.toString()
        }
        properties["$settingType.humanFaceTrainingData"]?.let {
            humanFaceTrainingData = it.toString()
        }

        // back image template
        properties["$settingType.licenseBackTemplate"]?.let {
            licenseBackTemplate = it.toString()
        }
        properties["$settingType.myNumberRabbitTemplates"]?.let {
            // Splits on commas without trimming, so "a.png, b.png" gives "a.png" and " b.png" with
            // its leading space.
            myNumberRabbitTemplates = it.toString().split(",")
        }

        properties["$settingType.detectingAreaCenterX"]?.let {
            detectingAreaCenterX = it.toString().toDouble()
        }
        properties["$settingType.detectingAreaCenterY"]?.let {
            detectingAreaCenterY = it.toString().toDouble()
        }
        properties["$settingType.detectingAreaWidth"]?.let {
            detectingAreaWidth = it.toString().toDouble()
        }
        properties["$settingType.detectingAreaHeight"]?.let {
            detectingAreaHeight = it.toString().toDouble()
        }
        properties["$settingType.timeout"]?.let {
            timeout = it.toString().toLong()
        }
        properties["$settingType.maximumTimeout"]?.let {
            maximumTimeout = it.toString().toInt()
        }
        properties["$settingType.brightnessThreshold"]?.let {
            brightnessThreshold = it.toString().toFloat()
        }
        properties["$settingType.blurThreshold"]?.let {
            blurThreshold = it.toString().toInt()
        }
        properties["$settingType.blurFaceThreshold"]?.let {
            blurFaceThreshold = it.toString().toInt()
        }
        properties["$settingType.insufficientBrightnessGuideMsg"]?.let {
            insufficientBrightnessGuideMsg = GuideMsg(it.toString())
        }

        properties["$settingType.previousDetectedTime"]?.let {
            previousDetectedTime = it.toString().toInt()
        }
        properties["$settingType.minNoiseFrames"]?.let {
            minNoiseFrames = it.toString().toInt()
        }
        properties["$settingType.updateIntervalOfGuideMessage"]?.let {
            updateIntervalOfGuideMessage = it.toString().toInt()
        }
    }

    /**
     * Checks the loaded settings and returns 0 when they are valid, otherwise an error code.
     */
    open fun validate(): Int {
        // invalid timeout
        if (timeout < 1L || timeout > 600000L) {
            return 250101
        }

        // invalid maximum timeout
        if (maximumTimeout < 1 || maximumTimeout > 99) {
            return 250102
        }

        // invalid size of the insufficient brightness guide message
        insufficientBrightnessGuideMsg?.let {
            if (!it.isSizeValid()) {
                return 250103
            }
        }

        // invalid shutter sound
        if (!useDefaultSounds) {
            // The id is only probed: opening its file descriptor shows the raw resource exists,
            // and the descriptor is closed at once. A null result and NotFoundException both give
            // 250104.
            try {
                context.resources.openRawResourceFd(shutterSound)?.let {
                    it.close()
                } ?: return 250104
            } catch (e: Resources.NotFoundException) {
                return 250104
            }
        } else {
            // Example: with shutterSound 5 this returns 250104, while 4 passes.
            if (shutterSound !in DEFAULT_SHUTTER_1..DEFAULT_SHUTTER_4) {
                return 250104
            }
        }

        // invalid update interval of the guide message
        if (updateIntervalOfGuideMessage < 1 || updateIntervalOfGuideMessage > 300) {
            return 250717
        }

        return 0
    }

    data class GuideMsg(
            var msg: String,
            var coordinateX: Float? = null,
            var coordinateY: Float? = null,
            var color: Int? = null,
            var size: Float? = null
    ) {
        /**
         * Declared in the body rather than the constructor, so the data class equals, hashCode,
         * copy and toString all ignore it.
         */
        internal var backgroundColor: Int? = null

        fun isSizeValid(): Boolean {
            // True when size is null or at least 1. Example: size 0.5f gives false, and validate
            // then returns 250103.
            return !(size != null && size!! < 1f)
        }
    }

    data class Point2(
            val x: Double,
            val y: Double
    ) {
        /**
         * Replaces the generated text so it reads "Point(...)" instead of "Point2(...)".
         */
        override fun toString(): String = "Point(x=$x, y=$y)"
    }

    companion object {
        const val DEFAULT_SHUTTER_1 = 1
        const val DEFAULT_SHUTTER_2 = 2
        const val DEFAULT_SHUTTER_3 = 3
        const val DEFAULT_SHUTTER_4 = 4

        /**
         * Ends with the platform separator, so callers can append a file name directly. On Android
         * this gives "guide_images/".
         */
        private val GUIDE_IMAGES_DIRECTORY = "guide_images" + File.separator
        fun getGuideImageDirectory(): String = GUIDE_IMAGES_DIRECTORY
    }
}
