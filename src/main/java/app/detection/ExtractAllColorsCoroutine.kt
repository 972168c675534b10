/*
 * Fans out the blue, gold and green colour checks as three launches in the caller's scope, each
 * writing its outcome into its own Ref.
 */
package app.detection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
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
    private val greenDst: Mat
) : suspend (CoroutineScope) -> Job {

    // Starts the three colour checks in the receiving scope; they all clone blueMaskA as their working image
    override suspend fun invoke(scope: CoroutineScope): Job {
        // Whether the three checks overlap depends on the scope's dispatcher.
        scope.launch(
            block = BlueExtractionCoroutine(blueResult, settings, blueSrc, blueMaskA, blueMaskB, blueDst)
        )
        scope.launch(
            block = GoldExtractionCoroutine(goldResult, settings, goldSrc, blueMaskA, goldDst, goldMask)
        )
        // Only the green launch is returned; the blue and gold jobs are siblings rather than
        // children of it, so joining this Job alone does not wait for them.
        return scope.launch(
            block = GreenExtractionCoroutine(greenResult, settings, greenSrc, blueMaskA, greenMaskA, greenDst)
        )
    }
}
