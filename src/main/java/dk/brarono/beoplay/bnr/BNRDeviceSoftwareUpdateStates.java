/*
 * Lists the software-update states. requestSoftwareUpdateState sends a constant's name() verbatim,
 * for example "checkingForUpdates".
 */
package dk.brarono.beoplay.bnr;

public enum BNRDeviceSoftwareUpdateStates {
    idle,
    checkingForUpdates,
    updateAvailable,
    downloading,
    downloaded,
    installing,
    failed
}
