package app.detection

import K.r_2
import kotlin.jvm.internal.Ref
import org.opencv.core.Mat

class BlueExtractionCoroutine(
    private val resultHolder: Ref.BooleanRef,
    private val settings: CameraDetector,
    private val srcImage: Mat?,
    private val dstImage: Mat,
    private val maskA: Mat,
    private val maskB: Mat,
    completion: t.a_2?
) : v.f_2(completion), Function2<Any?, Any?, Any?> {

    /**
     * Builds a fresh instance per run so the shared holder and images are captured again.
     */
    override fun b(value: Any?, completion: t.a_2): t.a_2 =
        BlueExtractionCoroutine(resultHolder, settings, srcImage, dstImage, maskA, maskB, completion)

    override fun e(result: Any?): Any? {
        A.b.r(result)
        // Throws if no source image was supplied.
        val source = srcImage!!
        // The check works on a clone, so dstImage itself is left unchanged.
        val cloned = dstImage.clone()
        // The outcome is written into the shared holder for the caller to read.
        resultHolder.element = settings.checkColorExtraction(
            source,
            cloned,
            maskA,
            maskB,
            settings.extractingBlueSetting
        )
        return Unit
    }

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (b(scope as r_2, completion as t.a_2) as BlueExtractionCoroutine).e(Unit)
}
