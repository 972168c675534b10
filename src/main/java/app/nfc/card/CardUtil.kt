/*
 * Reads identity cards over NFC through IsoDep and turns their tag-length-value files into result
 * objects, alongside small helpers for OpenCV matrices, coroutine contexts, reflection and
 * unsigned numbers. Each reader validates its arguments, connects the tag carried by the intent,
 * and sends a fixed order of select, PIN and read commands through one CardTransport. It parses
 * the responses with parseTlvFields or parseTlvFieldsStrict. Every outcome carries an integer
 * code: 0 on success, a validation code, the code of the first command that fails, or 99999 for
 * any exception, which also closes an obtained IsoDep through closeFinally. readDocumentType moves
 * on instead of failing when a document's first select reports 6A82.
 */
package app.nfc.card

import android.content.Intent
import android.nfc.Tag
import android.nfc.tech.IsoDep
import app.nfc.codes.CardCommands
import app.nfc.codes.ErrorCodes
import app.nfc.document.DocumentResult
import app.nfc.document.DocumentType
import app.nfc.mynumber.CardDetails
import app.nfc.mynumber.CardReadOutcome
import app.nfc.mynumber.CardReadResult
import nfc.card.ByteArrayPair
import nfc.card.CardInfo
import nfc.card.CardTransport
import nfc.card.DocumentData
import nfc.card.FileTable
import nfc.card.Payload
import app.nfc.residence.ResidenceCardInfo
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.json.JSONException
import org.json.JSONObject
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Point
import app.unsigned.ResultFailure
import kotlin.reflect.KClass
import util001.framework.init.FormatStrings

/**
 * Rotates the 32 bits of value right by distance, so bits shifted out at the low end come back at
 * the high end. The infix calls evaluate left to right, giving (value ushr distance) or (value shl
 * (32 - distance)). Only the low five bits of a shift count are used, so distance 0 gives value or
 * (value shl 0), which is value unchanged. Example: rotateRight(1, 1) is 0 or (1 shl 31), which is
 * Int.MIN_VALUE, bit pattern 0x80000000.
 */
fun rotateRight(value: Int, distance: Int): Int {
    return value ushr distance or (value shl Int.Companion.SIZE_BITS - distance)
}

/**
 * Reads the files behind an application that needs two PINs and returns them as a CardInfo.
 * Argument checks run first and return their own codes without touching the tag: a null intent, a
 * PIN rejected by validateInput, or a non-positive timeout, firstLimit or secondLimit. firstLimit
 * and secondLimit are only checked for being positive. Every card command runs before any parsing,
 * so the connection is closed right after the last read and the parse works only on buffered
 * responses.
 */
