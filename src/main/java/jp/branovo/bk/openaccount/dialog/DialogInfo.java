/*
 * Turns an integer event ID into what is needed to build a dialog: a dialog type, a message string
 * resource, a layout resource and the IDs of the views that get click listeners. Three static maps
 * are filled once during class initialization, and nothing in this class writes to them
 * afterwards. Each public lookup first fetches the event's DialogInfoData from the event map. It
 * then either returns a field of that record or uses the record's dialog type as the key into the
 * layout or listener map, so the dialog type is what links an event to its presentation. An event
 * ID missing from the event map makes every lookup throw NullPointerException.
 */
package jp.branovo.bk.openaccount.dialog;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.branovo.bk.openaccount.R;

/**
 * Lookups take the event ID as an int and autobox it for the Integer-keyed maps; the
 * UseSparseArrays suppressions on the fields allow this instead of SparseArray.
 */
public final class DialogInfo {
    // event ID -> dialog type and message
    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, DialogInfoData> DIALOG_INFO_MAP;
    // dialog type -> layout
    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, Integer> DIALOG_LAYOUT_MAP;
    // dialog type -> views that get click listeners
    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, int[]> DIALOG_LISTENER_MAP;

    static {
        // Each put below pairs one event ID with a DialogInfoData built with the single-message
        // constructor, so every registered event has one message resource ID and an empty message
        // list. HashMap.put replaces an earlier value stored under the same key, so adding an
        // entry whose ID is already present silently overwrites that entry instead of failing.
        DIALOG_INFO_MAP = new HashMap<>();

        // Most entries use a key equal to the numeric suffix of their message resource name, as
        // here, where 20011 shows msg_20011. Lookups use only the key, so this naming match is a
        // convention of the table that the code never checks.
        DIALOG_INFO_MAP.put(20011, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_HP_DL,
                R.string.msg_20011
        ));

