/*
 * Maps a product item number to the ordered sequence of HelpButtonState steps that
 * BaseTutorialActivity walks through. getListToProduct compares the item number case-insensitively
 * against a fixed set of codes and delegates to one private builder per product, each returning a
 * new list whose element order is the step order. Unknown item numbers yield null, so callers must
 * check the result before use.
 */
package dk.brarono.beoplay.entities;

import dk.brarono.beoplay.activities.BaseTutorialActivity;

import java.util.ArrayList;

public class WizardsOnboardingList {

    /**
     * Branches are tried in order and the first match wins, e.g. "HP12" matches the "hp12" branch.
     * itemNumber must not be null, because equalsIgnoreCase is called on it and would throw
     * NullPointerException.
     */
    public static ArrayList<BaseTutorialActivity.HelpButtonState> getListToProduct(String itemNumber) {

        // Left null unless a branch matches, which is how an unsupported item number reaches the
        // caller.
        ArrayList<BaseTutorialActivity.HelpButtonState> helpButtonStateArrayList = null;

        if (itemNumber.equalsIgnoreCase("hp10")) {
            helpButtonStateArrayList = getListToProductHP10();
        }
        else if (itemNumber.equalsIgnoreCase("hp12")) {
            helpButtonStateArrayList = getListToProductHP12();
        }
        else if (itemNumber.equalsIgnoreCase("hp14")) {
            helpButtonStateArrayList = getListToProductHP14();
        }
        else if (itemNumber.equalsIgnoreCase("ca18")) {
            helpButtonStateArrayList = getListToProductCA18();
        }
        else if (itemNumber.equalsIgnoreCase("ca19") || itemNumber.equalsIgnoreCase("ca19b")) {
                helpButtonStateArrayList = getListToProductCA19();
        }
        else if (itemNumber.equalsIgnoreCase("ca10mk2")) {
                helpButtonStateArrayList = getListToProductCA10MK2();
        }
        else if (itemNumber.equalsIgnoreCase("ca20")) {
            helpButtonStateArrayList = getListToProductCA20();
        }
        else if (itemNumber.equalsIgnoreCase("db1")) {
            helpButtonStateArrayList = getListToProductDB1();
        }
        else if (itemNumber.equalsIgnoreCase("de2")) {
            helpButtonStateArrayList = getListToProductDE2();
        }

        return helpButtonStateArrayList;
    }

    private static ArrayList<BaseTutorialActivity.HelpButtonState> getListToProductCA18(){
        // Double-brace initialisation: an anonymous ArrayList subclass whose initializer adds the
        // steps, so each call gets a fresh mutable list that callers may change without affecting
        // later calls. Because this is a static method, the anonymous class holds no outer
        // instance.
        return new ArrayList<BaseTutorialActivity.HelpButtonState>() {{
            add(BaseTutorialActivity.HelpButtonState.SETTINGS);
            add(BaseTutorialActivity.HelpButtonState.PLAYED);
            add(BaseTutorialActivity.HelpButtonState.NEXT);
            add(BaseTutorialActivity.HelpButtonState.PAUSED);
            add(BaseTutorialActivity.HelpButtonState.DONE);
        }};
    }

    /**
     * Builds the same five steps as the CA18 list, but as a separate method, so editing one
     * sequence leaves the other unchanged.
     */
    private static ArrayList<BaseTutorialActivity.HelpButtonState> getListToProductCA19(){
        return new ArrayList<BaseTutorialActivity.HelpButtonState>() {{
          	add(BaseTutorialActivity.HelpButtonState.SETTINGS);
            add(BaseTutorialActivity.HelpButtonState.PLAYED);
            add(BaseTutorialActivity.HelpButtonState.NEXT);
            add(BaseTutorialActivity.HelpButtonState.PAUSED);
            add(BaseTutorialActivity.HelpButtonState.DONE);
        }};
    }

    /**
     * Same five-step sequence as CA18 and CA19, ending in DONE.
     */
    private static ArrayList<BaseTutorialActivity.HelpButtonState> getListToProductCA20(){
        return new ArrayList<BaseTutorialActivity.HelpButtonState>() {{
            add(BaseTutorialActivity.HelpButtonState.SETTINGS);
            add(BaseTutorialActivity.HelpButtonState.PLAYED);
            add(BaseTutorialActivity.HelpButtonState.NEXT);
            add(BaseTutorialActivity.HelpButtonState.PAUSED);
            add(BaseTutorialActivity.HelpButtonState.DONE);
        }};
    }

    /**
     * Also the shared five-step sequence; all four products with this sequence must be edited
     * separately to keep them in step.
     */
    private static ArrayList<BaseTutorialActivity.HelpButtonState> getListToProductCA10MK2(){
        return new ArrayList<BaseTutorialActivity.HelpButtonState>() {{
            add(BaseTutorialActivity.HelpButtonState.SETTINGS);
            add(BaseTutorialActivity.HelpButtonState.PLAYED);
            add(BaseTutorialActivity.HelpButtonState.NEXT);
            add(BaseTutorialActivity.HelpButtonState.PAUSED);
            add(BaseTutorialActivity.HelpButtonState.DONE);
        }};
    }