fun readCardInfo(
    intent: Intent?,
    timeout: Int,
    firstLimit: Int,
    secondLimit: Int,
    firstPin: String?,
    secondPin: String?
): CardInfo {
    // Declared outside the inner steps so the catch block can close whichever IsoDep was obtained;
    // it stays null when an exception happens before IsoDep.get, and closeFinally then does
    // nothing.
    var openIsoDep: IsoDep? = null
    try {
        if (intent == null) {
            ErrorCodes.messages[12001]!!.toString()
            return CardInfo(12001, null, null, null, null, null, null, null)
        }
        // validateInput is called once per PIN with fixed arguments; only the results 12002, 12007
        // and 12008 stop the read, and any other result lets it continue.
        val firstCheck = CardCommands.validateInput(10, 1, 1, firstPin, null, null)
        if (firstCheck == 12002) {
            ErrorCodes.messages[12002]!!.toString()
            return CardInfo(12002, null, null, null, null, null, null, null)
        }
        if (firstCheck == 12007) {
            ErrorCodes.messages[12007]!!.toString()
            return CardInfo(12007, null, null, null, null, null, null, null)
        }
        if (firstCheck == 12008) {
            ErrorCodes.messages[12008]!!.toString()
            return CardInfo(12008, null, null, null, null, null, null, null)
        }
        val secondCheck = CardCommands.validateInput(10, 1, 2, null, secondPin, null)
        if (secondCheck == 12002) {
            ErrorCodes.messages[12002]!!.toString()
            return CardInfo(12002, null, null, null, null, null, null, null)
        }
        if (secondCheck == 12007) {
            ErrorCodes.messages[12007]!!.toString()
            return CardInfo(12007, null, null, null, null, null, null, null)
        }
        if (secondCheck == 12008) {
            ErrorCodes.messages[12008]!!.toString()
            return CardInfo(12008, null, null, null, null, null, null, null)
        }
        // The three checks run in this order, so a call with several zero or negative values
        // reports only the first one found.
        if (timeout <= 0) {
            ErrorCodes.messages[12004]!!.toString()
            return CardInfo(12004, null, null, null, null, null, null, null)
        }
        if (firstLimit <= 0) {
            ErrorCodes.messages[14003]!!.toString()
            return CardInfo(14003, null, null, null, null, null, null, null)
        }
        if (secondLimit <= 0) {
            ErrorCodes.messages[14004]!!.toString()
            return CardInfo(14004, null, null, null, null, null, null, null)
        }
        // The tag is read from the android.nfc.extra.TAG extra, the key under which Android
        // delivers a discovered tag. If IsoDep.get yields null, calling connect on it throws
        // NullPointerException rather than IOException, so the outer catch returns 99999 instead
        // of 13100.
        val isoDep = IsoDep.get(intent.getParcelableExtra<Tag>("android.nfc.extra.TAG"))
        openIsoDep = isoDep
        try {
            // Only an IOException from connect is mapped to 13100; the IsoDep is closed before
            // that code is returned.
            isoDep.connect()
        } catch (e: IOException) {
            isoDep.close()
            ErrorCodes.messages[13100]!!.toString()
            return CardInfo(13100, null, null, null, null, null, null, null)
        }
        // The timeout is applied after connect and before the transport is built, so it covers
        // every exchange sent below.
        isoDep.setTimeout(timeout)
        // One transport serves the whole session. Each failing step closes isoDep itself and
        // returns the transport's code unchanged, so later commands are never sent after a
        // failure.
        val transport = CardTransport(isoDep, 1)
        // The application select precedes both PIN verifications, and every read comes after both
        // of them return code 0.
        val selectResponse = transport.transmit(CardCommands.selectLicenseAp)
        if (selectResponse.code != 0) {
            isoDep.close()
            return CardInfo(selectResponse.code, null, null, null, null, null, null, null)
        }
        val firstPinResponse = transport.verifyPin(CardCommands.verifyLicensePin, firstPin)
        if (firstPinResponse.code != 0) {
            isoDep.close()
            ErrorCodes.isKnownCode(firstPinResponse.code)
            return CardInfo(firstPinResponse.code, null, null, null, null, null, null, null)
        }
        val secondPinResponse = transport.verifyPin(CardCommands.verifyLicenseSecondPin, secondPin)
        if (secondPinResponse.code != 0) {
            isoDep.close()
            ErrorCodes.isKnownCode(secondPinResponse.code)
            return CardInfo(secondPinResponse.code, null, null, null, null, null, null, null)
        }
        // The second argument matches the byte count in each variable's name; 880, 82 and 2005
        // reappear below as the lengths of the raw copies.
        val data17Response = transport.readChunked(CardCommands.readLicenseData17, 17)
        if (data17Response.code != 0) {
            isoDep.close()
            return CardInfo(data17Response.code, null, null, null, null, null, null, null)
        }
        // The reads from 264 to 578 are all sent after this select, and only the 2005 read follows
        // the second DF select.
        val firstDfResponse = transport.transmit(CardCommands.selectLicenseFirstDf)
        if (firstDfResponse.code != 0) {
            isoDep.close()
            return CardInfo(firstDfResponse.code, null, null, null, null, null, null, null)
        }
        val data264Response = transport.readChunked(CardCommands.readLicenseData264, 264)
        if (data264Response.code != 0) {
            isoDep.close()
            return CardInfo(data264Response.code, null, null, null, null, null, null, null)
        }
        val data663Response = transport.readChunked(CardCommands.readLicenseData663, 663)
        if (data663Response.code != 0) {
            isoDep.close()
            return CardInfo(data663Response.code, null, null, null, null, null, null, null)
        }
        val data880Response = transport.readChunked(CardCommands.readLicenseData880, 880)
        // data880 and data82 are kept from their responses because both the TLV parse and the
        // fixed-size copies below need them.
        val data880 = data880Response.data
        if (data880Response.code != 0) {
            isoDep.close()
            return CardInfo(data880Response.code, null, null, null, null, null, null, null)
        }
        val data82Response = transport.readChunked(CardCommands.readLicenseData82, 82)
        val data82 = data82Response.data
        if (data82Response.code != 0) {
            isoDep.close()
            return CardInfo(data82Response.code, null, null, null, null, null, null, null)
        }
        val data640Response = transport.readChunked(CardCommands.readLicenseData640, 640)
        if (data640Response.code != 0) {
            isoDep.close()
            return CardInfo(data640Response.code, null, null, null, null, null, null, null)
        }
        val data256Response = transport.readChunked(CardCommands.readLicenseData256, 256)
        if (data256Response.code != 0) {
            isoDep.close()
            return CardInfo(data256Response.code, null, null, null, null, null, null, null)
        }
        val data578Response = transport.readChunked(CardCommands.readLicenseData578, 578)
        if (data578Response.code != 0) {
            isoDep.close()
            return CardInfo(data578Response.code, null, null, null, null, null, null, null)
        }
        val secondDfResponse = transport.transmit(CardCommands.selectLicenseSecondDf)
        if (secondDfResponse.code != 0) {
            isoDep.close()
            return CardInfo(secondDfResponse.code, null, null, null, null, null, null, null)
        }
        val data2005Response = transport.readChunked(CardCommands.readLicenseData2005, 2005)
        if (data2005Response.code != 0) {
            isoDep.close()
            return CardInfo(data2005Response.code, null, null, null, null, null, null, null)
        }
        // The success path closes here; everything below parses buffered bytes, so an exception
        // from here on reaches the outer catch, where closeFinally calls close on this IsoDep
        // again.
        isoDep.close()
        // parseTlvFields stores only tags in the given array and stops at the first unlisted one,
        // so a key missing from these maps reads as null.
        val data17Fields = parseTlvFields(data17Response.data, CardCommands.licenseData17Tags)
        val field45 = data17Fields["45"]
        val field46 = data17Fields["46"]
        val data264 = data264Response.data
        val data264Tags = CardCommands.licenseData264Tags
        val data264Fields = parseTlvFields(data264, data264Tags)
        // Collects two Payloads from the 264 file and five from the 663 file under CardCommands'
        // entry key arrays; a key repeated between the arrays is overwritten by the later file. A
        // file adds entries only when its parse found at least one field, and a missing tag still
        // adds a Payload built from null.
        val entries = HashMap<String, Payload>()
        if (data264Fields.size != 0) {
            for (index in 0 until 2) {
                val key = CardCommands.licenseData264EntryKeys[index]
                val value = data264Fields[data264Tags[index]]
                entries[key] = Payload(value)
            }
        }
        val data663Fields = parseTlvFields(data663Response.data, CardCommands.licenseData663Tags)
        if (data663Fields.size != 0) {
            CardCommands.toHex(data663Fields["A0"]).equals("11")
            for (index in 0 until 5) {
                val sourceKeys = CardCommands.licenseData663SourceKeys
                val key = CardCommands.licenseData663EntryKeys[index]
                val value = data663Fields[sourceKeys[index]]
                entries[key] = Payload(value)
            }
        }
        // The one wrapped entry map is passed to both DocumentData and FileTable, so both results
        // share the same instance.
        val entryTable = CardTransport(entries, 0)
        val data880Fields = parseTlvFields(data880, CardCommands.licenseData880Tags)
        // Both lists follow the order of their key arrays and hold null for keys the parse did not
        // find, so their sizes stay fixed at 4 and 18.
        val listValues = ArrayList<ByteArray?>()
        for (index in 0 until 4) {
            listValues.add(data880Fields[CardCommands.licenseData880ListKeys[index]])
        }
        val entryValues = ArrayList<ByteArray?>()
        for (index in 0 until 18) {
            entryValues.add(data880Fields[CardCommands.licenseData880EntryKeys[index]])
        }
        // When field 12 carries an embedded part, the part is split off and field12 is replaced by
        // the remainder, so DocumentData receives the stripped value together with hasEmbedded and
        // the part. Otherwise the part is null and field12 passes through unchanged.
        var field12 = data880Fields["12"]
        val embeddedPart: ByteArray?
        val hasEmbedded: Boolean
        if (!CardCommands.hasEmbeddedPart(field12)) {
            embeddedPart = null
            hasEmbedded = false
        } else {
            embeddedPart = CardCommands.extractEmbeddedPart(field12)
            field12 = CardCommands.removeEmbeddedPart(field12)
            hasEmbedded = true
        }
        // Fields 11 to 21 go in the constructor's positional order; field12 here is the possibly
        // stripped value from above.
        val documentData = DocumentData(
            data880Fields["11"], field12, data880Fields["13"], data880Fields["14"], data880Fields["15"],
            data880Fields["16"], data880Fields["17"], data880Fields["18"], data880Fields["19"],
            data880Fields["1A"], data880Fields["1B"], data880Fields["20"], data880Fields["21"],
            entryValues, entryTable, hasEmbedded, embeddedPart
        )
        val data82Tags = CardCommands.licenseData82Tags
        val data82Fields = parseTlvFields(data82, data82Tags)
        val data640Fields = parseTlvFields(data640Response.data, CardCommands.licenseData640Tags)
        val firstValues = ArrayList<ByteArray?>()
        val secondValues = ArrayList<ByteArray?>()
        val thirdValues = ArrayList<ByteArray?>()
        val fourthValues = ArrayList<ByteArray?>()
        val sixthValues = ArrayList<ByteArray?>()
        val fifthValues = ArrayList<ByteArray?>()
        val seventhValues = ArrayList<ByteArray?>()
        val eighthValues = ArrayList<ByteArray?>()
        val embeddedFlags = ArrayList<Boolean?>()
        val embeddedParts = ArrayList<ByteArray?>()
        val data640Flag: Boolean
        // The 640 lists are filled only when its parse produced fields; otherwise data640Flag is
        // false and every list stays empty rather than holding nulls.
        if (data640Fields.size != 0) {
            // The flag is true only when field 50 converts to the hex text 11.
            data640Flag = CardCommands.toHex(data640Fields["50"]).equals("11")
            for (index in 0 until 15) {
                firstValues.add(data640Fields[CardCommands.licenseData640FirstKeys[index]])
            }
            // Each of the eight iterations adds exactly one element to secondValues, embeddedFlags
            // and embeddedParts, so the three lists stay aligned index by index at eight entries.
            for (index in 0 until 8) {
                val keys = CardCommands.licenseData640SecondKeys
                var value = data640Fields[keys[index]]
                val embedded: ByteArray?
                val flag: Boolean?
                if (value != null) {
                    // Fixed head and tail around an inner part that may carry embedded data
                    val head = CardCommands.slice(value, 0, 15)
                    // slice's third argument acts as a count, as the tail call's (size - 10, 10)
                    // shows. Example: a 100-byte value gives head bytes 0 to 14, middle bytes 15
                    // to 89 (100 - 25 = 75 bytes) and tail bytes 90 to 99.
                    val middle = CardCommands.slice(value, 15, value.size - 25)
                    // The size is read again from the map, which still holds the same array as
                    // value at this point.
                    val tail = CardCommands.slice(value, data640Fields[keys[index]]!!.size - 10, 10)
                    // With an embedded part, embedded becomes head + extracted part + tail and
                    // value becomes head + remaining middle + tail, so both keep the fixed head
                    // and tail. Without one, flag is false and embedded is an empty array; a
                    // missing tag gives null for both.
                    if (CardCommands.hasEmbeddedPart(middle)) {
                        flag = true
                        embedded = CardCommands.concat(CardCommands.concat(head, CardCommands.extractEmbeddedPart(middle)), tail)
                        value = CardCommands.concat(CardCommands.concat(head, CardCommands.removeEmbeddedPart(middle)), tail)
                    } else {
                        flag = false
                        embedded = "".toByteArray()
                    }
                } else {
                    flag = null
                    embedded = null
                }
                secondValues.add(value)
                embeddedFlags.add(flag)
                embeddedParts.add(embedded)
            }
            for (index in 0 until 8) {
                thirdValues.add(data640Fields[CardCommands.licenseData640ThirdKeys[index]])
            }
            for (index in 0 until 8) {
                fourthValues.add(data640Fields[CardCommands.licenseData640FourthKeys[index]])
            }
            for (index in 0 until 8) {
                fifthValues.add(data640Fields[CardCommands.licenseData640FifthKeys[index]])
            }
            for (index in 0 until 8) {
                sixthValues.add(data640Fields[CardCommands.licenseData640SixthKeys[index]])
            }
            for (index in 0 until 8) {
                seventhValues.add(data640Fields[CardCommands.licenseData640SeventhKeys[index]])
            }
            for (index in 0 until 8) {
                eighthValues.add(data640Fields[CardCommands.licenseData640EighthKeys[index]])
            }
        } else {
            data640Flag = false
        }
        val licenseDetails = FileTable(
            data640Flag, firstValues, secondValues, thirdValues, fourthValues,
            seventhValues, eighthValues, entryTable, embeddedFlags, embeddedParts
        )
        // Only the five list-key values of the 256 file are kept, and only when its parse found
        // fields.
        val data256Fields = parseTlvFields(data256Response.data, CardCommands.licenseData256Tags)
        val data256Values = ArrayList<ByteArray?>()
        if (data256Fields.size != 0) {
            CardCommands.toHex(data256Fields["AA"]).equals("11")
            for (index in 0 until 5) {
                data256Values.add(data256Fields[CardCommands.licenseData256ListKeys[index]])
            }
        }
        val data578Fields = parseTlvFields(data578Response.data, CardCommands.licenseData578Tags)
        val fieldB1 = data578Fields["B1"]
        val fieldB2 = data578Fields["B2"]
        val fieldB4 = data578Fields["B4"]
        val fieldB5 = data578Fields["B5"]
        val fieldB6 = data578Fields["B6"]
        // The returned pair holds fields B1 and B6 of the 578 file.
        val pair = ByteArrayPair(fieldB1, fieldB6)
        val data2005 = data2005Response.data
        val data2005Tags = CardCommands.licenseData2005Tags
        val data2005Fields = parseTlvFields(data2005, data2005Tags)
        // For a non-null source, Arrays.copyOfRange pads with zero bytes when the source is
        // shorter than the end index and drops anything beyond it, so these copies are exactly
        // 880, 82 and 2005 bytes long. Example: a 70-byte data82 becomes 82 bytes ending in 12
        // zeros.
        val data880Copy = Arrays.copyOfRange(data880, 0, 880)
        val data82Copy = Arrays.copyOfRange(data82, 0, 82)
        val data2005Copy = Arrays.copyOfRange(data2005Response.data, 0, 2005)
        ErrorCodes.messages[0]!!.toString()
        // Only the first listed tag of the 82 and 2005 files is returned as a parsed value; their
        // full bytes leave through the copies.
        val data82Value = data82Fields[data82Tags[0]]
        val data2005Value = data2005Fields[data2005Tags[0]]
        return CardInfo(0, documentData, licenseDetails, pair, data2005Value, data880Copy, data82Copy, data2005Copy)
    } catch (e: Exception) {
        closeFinally(openIsoDep, e)
        ErrorCodes.messages[99999]!!.toString()
        CardCommands.handleException(e)
        return CardInfo(99999, null, null, null, null, null, null, null)
    }
}

