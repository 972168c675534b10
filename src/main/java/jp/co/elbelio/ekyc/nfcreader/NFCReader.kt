package jp.co.elbelio.ekyc.nfcreader

import android.app.Activity
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.tech.IsoDep
import app.nfc.card.readCardBasic
import app.nfc.card.readCardFull
import app.nfc.card.readCardInfo
import app.nfc.codes.CardCommands
import app.nfc.mynumber.CardDetails
import app.nfc.mynumber.CardReadResult
import java.nio.charset.Charset
import kotlin.jvm.internal.Ref
import nfc.card.CardInfo

/**
 * Reads one kind of card (readMode) with the PINs set beforehand. activateReadNFC sends the next
 * ISO-DEP tag to the activity (foreground dispatch); setCardInfo then reads the card in that intent
 * through CardUtil and keeps the result bean of the mode. timeout is the card response timeout in
 * milliseconds.
 *
 * Result codes in the beans are CardUtil's codes plus 100000 (0 stays 0), and this class adds
 * 111001 (a card arrived while no read was active) and 111002 (NFC is off or missing).
 */
class NFCReader(private val activity: Activity, private val readMode: NFCReadMode, private val timeout: Int) {

    private val pins = HashMap<NFCSetPinKey, String?>()
    private var isActive = false
    private var driverLicenseBean = DriverLicenseBean(resultCode = READ_NOT_ACTIVE)
    private var myNumberCardBean = MyNumberCardBean(resultCode = READ_NOT_ACTIVE)
    private var cardPrintInfoAndMyNumberBean = CardPrintInfoAndMyNumberInfoBean(resultCode = READ_NOT_ACTIVE)