        DIALOG_INFO_MAP.put(20012, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20012
        ));

        DIALOG_INFO_MAP.put(20015, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20015
        ));
        DIALOG_INFO_MAP.put(20857, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20857
        ));
        // Keys need not be sorted or five digits long; 102003 sits among the 2000x keys. HashMap
        // lookups ignore insertion order, so where an entry sits in this block has no effect.
        DIALOG_INFO_MAP.put(102003, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_102003
        ));
        DIALOG_INFO_MAP.put(20003, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20003
        ));
        DIALOG_INFO_MAP.put(20004, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_HP_DL,
                R.string.msg_20004
        ));
        // 20005 is the only event here typed OK, which maps to R.layout.dialog_2 and a single
        // back-view listener.
        DIALOG_INFO_MAP.put(20005, new DialogInfoData(
                DialogType.OK,
                R.string.msg_20005
        ));
        DIALOG_INFO_MAP.put(102002, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_102002
        ));
        // 20614 is typed SYSTEM_SETTING, which has no entry in either the layout or the listener
        // map. For it, and for every other SYSTEM_SETTING event, getLayoutId throws
        // NullPointerException and getViewIds returns null.
        DIALOG_INFO_MAP.put(20614, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20614
        ));
        // Several keys reuse another key's message with a different dialog type. 206141 and 206142
        // both show msg_20614, but as MY_NUMBER_OK and LICENSE_OK, so the same text resolves to
        // R.layout.dialog_26 or R.layout.dialog_27 depending on which ID the caller passes.
        DIALOG_INFO_MAP.put(206141, new DialogInfoData(
                DialogType.MY_NUMBER_OK,
                R.string.msg_20614
        ));
        DIALOG_INFO_MAP.put(206142, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20614
        ));
        DIALOG_INFO_MAP.put(102009, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_102009
        ));
        // Every entry from here through 20637 is SYSTEM_SETTING, so these events share the lookup
        // behaviour described for 20614 and differ only in their message resource.
        DIALOG_INFO_MAP.put(20001, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20001
        ));
        DIALOG_INFO_MAP.put(20002, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20002
        ));
        DIALOG_INFO_MAP.put(20068, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20068
        ));
        DIALOG_INFO_MAP.put(20075, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20075
        ));
        DIALOG_INFO_MAP.put(20076, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20076
        ));
        DIALOG_INFO_MAP.put(20077, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20077
        ));
        DIALOG_INFO_MAP.put(20078, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20078
        ));
        DIALOG_INFO_MAP.put(20079, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20079
        ));
        DIALOG_INFO_MAP.put(20080, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20080
        ));
        DIALOG_INFO_MAP.put(20081, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20081
        ));
        DIALOG_INFO_MAP.put(20082, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20082
        ));
        DIALOG_INFO_MAP.put(20083, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20083
        ));
        DIALOG_INFO_MAP.put(20084, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20084
        ));
        DIALOG_INFO_MAP.put(20630, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20630
        ));
        DIALOG_INFO_MAP.put(20635, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20635
        ));
        // Entries are not grouped by number; 20858 sits between 20102 and 20103, and only the key
        // itself matters for lookup.
        DIALOG_INFO_MAP.put(20102, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20102
        ));
        DIALOG_INFO_MAP.put(20858, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20858
        ));
        DIALOG_INFO_MAP.put(20103, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20103
        ));
        DIALOG_INFO_MAP.put(20859, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20859
        ));
        DIALOG_INFO_MAP.put(20104, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20104
        ));
        DIALOG_INFO_MAP.put(20105, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20105
        ));
        DIALOG_INFO_MAP.put(20860, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20860
        ));
        DIALOG_INFO_MAP.put(20106, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20106
        ));
        DIALOG_INFO_MAP.put(20861, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20861
        ));
        DIALOG_INFO_MAP.put(20107, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20107
        ));
        DIALOG_INFO_MAP.put(20862, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20862
        ));
        DIALOG_INFO_MAP.put(20108, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20108
        ));
        DIALOG_INFO_MAP.put(20863, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20863
        ));
        DIALOG_INFO_MAP.put(20109, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20109
        ));
        DIALOG_INFO_MAP.put(20864, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20864
        ));
        DIALOG_INFO_MAP.put(20845, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20845
        ));
        DIALOG_INFO_MAP.put(20631, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20631
        ));
        DIALOG_INFO_MAP.put(20637, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20637
        ));
        // LICENSE_OK, MY_NUMBER_OK and the four LEAD_TO_BTMU_* types ending in _DL or _MY, used
        // from here on, each have both a layout and a listener entry, so all lookups succeed for
        // events of those types.
        DIALOG_INFO_MAP.put(20126, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20126
        ));
        DIALOG_INFO_MAP.put(20127, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_HP_DL,
                R.string.msg_20127
        ));
        DIALOG_INFO_MAP.put(20128, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_HP_DL,
                R.string.msg_20128
        ));
        DIALOG_INFO_MAP.put(20130, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20130
        ));
        DIALOG_INFO_MAP.put(20131, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20131
        ));
        DIALOG_INFO_MAP.put(20132, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20132
        ));
        DIALOG_INFO_MAP.put(20133, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20133
        ));
        DIALOG_INFO_MAP.put(20134, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20134
        ));
        // 20135 is typed LEAD_TO_BTMU_SET_DL, which gets R.layout.dialog_5 and both back and next
        // listeners, unlike the single back listener of LICENSE_OK.
        DIALOG_INFO_MAP.put(20135, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_SET_DL,
                R.string.msg_20135
        ));
        // Worked example: 201261 reuses msg_20126 but is MY_NUMBER_OK (36), so getLayoutId returns
        // R.layout.dialog_26 and getViewIds returns {R.id.dialog_back}. The plain 20126 above is
        // LICENSE_OK (35) and gets R.layout.dialog_27 with the same single back listener.
        DIALOG_INFO_MAP.put(201261, new DialogInfoData(
                DialogType.MY_NUMBER_OK,
                R.string.msg_20126
        ));
        // 2012711 reuses msg_20127 as LEAD_TO_BTMU_HP_MY, giving R.layout.dialog_6, while 20127
        // itself is LEAD_TO_BTMU_HP_DL and gets R.layout.dialog_4.
        DIALOG_INFO_MAP.put(2012711, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_HP_MY,
                R.string.msg_20127
        ));
        // Unlike its neighbours, 10120128 has its own message resource msg_10120128, while
        // 10120142 further down reuses msg_20142, so a key's digits do not tell which message it
        // shows.
        DIALOG_INFO_MAP.put(10120128, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_HP_MY,
                R.string.msg_10120128
        ));
        DIALOG_INFO_MAP.put(201301, new DialogInfoData(
                DialogType.MY_NUMBER_OK,
                R.string.msg_20130
        ));
        DIALOG_INFO_MAP.put(201311, new DialogInfoData(
                DialogType.MY_NUMBER_OK,
                R.string.msg_20131
        ));
        DIALOG_INFO_MAP.put(201321, new DialogInfoData(
                DialogType.MY_NUMBER_OK,
                R.string.msg_20132
        ));
        DIALOG_INFO_MAP.put(201331, new DialogInfoData(
                DialogType.MY_NUMBER_OK,
                R.string.msg_20133
        ));
        DIALOG_INFO_MAP.put(201341, new DialogInfoData(
                DialogType.MY_NUMBER_OK,
                R.string.msg_20134
        ));
        // 201351 pairs msg_20135 with LEAD_TO_BTMU_SET_MY (R.layout.dialog_7), while 20135 uses
        // LEAD_TO_BTMU_SET_DL (R.layout.dialog_5); both types register back and next listeners.
        DIALOG_INFO_MAP.put(201351, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_SET_MY,
                R.string.msg_20135
        ));
        DIALOG_INFO_MAP.put(20139, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20139
        ));
        DIALOG_INFO_MAP.put(20141, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_HP_DL,
                R.string.msg_20141
        ));
        DIALOG_INFO_MAP.put(20142, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_HP_DL,
                R.string.msg_20142
        ));
        DIALOG_INFO_MAP.put(20144, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20144
        ));
        DIALOG_INFO_MAP.put(20148, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_SET_DL,
                R.string.msg_20148
        ));
        DIALOG_INFO_MAP.put(201391, new DialogInfoData(
                DialogType.MY_NUMBER_OK,
                R.string.msg_20139
        ));
        DIALOG_INFO_MAP.put(2014111, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_HP_MY,
                R.string.msg_20141
        ));
        DIALOG_INFO_MAP.put(10120142, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_HP_MY,
                R.string.msg_20142
        ));
        DIALOG_INFO_MAP.put(201441, new DialogInfoData(
                DialogType.MY_NUMBER_OK,
                R.string.msg_20144
        ));
        DIALOG_INFO_MAP.put(201481, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_SET_MY,
                R.string.msg_20148
        ));
        // 20150, 20153, 20154 and 20158 each use a message that no other key in this table shares,
        // and are typed only with MY_NUMBER_OK or a LEAD_TO_BTMU_*_MY type.
        DIALOG_INFO_MAP.put(20150, new DialogInfoData(
                DialogType.MY_NUMBER_OK,
                R.string.msg_20150
        ));
        DIALOG_INFO_MAP.put(20153, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_HP_MY,
                R.string.msg_20153
        ));
        DIALOG_INFO_MAP.put(20154, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_SET_MY,
                R.string.msg_20154
        ));
        DIALOG_INFO_MAP.put(20158, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_SET_MY,
                R.string.msg_20158
        ));
        DIALOG_INFO_MAP.put(20167, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20167
        ));
        DIALOG_INFO_MAP.put(20168, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_HP_DL,
                R.string.msg_20168
        ));
        DIALOG_INFO_MAP.put(20169, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20169
        ));
        DIALOG_INFO_MAP.put(20170, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20170
        ));
        DIALOG_INFO_MAP.put(20171, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20171
        ));
        DIALOG_INFO_MAP.put(20647, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20647
        ));
        DIALOG_INFO_MAP.put(20648, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_HP_DL,
                R.string.msg_20648
        ));
        DIALOG_INFO_MAP.put(20176, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_HP_DL,
                R.string.msg_20176
        ));
        DIALOG_INFO_MAP.put(20178, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20178
        ));
        DIALOG_INFO_MAP.put(20179, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20179
        ));
        DIALOG_INFO_MAP.put(20180, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20180
        ));
        DIALOG_INFO_MAP.put(20181, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20181
        ));
        DIALOG_INFO_MAP.put(20182, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20182
        ));
        DIALOG_INFO_MAP.put(20183, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20183
        ));
        DIALOG_INFO_MAP.put(20184, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20184
        ));
        DIALOG_INFO_MAP.put(20185, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20185
        ));
        DIALOG_INFO_MAP.put(20186, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20186
        ));
        DIALOG_INFO_MAP.put(20187, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20187
        ));
        DIALOG_INFO_MAP.put(20188, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20188
        ));
        DIALOG_INFO_MAP.put(20189, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20189
        ));
        DIALOG_INFO_MAP.put(20190, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20190
        ));
        DIALOG_INFO_MAP.put(20191, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20191
        ));
        DIALOG_INFO_MAP.put(20192, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20192
        ));
        DIALOG_INFO_MAP.put(20193, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20193
        ));
        DIALOG_INFO_MAP.put(20194, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_HP_DL,
                R.string.msg_20194
        ));
        DIALOG_INFO_MAP.put(20195, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20195
        ));
        // 20632 is the only event typed LEAD_TO_BTMU_HP. That type has listeners (back and next)
        // but no layout entry, so getViewIds succeeds while getLayoutId throws
        // NullPointerException.
        DIALOG_INFO_MAP.put(20632, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_HP,
                R.string.msg_20632
        ));
        DIALOG_INFO_MAP.put(20649, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20649
        ));
        DIALOG_INFO_MAP.put(20650, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_HP_DL,
                R.string.msg_20650
        ));
        DIALOG_INFO_MAP.put(20657, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20657
        ));
        DIALOG_INFO_MAP.put(20928, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20928
        ));
        DIALOG_INFO_MAP.put(20609, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20609
        ));
        DIALOG_INFO_MAP.put(20611, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_HP_DL,
                R.string.msg_20611
        ));
        DIALOG_INFO_MAP.put(20607, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20607
        ));
        DIALOG_INFO_MAP.put(206091, new DialogInfoData(
                DialogType.MY_NUMBER_OK,
                R.string.msg_20609
        ));
        DIALOG_INFO_MAP.put(206111, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_HP_MY,
                R.string.msg_20611
        ));
        DIALOG_INFO_MAP.put(206071, new DialogInfoData(
                DialogType.MY_NUMBER_OK,
                R.string.msg_20607
        ));
        // The same msg_20651 backs three keys with three types: 206510 as LICENSE_OK, 20651 as
        // MY_NUMBER_OK and 2065100 as SYSTEM_SETTING. For this message the key, not the text,
        // decides between dialog_27, dialog_26 or no layout at all.
        DIALOG_INFO_MAP.put(206510, new DialogInfoData(
                DialogType.LICENSE_OK,
                R.string.msg_20651
        ));
        DIALOG_INFO_MAP.put(20651, new DialogInfoData(
                DialogType.MY_NUMBER_OK,
                R.string.msg_20651
        ));
        DIALOG_INFO_MAP.put(2065100, new DialogInfoData(
                DialogType.SYSTEM_SETTING,
                R.string.msg_20651
        ));
        DIALOG_INFO_MAP.put(20624, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_HP_DL,
                R.string.msg_20624
        ));
        // 20673 is the last entry. All three maps are built in static initializers, which run in
        // source order during class initialization, so every map is complete before any public
        // method can run.
        DIALOG_INFO_MAP.put(20673, new DialogInfoData(
                DialogType.LEAD_TO_BTMU_HP_DL,
                R.string.msg_20673
        ));
    }

    static {
        // Maps a dialog type to its layout resource, with only ten types registered. getLayoutId
        // unboxes the result to int, so any other type, including SYSTEM_SETTING and
        // LEAD_TO_BTMU_HP used by the event table, ends in NullPointerException.
        DIALOG_LAYOUT_MAP = new HashMap<>();
        DIALOG_LAYOUT_MAP.put(
                DialogType.BACK,
                R.layout.dialog_1
        );
        DIALOG_LAYOUT_MAP.put(
                DialogType.OK,
                R.layout.dialog_2
        );
        // SERVER_OCR_OK_LICENSE and LICENSE_OK share R.layout.dialog_27 and both register only
        // R.id.dialog_back in the listener map, so through this class they behave alike and only
        // the event's message differs.
        DIALOG_LAYOUT_MAP.put(
                DialogType.SERVER_OCR_OK_LICENSE,
                R.layout.dialog_27
        );
        DIALOG_LAYOUT_MAP.put(
                DialogType.CONFIRM,
                R.layout.dialog_3
        );
        // The four LEAD_TO_BTMU_* types get four distinct layouts: HP_DL uses dialog_4, SET_DL
        // dialog_5, HP_MY dialog_6 and SET_MY dialog_7.
        DIALOG_LAYOUT_MAP.put(
                DialogType.LEAD_TO_BTMU_HP_DL,
                R.layout.dialog_4
        );
        DIALOG_LAYOUT_MAP.put(
                DialogType.LEAD_TO_BTMU_HP_MY,
                R.layout.dialog_6
        );
        DIALOG_LAYOUT_MAP.put(
                DialogType.LEAD_TO_BTMU_SET_DL,
                R.layout.dialog_5
        );
        DIALOG_LAYOUT_MAP.put(
                DialogType.LEAD_TO_BTMU_SET_MY,
                R.layout.dialog_7
        );
        DIALOG_LAYOUT_MAP.put(
                DialogType.LICENSE_OK,
                R.layout.dialog_27
        );
        DIALOG_LAYOUT_MAP.put(
                DialogType.MY_NUMBER_OK,
                R.layout.dialog_26
        );
    }

    static {
        // Maps a dialog type to the view IDs that get click listeners. Every array starts with
        // R.id.dialog_back, and two-button types add R.id.dialog_next after it, so index 0 is
        // always the back view. This map covers many types absent from the layout map (NFC,
        // KABUCOM, SDK and others) that no event above uses, while SYSTEM_SETTING has no entry
        // here.
        DIALOG_LISTENER_MAP = new HashMap<>();
        // Each put creates a new array, and getViewIds returns that stored array itself, so a
        // caller that writes into the result changes it for every later lookup of that type.
        DIALOG_LISTENER_MAP.put(
                DialogType.BACK,
                new int[]{
                        R.id.dialog_back
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.OK,
                new int[]{
                        R.id.dialog_back
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.CONFIRM,
                new int[]{
                        R.id.dialog_back,
                        R.id.dialog_next
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.NFC_SUCCESSFUL,
                new int[]{
                        R.id.dialog_back
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.NFC_FAILURE,
                new int[]{
                        R.id.dialog_back,
                        R.id.dialog_next
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.INPUT_ERROR,
                new int[]{
                        R.id.dialog_back
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.WEB_1,
                new int[]{
                        R.id.dialog_back
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.NO_LINK_SELECTION_ERROR_K10,
                new int[]{
                        R.id.dialog_back
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.DETAILS_TRANSITION_B20,
                new int[]{
                        R.id.dialog_back,
                        R.id.dialog_next
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.NO_LINK_SELECTION_ERROR_B30,
                new int[]{
                        R.id.dialog_back
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.LICENSE_PIN_ERROR,
                new int[]{
                        R.id.dialog_back,
                        R.id.dialog_next
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.KABUCOM_CONFIRM,
                new int[]{
                        R.id.dialog_back,
                        R.id.dialog_next
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.KABUCOM_SHOT_BEFORE_NOTIFY,
                new int[]{
                        R.id.dialog_back,
                        R.id.dialog_next
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.KABUCOM_MAILING_DESCRIPTION,
                new int[]{
                        R.id.dialog_back,
                        R.id.dialog_next
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.KABUCOM_SHOT_BEFORE_MYNUMBER,
                new int[]{
                        R.id.dialog_back,
                        R.id.dialog_next
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.NO_LINK_SELECTION_ERROR_B52,
                new int[]{
                        R.id.dialog_back
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.LEAD_TO_HP,
                new int[]{
                        R.id.dialog_back,
                        R.id.dialog_next
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.ADRESS_LIMIT_ALERT,
                new int[]{
                        R.id.dialog_back,
                        R.id.dialog_next
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.SDK_CONFIRM,
                new int[]{
                        R.id.dialog_back,
                        R.id.dialog_next
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.SDK_CONFIRM_LICENSE,
                new int[]{
                        R.id.dialog_back
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.NFC_LOCK,
                new int[]{
                        R.id.dialog_back
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.NFC_PIN_FAILURE_LICENSE,
                new int[]{
                        R.id.dialog_back,
                        R.id.dialog_next
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.NFC_PIN_FAILURE_MY_NUMBER,
                new int[]{
                        R.id.dialog_back,
                        R.id.dialog_next
                }
        );
        // SERVER_OCR_OK has listeners but no layout entry, while SERVER_OCR_OK_LICENSE below has
        // both.
        DIALOG_LISTENER_MAP.put(
                DialogType.SERVER_OCR_OK,
                new int[]{
                        R.id.dialog_back
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.SERVER_OCR_OK_LICENSE,
                new int[]{
                        R.id.dialog_back
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.NFC_CANCEL,
                new int[]{
                        R.id.dialog_back
                }
        );
        // LEAD_TO_BTMU_HP and LEAD_TO_BACK_HP both register two views here. Of the two, only
        // LEAD_TO_BTMU_HP is used by an event, and neither has a layout entry.
        DIALOG_LISTENER_MAP.put(
                DialogType.LEAD_TO_BTMU_HP,
                new int[]{
                        R.id.dialog_back,
                        R.id.dialog_next
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.LEAD_TO_BTMU_HP_DL,
                new int[]{
                        R.id.dialog_back,
                        R.id.dialog_next
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.LEAD_TO_BTMU_HP_MY,
                new int[]{
                        R.id.dialog_back,
                        R.id.dialog_next
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.LEAD_TO_BTMU_SET_DL,
                new int[]{
                        R.id.dialog_back,
                        R.id.dialog_next
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.LEAD_TO_BTMU_SET_MY,
                new int[]{
                        R.id.dialog_back,
                        R.id.dialog_next
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.LEAD_TO_BACK_HP,
                new int[]{
                        R.id.dialog_back,
                        R.id.dialog_next
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.LICENSE_OK,
                new int[]{
                        R.id.dialog_back
                }
        );
        DIALOG_LISTENER_MAP.put(
                DialogType.MY_NUMBER_OK,
                new int[]{
                        R.id.dialog_back
                }
        );
    }

    /**
     * Private so the class is never instantiated; all access goes through the static methods.
     */
    private DialogInfo() {
        // do nothing
    }

    /**
     * Returns the raw DialogType constant for the event, e.g. 35 (LICENSE_OK) for 20012. It needs
     * only the event map, so it succeeds for every registered event, SYSTEM_SETTING ones included;
     * an unregistered ID leaves data null and the call throws NullPointerException.
     */
    public static int getDialogTypeId(int eventId) {
        DialogInfoData data = DIALOG_INFO_MAP.get(eventId);
        return data.getDialogType();
    }

    /**
     * Two-step lookup: event ID to dialog type, then dialog type to layout. For 20005, OK (2) maps
     * to R.layout.dialog_2. The map returns Integer and the method returns int, so a type with no
     * layout entry unboxes null and throws NullPointerException, as does an unregistered event ID.
     */
    public static int getLayoutId(int eventId) {
        DialogInfoData data = DIALOG_INFO_MAP.get(eventId);
        return DIALOG_LAYOUT_MAP.get(data.getDialogType());
    }

    /**
     * Returns the single message resource stored for the event. Every table entry was built with
     * the single-message constructor, so for a registered event this is the R.string ID given
     * there, e.g. msg_20614 for 206141.
     */
    public static int getMessageResourceId(int eventId) {
        DialogInfoData data = DIALOG_INFO_MAP.get(eventId);
        return data.getMessageResourceId();
    }

    /**
     * Every registered event was built with the single-message constructor, so this returns an
     * empty list for all of them. The list is the instance held by DialogInfoData, so adding to it
     * changes what later calls return for that event.
     */
    public static List<Integer> getMessageResourceIdList(int eventId) {
        DialogInfoData data = DIALOG_INFO_MAP.get(eventId);
        return data.getMessageResourceIdList();
    }

    /**
     * Resolves the event's dialog type, then returns that type's view-ID array, e.g.
     * {R.id.dialog_back, R.id.dialog_next} for 20004 (LEAD_TO_BTMU_HP_DL). The value is an array,
     * not a boxed int, so a type without a listener entry, such as SYSTEM_SETTING, yields null
     * instead of throwing, and callers must handle null; an unregistered event ID still throws
     * NullPointerException.
     */
    public static int[] getViewIds(int eventId) {
        DialogInfoData data = DIALOG_INFO_MAP.get(eventId);
        return DIALOG_LISTENER_MAP.get(data.getDialogType());
    }
}
