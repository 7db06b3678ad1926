/*
 * Named stages of a device software update, from idle to failed.
 */
package dk.brarono.beoplay.bonjour;

public enum BNRDeviceSoftwareUpdateStates {
    idle,
    checkingForUpdates,
    updateAvailable,
    downloading,
    downloaded,
    installing,
    failed
}
