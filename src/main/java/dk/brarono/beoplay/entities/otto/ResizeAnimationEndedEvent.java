/*
 * An instance holds nothing; only the event's type is informative.
 */
package dk.brarono.beoplay.entities.otto;

public class ResizeAnimationEndedEvent {
    public ResizeAnimationEndedEvent() {
    }
}
