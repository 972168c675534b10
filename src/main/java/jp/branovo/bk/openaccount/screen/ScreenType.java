/*
 * Bit flags for screen sizing. FULL_SCREEN is bit 0 and SHOW_STATUS_BAR is bit 1. Their union,
 * 0x3, is FULL_SCREEN_NO_NAVI, and MASK_STRUCTURE keeps the low four bits.
 */
package jp.branovo.bk.openaccount.screen;

public final class ScreenType {

    /**
     * 画面が全画面設定する
     */
    public static final int FULL_SCREEN = 0x1;

    /**
     * 画面が現状のiframeのサイズを利用する
     */
    public static final int NOT_CHANGE = 0x0;

    /**
     * 画面が全画面設定のviewのサイズを利用する
     */
    public static final int SHOW_STATUS_BAR = 0x2;

    /**
     * 画像が全画面でネービがない状態のviewのサイズを利用する
     */
    public static final int FULL_SCREEN_NO_NAVI = 0x1 | 0x2;
    /**
     * ScreenTypeの低4ビットのマスク
     */
    public static final int MASK_STRUCTURE = 0xf;

    private ScreenType() {
    }
}
