/*
 * Holds parallel lists describing card files, plus the CardTransport used to reach them, and
 * returns the last entry of filtered tag or label lists. Both lookups pass their list to
 * CardCommands.selectEntries with the arguments 15 and 0 and take the final element of the result.
 */
package nfc.card;

import app.nfc.codes.CardCommands;

import java.util.ArrayList;

public final class FileTable {
    public final boolean  flag;

    /**
     * These are raw ArrayLists, so element types are not checked; the lookups below cast to String
     * when reading.
     */
    public final ArrayList  ids;
    public final ArrayList  labels;

    public final ArrayList  titles;

    public final ArrayList tags;
    public final ArrayList paths;
    public final ArrayList sizes;
    public final ArrayList cells;
    public final CardTransport channel;
    public final ArrayList rows;

    public FileTable(boolean ok,
                     ArrayList ids, ArrayList labels,
                     ArrayList titles,
                     ArrayList cards,
                     ArrayList roles, ArrayList sizes,
                     CardTransport ch,
                     ArrayList rows, ArrayList cells) {
        this.flag  = ok;
        this.ids   = ids;
        this.labels= labels;
        this.titles= titles;
        // The constructor parameter cards is stored as tags and roles as paths, so arguments must
        // follow the parameter order, not the field names.
        this.tags  = cards;
        this.paths = roles;
        this.sizes = sizes;
        this.channel = ch;
        this.rows  = rows;
        this.cells = cells;
    }

    public String lastTag() {
        if (this.tags.isEmpty()) {
            return null;
        }
        // Returns null when tags is empty or the filtered list is empty; otherwise returns its
        // last element cast to String.
        ArrayList list = CardCommands.selectEntries(this.tags, 15, 0);
        return (!list.isEmpty()) ? (String) list.get(list.size() - 1) : null;
    }

    public String lastTitle() {
        if (this.labels.isEmpty()) {
            return null;
        }
        // lastTitle filters labels, not titles, with the same arguments and null cases as lastTag.
        ArrayList list = CardCommands.selectEntries(this.labels, 15, 0);
        return (!list.isEmpty()) ? (String) list.get(list.size() - 1) : null;
    }
}
