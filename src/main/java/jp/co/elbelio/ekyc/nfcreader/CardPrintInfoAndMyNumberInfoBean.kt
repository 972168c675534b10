package jp.co.elbelio.ekyc.nfcreader

/**
 * カード印字情報、マイナンバー情報を保持するデータクラス
 *
 * @property myNumberCard カード印字情報
 * @property myNumberInfo マイナンバー情報
 * @property resultCode 結果コード
 */
data class CardPrintInfoAndMyNumberInfoBean (
    var myNumberCard: MyNumberCardBean? = null,
    var myNumberInfo: MyNumberInfoBean? = null,
    val resultCode: Int
)
