/*
 * Field-free event whose type alone is the message it carries.
 */
package dk.brarono.beoplay.entities.otto;

public class ConnectivityChangeEvent {
  
  public ConnectivityChangeEvent() {
  
  }
}
