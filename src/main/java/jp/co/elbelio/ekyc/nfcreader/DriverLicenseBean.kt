package jp.co.elbelio.ekyc.nfcreader

/**
 * Bean class as the result of reading driver's license.
 * すべてのメンバはnullにはならない。データが無い項目は初期値｛空文字、空リスト、あるいはreadAheadByte=-1や
 * photoDataのデフォルト｝を入る。
 * @property jisX0208Year 適用JIS X 0208 年
 * @property commonName 氏名
 * @property mapOfExternalCharInCommonName 外字対応フィールド
 * @property kana ふりがな
 * @property kanaOfCallName 呼び名ふりがな
 * @property aliasName 通称
 * @property mapOfExternalCharInAliasName 外字対応フィールド
 * @property dateOfBirth 生年月日
 * @property address 現住所
 * @property mapOfExternalCharInAddress 外字対応フィールド
 * @property issueDate 交付年月日
 * @property refNumber 参照番号
 * @property colorClass 色彩
 * @property expireDate 有効期間の末日
 * @property pscName 公安委員会名称
 * @property licenseNumber 免許の番号
 * @property listOfCategories 免許の種類のデコード結果
 * @property isIncludePreviousName 旧氏名有無
 * @property previousName 旧氏名
 * @property mapOfExternalCharInPreviousName 外字対応フィールド
 * @property listOfNewAddresses 新住所
 * @property listOfExternalCharInNewAddresses 外字対応フィールド
 * @property addressLatest 新住所 - 最新の値
 * @property mapOfExternalCharInNewAddress 外字対応フィールド - 最新の値
 * @property listOfNewCallNames 新通称
 * @property callNameLatest 新通称 - 最新の値
 * @property changedDateLatest 新記載事項 - 最新の値
 * @property listOfChangedDate 新記載事項
 * @property listOfCommonNames 氏名変更
 * @property listOfExternalCharInNewCommonName 外字対応フィールド
 * @property commonNameLatest 氏名変更 - 最新の値
 * @property mapOfExternalCharInNewCommonName 外字対応フィールド（氏名変更用）
 * @property listOfPscNames 公安委員会名称
 * @property pscNameLatest 公安委員会名称 - 最新の値
 * @property listOfRemarks 備考
 * @property listOfSpares 予備
 * @property isChanged 変更の有無
 * @property listOfIsIncludePreviousNames 旧氏使用の通称の有無
 * @property isIncludePreviousNamesLatest 旧氏使用の通称の有無 - 最新の値
 * @property listOfPreviousNames 旧氏使用の通称
 * @property listOfExternalCharInChangedPreviousName 外字対応フィールド
 * @property previousNamesLatest 旧氏使用の通称 - 最新の値
 * @property mapOfExternalCharInChangedPreviousName 外字対応フィールド
 * @property ekycSignature eKYC署名
 * @property licenseVerifyingParams 免許事項署名用パラメータ
 * @property photo 写真のバイトデータ（デフォルトは[NFCReader.defaultPhoto]参照）
 * @property licenseHashData 免許証ハッシュデータ
 * @property entriesRawData 記載事項の生データ
 * @property registeredDomicileRawData 本籍の生データ
 * @property photoRawData 顔写真の生データ
 * @property isChangedCommonName 氏名情報改変
 * @property isChangedAddress 住所情報改変
 * @property readAheadBytes 運転免許事項 - デフォルトは、-1
 * @property paddingInfo 運転免許事項 - デフォルトは、空文字
 * @property primaryHashData 免許証ハッシュデータ
 * @property resultCode 結果コード
 */
data class DriverLicenseBean(
    val jisX0208Year: String = "",
    val commonName: String = "",
    val mapOfExternalCharInCommonName: Map<Int, ByteArray> = mutableMapOf(),
    val kana: String = "",
    val kanaOfCallName: String = "",
    val aliasName: String = "",
    val mapOfExternalCharInAliasName: Map<Int, ByteArray> = mutableMapOf(),
    val dateOfBirth: String = "",
    val address: String = "",
    val mapOfExternalCharInAddress: Map<Int, ByteArray> = mutableMapOf(),
    val issueDate: String = "",
    val refNumber: String = "",
    val colorClass: String = "",
    val expireDate: String = "",
    val pscName: String = "",
    val licenseNumber: String = "",
    val listOfCategories: List<String> = emptyList(),
    val isIncludePreviousName: Boolean = false,
    val previousName: String = "",
    val mapOfExternalCharInPreviousName: Map<Int, ByteArray> = mutableMapOf(),
    val listOfNewAddresses: List<String> = emptyList(),
    val listOfExternalCharInNewAddresses: List<Map<Int, ByteArray>> = mutableListOf(),
    val addressLatest: String = "",
    val mapOfExternalCharInNewAddress: Map<Int, ByteArray> = mutableMapOf(),
    val listOfNewCallNames: List<String> = emptyList(),
    val callNameLatest: String = "",
    val changedDateLatest: String = "",
    val listOfChangedDate: List<String> = emptyList(),
    val listOfCommonNames: List<String> = emptyList(),
    val listOfExternalCharInNewCommonName: List<Map<Int, ByteArray>> = mutableListOf(),
    val commonNameLatest: String = "",
    val mapOfExternalCharInNewCommonName: Map<Int, ByteArray> = mutableMapOf(),
    val listOfPscNames: List<String> = emptyList(),
    val pscNameLatest: String = "",
    val listOfRemarks: List<String> = emptyList(),
    val listOfSpares: List<String> = emptyList(),
    val isChanged: Boolean = false,
    val listOfIsIncludePreviousNames: List<Boolean> = emptyList(),
    val isIncludePreviousNamesLatest: Boolean = false,
    val listOfPreviousNames: List<String> = emptyList(),
    val listOfExternalCharInChangedPreviousName: List<Map<Int, ByteArray>> = mutableListOf(),
    val previousNamesLatest: String = "",
    val mapOfExternalCharInChangedPreviousName: Map<Int, ByteArray> = mutableMapOf(),
    val ekycSignature: String = "",
    val licenseVerifyingParams: String = "",
    val photo: ByteArray = NFCReader.defaultPhoto(),
    val licenseHashData: String = "",
    val entriesRawData: String = "",
    val registeredDomicileRawData: String = "",
    val photoRawData: String = "",
    val isChangedCommonName: Boolean = false,
    val isChangedAddress: Boolean = false,
    val readAheadBytes: Int = -1,
    val paddingInfo: String = "",
    val primaryHashData: String = "",
    val resultCode: Int
)
