package dk.brarono.beoplay.entities.otto.device;

/**
 * Signals that one write of the connect alarm tone touch flow has completed. It is posted
 * without a session and carries no data.
 */
public class ConnectAlarmToneTouchFlowEvent
{
}
