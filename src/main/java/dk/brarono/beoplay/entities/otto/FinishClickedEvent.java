/*
 * Event with no fields or state; only its type carries meaning.
 */
package dk.brarono.beoplay.entities.otto;

public class FinishClickedEvent {
    public FinishClickedEvent() {

    }
}
