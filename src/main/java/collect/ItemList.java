/*
 * A single type that is both a List and a Kotlin Sequence.
 */
package collect;

import kotlin.sequences.Sequence;
import java.util.List;

public interface ItemList extends List, Sequence {
}
