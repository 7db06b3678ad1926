package dk.brarono.beoplay.entities.otto;

/**
 * Indicate that the ToneTouch screen is initialized.
 */
public class ToneTouchViewInitializedEvent
{
}
