/*
 * Works out the median and the population standard deviation of an array, and sorts the caller's
 * array in place while doing so.
 */
package app.blink

import kotlin.math.pow
import kotlin.math.sqrt

class SampleStatistics(ds: Array<Double>) {
    companion object {
        @JvmStatic
        fun centralMoment(ds: Array<Double>, d: Double, i: Int): Double {
            var sum: Double = 0.0
            for (dd in ds) {
                sum += (dd - d).pow(i)
            }
            return (sum / ds.size)
        }
    }

    val stdDev: Double

    val median: Double

    init {
        val mean: Double = centralMoment(ds, 0.0, 1)
        if (ds.size > 1) ds.sort()
        median = when {
            ds.size % 2 != 0 -> ds[(ds.size - 1) / 2]
            else -> (ds[ds.size / 2 - 1] + ds[ds.size / 2]) / 2
        }
        // The second moment divides by n, not n - 1.
        stdDev = sqrt(centralMoment(ds, mean, 2))
    }

}
