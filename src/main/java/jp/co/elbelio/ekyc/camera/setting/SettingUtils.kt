package jp.co.elbelio.ekyc.camera.setting

import android.content.Context
import java.io.FileNotFoundException
import java.util.Properties

/**
 * Builds the detection settings from the app's setting file (assets/ekyc_setting.properties).
 * Without the file every setting keeps its defaults.
 */
object SettingUtils {
    private const val SETTING_FILE = "ekyc_setting.properties"

    enum class SettingType { DRIVER_LICENSE, MY_NUMBER, CARD_BACK, CARD_THICKNESS, SELFIE }

    @JvmStatic
    fun createSettingInstance(type: SettingType, context: Context): CommonSetting {
        val properties = Properties()
        try {
            context.assets.open(SETTING_FILE).use { properties.load(it) }
        } catch (e: FileNotFoundException) {
        }
        return when (type) {
            SettingType.DRIVER_LICENSE -> DriverLicenseDetectionSetting(properties, context)
            SettingType.MY_NUMBER -> MyNumberDetectionSetting(properties, context)
            SettingType.CARD_BACK -> CardBackDetectionSetting(properties, context)
            SettingType.CARD_THICKNESS -> CardThicknessDetectionSetting(properties, context)
            SettingType.SELFIE -> SelfieDetectionSetting(properties, context)
        }
    }
}
