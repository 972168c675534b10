/*
 * Wraps a card connection held in the untyped link field and turns ISO 7816 exchanges into
 * ApduResponse objects that carry numeric codes and ErrorCodes messages. Depending on the method,
 * link is used as a HashMap of Payload entries, as an IsoDep tag, or, for kind 2 in toString, as a
 * String, so callers must pick methods that match what they stored. The verify and read methods
 * each send the given select command first, then their own command or series of commands over the
 * same IsoDep. Every IsoDep method maps tag loss to 13500 and other I/O failures to 13999.
 */
package nfc.card;

import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import apdu.ApduResponse;
import app.nfc.codes.CardCommands;
import app.nfc.codes.ErrorCodes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

public final class CardTransport {
    /**
     * Only toString reads kind, where the value 2 selects the String rendering.
     */
    public final int kind;
    public final Object link;

    public CardTransport(Object payload, int kind) {
        this.kind = kind;
        this.link = payload;
    }

    public Payload findEntry(String lookupKey) {
        // Unchecked cast: link must be null or a HashMap, otherwise a ClassCastException is
        // thrown; a null map and a missing key both give null.
        HashMap<String, Payload> map = (HashMap<String, Payload>) this.link;

        return (map != null) ? map.get(lookupKey) : null;
    }

    public ApduResponse transmit(byte[] cmdApdu) {
        try {
            IsoDep tech = (IsoDep) this.link;
            byte[] fullReply = tech.transceive(cmdApdu);
            int rep1 = fullReply.length;
            // A reply needs at least the two status bytes; a shorter reply is reported as 13999
            // instead of indexing out of range.
            if (rep1 < 2) {
                return new ApduResponse(13999, ErrorCodes.messages.get(13999).toString(), null);
            }
            byte[] swBytes = Arrays.copyOfRange(fullReply, rep1 - 2, rep1);
            String sw = CardCommands.toHex(swBytes);

            // Only 9000 means success, and transmit never returns reply data: the ApduResponse
            // payload is null in every branch.
            if (sw.equals("9000")) {
                return new ApduResponse(0, ErrorCodes.messages.get(0).toString(), null);
            } else if (sw.equals("6A82")) {
                ApduResponse res = new ApduResponse(13999, ErrorCodes.messages.get(13999).toString(), null);
                // 6A82 keeps code 13999 but sets status, so callers can tell this case apart from
                // other failures.
                res.status = "6A82";
                return res;
            } else {
                return new ApduResponse(13999, ErrorCodes.messages.get(13999).toString(), null);
            }
        } catch (TagLostException ex) {
            return new ApduResponse(13500, ErrorCodes.messages.get(13500).toString(), null);
        } catch (IOException ex) {
            return new ApduResponse(13999, ErrorCodes.messages.get(13999).toString(), null);
        }
    }

    public ApduResponse verifyPin(byte[] selectCmd, String pin) {
        IsoDep tech = (IsoDep) this.link;
        try {
            // The select reply is not checked; VERIFY is sent whatever the select returned.
            tech.transceive(selectCmd);
            byte[] verifyHeader = CardCommands.VERIFY_COMMAND;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bos.write(verifyHeader);
            // The length byte is pin.length() narrowed to a byte and is followed by the PIN in
            // US-ASCII, so "1234" gives 0x04 then 0x31 0x32 0x33 0x34.
            byte pinLen = (byte) pin.length();
            bos.write(pinLen);
            bos.write(pin.getBytes("US-ASCII"));
            byte[] verifyCmd = bos.toByteArray();

            byte[] reply = tech.transceive(verifyCmd);
            int rep2 = reply.length;
            if (rep2 < 2) {
                return new ApduResponse(13999, ErrorCodes.messages.get(13999).toString(), null);
            }
            byte[] swBytes = Arrays.copyOfRange(reply, rep2 - 2, rep2);
            String sw = CardCommands.toHex(swBytes);

            if (sw.equals("9000")) {
                return new ApduResponse(0, ErrorCodes.messages.get(0).toString(), null);
            }

            // 63Cx: wrong PIN, x is the number of tries left
            boolean isTries = sw.substring(0, 3).equals("63C");

            if (isTries) {
                // 63C0 is tested first because zero tries left has its own code, 13200.
                boolean isNoTries = sw.equals("63C0");

                if (isNoTries) {
                    return new ApduResponse(13200, ErrorCodes.messages.get(13200).toString(), null);
                } else {
                    // The last hex digit is the tries count: 63C3 gives tries 3, code 13303, and
                    // the 13300 message, then "3", then the 13301 message.
                    int tries = Integer.parseInt(sw.substring(3, 4), 16);
                    return new ApduResponse(13300 + tries, ErrorCodes.messages.get(13300).toString() + tries + ErrorCodes.messages.get(13301).toString(),null);
                }
            }

            boolean isLocked  = sw.equals("6984");

            if (isLocked){
                return new ApduResponse(13400, ErrorCodes.messages.get(13400).toString(), null);
            }

            boolean isVerErr = sw.equals("6300");

            if (isVerErr) {
                return new ApduResponse(13800, ErrorCodes.messages.get(13800).toString(), null);
            }

            // Any status not matched above, for example 6A82, falls through to 13999.
            return new ApduResponse(13999, ErrorCodes.messages.get(13999).toString(), null);
        } catch (TagLostException ex) {
            return new ApduResponse(13500, ErrorCodes.messages.get(13500).toString(), null);
        } catch (IOException ex) {
            return new ApduResponse(13999, ErrorCodes.messages.get(13999).toString(), null);
        }
    }


