/*
 * Converts an alarm to and from its 6-byte form, laid out as slot index, minute, hour, repeat-day
 * bitmask, tone ordinal and state ordinal. formRawData decodes and returns the slot index beside
 * the Alarm. toRawData encodes into the internal _raw array and returns that same array.
 * fromInteger and toInteger turn the repeat byte into a seven-entry day list and back, moving bit
 * 0 to the end of the list.
 */
package dk.brarono.beoplay.entities;

import android.support.v4.util.Pair;

import java.math.BigInteger;
import java.util.ArrayList;

public class Alarm {
    private int index;

    private static final int IDX_ALARM = 0;
    private static final int IDX_MINUTE = 1;
    private static final int IDX_HOUR = 2;
    private static final int IDX_REPEAT = 3;
    private static final int IDX_TONE = 4;
    private static final int IDX_STATE = 5;


    private int _hour;
    private int _minute;
    private ArrayList <Boolean> _selectedDays;
    private AlarmSource _tone;
    private AlarmState _state;

    /**
     * The array that toRawData fills and returns. An alarm decoded by formRawData keeps the
     * caller's array here, so encoding writes over those source bytes.
     */
    private byte[] _raw = new byte[6];

    /**
     * Sets only the slot index; tone, state and days stay null, and toRawData reads all three.
     */
    public Alarm(int index){
        this.index=index;
    }
    /**
     * Tone and state must be valid ordinals (0 to 2) or values() indexing throws. The index field
     * is not set here.
     */
    private Alarm(int minute, int hour, ArrayList <Boolean> selectedDays, int source, int state, byte[] raw){
        this._minute = minute;
        this._hour = hour;
        this._selectedDays = selectedDays;

        this._tone = AlarmSource.values()[source];
        this._state = AlarmState.values()[state];
        this._raw = raw;
    }
    public Alarm(int minute, int hour, ArrayList <Boolean> selectedDays, int source, int state){
        this._minute = minute;
        this._hour = hour;
        this._selectedDays = selectedDays;

        this._tone = AlarmSource.values()[source];
        this._state = AlarmState.values()[state];
    }

    public enum AlarmSource{
        LAST_PLAYED,
        TONE1,
        TONE2
    }
    public enum AlarmState{
        DISABLED,
        ENABLED,
        DELETED
    }

    public void setIndex(int index){
        this.index=index;
    }
    public int getIndex(){
        return this.index;
    }
    public static Pair<Integer, Alarm> formRawData(byte[] raw){
        // The slot index is returned as the pair's first value; the Alarm's own index stays 0
        // unless setIndex is called.
        int idx = (int)raw[IDX_ALARM];
        Alarm alarm = new Alarm((int)raw[IDX_MINUTE],(int)raw[IDX_HOUR],fromInteger(raw[IDX_REPEAT]),(int)raw[IDX_TONE],(int)raw[IDX_STATE], raw);
        return new Pair<>(idx, alarm);
    }
    private static ArrayList <Boolean> fromInteger (int source){
        ArrayList <Boolean> list = new ArrayList<Boolean>();
        // The binary digits are parsed as a decimal number only so %07d can left-pad them to seven
        // characters, e.g. 3 becomes "0000011".
        String sourceString = String.format("%07d", new BigInteger(Integer.toBinaryString(source)));
        for(int i = sourceString.length() -1; i>= 0; i--)
        {
            // Walking from the last character puts bit 0 at list position 0, so "0000011" gives
            // [T,T,F,F,F,F,F].
            list.add (Integer.valueOf(Character.toString(sourceString.charAt(i))) == 1);
        }
        // Move the first day to the end of the list
        boolean isSunday = list.remove(0);
        // After the move the example list is [T,F,F,F,F,F,T], with bit 0 last.
        list.add(isSunday);
        return list;
    }
    /**
     * Temporarily reorders the caller's list and puts the original order back before returning.
     * [T,F,F,F,F,F,T] becomes [T,T,F,F,F,F,F], is written from the end as "0000011" and parses to
     * 3.
     */
    private static int toInteger (ArrayList <Boolean> list){
        // Move the last day back to the front before encoding
        list.add(0, list.remove(list.size()-1));

        StringBuilder key = new StringBuilder("");
        for (int i = list.size()-1; i >= 0; i--)
        {
            key.append(list.get(i) ? "1" : "0");
        }
        // Restore the original order
        list.add(list.remove(0));
        return Integer.valueOf(key.toString(), 2);
    }

    public AlarmSource getTone(){
        return this._tone;
    }
    public AlarmState getState(){
        return this._state;
    }
    public int getHour(){
        return _hour;
    }
    public int getMinute(){
        return this._minute;
    }
    public ArrayList <Boolean> getSelectedDays(){
        return this._selectedDays;
    }

    public boolean isDeleted(){
        return this.getState() == AlarmState.DELETED;
    }
    public boolean isEnabled(){
        return this.getState() == AlarmState.ENABLED;
    }
    public boolean isDisabled(){
        return this.getState() == AlarmState.DISABLED;
    }
    public void setState(AlarmState state){
        this._state = state;
    }

    public byte[] toRawData(){
        // Writes each field at the same index formRawData reads it from, and tone and state as
        // enum ordinals.
        _raw[IDX_ALARM] = (byte)index;
        _raw[IDX_MINUTE] = (byte)_minute;
        _raw[IDX_HOUR] = (byte)_hour;
        _raw[IDX_TONE] = (byte)_tone.ordinal();
        _raw[IDX_STATE] = (byte)_state.ordinal();
        int days = toInteger(_selectedDays);
        _raw[IDX_REPEAT] = (byte)days;
        return _raw ;
    }
    public void setHour(int hour){
        this._hour=hour;
    }
    public void setMinute(int minute){
        this._minute=minute;
    }
}
