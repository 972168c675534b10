package app.detection

import K.B_2
import K.r_2
import kotlin.jvm.internal.Ref
import org.opencv.core.Mat

class ExtractAllColorsCoroutine(
    private val blueResult: Ref.BooleanRef,
    private val settings: CameraDetector,
    private val blueSrc: Mat?,
    private val blueMaskA: Mat,
    private val blueMaskB: Mat,
    private val blueDst: Mat,
    private val goldResult: Ref.BooleanRef,
    private val goldSrc: Mat?,
    private val goldDst: Mat,
    private val goldMask: Mat,
    private val greenResult: Ref.BooleanRef,
    private val greenSrc: Mat?,
    private val greenMaskA: Mat,
    private val greenDst: Mat,
    completion: t.a_2?
) : v.f_2(completion), Function2<Any?, Any?, Any?> {
    private var scope: Any? = null

    override fun b(value: Any?, completion: t.a_2): t.a_2 {
        val coroutine = ExtractAllColorsCoroutine(
            blueResult, settings, blueSrc, blueMaskA, blueMaskB, blueDst,
            goldResult, goldSrc, goldDst, goldMask,
            greenResult, greenSrc, greenMaskA, greenDst,
            completion
        )
        // The receiving scope is kept so that e can start the child checks in it.
        coroutine.scope = value
        return coroutine
    }

    // Starts the three colour checks in the receiving scope; they all clone blueMaskA as their working image
    override fun e(result: Any?): Any? {
        A.b.r(result)
        val scope = this.scope as r_2
        // Arguments are positional: blueMaskB fills maskA and blueDst fills maskB of the blue
        // check.
        B_2.d(
            scope,
            BlueExtractionCoroutine(blueResult, settings, blueSrc, blueMaskA, blueMaskB, blueDst, null)
        )
        // goldDst fills maskA and goldMask fills maskB of the gold check; its outcome goes to
        // goldResult.
        B_2.d(
            scope,
            GoldExtractionCoroutine(goldResult, settings, goldSrc, blueMaskA, goldDst, goldMask, null)
        )
        // The value returned by the green start is returned as this block's result.
        return B_2.d(
            scope,
            GreenExtractionCoroutine(greenResult, settings, greenSrc, blueMaskA, greenMaskA, greenDst, null)
        )
    }

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (b(scope as r_2, completion as t.a_2) as ExtractAllColorsCoroutine).e(Unit)
}
