/*
 * Merges image regions through the union-find held in unionFind, keeping per-root pixel counts and
 * channel means. These arrays and unionFind must be set up before merge runs.
 */
package R

class RegionMerger {
    lateinit var inByteArray: ByteArray
    lateinit var outByteArray: ByteArray
    var width: Int = 0
    var height: Int = 0
    var matType: Int = 0

    var minRegionSize: Int = 0
    var q: Double = 0.0

    lateinit var unionFind: InputDialogHelper
    var logDelta: Double = 0.0

    // region statistics
    lateinit var numOfPixels: IntArray
    lateinit var rAvg: DoubleArray
    lateinit var gAvg: DoubleArray
    lateinit var bAvg: DoubleArray

    var channels: Int = 0

    // Unions the two regions by rank and stores the combined statistics at the new root.
    fun merge(i: Int, i2: Int) {
        val union = unionFind
        val rt1 = if (i == i2) -1
            else {
                // dialog is read as per-root ranks and input as parent links.
                val uf: IntArray = union.dialog as IntArray
                val uf2: IntArray = union.input as IntArray
                // The root of lower or equal rank goes under the other. On a tie, i2 becomes the
                // root and its rank rises, so ranks 2 and 2 give 3.
                if (uf[i] <= uf[i2]) {
                    uf2[i] = i2
                    if(uf[i] == uf[i2]) uf[i2]++
                    i2
                }
                else {
                    uf2[i2] = i
                    i
                }
            }
        val newNumOfPixels = numOfPixels[i] + numOfPixels[i2]
        // Pixel-weighted mean: 10 pixels at 100 and 30 at 200 give 175.
        val newRAvg = (1.0*numOfPixels[i]*rAvg[i] + 1.0*numOfPixels[i2]*rAvg[i2])/(1.0*newNumOfPixels)
        val newGAvg = (1.0*numOfPixels[i]*gAvg[i] + 1.0*numOfPixels[i2]*gAvg[i2])/(1.0*newNumOfPixels)
        val newBAvg = (1.0*numOfPixels[i]*bAvg[i] + 1.0*numOfPixels[i2]*bAvg[i2])/(1.0*newNumOfPixels)
        numOfPixels[rt1] = newNumOfPixels
        rAvg[rt1] = newRAvg
        gAvg[rt1] = newGAvg
        bAvg[rt1] = newBAvg
    }
}
