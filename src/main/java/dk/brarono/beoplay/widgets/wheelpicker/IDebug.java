/*
 * Declares one setter that switches a boolean debug flag on or off.
 */
package dk.brarono.beoplay.widgets.wheelpicker;

public interface IDebug {
    void setDebug(boolean debug);
}