/**
 * Returns JSON text with publicKey and, only when hash is not null, hash, both passed through
 * CardCommands.encodeBytes. On a JSONException the object built so far is still returned, so the
 * output can lack hash. Android's org.json writes each forward slash as \/, and the replace turns
 * every such pair back into a plain slash.
 */
fun buildPublicKeyJson(publicKey: ByteArray?, hash: ByteArray?): String {
    val jSONObject = JSONObject()
    try {
        jSONObject.put("publicKey", CardCommands.encodeBytes(publicKey))
        if (hash != null) {
            jSONObject.put("hash", CardCommands.encodeBytes(hash))
        }
    } catch (e: JSONException) {
        return jSONObject.toString().replace("\\/", "/")
    }
    return jSONObject.toString().replace("\\/", "/")
}

/**
 * Walks the bytes as hex text of tag-length-value records and maps each tag's hex text to its
 * value bytes. Offsets count hex digits, two per byte. The walk returns what it has at the end of
 * the data, at a lone final byte, at FF FF, at the first unlisted tag, or at a long-form length
 * byte with no length bytes. A repeated tag overwrites its earlier value.
 */
fun parseTlvFields(bytes: ByteArray?, tags: Array<String>): HashMap<String, ByteArray?> {
    val hex = CardCommands.toHex(bytes)
    val result = HashMap<String, ByteArray?>()
    var position = 0
    while (true) {
        // The end check is repeated at the top of each record because position jumps by a whole
        // record at a time.
        if (position >= hex.length) {
            return result
        }
        var tagEnd = position + 2
        var tag = hex.substring(position, tagEnd)
        // A single byte left over at the end cannot hold a length, so it ends the walk.
        if (hex.length == tagEnd) {
            return result
        }
        // Low five bits all set is the BER form for a tag continued in the next byte; this parser
        // extends only one such case.
        if ((tag.toInt(16) and 0x1f) == 31) {
            // Two FF bytes end the data
            if (tag == "FF" && hex.substring(tagEnd, position + 4) == "FF") {
                return result
            }
            // Example: tag 5F followed by 40 becomes 5F40, with tagEnd past both bytes. With any
            // other second byte the tag stays 5F and its length is read from that second byte,
            // because tagEnd has not moved.
            if (tag.toInt(16) == 95) {
                position += 4
                if (hex.substring(tagEnd, position).toInt(16) == 64) {
                    tag += hex.substring(tagEnd, position)
                    tagEnd = position
                }
            }
        }
        // An unlisted tag ends the walk instead of being skipped, so the tag array also limits how
        // far into the data the parse goes.
        if (!Arrays.asList(*tags).contains(tag)) {
            return result
        }
        val lengthEnd = tagEnd + 2
        // The byte is handled as a signed Byte, and masking with 0x80 tests its top bit, which
        // selects the long form.
        val lengthByte = hex.substring(tagEnd, lengthEnd).toInt(16).toByte()
        val value: ByteArray?
        if ((lengthByte.toInt() and 0x80).toByte().toInt() != 0) {
            // Long form: the low bits give the number of length bytes
            val lengthBytes = (lengthByte.toInt() and 0x7f).toByte()
            // A long-form byte of exactly 0x80 names zero length bytes, and the walk stops.
            if (lengthBytes.toInt() == 0) {
                return result
            }
            // The count of length bytes is rendered through FormatStrings.lengthFormat and read
            // back as hex, and doubling it gives the hex digits those bytes occupy. The digits
            // between lengthEnd and valueStart are then read as the value's length. Example:
            // length bytes 01 2C give 300, so position lands 600 digits past valueStart.
            val valueStart = String.format(FormatStrings.lengthFormat, lengthBytes).toInt(16) * 2 + lengthEnd
            position = hex.substring(lengthEnd, valueStart).toInt(16) * 2 + valueStart
            value = CardCommands.fromHex(hex.substring(valueStart, position))
        } else {
            // Short form: the length byte is the byte count itself. Example: hex 45 02 AB CD gives
            // tag 45, length 2 and value AB CD, and position moves from 0 to 8.
            position = hex.substring(tagEnd, lengthEnd).toInt(16) * 2 + lengthEnd
            // A length that runs past the end of the data makes substring throw
            // StringIndexOutOfBoundsException, which the reader functions turn into 99999.
            value = CardCommands.fromHex(hex.substring(lengthEnd, position))
        }
        CardCommands.toHex(value)
        result[tag] = value
    }
}