    /**
     * Nine steps; unlike HP12 and HP14 it starts with INSERT_EARPHONES before SETTINGS, has no ANC
     * or HEADPHONE steps, and asks for VOLUME_DOWN before VOLUME_UP.
     */
    private static ArrayList<BaseTutorialActivity.HelpButtonState> getListToProductHP10(){
        return new ArrayList<BaseTutorialActivity.HelpButtonState>() {{

            add(BaseTutorialActivity.HelpButtonState.INSERT_EARPHONES);
            add(BaseTutorialActivity.HelpButtonState.SETTINGS);
            add(BaseTutorialActivity.HelpButtonState.PLAYED);
            add(BaseTutorialActivity.HelpButtonState.TRANSPARENCY_ON);
            add(BaseTutorialActivity.HelpButtonState.TRANSPARENCY_OFF);
            add(BaseTutorialActivity.HelpButtonState.VOLUME_DOWN);
            add(BaseTutorialActivity.HelpButtonState.VOLUME_UP);
            add(BaseTutorialActivity.HelpButtonState.PAUSED);
            add(BaseTutorialActivity.HelpButtonState.DONE);
        }};
    }

    /**
     * Thirteen steps, identical to the HP14 list: transparency, ANC and headphone on/off pairs,
     * then VOLUME_UP before VOLUME_DOWN, ending in PAUSED and DONE.
     */
    private static ArrayList<BaseTutorialActivity.HelpButtonState> getListToProductHP12(){
        return new ArrayList<BaseTutorialActivity.HelpButtonState>() {{
            add(BaseTutorialActivity.HelpButtonState.SETTINGS);
            add(BaseTutorialActivity.HelpButtonState.INSERT_EARPHONES);
            add(BaseTutorialActivity.HelpButtonState.TRANSPARENCY_ON);
            add(BaseTutorialActivity.HelpButtonState.TRANSPARENCY_OFF);
            add(BaseTutorialActivity.HelpButtonState.ANC_OFF);
            add(BaseTutorialActivity.HelpButtonState.ANC_ON);
            add(BaseTutorialActivity.HelpButtonState.PLAYED);
            add(BaseTutorialActivity.HelpButtonState.HEADPHONE_OFF);
            add(BaseTutorialActivity.HelpButtonState.HEADPHONE_ON);
            add(BaseTutorialActivity.HelpButtonState.VOLUME_UP);
            add(BaseTutorialActivity.HelpButtonState.VOLUME_DOWN);
            add(BaseTutorialActivity.HelpButtonState.PAUSED);
            add(BaseTutorialActivity.HelpButtonState.DONE);
        }};
    }

    /**
     * Same thirteen steps as HP12, kept in its own method so the two products can diverge.
     */
    private static ArrayList<BaseTutorialActivity.HelpButtonState> getListToProductHP14(){
        return new ArrayList<BaseTutorialActivity.HelpButtonState>() {{
            add(BaseTutorialActivity.HelpButtonState.SETTINGS);
            add(BaseTutorialActivity.HelpButtonState.INSERT_EARPHONES);
            add(BaseTutorialActivity.HelpButtonState.TRANSPARENCY_ON);
            add(BaseTutorialActivity.HelpButtonState.TRANSPARENCY_OFF);
            add(BaseTutorialActivity.HelpButtonState.ANC_OFF);
            add(BaseTutorialActivity.HelpButtonState.ANC_ON);
            add(BaseTutorialActivity.HelpButtonState.PLAYED);
            add(BaseTutorialActivity.HelpButtonState.HEADPHONE_OFF);
            add(BaseTutorialActivity.HelpButtonState.HEADPHONE_ON);
            add(BaseTutorialActivity.HelpButtonState.VOLUME_UP);
            add(BaseTutorialActivity.HelpButtonState.VOLUME_DOWN);
            add(BaseTutorialActivity.HelpButtonState.PAUSED);
            add(BaseTutorialActivity.HelpButtonState.DONE);
        }};
    }

    /**
     * A single SETTINGS step with no DONE entry, so the tutorial for this product has only one
     * step.
     */
    private static ArrayList<BaseTutorialActivity.HelpButtonState> getListToProductDB1(){
        return new ArrayList<BaseTutorialActivity.HelpButtonState>() {{
          	add(BaseTutorialActivity.HelpButtonState.SETTINGS);
        }};
    }

    /**
     * Like DB1, only SETTINGS, giving a one-step list without DONE.
     */
    private static ArrayList<BaseTutorialActivity.HelpButtonState> getListToProductDE2(){
        return new ArrayList<BaseTutorialActivity.HelpButtonState>() {{
            add(BaseTutorialActivity.HelpButtonState.SETTINGS);
        }};
    }
}
