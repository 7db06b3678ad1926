package dk.brarono.beoplay.bluetooth.constants;

/**
 * Integer codes for over-the-air update states and error codes.
 */
public class OTA {

    public static final int IDLE = 0x00;
    public static final int READY = 0x01;
    public static final int DOWNLOADING = 0x02;
    public static final int DOWNLOAD_FINISHED = 0x03;
    public static final int UPLOADING = 0x04;
    public static final int PAUSED = 0x05;
    /**
     * ERROR is the int 255. A status read from a signed byte is -1 unless it is masked with 0xFF,
     * and -1 will not match this case.
     */
    public static final int ERROR = 0xFF;

    /**
     * Any value not listed returns "Not supported". PAUSED is shown as "Pause".
     */
    public static String getStatusStringFromStatus(@State int status) {
        switch (status) {
            case IDLE:
                return "Idle";
            case READY:
                return "Ready";
            case DOWNLOADING:
                return "Downloading";
            case DOWNLOAD_FINISHED:
                return "Download finished";
            case UPLOADING:
                return "Uploading";
            case PAUSED:
                return "Pause";
            case ERROR:
                return "Error";
            default:
                return "Not supported";
        }
    }


    /**
     * ErrorCode and State carry no value list, so they do not restrict which ints are passed.
     */
    public @interface ErrorCode {
    }

    /**
     * Error codes are not declared in numeric order: 0x06 and 0x07 are listed last.
     */
    public static final int OK = 0x00;
    /* Internal error */
    public static final int INTERNAL = 0x01;
    /* Null pointer error */
    public static final int NULL_PTR = 0x02;
    /* Wait update data timeout */
    public static final int BEGIN_DATA_TRANS_TIMEOUT = 0x03;
    /* File verification failed */
    public static final int FILE_VERIFY_FAILED = 0x04;
    /* Failed to write external flash */
    public static final int WRITE_EXTERNAL_FLASH_FAILED = 0x05;
    /* Failed to resume external flash operation */
    public static final int RESUME_EXTERNAL_FLASH_FAILED = 0x08;
    /* External flash format error, no valid index information */
    public static final int EXTERNAL_FLASH_NOT_FORMATTED = 0x09;
    /* Transfer data overlimit. Receiving data size is larger than file size */
    public static final int DATA_TRANS_LEN_EXCEED_MAX = 0x07;
    /* Timeout waiting to run the application firmware from the DFU flash */
    public static final int WAIT_RUN_DFU_FLASH_TIMEOUT = 0x06;


    public @interface State {

    }

}
