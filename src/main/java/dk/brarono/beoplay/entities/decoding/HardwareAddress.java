/*
 * Holds a hardware address as the byte array passed in, returned unchanged.
 */
package dk.brarono.beoplay.entities.decoding;

public class HardwareAddress {

  private byte[] _address;

  public HardwareAddress(byte[] address) {
    _address = address;
  }

  public byte[] getHardwareAddress() {
    return _address;
  }
}