    /** Returns 0 once the activity receives the next ISO-DEP tag, 111002 when NFC is off or missing. */
    fun activateReadNFC(): Int {
        val adapter = NfcAdapter.getDefaultAdapter(activity)
        if (adapter == null || !adapter.isEnabled) {
            return NFC_DISABLED
        }
        val intent = Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE)
        adapter.enableForegroundDispatch(
            activity, pendingIntent,
            arrayOf(IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)),
            arrayOf(arrayOf(IsoDep::class.java.name))
        )
        isActive = true
        return 0
    }

    /** Stops sending tags to the activity; a card that arrives later is not read. */
    fun invalidateReadNFC() {
        isActive = false
        NfcAdapter.getDefaultAdapter(activity)?.disableForegroundDispatch(activity)
    }

    fun clearPin() {
        pins.clear()
    }

    fun setPin(key: NFCSetPinKey, pin: String?) {
        pins[key] = pin
    }

    /**
     * Reads the card of the intent for readMode and ends the activation. Without an active read
     * the card is left alone and the result code is 111001.
     */
    fun setCardInfo(intent: Intent?) {
        if (!isActive) {
            driverLicenseBean = DriverLicenseBean(resultCode = READ_NOT_ACTIVE)
            myNumberCardBean = MyNumberCardBean(resultCode = READ_NOT_ACTIVE)
            cardPrintInfoAndMyNumberBean = CardPrintInfoAndMyNumberInfoBean(resultCode = READ_NOT_ACTIVE)
            return
        }
        invalidateReadNFC()
        when (readMode) {
            NFCReadMode.DRIVERLICENSE -> driverLicenseBean = toDriverLicenseBean(
                readCardInfo(intent, timeout, READ_LIMIT, READ_LIMIT, pins[NFCSetPinKey.DRIVERLICENSE_PIN1], pins[NFCSetPinKey.DRIVERLICENSE_PIN2])
            )
            NFCReadMode.MYNUMBERCARD -> myNumberCardBean = toMyNumberCardBean(
                readCardBasic(intent, timeout, READ_LIMIT, READ_LIMIT, pins[NFCSetPinKey.MYNUMBERCARD_CARDPRINTINFO_PIN])
            )
            NFCReadMode.CARDPRINTINFOANDMYNUMBERINFO -> {
                val outcome = readCardFull(
                    intent, timeout, READ_LIMIT, READ_LIMIT,
                    pins[NFCSetPinKey.MYNUMBERCARD_CARDPRINTINFO_PIN], pins[NFCSetPinKey.MYNUMBERCARD_MYNUMBER_PIN]
                )
                myNumberCardBean = outcome.details?.let { toMyNumberCardBean(it) } ?: MyNumberCardBean(resultCode = toResultCode(outcome.code))
                cardPrintInfoAndMyNumberBean = CardPrintInfoAndMyNumberInfoBean(
                    outcome.details?.let { myNumberCardBean },
                    outcome.result?.let { toMyNumberInfoBean(it, outcome.code) },
                    toResultCode(outcome.code)
                )
            }
        }
    }

    fun getDriverLicenseBean(): DriverLicenseBean = driverLicenseBean

    fun getMyNumberCardBean(): MyNumberCardBean = myNumberCardBean

    fun getCardPrintInfoAndMyNumberBean(): CardPrintInfoAndMyNumberInfoBean = cardPrintInfoAndMyNumberBean

    private fun toDriverLicenseBean(info: CardInfo): DriverLicenseBean {
        val header = info.header
        val files = info.files
        if (info.code != 0 || header == null || files == null) {
            return DriverLicenseBean(resultCode = toResultCode(info.code))
        }
        val nameChanges = presentValues(files.labels)
        val addressChanges = presentValues(files.titles)
        val callNameChanges = presentValues(files.tags)
        return DriverLicenseBean(
            jisX0208Year = ascii(header.jisYear),
            commonName = jis(header.commonName),
            mapOfExternalCharInCommonName = externalChars(header, CardCommands.licenseData264EntryKeys),
            kana = jis(header.kana),
            kanaOfCallName = jis(header.callName),
            aliasName = jis(header.aliasName),
            dateOfBirth = ascii(header.dateOfBirth),
            address = jis(header.address),
            mapOfExternalCharInAddress = externalChars(header, CardCommands.licenseData663EntryKeys),
            issueDate = ascii(header.issueDate),
            refNumber = ascii(header.refNumber),
            colorClass = jis(header.colorClass),
            expireDate = ascii(header.expireDate),
            pscName = jis(header.pscName),
            licenseNumber = ascii(header.licenseNumber),
            listOfCategories = CardCommands.licenseData880EntryKeys.filterIndexed { index, _ -> header.categories[index] != null },
            isIncludePreviousName = header.hasPreviousName,
            previousName = jis(header.previousName),
            listOfNewAddresses = addressChanges.map { jis(it) },
            addressLatest = jis(addressChanges.lastOrNull()),
            listOfNewCallNames = callNameChanges.map { jis(it) },
            callNameLatest = jis(callNameChanges.lastOrNull()),
            listOfChangedDate = presentValues(files.ids).map { ascii(it) },
            changedDateLatest = ascii(presentValues(files.ids).lastOrNull()),
            listOfCommonNames = nameChanges.map { jis(it) },
            commonNameLatest = jis(nameChanges.lastOrNull()),
            isChanged = files.flag,
            ekycSignature = CardCommands.encodeBytes(info.keys?.hash),
            licenseVerifyingParams = CardCommands.encodeBytes(info.keys?.salt),
            photo = info.data ?: defaultPhoto(),
            entriesRawData = CardCommands.encodeBytes(info.key),
            registeredDomicileRawData = CardCommands.encodeBytes(info.iv),
            photoRawData = CardCommands.encodeBytes(info.mac),
            isChangedCommonName = nameChanges.isNotEmpty(),
            isChangedAddress = addressChanges.isNotEmpty(),
            resultCode = 0
        )
    }

    private fun toMyNumberCardBean(details: CardDetails): MyNumberCardBean {
        if (details.code != 0) {
            return MyNumberCardBean(resultCode = toResultCode(details.code))
        }
        return MyNumberCardBean(
            address = utf8(details.address),
            commonName = utf8(details.commonName),
            dateOfBirth = utf8(details.dateOfBirth),
            expireDate = utf8(details.expireDate),
            gender = utf8(details.gender),
            photo = details.photo ?: defaultImageData(),
            isIncludePreviousName = details.hasPreviousName,
            previousName = utf8(details.previousName),
            addressImage = details.addressImage ?: defaultImageData(),
            commonNameImage = details.commonNameImage ?: defaultImageData(),
            myNumberCardSignature = CardCommands.encodeBytes(details.signature),
            myNumberCardVerifyingParams = CardCommands.encodeBytes(details.verifyingParams),
            myNumberCardImagesSignature = CardCommands.encodeBytes(details.imageSignature),
            myNumberCardImageVerifyingParams = CardCommands.encodeBytes(details.imageVerifyingParams),
            myNumberCardHashData = CardCommands.encodeBytes(details.hashData),
            myNumberCardImageHashData = CardCommands.encodeBytes(details.imageHashData),
            myNumberCardRawData = CardCommands.encodeBytes(details.rawData),
            myNumberCardImageRawData = CardCommands.encodeBytes(details.imageRawData),
            resultCode = 0
        )
    }

    private fun toMyNumberInfoBean(result: CardReadResult, code: Int): MyNumberInfoBean {
        return MyNumberInfoBean(
            myNumber = utf8(result.myNumber),
            myNumberImage = result.myNumberImage ?: defaultImage(),
            myNumberSignature = CardCommands.encodeBytes(result.signature),
            myNumberVerifyingParams = CardCommands.encodeBytes(result.verifyingParams),
            myNumberHashData = CardCommands.encodeBytes(result.hashData),
            myNumberRawData = CardCommands.encodeBytes(result.rawData),
            myNumberImageSignature = CardCommands.encodeBytes(result.imageSignature),
            myNumberImageVerifyingParams = CardCommands.encodeBytes(result.imageVerifyingParams),
            myNumberImageRawData = CardCommands.encodeBytes(result.imageRawData),
            resultCode = toResultCode(code)
        )
    }

    /** The external character images of keys that the card holds, keyed by their tag value. */
    private fun externalChars(header: nfc.card.DocumentData, keys: Array<String>): Map<Int, ByteArray> {
        val map = mutableMapOf<Int, ByteArray>()
        for (key in keys) {
            header.externalChars.findEntry(key)?.bytes?.let { map[key.toInt(16)] = it }
        }
        return map
    }

    private fun presentValues(list: ArrayList<*>): List<ByteArray> = list.filterIsInstance<ByteArray>()

    companion object {
        /** A card arrived while no read was active. */
        const val READ_NOT_ACTIVE = 111001

        /** NFC is off or the device has none. */
        const val NFC_DISABLED = 111002

        /** CardUtil only range-checks its two limits. */
        private const val READ_LIMIT = 1

        private val JIS_X_0208 = Charset.forName("ISO-2022-JP")

        /** CardUtil's codes are reported 100000 higher; 0 stays 0. */
        private fun toResultCode(code: Int): Int = if (code == 0) 0 else code + 100000

        /** License text: JIS X 0208 bytes, read inside ISO-2022-JP escapes. */
        private fun jis(bytes: ByteArray?): String =
            if (bytes == null) "" else String(byteArrayOf(0x1B, 0x24, 0x42) + bytes + byteArrayOf(0x1B, 0x28, 0x42), JIS_X_0208)

        private fun ascii(bytes: ByteArray?): String = if (bytes == null) "" else String(bytes, Charsets.US_ASCII).trim()

        private fun utf8(bytes: ByteArray?): String = if (bytes == null) "" else String(bytes, Charsets.UTF_8)

        @JvmStatic
        fun defaultPhoto(): ByteArray = ByteArray(0)

        @JvmStatic
        fun defaultImageData(): ByteArray = ByteArray(0)

        @JvmStatic
        fun defaultImage(): ByteArray = ByteArray(0)

        @JvmStatic
        fun onPrimaryDialogCanceled(state: Ref.BooleanRef, cancelListener: DialogInterface.OnCancelListener?, dialog: DialogInterface?) {
            state.element = true
            cancelListener?.onCancel(dialog)
        }

        @JvmStatic
        fun onSecondaryDialogCanceled(state: Ref.BooleanRef, cancelListener: DialogInterface.OnCancelListener?, dialog: DialogInterface?) {
            state.element = true
            cancelListener?.onCancel(dialog)
        }

        /** The reading dialog closed: the read stops, and the listener hears of it unless it was cancelled. */
        @JvmStatic
        fun onPrimaryDialogDismissed(
            state: Ref.BooleanRef, dismissListener: DialogInterface.OnDismissListener?, holder: Ref.ObjectRef<DialogInterface?>,
            reader: NFCReader, firstText: String, secondText: String, cancelListener: DialogInterface.OnCancelListener?,
            thirdText: String, fourthText: String, fifthText: String, dialog: DialogInterface?
        ) {
            reader.invalidateReadNFC()
            holder.element = null
            if (!state.element) {
                dismissListener?.onDismiss(dialog)
            }
        }

        @JvmStatic
        fun onSecondaryDialogDismissed(
            state: Ref.BooleanRef, dismissListener: DialogInterface.OnDismissListener?, holder: Ref.ObjectRef<DialogInterface?>,
            reader: NFCReader, firstText: String, secondText: String, cancelListener: DialogInterface.OnCancelListener?,
            thirdText: String, fourthText: String, fifthText: String, dialog: DialogInterface?
        ) {
            holder.element = null
            if (!state.element) {
                dismissListener?.onDismiss(dialog)
            }
        }
    }
}
