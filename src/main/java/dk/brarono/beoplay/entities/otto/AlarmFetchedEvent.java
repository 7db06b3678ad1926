/*
 * Event pairing an alarm with the int index given alongside it; both fields are final and are set
 * only in the constructor.
 */
package dk.brarono.beoplay.entities.otto;

import dk.brarono.beoplay.entities.Alarm;

public class AlarmFetchedEvent {

    private final int _index;
    private final Alarm _alarm;

    public AlarmFetchedEvent(int index, Alarm alarm) {
        _index = index;
        _alarm = alarm;
    }

    public int getIndex() {
        return _index;
    }

    public Alarm getAlarm() {
        return _alarm;
    }
}
