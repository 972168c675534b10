/*
 * Holds the int identifiers that tell dialogs apart, as public static final compile-time constants
 * in a class that can be neither instantiated nor subclassed. Most names end in a five-digit
 * number that the value repeats. Variants of such a number are formed by appending or prepending
 * digits, so each variant keeps a value of its own. Because they are compile-time constants, the
 * values are copied into the code that reads them, so changing one requires recompiling every
 * user. No two constants here share a value, and any new one needs a value not yet used.
 */
package jp.branovo.bk.openaccount.dialog;

/**
 * ダイアログIDを管理する定数クラス
 */
public final class DialogId {
    /**
     * The private constructor, together with the final class, leaves the constants as the only
     * members anyone can use.
     */
    private DialogId() {
    }

    /**
     * The only three-digit identifier; every other constant here has five or more digits.
     */
    public static final int CONNECTING = 100;
    public static final int CONNECTING_ERROR_20004 = 20004;
    public static final int NETWORK_ERROR = 20005;
    /**
     * VERSION_ERROR at 20003 is declared after 20004 and 20005; declaration order has no bearing
     * on the values.
     */
    public static final int VERSION_ERROR = 20003;

    public static final int DIALOG_DRIVERLICENSE_20126 = 20126;
    public static final int DIALOG_DRIVERLICENSE_20127 = 20127;
    public static final int DIALOG_DRIVERLICENSE_20128 = 20128;
    public static final int DIALOG_DRIVERLICENSE_20130 = 20130;
    public static final int DIALOG_DRIVERLICENSE_20131 = 20131;
    public static final int DIALOG_DRIVERLICENSE_20132 = 20132;
    public static final int DIALOG_DRIVERLICENSE_20133 = 20133;
    public static final int DIALOG_DRIVERLICENSE_20134 = 20134;
    public static final int DIALOG_DRIVERLICENSE_20135 = 20135;
    public static final int DIALOG_DRIVERLICENSE_20139 = 20139;
    public static final int DIALOG_DRIVERLICENSE_20141 = 20141;
    /**
     * Each MY_ variant takes its base number with a trailing 1, so 20126 becomes 201261, keeping
     * it apart from DIALOG_DRIVERLICENSE_20126.
     */
    public static final int DIALOG_DRIVERLICENSE_MY_20126 = 201261;
    public static final int DIALOG_DRIVERLICENSE_MY_20130 = 201301;
    public static final int DIALOG_DRIVERLICENSE_MY_20131 = 201311;
    public static final int DIALOG_DRIVERLICENSE_MY_20132 = 201321;
    public static final int DIALOG_DRIVERLICENSE_MY_20133 = 201331;
    public static final int DIALOG_DRIVERLICENSE_MY_20134 = 201341;
    public static final int DIALOG_DRIVERLICENSE_MY_20135 = 201351;
    /**
     * Declared among the MY_ variants, yet it holds a plain five-digit value of its own.
     */
    public static final int DIALOG_DRIVERLICENSE_20142 = 20142;
    public static final int DIALOG_DRIVERLICENSE_MY_20139 = 201391;
    public static final int DIALOG_DRIVERLICENSE_20144 = 20144;
    public static final int DIALOG_DRIVERLICENSE_MY_20144 = 201441;
    public static final int DIALOG_DRIVERLICENSE_20148 = 20148;
    public static final int DIALOG_DRIVERLICENSE_MY_20148 = 201481;

    /**
     * The insurance card identifiers form a separate sparse run from 20150 to 20158.
     */
    public static final int DIALOG_INSURANCECARD_20150 = 20150;
    public static final int DIALOG_INSURANCECARD_20153 = 20153;
    public static final int DIALOG_INSURANCECARD_20154 = 20154;
    public static final int DIALOG_INSURANCECARD_20158 = 20158;

    public static final int SYSTEM_STORAGE_PERMISSION_SPLASH_20001 = 20001;
    public static final int SYSTEM_STORAGE_PERMISSION_SPLASH_20002 = 20002;
    public static final int SYSTEM_NFC_20011 = 20011;
    public static final int SYSTEM_20012 = 20012;
    public static final int SYSTEM_NFC_20015 = 20015;
    /**
     * Six-digit values starting with 102 sit outside the five-digit ranges around them; 102009
     * further down has the same form.
     */
    public static final int SYSTEM_CAMERA_PERMISSION = 102002;
    public static final int SYSTEM_NETWORK_E = 102003;

