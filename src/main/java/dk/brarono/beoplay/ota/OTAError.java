/*
 * Describes a failure in the update flow as a Throwable that carries one of eleven integer codes.
 * It can also hold the OTA state at the time, an underlying Throwable, or the device's OTA status.
 * Constructors pair the code with none, one or two of these details. The underlying Throwable is
 * kept in its own field rather than passed as the cause, so callers read it through
 * getAttachedThrowable instead of getCause.
 */
package dk.brarono.beoplay.ota;

import android.support.annotation.IntDef;

import dk.brarono.beoplay.bluetooth.constants.OTA;
import dk.brarono.beoplay.entities.decoding.OTAStatus;

public class OTAError extends Throwable {

    // Error Info Codes
    
    public static final int INSUFFICIENT_BATTERY = 0;
    /**
     * Starting from INSUFFICIENT_BATTERY at 0, the codes run from 0 to 10 without gaps. A new code
     * must also be added to the ErrorCode list below so that lint accepts it.
     */
    public static final int OTA_NOT_FINISHED = 1;
    public static final int OTA_NOT_READY = 2;
    public static final int UNEXPECTED_STATUS = 3;
    public static final int OTA_STATUS_ERROR = 4;
    public static final int CHUNK_WRITING_EXCEPTION = 5;
    public static final int DFU_UNEXPECTED_LENGTH = 6;
    public static final int DOWNLOADING_ERROR = 7;
    public static final int NOT_CONNECTED = 8;
    public static final int CONNECTION_LOST = 9;
    public static final int UNKNOWN_ERROR = 10;

    // Code for this Error

    @ErrorCode
    private final int errorCode;
    /**
     * Stays 0 unless a constructor that takes a state was used.
     */
    @OTA.State
    private int attachedState;
    private Throwable attachedThrowable;

    /**
     * Set only by the constructor that takes an OTAStatus; null otherwise.
     */
    private OTAStatus attachedOtaStatus;

    public OTAError(@ErrorCode int errorCode) {
        this.errorCode = errorCode;
    }
    
    public OTAError(@ErrorCode int errorCode, Throwable throwable) {
        this.errorCode = errorCode;
        this.attachedThrowable = throwable;
    }
    
    public OTAError(@ErrorCode int errorCode, @OTA.State int attachedState) {
        this.errorCode = errorCode;
        this.attachedState = attachedState;
    }

    public OTAError(@ErrorCode int errorCode, @OTA.State int attachedState, Throwable throwable) {
        this.errorCode = errorCode;
        this.attachedThrowable = throwable;
        this.attachedState = attachedState;
    }

    public OTAError(@ErrorCode int errorCode, OTAStatus attachedOtaStatus) {
        this.errorCode = errorCode;
        this.attachedOtaStatus = attachedOtaStatus;
    }

    // Getters & Setters
    
    @ErrorCode
    public int getErrorCode() {
        return errorCode;
    }

    public int getAttachedState() {
        return attachedState;
    }

    public Throwable getAttachedThrowable() {
        return attachedThrowable;
    }

    /**
     * Lets callers tell a wrapped failure from a bare code, for example a network IOException from
     * an MD5 mismatch in OTAFileDownloader.
     */
    public boolean hasAttachedThrowable() {
        return attachedThrowable != null;
    }
    
    public OTAStatus getAttachedOtaStatus() {
        return attachedOtaStatus;
    }

    @IntDef({INSUFFICIENT_BATTERY, OTA_NOT_FINISHED, OTA_NOT_READY, UNEXPECTED_STATUS,
            OTA_STATUS_ERROR, CHUNK_WRITING_EXCEPTION, DFU_UNEXPECTED_LENGTH, DOWNLOADING_ERROR,
            NOT_CONNECTED, CONNECTION_LOST, UNKNOWN_ERROR})
    public @interface ErrorCode {}
}
