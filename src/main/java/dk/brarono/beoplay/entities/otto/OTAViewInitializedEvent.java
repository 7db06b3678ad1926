package dk.brarono.beoplay.entities.otto;

/**
 * Indicate that the OTA screen is initialized.
 */
public class OTAViewInitializedEvent
{
}