/**
 * Follows the same walk and stop rules as parseTlvFields, with two differences. Every tag with all
 * five low bits set, except 1F, always absorbs its next byte, so DF followed by 22 becomes DF22.
 * skipFirstHeader makes the first accepted record act as a wrapper, whose contents are parsed
 * instead of being stored as one value.
 */
fun parseTlvFieldsStrict(
    bytes: ByteArray?,
    tags: Array<String>,
    skipFirstHeader: Boolean
): HashMap<String, ByteArray?> {
    // While set, the next matching header is skipped so that its contents are parsed
    var skipHeader = skipFirstHeader
    val hex = CardCommands.toHex(bytes)
    val result = HashMap<String, ByteArray?>()
    var position = 0
    while (true) {
        if (position >= hex.length) {
            return result
        }
        var tagEnd = position + 2
        var tag = hex.substring(position, tagEnd)
        if (hex.length == tagEnd) {
            return result
        }
        if ((tag.toInt(16) and 0x1f) == 31) {
            // Two FF bytes end the data
            if (tag == "FF" && hex.substring(tagEnd, position + 4) == "FF") {
                return result
            }
            // 1F stays a one-byte tag; every other such tag, including FF not followed by FF, is
            // joined with the byte after it.
            if (tag != "1F") {
                position += 4
                tag += hex.substring(tagEnd, position)
                tagEnd = position
            }
        }
        if (!Arrays.asList(*tags).contains(tag)) {
            return result
        }
        // position is moved past the length byte before the form is known, so both skip branches
        // can continue from there.
        position = tagEnd + 2
        val lengthByte = hex.substring(tagEnd, position).toInt(16).toByte()
        var value: ByteArray? = null
        if ((lengthByte.toInt() and 0x80).toByte().toInt() != 0) {
            // Long form: the low bits give the number of length bytes
            val lengthBytes = (lengthByte.toInt() and 0x7f).toByte()
            // As in parseTlvFields, a long-form byte of 0x80 ends the walk.
            if (lengthBytes.toInt() == 0) {
                return result
            }
            val lengthDigits = String.format(FormatStrings.lengthFormat, lengthBytes).toInt(16) * 2
            // When skipping, the long form moves position only past the length bytes, into the
            // wrapper's contents, without reading the wrapper's length.
            if (!skipHeader) {
                val valueStart = lengthDigits + position
                position = hex.substring(position, valueStart).toInt(16) * 2 + valueStart
                value = CardCommands.fromHex(hex.substring(valueStart, position))
            } else {
                position += lengthDigits
                skipHeader = false
            }
        } else {
            // With the skip set, the short form leaves position just after the length byte, so the
            // next pass reads the first inner tag. Example with skipFirstHeader true and 70 and
            // DF22 both listed: hex 70 04 DF 22 01 41 skips 70, then stores DF22 with the value
            // 41.
            val valueLength = hex.substring(tagEnd, position).toInt(16) * 2
            if (!skipHeader) {
                val valueEnd = valueLength + position
                value = CardCommands.fromHex(hex.substring(position, valueEnd))
                position = valueEnd
            } else {
                skipHeader = false
            }
        }
        // A skipped wrapper leaves value null, and continue keeps it out of the map.
        if (value == null) {
            continue
        }
        CardCommands.toHex(value)
        result[tag] = value
    }
}

/**
 * Reads two applications using a single PIN and returns a CardDetails. The same firstPin is
 * verified against both applications, and validateInput gets 4 where readCardInfo passes 10. Each
 * response is parsed right after its read, with the wrapper skip set, while the connection is
 * still open. Argument checks, connect handling and the 99999 catch follow readCardInfo.
 */
