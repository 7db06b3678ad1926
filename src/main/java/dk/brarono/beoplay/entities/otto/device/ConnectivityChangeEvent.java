package dk.brarono.beoplay.entities.otto.device;

/**
 * Indicates that a connectivity change has occurred.
 */
public class ConnectivityChangeEvent
{

}
