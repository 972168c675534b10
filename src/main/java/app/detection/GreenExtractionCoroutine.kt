/*
 * Coroutine body that runs a colour-extraction check with the third extraction colour and stores
 * the boolean outcome in a Ref shared with the launcher.
 */
package app.detection

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import org.opencv.core.Mat

class GreenExtractionCoroutine(
    private val resultHolder: Ref.BooleanRef,
    private val settings: CameraDetector,
    private val srcImage: Mat?,
    private val dstImage: Mat,
    private val maskA: Mat,
    private val maskB: Mat
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Throws if the source image or extractingColorThird is null, which fails the launched
        // job.
        val source = srcImage!!
        val cloned = dstImage.clone()
        resultHolder.element = settings.checkColorExtraction(
            source,
            cloned,
            maskA,
            maskB,
            settings.extractingColorThird!!
        )
    }
}