fun readCardBasic(intent: Intent?, timeout: Int, firstLimit: Int, secondLimit: Int, firstPin: String?): CardDetails {
    var openIsoDep: IsoDep? = null
    try {
        if (intent == null) {
            ErrorCodes.messages[12001]!!.toString()
            return CardDetails(12001, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null)
        }
        val check = CardCommands.validateInput(4, 1, 1, firstPin, null, null)
        if (check == 12002) {
            ErrorCodes.messages[12002]!!.toString()
            return CardDetails(12002, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null)
        }
        if (check == 12007) {
            ErrorCodes.messages[12007]!!.toString()
            return CardDetails(12007, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null)
        }
        if (check == 12008) {
            ErrorCodes.messages[12008]!!.toString()
            return CardDetails(12008, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null)
        }
        if (timeout <= 0) {
            ErrorCodes.messages[12004]!!.toString()
            return CardDetails(12004, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null)
        }
        if (firstLimit <= 0) {
            ErrorCodes.messages[14003]!!.toString()
            return CardDetails(14003, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null)
        }
        if (secondLimit <= 0) {
            ErrorCodes.messages[14004]!!.toString()
            return CardDetails(14004, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null)
        }
        val isoDep = IsoDep.get(intent.getParcelableExtra<Tag>("android.nfc.extra.TAG"))
        openIsoDep = isoDep
        try {
            isoDep.connect()
        } catch (e: IOException) {
            isoDep.close()
            ErrorCodes.messages[13100]!!.toString()
            return CardDetails(13100, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null)
        }
        isoDep.setTimeout(timeout)
        val transport = CardTransport(isoDep, 1)
        val firstApResponse = transport.transmit(CardCommands.selectFirstAp)
        if (firstApResponse.code != 0) {
            isoDep.close()
            return CardDetails(firstApResponse.code, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null)
        }
        val firstPinResponse = transport.verifyPin(CardCommands.verifyFirstApPin, firstPin)
        if (firstPinResponse.code != 0) {
            isoDep.close()
            return CardDetails(firstPinResponse.code, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null)
        }
        val data5498Response = transport.readChunked(CardCommands.readFirstApData5498, 5498)
        if (data5498Response.code != 0) {
            isoDep.close()
            return CardDetails(data5498Response.code, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null)
        }
        // Because parsing happens between reads, an exception in a parse ends the session through
        // the outer catch with code 99999.
        val data5498Fields = parseTlvFieldsStrict(data5498Response.data, CardCommands.firstApData5498Tags, true)
        val data568Response = transport.readChunked(CardCommands.readFirstApData568, 568)
        if (data568Response.code != 0) {
            isoDep.close()
            return CardDetails(data568Response.code, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null)
        }
        val data568Fields = parseTlvFieldsStrict(data568Response.data, CardCommands.firstApData568Tags, true)
        val secondApResponse = transport.transmit(CardCommands.selectSecondAp)
        if (secondApResponse.code != 0) {
            isoDep.close()
            return CardDetails(secondApResponse.code, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null)
        }
        // The second application is verified with firstPin again; this function takes no second
        // PIN.
        val secondPinResponse = transport.verifyPin(CardCommands.verifySecondApPin, firstPin)
        if (secondPinResponse.code != 0) {
            isoDep.close()
            return CardDetails(secondPinResponse.code, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null)
        }
        val data1024Response = transport.readChunked(CardCommands.readSecondApData1024, 1024)
        if (data1024Response.code != 0) {
            isoDep.close()
            return CardDetails(data1024Response.code, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null)
        }
        val data1024Fields = parseTlvFieldsStrict(data1024Response.data, CardCommands.secondApData1024Tags, true)
        val firstDf22 = data1024Fields["DF22"]
        var df22Value = data1024Fields["DF22"]
        var bracketText: ByteArray? = null
        val hasBracket: Boolean
        if (!CardCommands.hasBracketedText(df22Value)) {
            bracketText = null
            hasBracket = false
        } else {
            if (CardCommands.hasBracketedText(df22Value)) {
                val text = String(df22Value!!)
                bracketText = text.substring(text.indexOf("\uff3b") + 1, text.indexOf("\uff3d")).toByteArray()
            }
            df22Value = CardCommands.stripBracketedText(df22Value)
            hasBracket = true
        }
        val data336Response = transport.readChunked(CardCommands.readSecondApData336, 336)
        if (data336Response.code != 0) {
            isoDep.close()
            return CardDetails(data336Response.code, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null)
        }
        val data336Fields = parseTlvFieldsStrict(data336Response.data, CardCommands.secondApData336Tags, true)
        val secondData568Response = transport.readChunked(CardCommands.readSecondApData568, 568)
        if (secondData568Response.code != 0) {
            isoDep.close()
            return CardDetails(secondData568Response.code, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null)
        }
        val secondData568Fields = parseTlvFieldsStrict(secondData568Response.data, CardCommands.secondApData568Tags, true)
        isoDep.close()
        // digestBlocks and imageHashData both come from the three digest key groups of the 5498
        // fields: the first is the joined blocks themselves, the second is their SHA-256 digests.
        val digestBlocks = concatDigestBlocks(data5498Fields)
        val data568Joined = CardCommands.joinFields(data568Fields, CardCommands.firstApData568Keys)
        val df28 = data5498Fields["DF28"]
        val data1024Joined = CardCommands.joinFields(data1024Fields, CardCommands.secondApData1024Keys)
        val secondData568Joined = CardCommands.joinFields(secondData568Fields, CardCommands.secondApData568Keys)
        val df31 = data336Fields["DF31"]
        val df33 = data336Fields["DF33"]
        ErrorCodes.messages[0]!!.toString()
        val df23 = data1024Fields["DF23"]
        val df24 = data1024Fields["DF24"]
        val df25 = data1024Fields["DF25"]
        val mainDf29 = data5498Fields["DF29"]
        val mainDf25 = data5498Fields["DF25"]
        val mainDf26 = data5498Fields["DF26"]
        val mainDf2A = data5498Fields["DF2A"]
        val mainDf27 = data5498Fields["DF27"]
        // imageHashData is set through apply after construction rather than passed as a
        // constructor argument.
        return CardDetails(
            0, df22Value, bracketText, df23, df24, df25, mainDf29, mainDf25, mainDf26,
            mainDf27, hasBracket, digestBlocks, df28, data568Joined, data1024Joined, df33, secondData568Joined, df31
        ).apply { imageHashData = sha256Digest(data5498Fields) }
    } catch (e: Exception) {
        closeFinally(openIsoDep, e)
        ErrorCodes.messages[99999]!!.toString()
        CardCommands.handleException(e)
        return CardDetails(99999, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null)
    }
}

/**
 * Reads what readCardBasic reads plus data that needs secondPin, and returns both as a
 * CardReadOutcome. Each application is selected, verified with firstPin and read, then selected
 * again and verified with secondPin before its second-PIN reads: 1664 on the first application, 17
 * on the second. Unlike readCardBasic, the first application's 568 file is read before its 5498
 * file.
 */
