package dk.brarono.beoplay.entities.decoding;

import dk.brarono.beoplay.bluetooth.constants.OTA;
import dk.brarono.beoplay.utils.Logger;

public class OTAStatus {

    @OTA.State
    private int _status;

    @OTA.ErrorCode
    private int _errorCode;

    private int _receivedLength;

    private byte[] _identifierData;

    /**
     * Needs at least eight bytes, because the identifier copy always reads indexes 4 to 7.
     */
    public OTAStatus(byte[] data) {
        // The first byte is the OTA state (up to 255)
        _status = data[0] & 0xff;

        // Now we needs to handle 255 differently...
        // If it's 255, the second byte is the error code
        // If it's anything else, the second, third and fourth bytes are all of length, as an
        // integer.
        if (_status == 255) {
            _errorCode = data[1];
            _receivedLength = 0;
        } else {
            _errorCode = 0;
            // Reads a 24-bit little-endian length, so bytes 0x10, 0x27, 0x00 at indexes 1 to 3
            // give 10000, and the most it can give is 16777215.
            _receivedLength = (data[3] & 0xff) << 16 | (data[2] & 0xff) << 8 | data[1] & 0xff;

            if (_receivedLength < 0)
                Logger.error(OTAStatus.class, "receivedLength was parsed as negative");
        }

        // The four bytes from index 4 are the identifier data
        _identifierData = new byte[4];
        // The identifier is copied in both branches, including when the status is 255.
        System.arraycopy(data, 4, _identifierData, 0, 4);
    }

    @OTA.State
    public int getStatus() {
        return _status;
    }

    @OTA.ErrorCode
    public int getErrorCode() {
        return _errorCode;
    }

    public int getReceivedLength() {
        return _receivedLength;
    }

    public byte[] getIdentifierData() {
        return _identifierData;
    }
}
