/*
 * Event carrying one float full-height value, fixed at construction and read back unchanged.
 */
package dk.brarono.beoplay.entities.otto;

public class ButtonFullHeightEvent {

  private final float _fullHeight;

  public ButtonFullHeightEvent(float fullHeight) {
    _fullHeight = fullHeight;
  }

  public float getFullHeight() {
    return _fullHeight;
  }
}