fun readCardFull(
    intent: Intent?,
    timeout: Int,
    firstLimit: Int,
    secondLimit: Int,
    firstPin: String?,
    secondPin: String?
): CardReadOutcome {
    var openIsoDep: IsoDep? = null
    try {
        if (intent == null) {
            ErrorCodes.messages[12001]!!.toString()
            return CardReadOutcome(12001, null, null)
        }
        val firstCheck = CardCommands.validateInput(4, 1, 1, firstPin, null, null)
        if (firstCheck == 12002) {
            ErrorCodes.messages[12002]!!.toString()
            return CardReadOutcome(12002, null, null)
        }
        if (firstCheck == 12007) {
            ErrorCodes.messages[12007]!!.toString()
            return CardReadOutcome(12007, null, null)
        }
        if (firstCheck == 12008) {
            ErrorCodes.messages[12008]!!.toString()
            return CardReadOutcome(12008, null, null)
        }
        // secondPin is checked with validateInput(5, 1, 2, ...) in the first PIN slot, whereas
        // readCardInfo passes its second PIN in the second slot.
        val secondCheck = CardCommands.validateInput(5, 1, 2, secondPin, null, null)
        if (secondCheck == 12002) {
            ErrorCodes.messages[12002]!!.toString()
            return CardReadOutcome(12002, null, null)
        }
        if (secondCheck == 12007) {
            ErrorCodes.messages[12007]!!.toString()
            return CardReadOutcome(12007, null, null)
        }
        if (secondCheck == 12008) {
            ErrorCodes.messages[12008]!!.toString()
            return CardReadOutcome(12008, null, null)
        }
        if (timeout <= 0) {
            ErrorCodes.messages[12004]!!.toString()
            return CardReadOutcome(12004, null, null)
        }
        if (firstLimit <= 0) {
            ErrorCodes.messages[14003]!!.toString()
            return CardReadOutcome(14003, null, null)
        }
        if (secondLimit <= 0) {
            ErrorCodes.messages[14004]!!.toString()
            return CardReadOutcome(14004, null, null)
        }
        val isoDep = IsoDep.get(intent.getParcelableExtra<Tag>("android.nfc.extra.TAG"))
        openIsoDep = isoDep
        try {
            isoDep.connect()
        } catch (e: IOException) {
            isoDep.close()
            ErrorCodes.messages[13100]!!.toString()
            return CardReadOutcome(13100, null, null)
        }
        isoDep.setTimeout(timeout)
        val transport = CardTransport(isoDep, 1)
        val selectFirstAp = CardCommands.selectFirstAp
        val firstApResponse = transport.transmit(selectFirstAp)
        if (firstApResponse.code != 0) {
            isoDep.close()
            return CardReadOutcome(firstApResponse.code, null, null)
        }
        val firstPinResponse = transport.verifyPin(CardCommands.verifyFirstApPin, firstPin)
        if (firstPinResponse.code != 0) {
            isoDep.close()
            ErrorCodes.isKnownCode(firstPinResponse.code)
            return CardReadOutcome(firstPinResponse.code, null, null)
        }
        val data568Response = transport.readChunked(CardCommands.readFirstApData568, 568)
        if (data568Response.code != 0) {
            isoDep.close()
            return CardReadOutcome(data568Response.code, null, null)
        }
        val data568Fields = parseTlvFieldsStrict(data568Response.data, CardCommands.firstApData568Tags, true)
        val data5498Response = transport.readChunked(CardCommands.readFirstApData5498, 5498)
        if (data5498Response.code != 0) {
            isoDep.close()
            return CardReadOutcome(data5498Response.code, null, null)
        }
        val data5498Fields = parseTlvFieldsStrict(data5498Response.data, CardCommands.firstApData5498Tags, true)
        // The same select command is sent again before the secondPin verification, and the second
        // application repeats this pattern below.
        val firstApAgainResponse = transport.transmit(selectFirstAp)
        if (firstApAgainResponse.code != 0) {
            isoDep.close()
            return CardReadOutcome(firstApAgainResponse.code, null, null)
        }
        val firstApSecondPinResponse = transport.verifyPin(CardCommands.verifyFirstApSecondPin, secondPin)
        if (firstApSecondPinResponse.code != 0) {
            isoDep.close()
            ErrorCodes.isKnownCode(firstApSecondPinResponse.code)
            return CardReadOutcome(firstApSecondPinResponse.code, null, null)
        }
        val data1664Response = transport.readChunked(CardCommands.readFirstApData1664, 1664)
        if (data1664Response.code != 0) {
            isoDep.close()
            return CardReadOutcome(data1664Response.code, null, null)
        }
        val data1664Fields = parseTlvFieldsStrict(data1664Response.data, CardCommands.firstApData1664Tags, true)
        val selectSecondAp = CardCommands.selectSecondAp
        val secondApResponse = transport.transmit(selectSecondAp)
        if (secondApResponse.code != 0) {
            isoDep.close()
            return CardReadOutcome(secondApResponse.code, null, null)
        }
        val secondApPinResponse = transport.verifyPin(CardCommands.verifySecondApPin, firstPin)
        if (secondApPinResponse.code != 0) {
            isoDep.close()
            ErrorCodes.isKnownCode(secondApPinResponse.code)
            return CardReadOutcome(secondApPinResponse.code, null, null)
        }
        val data1024Response = transport.readChunked(CardCommands.readSecondApData1024, 1024)
        if (data1024Response.code != 0) {
            isoDep.close()
            return CardReadOutcome(data1024Response.code, null, null)
        }
        val data1024Fields = parseTlvFieldsStrict(data1024Response.data, CardCommands.secondApData1024Tags, true)
        val secondApAgainResponse = transport.transmit(selectSecondAp)
        if (secondApAgainResponse.code != 0) {
            isoDep.close()
            return CardReadOutcome(secondApAgainResponse.code, null, null)
        }
        val secondApSecondPinResponse = transport.verifyPin(CardCommands.verifySecondApSecondPin, secondPin)
        if (secondApSecondPinResponse.code != 0) {
            isoDep.close()
            ErrorCodes.isKnownCode(secondApSecondPinResponse.code)
            return CardReadOutcome(secondApSecondPinResponse.code, null, null)
        }
        val data17Response = transport.readChunked(CardCommands.readSecondApData17, 17)
        if (data17Response.code != 0) {
            isoDep.close()
            return CardReadOutcome(data17Response.code, null, null)
        }
        val data17Tags = CardCommands.secondApData17Tags
        // The 17 file is parsed without the wrapper skip, unlike every other file in this read, so
        // its first listed tag is stored directly.
        val data17Fields = parseTlvFieldsStrict(data17Response.data, data17Tags, false)
        val data336Response = transport.readChunked(CardCommands.readSecondApData336, 336)
        if (data336Response.code != 0) {
            isoDep.close()
            return CardReadOutcome(data336Response.code, null, null)
        }
        val data336Fields = parseTlvFieldsStrict(data336Response.data, CardCommands.secondApData336Tags, true)
        val secondData568Response = transport.readChunked(CardCommands.readSecondApData568, 568)
        if (secondData568Response.code != 0) {
            isoDep.close()
            return CardReadOutcome(secondData568Response.code, null, null)
        }
        val secondData568Fields = parseTlvFieldsStrict(secondData568Response.data, CardCommands.secondApData568Tags, true)
        isoDep.close()
        // The DF22 split matches readCardBasic; the inner else assigns bracketText null so this
        // val is assigned on every path.
        var df22Value = data1024Fields["DF22"]
        val bracketText: ByteArray?
        val hasBracket: Boolean
        if (!CardCommands.hasBracketedText(df22Value)) {
            bracketText = null
            hasBracket = false
        } else {
            if (CardCommands.hasBracketedText(df22Value)) {
                val text = String(df22Value!!)
                bracketText = text.substring(text.indexOf("\uff3b") + 1, text.indexOf("\uff3d")).toByteArray()
            } else {
                bracketText = null
            }
            df22Value = CardCommands.stripBracketedText(df22Value)
            hasBracket = true
        }
        val digestBlocks = concatDigestBlocks(data5498Fields)
        val data568Keys = CardCommands.firstApData568Keys
        val data568Joined = CardCommands.joinFields(data568Fields, data568Keys)
        val df28 = data5498Fields["DF28"]
        val data1024Joined = CardCommands.joinFields(data1024Fields, CardCommands.secondApData1024Keys)
        val secondData568Keys = CardCommands.secondApData568Keys
        val secondData568Joined = CardCommands.joinFields(secondData568Fields, secondData568Keys)
        val df31 = data336Fields["DF31"]
        val df33 = data336Fields["DF33"]
        val messages = ErrorCodes.messages
        messages[0]!!.toString()
        val df23 = data1024Fields["DF23"]
        val df24 = data1024Fields["DF24"]
        val df25 = data1024Fields["DF25"]
        val mainDf29 = data5498Fields["DF29"]
        val mainDf25 = data5498Fields["DF25"]
        val mainDf26 = data5498Fields["DF26"]
        val mainDf2A = data5498Fields["DF2A"]
        val mainDf27 = data5498Fields["DF27"]
        // Built exactly like readCardBasic's result, from this session's maps.
        val cardDetails = CardDetails(
            0, df22Value, bracketText, df23, df24, df25, mainDf29, mainDf25, mainDf26,
            mainDf27, hasBracket, digestBlocks, df28, data568Joined, data1024Joined, df33, secondData568Joined, df31
        ).apply { imageHashData = sha256Digest(data5498Fields) }
        // The 568 and second 568 joins are computed again with the same keys, and DF33 is read
        // again, so both result objects carry these values.
        val data1664Joined = CardCommands.joinFields(data1664Fields, CardCommands.firstApData1664Keys)
        val data568JoinedAgain = CardCommands.joinFields(data568Fields, data568Keys)
        val df43 = data1664Fields["DF43"]
        // Drops the trailing 9000 status word when present
        val data17Hex = CardCommands.toHex(data17Response.data)
        // lastIndexOf searches the hex text, so everything from the last 9000 onward is dropped.
        // Example: 0A0B9000 becomes 0A0B; text without 9000 is kept whole.
        val statusIndex = data17Hex.lastIndexOf("9000")
        val data17Body = CardCommands.fromHex(if (statusIndex != -1) data17Hex.substring(0, statusIndex) else data17Hex)
        val secondData568JoinedAgain = CardCommands.joinFields(secondData568Fields, secondData568Keys)
        val df32 = data336Fields["DF32"]
        val df33Again = data336Fields["DF33"]
        messages[0]!!.toString()
        val data17Value = data17Fields[data17Tags[0]]
        val df41 = data1664Fields["DF41"]
        // Combines the first tag of the 17 file, DF41 and DF43 of the 1664 file, the repeated
        // joins, the raw 17 body, and the DF32 and DF33 values.
        val cardReadResult = CardReadResult(
            data17Value, df41, data1664Joined, df43, data568JoinedAgain,
            data17Body, df33Again, secondData568JoinedAgain, df32
        )
        messages[0]!!.toString()
        return CardReadOutcome(0, cardDetails, cardReadResult)
    } catch (e: Exception) {
        closeFinally(openIsoDep, e)
        ErrorCodes.messages[99999]!!.toString()
        CardCommands.handleException(e)
        return CardReadOutcome(99999, null, null)
    }
}

