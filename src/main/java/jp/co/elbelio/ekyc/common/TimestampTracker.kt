/*
 * Keeps a process-wide log of timed call records, each naming a calling method and usually its
 * class, and hands the log out as a JSON string. One shared instance owns a single Payload that
 * holds device details and the growing record list. Callers invoke record from the method they
 * want logged, and it reads the stack to find that caller. getRecordsAsJson serializes the payload
 * and then empties the list, so records build up only between reads.
 */
package jp.co.elbelio.ekyc.common

import android.os.Build
import java.text.SimpleDateFormat
import java.util.Calendar
import jp.co.elbelio.ekyc.camera.DetectionClass
import jp.co.elbelio.ekyc.camera.detection.CardBackDetection
import jp.co.elbelio.ekyc.camera.detection.CardFrontDetection
import jp.co.elbelio.ekyc.camera.detection.CardThicknessDetection
import jp.co.elbelio.ekyc.camera.detection.IDSelfieDetection
import jp.co.elbelio.ekyc.camera.detection.SelfieDetection

class TimestampTracker private constructor() {

    companion object {
        /**
         * The private constructor makes this the only instance, so every caller appends to the
         * same payload.
         */
        private val instance = TimestampTracker()

        @JvmStatic
        fun getInstance(): TimestampTracker = instance
    }

    /**
     * The defaults read Build once, when the payload is created. Only id can change, and
     * setDeviceUuid sets it for all later output.
     */
    data class DeviceInfo(
        var id: String = "",
        private val manufacturer: String = Build.MANUFACTURER,
        private val sdkversion: String = "2.0.0",
        private val model: String = Build.MODEL,
        private val os: String = Build.VERSION.RELEASE,
        private val type: String = "Android"
    ) {

        override fun toString(): String {
            return "{\"id\":\"$id\",\"manufacturer\":\"$manufacturer\",\"sdkversion\":\"$sdkversion\",\"model\":\"$model\",\"os\":\"$os\",\"type\":\"$type\"}"
        }

    }

    data class AdditionalInfo(val device: DeviceInfo = DeviceInfo()) {

        override fun toString(): String {
            return "{\"device\":$device}"
        }

    }

    data class TrackingRecord(
        val className: String,
        val methodName: String,
        val timestamp: String,
    ) {

        override fun toString(): String {
            return "{\"className\":\"$className\",\"methodName\":\"$methodName\",\"timestamp\":\"$timestamp\"}"
        }

    }

    data class Payload(
        val additionalInfo: AdditionalInfo = AdditionalInfo(),
        val records: MutableList<TrackingRecord> = mutableListOf(),
    ) {

        override fun toString(): String {
            return "{\"additionalInfo\":$additionalInfo,\"records\":[${recordsToJson()}]}"
        }

        /**
         * Each record is followed by a comma, and the last comma is removed. Two records give
         * "{...},{...}", and none give an empty string, so toString yields "records":[].
         */
        private fun recordsToJson(): String {
            val sb = StringBuilder()

            records.forEach {
                sb.append(it.toString())
                sb.append(',')
            }

            if (sb.isNotEmpty() && sb.last() == ',')
                sb.deleteCharAt(sb.length - 1)

            return sb.toString()
        }

    }

    private val payload = Payload()

    /**
     * Returns the fully qualified name of the first listed subtype that dc matches, or the
     * DetectionClass name if none matches.
     */
    private fun resolveClassName(dc: DetectionClass): String {
        return when (dc) {
            is SelfieDetection -> SelfieDetection::class.java
            is CardFrontDetection -> CardFrontDetection::class.java
            is CardBackDetection -> CardBackDetection::class.java
            is CardThicknessDetection -> CardThicknessDetection::class.java
            is IDSelfieDetection -> IDSelfieDetection::class.java
            else -> DetectionClass::class.java
        }.name
    }

    fun setDeviceUuid(uuid: String) {
        payload.additionalInfo.device.id = uuid
    }

    /**
     * Records the calling method with the current timestamp.
     * When [detectionClass] is given, its class name is recorded instead of the caller's class name.
     */
    fun record(detectionClass: DetectionClass? = null) {
        // Shares its lock with getRecordsAsJson, so no record can be added between that method's
        // serialization and its clear.
        synchronized(this) {
            val currentTimestamp =
                SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS").format(Calendar.getInstance().time)

            val actualElement = Thread.currentThread().stackTrace.let {
                var elem: StackTraceElement? = null

                // The loop keeps the last match. If several record-prefixed frames of this class
                // are on the stack, the frame after the one nearest the caller wins, and that
                // frame is the caller.
                for (i in it.indices) {
                    if (it[i].className == TimestampTracker::class.java.name && it[i].methodName.startsWith("record") && i < Thread.currentThread().stackTrace.size - 1)
                        elem = Thread.currentThread().stackTrace[i + 1]
                }

                elem
            }

            // If no matching frame was found, the call is silently dropped.
            if (actualElement != null)
                payload.records.add(
                    TrackingRecord(
                        if (detectionClass != null) resolveClassName(detectionClass) else actualElement.className,
                        actualElement.methodName,
                        currentTimestamp
                    )
                )
        }
    }

    fun getRecordsAsJson(): String {
        return synchronized(this) {
            // Clearing after serializing means each record is returned once, while the device info
            // stays for later calls.
            payload.toString().also {
                payload.records.clear()
            }
        }
    }

}
