/*
 * Keeps a sorted copy of the elements, iterates in that order, and finds elements by binary search
 * with the same comparator.
 */
package app.blink

abstract class SortedList<T>(elements: Array<T>, comp: Comparator<in T>) : Iterable<T> {
    val timestampComparator: Comparator<in T>
    val list: ArrayList<T> = ArrayList(elements.asList().sortedWith(comp))

    init {
        this.timestampComparator = comp
    }

    fun binarySearch(timestamp: T): Int {
        var low = 0
        var high = this.list.size - 1
        while (low <= high) {
            val midIndex = (low + high).ushr(1)
            val cmp = this.timestampComparator.compare(this.list[midIndex], timestamp)
            when {
                cmp < 0 -> low = midIndex + 1
                cmp > 0 -> high = midIndex - 1
                else -> return midIndex
            }
        }
        // A miss returns -(insertion point + 1); searching 5 in [1,3,7] gives -3.
        return -(low + 1)
    }

    override fun iterator(): Iterator<T> {
        return list.iterator()
    }
}