    public static final int SYSTEM_NFC_20075 = 20075;
    public static final int SYSTEM_NFC_20076 = 20076;
    public static final int SYSTEM_NFC_20077 = 20077;
    public static final int SYSTEM_NFC_20078 = 20078;
    public static final int SYSTEM_NFC_20079 = 20079;
    public static final int SYSTEM_NFC_20080 = 20080;
    public static final int SYSTEM_NFC_20081 = 20081;
    /**
     * The MYNUMBER variant of a block code appends 1 (20607 to 206071), while the LICENSE variant
     * keeps the bare number; 20609 and 20611 follow the same rule.
     */
    public static final int SYSTEM_BLOCK_20607_MYNUMBER = 206071;
    public static final int SYSTEM_BLOCK_20607_LICENSE = 20607;
    /**
     * The two timeout variants append 1 and 2 to SYSTEM_TIMEOUT's 20614, giving 206141 and 206142.
     */
    public static final int SYSTEM_TIMEOUT_MY = 206141;
    public static final int SYSTEM_TIMEOUT_DL = 206142;
    public static final int SYSTEM_BLOCK_20609_MYNUMBER = 206091;
    public static final int SYSTEM_BLOCK_20609_LICENSE = 20609;
    public static final int SYSTEM_BLOCK_20611_MYNUMBER = 206111;
    public static final int SYSTEM_BLOCK_20611_LICENSE = 20611;
    public static final int SYSTEM_TIMEOUT = 20614;
    public static final int SYSTEM_NFC_20630 = 20630;
    public static final int SYSTEM_NFC_20631 = 20631;
    public static final int SYSTEM_NFC_20635 = 20635;
    public static final int SYSTEM_NFC_20637 = 20637;
    public static final int SYSTEM_STORAGE_PERMISSION_SPLASH2 = 102009;
    public static final int UNEXCEPTED_ERROR = 20624;

    public static final int DIALOG_FACE_PHOTOGRAPHY_20167 = 20167;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20168 = 20168;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20169 = 20169;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20170 = 20170;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20171 = 20171;
    /**
     * Three constants carry 20651: this one holds it bare, the vertical one appends 00 (2065100)
     * and the horizontal1 one appends 0 (206510), so each stays distinct.
     */
    public static final int DIALOG_EXCEPTION_HORIZONTAL_20651 = 20651;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20176 = 20176;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20178 = 20178;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20179 = 20179;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20180 = 20180;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20181 = 20181;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20182 = 20182;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20183 = 20183;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20184 = 20184;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20185 = 20185;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20186 = 20186;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20187 = 20187;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20188 = 20188;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20189 = 20189;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20190 = 20190;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20191 = 20191;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20192 = 20192;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20193 = 20193;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20194 = 20194;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20195 = 20195;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20632 = 20632;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20650 = 20650;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20647 = 20647;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20648 = 20648;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20649 = 20649;
    public static final int DIALOG_EXCEPTION_VERTICAL_20651 = 2065100;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20657 = 20657;
    /**
     * Although it is declared among the face photography constants, this NFC identifier holds
     * 20068, below every value around it.
     */
    public static final int SYSTEM_NFC_IS_DISABLE = 20068;
    public static final int MY_NUMBER_CARD_BLOCKED_UNDER15 = 20857;
    public static final int SYSTEM_NFC_20858 = 20858;
    public static final int SYSTEM_NFC_20859 = 20859;
    public static final int SYSTEM_NFC_20860 = 20860;
    public static final int SYSTEM_NFC_20861 = 20861;
    public static final int SYSTEM_NFC_20862 = 20862;
    public static final int SYSTEM_NFC_20863 = 20863;
    public static final int SYSTEM_NFC_20864 = 20864;
    public static final int SYSTEM_NFC_20845 = 20845;
    public static final int SYSTEM_NFC_20102 = 20102;
    public static final int SYSTEM_NFC_20103 = 20103;
    public static final int SYSTEM_NFC_20104 = 20104;
    public static final int SYSTEM_NFC_20105 = 20105;
    public static final int SYSTEM_NFC_20106 = 20106;
    public static final int SYSTEM_NFC_20107 = 20107;
    public static final int SYSTEM_NFC_20108 = 20108;
    public static final int SYSTEM_NFC_20109 = 20109;
    public static final int SYSTEM_NFC_20082 = 20082;
    public static final int SYSTEM_NFC_20083 = 20083;
    public static final int SYSTEM_NFC_20084 = 20084;

    public static final int COUNTRY_MASTER_API_ERROR = 20673;
    public static final int DIALOG_FACE_PHOTOGRAPHY_20928 = 20928;
    public static final int DIALOG_FACE_PHOTOGRAPHY_21020 = 21020;

    /**
     * These two append 11 (20127 to 2012711, 20141 to 2014111), so they avoid clashing with the
     * driver licence constants that carry the same bare numbers.
     */
    public static final int DIALOG_MYNUMBERCARD_20127 = 2012711;
    public static final int DIALOG_MYNUMBERCARD_20141 = 2014111;
    /**
     * These two prefix 101 instead (20142 to 10120142, 20128 to 10120128), which makes them the
     * only eight-digit values in the class.
     */
    public static final int DIALOG_MYNUMBERCARD_20142 = 10120142;
    public static final int DIALOG_MYNUMBERCARD_20128 = 10120128;
    public static final int DIALOG_EXCEPTION_HORIZONTAL1_20651 = 206510;
}