/**
 * Identifies the card by trying three document types in a fixed order: the MyNumber application,
 * then the license DFs, then the residence applications. A type is reported only if all its
 * selects and its test read return code 0. A first select failing with status 6A82 moves on to the
 * next type; any other failure returns FAILED with that code. No PIN is verified.
 */
fun readDocumentType(intent: Intent?, timeout: Int): DocumentResult {
    // Set before the try so that every exit, including the catch, can report FAILED.
    val failed = DocumentType.FAILED
    var openIsoDep: IsoDep? = null
    try {
        if (intent == null) {
            ErrorCodes.messages[12001]!!.toString()
            return DocumentResult(12001, failed, null, null)
        }
        if (timeout <= 0) {
            ErrorCodes.messages[12004]!!.toString()
            return DocumentResult(12004, failed, null, null)
        }
        val isoDep = IsoDep.get(intent.getParcelableExtra<Tag>("android.nfc.extra.TAG"))
        openIsoDep = isoDep
        try {
            isoDep.connect()
        } catch (e: IOException) {
            isoDep.close()
            ErrorCodes.messages[13100]!!.toString()
            return DocumentResult(13100, failed, null, null)
        }
        isoDep.setTimeout(timeout)
        val transport = CardTransport(isoDep, 1)

        // A 6A82 status on the first select lets the next document type be tried
        val myNumberResponse = transport.transmit(CardCommands.selectMyNumberCard)
        val myNumberCode = myNumberResponse.code
        val myNumberResult: DocumentResult?
        if (myNumberCode == 0) {
            val firstApCode = transport.transmit(CardCommands.selectFirstAp).code
            if (firstApCode == 0) {
                val secondApCode = transport.transmit(CardCommands.selectSecondAp).code
                if (secondApCode == 0) {
                    // The code stored with MYNUMBER is the second AP's code, which is 0 on this
                    // branch.
                    myNumberResult = DocumentResult(secondApCode, DocumentType.MYNUMBER, null, null)
                } else {
                    myNumberResult = DocumentResult(secondApCode, failed, null, null)
                }
            } else {
                myNumberResult = DocumentResult(firstApCode, failed, null, null)
            }
        } else {
            val status = myNumberResponse.status
            if (status == "6A82") {
                myNumberResult = null
            } else {
                myNumberResult = DocumentResult(myNumberCode, failed, null, null)
            }
        }
        // A non-null result means this type matched or failed after its first select, so the
        // session ends without trying the later types.
        if (myNumberResult != null) {
            isoDep.close()
            return myNumberResult
        }

        val licenseResponse = transport.transmit(CardCommands.selectLicenseFirstDf)
        val licenseCode = licenseResponse.code
        val licenseResult: DocumentResult?
        if (licenseCode == 0) {
            val secondDfCode = transport.transmit(CardCommands.selectLicenseSecondDf).code
            if (secondDfCode == 0) {
                val thirdDfCode = transport.transmit(CardCommands.selectLicenseThirdDf).code
                if (thirdDfCode == 0) {
                    val licenseApCode = transport.transmit(CardCommands.selectLicenseAp).code
                    if (licenseApCode == 0) {
                        // A license is confirmed by reading the 17 file and returning its tags 45
                        // and 46 as the pair.
                        val data17Response = transport.readChunked(CardCommands.readLicenseData17, 17)
                        val data17Code = data17Response.code
                        if (data17Code == 0) {
                            val data17Fields = parseTlvFields(data17Response.data, CardCommands.licenseData17Tags)
                            val field45 = data17Fields["45"]
                            val field46 = data17Fields["46"]
                            val pair = ByteArrayPair(field45, field46)
                            licenseResult = DocumentResult(data17Response.code, DocumentType.DRIVER_LICENSE, pair, null)
                        } else {
                            licenseResult = DocumentResult(data17Code, failed, null, null)
                        }
                    } else {
                        licenseResult = DocumentResult(licenseApCode, failed, null, null)
                    }
                } else {
                    licenseResult = DocumentResult(thirdDfCode, failed, null, null)
                }
            } else {
                licenseResult = DocumentResult(secondDfCode, failed, null, null)
            }
        } else {
            val status = licenseResponse.status
            if (status == "6A82") {
                licenseResult = null
            } else {
                licenseResult = DocumentResult(licenseCode, failed, null, null)
            }
        }
        if (licenseResult != null) {
            isoDep.close()
            return licenseResult
        }

        val residenceResponse = transport.transmit(CardCommands.selectResidenceFirstAp)
        val residenceCode = residenceResponse.code
        val residenceResult: DocumentResult?
        if (residenceCode == 0) {
            val secondApCode = transport.transmit(CardCommands.selectResidenceSecondAp).code
            if (secondApCode == 0) {
                val thirdApCode = transport.transmit(CardCommands.selectResidenceThirdAp).code
                if (thirdApCode == 0) {
                    val fourthApCode = transport.transmit(CardCommands.selectResidenceFourthAp).code
                    if (fourthApCode == 0) {
                        // Residence records 6 and 3 are fetched with readRecord rather than
                        // readChunked, and parsed without the wrapper skip.
                        val record6Response = transport.readRecord(CardCommands.readResidenceRecord6, 6)
                        val record6Code = record6Response.code
                        if (record6Code == 0) {
                            val record6Tags = CardCommands.residenceRecord6Tags
                            val record6Fields = parseTlvFieldsStrict(record6Response.data, record6Tags, false)
                            val record3Response = transport.readRecord(CardCommands.readResidenceRecord3, 3)
                            val record3Code = record3Response.code
                            if (record3Code == 0) {
                                val record3Tags = CardCommands.residenceRecord3Tags
                                // Integer.parseInt throws NumberFormatException for text that is
                                // null or not a decimal integer. That reaches the outer catch, so
                                // the call returns 99999 instead of RESIDENCE_CARD.
                                Integer.parseInt(
                                    CardCommands.bytesToText(
                                        parseTlvFieldsStrict(record3Response.data, record3Tags, false)[record3Tags[0]]
                                    ) as String?
                                )
                                val record6Value = record6Fields[record6Tags[0]]
                                val residenceCardInfo = ResidenceCardInfo(0)
                                // This path closes and returns directly, bypassing
                                // residenceResult; record 3's code is 0 here.
                                val result = DocumentResult(record3Response.code, DocumentType.RESIDENCE_CARD, null, residenceCardInfo)
                                isoDep.close()
                                return result
                            }
                            residenceResult = DocumentResult(record3Code, failed, null, null)
                        } else {
                            residenceResult = DocumentResult(record6Code, failed, null, null)
                        }
                    } else {
                        residenceResult = DocumentResult(fourthApCode, failed, null, null)
                    }
                } else {
                    residenceResult = DocumentResult(thirdApCode, failed, null, null)
                }
            } else {
                residenceResult = DocumentResult(secondApCode, failed, null, null)
            }
        } else {
            val status = residenceResponse.status
            if (status == "6A82") {
                residenceResult = null
            } else {
                residenceResult = DocumentResult(residenceCode, failed, null, null)
            }
        }
        if (residenceResult != null) {
            isoDep.close()
            return residenceResult
        }
        // Reached only when all three first selects reported 6A82, which gives code 0 with
        // UNKNOWN.
        isoDep.close()
        ErrorCodes.messages[0]!!.toString()
        return DocumentResult(0, DocumentType.UNKNOWN, null, null)
    } catch (e: Exception) {
        closeFinally(openIsoDep, e)
        ErrorCodes.messages[99999]!!.toString()
        CardCommands.handleException(e)
        return DocumentResult(99999, failed, null, null)
    }
}

