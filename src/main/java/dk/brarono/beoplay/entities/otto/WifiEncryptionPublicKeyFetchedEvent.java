/*
 * Event carrying an encryption public key as a string, stored as given and returned unchanged by
 * the getter.
 */
package dk.brarono.beoplay.entities.otto;

public class WifiEncryptionPublicKeyFetchedEvent {
  private String encryptionPublicKey;

  public WifiEncryptionPublicKeyFetchedEvent(String encryptionPublicKey) {
    this.encryptionPublicKey = encryptionPublicKey;
  }

  public String getEncryptionPublicKey() {
    return encryptionPublicKey;
  }
}