    public ApduResponse readBinary(byte[] selectCmd, int totalLength) {
        try {
            IsoDep tech = (IsoDep) this.link;

            byte[] sel2 = tech.transceive(selectCmd);
            int len2 = sel2.length;
            // The select status is extracted and converted but the result is discarded, so the
            // select outcome never stops the read; Math.max guards against replies shorter than
            // two bytes.
            byte[] swBytes = Arrays.copyOfRange(sel2, Math.max(len2 - 2, 0), len2);
            CardCommands.toHex(swBytes);

            byte[] readCmd = CardCommands.READ_BINARY_COMMAND;
            // The buffer is always 5500 bytes and is returned whole; totalLength only ends the
            // loop, and unread positions stay zero.
            byte[] content = new byte[5500];
            int offset = 0;

            for (;;) {
                // P1 takes the high byte and P2 the low byte of the offset, written into the array
                // READ_BINARY_COMMAND refers to; offset 300 gives 0x01 and 0x2C.
                readCmd[2] = (byte) ((offset >> 8) & 0xFF);
                readCmd[3] = (byte) (offset & 0xFF);

                byte[] part = tech.transceive(readCmd);
                // Each reply is copied with its status word, clipped to the space left; the next
                // chunk starts at offset plus the data length and so overwrites that status word,
                // leaving only the last one after the data.
                int count = Math.min(part.length, content.length - offset);
                for (int i = 0; i < count; i++) {
                    content[offset + i] = part[i];
                }

                // a reply holding only the status word ends the read
                if (part.length <= 2) {
                    break;
                }

                // Only the data length advances the offset: a 258-byte reply moves it by 256.
                offset += part.length - 2;

                // With totalLength 600 and 256-byte chunks, reads at offsets 0, 256 and 512 bring
                // the offset to 768, which ends the loop.
                if (offset >= totalLength || offset >= content.length) {
                    break;
                }
            }

            return new ApduResponse(0, ErrorCodes.messages.get(0).toString(), content);
        } catch (TagLostException ex) {
            return new ApduResponse(13500, ErrorCodes.messages.get(13500).toString(), null);
        } catch (IOException ex) {
            return new ApduResponse(13999, ErrorCodes.messages.get(13999).toString(), null);
        }
    }

    public ApduResponse readChunked(byte[] selectCmd, int totalLength) {
        try {
            IsoDep tech = (IsoDep) this.link;

            byte[] sel3 = tech.transceive(selectCmd);
            int len3 = sel3.length;
            byte[] swBytes = Arrays.copyOfRange(sel3, Math.max(len3 - 2, 0), len3);
            CardCommands.toHex(swBytes);

            byte[] readCmd = CardCommands.READ_BINARY_COMMAND;
            // The buffer is totalLength plus 4 bytes, with a negative length treated as 0; for
            // totalLength 100 and a 258-byte first reply, 104 bytes are copied and bytesRead
            // becomes 256, which stops the loop.
            byte[] fileBuf = new byte[Math.max(totalLength, 0) + 4];
            int bytesRead = 0;

            for (;;) {
                readCmd[2] = (byte) ((bytesRead >> 8) & 0xFF);
                readCmd[3] = (byte) (bytesRead & 0xFF);
                byte[] part = tech.transceive(readCmd);

                // Same copy rule as readBinary, but clipped to this smaller buffer, so the
                // trailing status word may be cut off.
                int count = Math.min(part.length, fileBuf.length - bytesRead);
                for (int j = 0; j < count; j++) {
                    fileBuf[bytesRead + j] = part[j];
                }

                // a reply holding only the status word ends the read
                if (part.length <= 2) {
                    break;
                }

                bytesRead += part.length - 2;

                // Stops once the requested length is reached or the buffer is full, whichever
                // comes first.
                if (bytesRead >= totalLength || bytesRead >= fileBuf.length) {
                    break;
                }
            }

            return new ApduResponse(0, ErrorCodes.messages.get(0).toString(), fileBuf);
        } catch (TagLostException ex) {
            return new ApduResponse(13500, ErrorCodes.messages.get(13500).toString(), null);
        } catch (IOException ex) {
            return new ApduResponse(13999, ErrorCodes.messages.get(13999).toString(), null);
        }
    }

    /**
     * Selects the file (reply ignored), then READ RECORD for record number; the data comes back
     * without its status word, and a status other than 9000 gives 13999.
     */
    public ApduResponse readRecord(byte[] selectCmd, int number) {
        try {
            IsoDep tech = (IsoDep) this.link;
            tech.transceive(selectCmd);
            // Cloning keeps READ_RECORD_COMMAND itself unchanged when P1 is set below.
            byte[] readCmd = CardCommands.READ_RECORD_COMMAND.clone();
            // Only the low 8 bits of number are sent, so 257 requests record 1.
            readCmd[2] = (byte) number;
            byte[] reply = tech.transceive(readCmd);
            int len = reply.length;
            if (len < 2 || !CardCommands.toHex(Arrays.copyOfRange(reply, len - 2, len)).equals("9000")) {
                return new ApduResponse(13999, ErrorCodes.messages.get(13999).toString(), null);
            }
            return new ApduResponse(0, ErrorCodes.messages.get(0).toString(), Arrays.copyOf(reply, len - 2));
        } catch (TagLostException ex) {
            return new ApduResponse(13500, ErrorCodes.messages.get(13500).toString(), null);
        } catch (IOException ex) {
            return new ApduResponse(13999, ErrorCodes.messages.get(13999).toString(), null);
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            // kind 2 assumes link is a String, otherwise the cast throws a ClassCastException.
            case 2: return "<" + (String) link + ">";
            default: return super.toString();
        }
    }

}