/**
 * Builds one row per point, each row two floats taken from the point's x and y in that order. A
 * null or empty list gives an empty Mat. Example: two points give a 2x1 Mat backed by four floats.
 */
fun listToMat(list: List<Point>?): Mat {
    val size = list?.size ?: 0
    if (size <= 0) {
        return Mat()
    }
    // CV_32FC2 stores two 32-bit floats per element, so each single-column row holds one point,
    // and values interleaves x and y to match.
    val mat = Mat(size, 1, CvType.CV_32FC2)
    val values = FloatArray(size * 2)
    for (index in 0 until size) {
        val point = list!![index]
        val offset = index * 2
        values[offset] = point.x.toFloat()
        values[offset + 1] = point.y.toFloat()
    }
    // One put at (0, 0) fills the newly allocated, continuous Mat row by row from the flat array.
    mat.put(0, 0, values)
    return mat
}

/**
 * Replaces the contents of mats with one Mat per row of mat. A null mats is rejected first. A mat
 * with more than one column or a type other than CV_32SC2 throws IllegalArgumentException before
 * mats is cleared.
 */
fun fillListFromMat(mat: Mat, mats: MutableList<Mat>?) {
    if (mats == null) {
        throw IllegalArgumentException("mats == null")
    }
    val rows = mat.rows()
    if (CvType.CV_32SC2 != mat.type() || mat.cols() != 1) {
        throw IllegalArgumentException("CvType.CV_32SC2 != m.type() ||  m.cols()!=1\n" + mat)
    }
    mats.clear()
    // Two ints per row are fetched in one get starting at (0, 0).
    val data = IntArray(rows * 2)
    mat.get(0, 0, data)
    for (i in 0 until rows) {
        // Each row holds a native address split into two ints
        val address = (data[i * 2].toLong() shl 32) or (data[i * 2 + 1].toLong() and 0xFFFFFFFFL)
        mats.add(Mat(address))
    }
}

/**
 * Returns 96 bytes: the 32-byte SHA-256 digests of the fields joined by firstDigestKeys,
 * secondDigestKeys and thirdDigestKeys, in that order. Each digest call finishes and resets the
 * one MessageDigest, so it can be reused for the next group. The inputs are the same three blocks
 * concatDigestBlocks joins, so each 32-byte slice is the hash of one block of that output.
 */
@Throws(IOException::class, NoSuchAlgorithmException::class)
fun sha256Digest(fields: HashMap<String, ByteArray?>): ByteArray {
    val messageDigest = MessageDigest.getInstance("SHA-256")
    val firstDigest = messageDigest.digest(CardCommands.joinFields(fields, CardCommands.firstDigestKeys))
    val secondDigest = messageDigest.digest(CardCommands.joinFields(fields, CardCommands.secondDigestKeys))
    val thirdDigest = messageDigest.digest(CardCommands.joinFields(fields, CardCommands.thirdDigestKeys))
    val byteArrayOutputStream = ByteArrayOutputStream()
    byteArrayOutputStream.write(firstDigest)
    byteArrayOutputStream.write(secondDigest)
    byteArrayOutputStream.write(thirdDigest)
    return byteArrayOutputStream.toByteArray()
}

/**
 * Returns the three joined field groups back to back without hashing; changing the key arrays or
 * their order changes both this output and sha256Digest's.
 */
@Throws(IOException::class)
fun concatDigestBlocks(fields: HashMap<String, ByteArray?>): ByteArray {
    val firstBlock = CardCommands.joinFields(fields, CardCommands.firstDigestKeys)
    val secondBlock = CardCommands.joinFields(fields, CardCommands.secondDigestKeys)
    val thirdBlock = CardCommands.joinFields(fields, CardCommands.thirdDigestKeys)
    val byteArrayOutputStream = ByteArrayOutputStream()
    byteArrayOutputStream.write(firstBlock)
    byteArrayOutputStream.write(secondBlock)
    byteArrayOutputStream.write(thirdBlock)
    return byteArrayOutputStream.toByteArray()
}

/**
 * Does nothing when closeable is null. With no pending cause, a close failure propagates. With
 * one, the close failure is caught and added to the cause as suppressed, so the pending exception
 * is not replaced.
 */
@Throws(IOException::class)
fun closeFinally(closeable: Closeable?, cause: Throwable?) {
    when {
        closeable == null -> {
            return
        }
        cause == null -> {
            closeable.close()
        }
        else -> try {
            closeable.close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
    }
}

/**
 * Wraps the exception in ResultFailure; throwOnFailure is the matching step that throws it back
 * out.
 */
fun toFailure(exception: Throwable): ResultFailure = ResultFailure(exception)

/**
 * asList returns a list wrapping the same array rather than a copy, so later writes to entries
 * show through it.
 */
fun enumEntries(entries: Array<Enum<*>>) = entries.asList()

/**
 * Maps a primitive Java class to its boxed wrapper, for example int to java.lang.Integer, and void
 * to java.lang.Void. Reference classes and unmatched names are returned unchanged.
 */
fun KClass<*>.toJavaObjectType(): Class<*> {
    val jClass = this.java
    return if (!jClass.isPrimitive) {
        jClass
    } else when (jClass.name) {
        "boolean" -> Boolean::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "short" -> Short::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "double" -> Double::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "void" -> Void::class.java
        else -> jClass
    }
}

/**
 * Adds each element of context onto base in turn with plus, so an element of context replaces any
 * element of base with the same key. An empty context returns base itself without folding.
 */
fun plusContext(base: CoroutineContext, context: CoroutineContext): CoroutineContext {
    return if (context === EmptyCoroutineContext) base else context.fold(base) { acc, element -> acc + element }
}

/**
 * When obj is a ResultFailure, its exception is thrown; any other value, including null, returns normally.
 */
fun throwOnFailure(obj: Any?) {
    if (obj is ResultFailure) {
        throw obj.exception
    }
}

/**
 * Returns value read as an unsigned 32-bit number. The top bit contributes 2^31, built as 2^30
 * times 2 because 1 shl 31 is negative as an Int; the low 31 bits are added as they are. Example:
 * -1 gives 2147483648 + 2147483647 = 4294967295.0, while 5 gives 5.0.
 */
fun unsignedToDouble(value: Int): Double {
    return ((value ushr 31) shl 30).toDouble() * 2 + (value and Int.MAX_VALUE)
}
