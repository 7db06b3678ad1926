/*
 * Holds a ToneTouch position as x and y in [-1, 1], an amount z and an enabled flag, and converts
 * it to and from a 24-byte DSP block and a JSON object. Encoding runs x and y through a cubic gain
 * curve, giving one gain for the value and one for its negation on each axis. It also halves z
 * into a gain and derives filter coefficients from z by bilinear warping. Decoding recovers x and
 * y by a grid search over the same curve, so a round trip lands on a 0.002 step. Static helpers
 * rotate points inside the unit square, scale values, format the block as hex and map positions to
 * screen pixels.
 */
package dk.brarono.beoplay.bluetooth;

import android.graphics.PointF;

import dk.brarono.beoplay.entities.PointD;
import dk.brarono.beoplay.utils.HexUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;

import junit.framework.Assert;

import org.json.JSONException;
import org.json.JSONObject;

public class ToneTouchConfiguration {
    private double x = 0.0;
    private double y = 0.0;
    private double z = 0.0;
    private boolean enabled = false;

    public ToneTouchConfiguration(double newX, double newY, double newZ, boolean newEnabled) {
        x = newX;
        y = newY;
        z = newZ;
        enabled = newEnabled;
        // Clamps x and y into [-1, 1], e.g. 1.7 becomes 1.0 and -3 becomes -1.0; z is stored as
        // given, and dspData later asserts 0 <= z <= 1.
        if (x < 0) {
            x = Math.max(-1.0, x);
        } else if (x > 0) {
            x = Math.min(1.0, x);
        }
        if (y < 0) {
            y = Math.max(-1.0, y);
        } else if (y > 0) {
            y = Math.min(1.0, y);
        }
    }

    /**
     * Reads the block written by dspData: byte 1 is the disabled flag and bytes 2 to 11 hold five
     * 2-byte fixed-point gains; the trailing filter coefficients are not read, since they follow
     * from z.
     */
    public ToneTouchConfiguration(byte[] dspData) {
        // Longer input is cut to its first 24 bytes, while shorter input fails the assertion
        // below.
        if (dspData.length > 24) {
            dspData = Arrays.copyOf(dspData, 24);
        }
        Assert.assertTrue("ToneTouch dspData length: " + dspData.length, dspData.length == 24);

        boolean disabled = dspData[1] == 1;
        double gx1, gx2, gy1, gy2, gz;
        gx1 = fromFixedPointBytes(Arrays.copyOfRange(dspData, 2, 4));
        gx2 = fromFixedPointBytes(Arrays.copyOfRange(dspData, 4, 6));
        gy1 = fromFixedPointBytes(Arrays.copyOfRange(dspData, 6, 8));
        gy2 = fromFixedPointBytes(Arrays.copyOfRange(dspData, 8, 10));
        gz = fromFixedPointBytes(Arrays.copyOfRange(dspData, 10, 12));
        // Each axis is recovered from its two gains by grid search, so x and y come back on 0.002
        // steps and never as exactly 1.0.
        x = searchGainInverse(gx1, gx2);
        y = searchGainInverse(gy1, gy2);
        // Undoes the halving in dspData, e.g. a stored gain of 0.25 gives z = 0.5.
        z = 2.0 * gz;
        enabled = !disabled;
    }

    public ToneTouchConfiguration() {
        this(0.0, 0.0, 0.0, false);
    }

    /**
     * Writes lower-case two-digit hex, each byte followed by a space, and starts a new CRLF line
     * after every 16 bytes; col restarts at 1 because the byte that opens the new line is already
     * counted.
     */
    public String byteArrayToHex(byte[] a) {
        int charsPrTB = 3;
        StringBuilder sb = new StringBuilder(a.length * charsPrTB);
        int col = 0;
        for (byte b : a){
            if (col < 16) {                
                sb.append(String.format("%02x ", b));
                col += 1;
            } else {
                sb.append(String.format("\r\n%02x ", b));
                col = 1;
            }
        }
        return sb.toString();
    }

    /**
     * Starts from the zero, disabled defaults. The fields are assigned only after all six reads
     * succeed, so a missing ToneTouch object or any missing or non-numeric key leaves every
     * default in place; on a failed read, only the stack trace is printed.
     */
    public ToneTouchConfiguration(JSONObject json) {
        this(0.0, 0.0, 0.0, false);
        if (json.has("ToneTouch")) {
            try {
                JSONObject jsonToneTouch = json.getJSONObject("ToneTouch");
                boolean enabled = jsonToneTouch.getBoolean("enabled");
                double gx1, gx2, gy1, gy2, gz;
                gx1 = jsonToneTouch.getDouble("Gx1");
                gx2 = jsonToneTouch.getDouble("Gx2");
                gy1 = jsonToneTouch.getDouble("Gy1");
                gy2 = jsonToneTouch.getDouble("Gy2");
                gz = jsonToneTouch.getDouble("Gz");
                this.x = searchGainInverse(gx1, gx2);
                this.y = searchGainInverse(gy1, gy2);
                this.z = 2.0 * gz;
                this.enabled = enabled;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the constructors this does not clamp, and its flag is inverted: passing true leaves
     * the configuration disabled.
     */
    public void set(double x, double y, double z, boolean disabled) {
        this.x = offsetFromZero(x);
        this.y = offsetFromZero(y);
        this.z = z;
        this.enabled = !disabled;
    }

    /**
     * Moves the value 2e-7 toward zero, so 1.0 becomes 0.9999998 and -1.0 becomes -0.9999998; zero
     * itself goes to -0.0000002.
     */
    private double offsetFromZero(double el) {
        if (el < 0) {
            return el + 0.0000002;
        } else {
            return el - 0.0000002;
        }
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Uses the same gains as dspData plus k5 and k6 at 48 kHz only; k6 here uses 250 - 100*z, the
     * same frequency as in dspData. The JSON constructor reads back only the gains and the enabled
     * flag.
     */
    public JSONObject getJSON() {
        JSONObject jsonRoot = new JSONObject();
        JSONObject jsonToneTouch = new JSONObject();
        double gx1, gx2, gy1, gy2, gz;
        double k5, k6;
        double low, high;
        gx1 = gainCurve(x);
        gx2 = gainCurve(-x);
        gy1 = gainCurve(y);
        gy2 = gainCurve(-y);
        gz = 0.5 * z;
        low = 250;
        high = 1500;
        k5 = bilinearWarp(low + high * z, 48000);
        high = 100;
        k6 = bilinearWarp(low - high * z, 48000);
        try {
            jsonToneTouch.put("Gx1", gx1);
            jsonToneTouch.put("Gx2", gx2);
            jsonToneTouch.put("Gy1", gy1);
            jsonToneTouch.put("Gy2", gy2);
            jsonToneTouch.put("Gz", gz);
            jsonToneTouch.put("enabled", enabled);
            jsonToneTouch.put("k5", k5);
            jsonToneTouch.put("k6", k6);
            jsonRoot.put("ToneTouch", jsonToneTouch);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonRoot;
    }

    /**
     * Byte 0 is zero and byte 1 is 1 when disabled. Bytes 2 to 11 carry Gx1, Gx2, Gy1, Gy2 and Gz
     * as 2-byte fixed point. Bytes 12 to 23 carry k5 and k6, each at 44.1 and 48 kHz, as 3-byte
     * fixed point. The total, 2 + 5*2 + 4*3, is exactly 24.
     */
    public byte[] dspData() {
        Assert.assertTrue("x = " + x + " ulp = " + Math.ulp(x), x >= -1 && x <= 1);
        Assert.assertTrue("y = " + y + " ulp = " + Math.ulp(y), y >= -1 && y <= 1);
        Assert.assertTrue("z = " + z + " ulp = " + Math.ulp(z), z >= 0 && z <= 1);

        double gx1, gx2, gy1, gy2, gz;
        double k5at44100, k5at48000, k6at44100, k6at48000;
        double low, high;
        gx1 = gainCurve(x);
        gx2 = gainCurve(-x);
        gy1 = gainCurve(y);
        gy2 = gainCurve(-y);
        gz = z * 0.5;
        low = 250.0;
        high = 1500.0;
        // The k5 frequency runs from 250 Hz at z = 0 to 1750 Hz at z = 1, and the k6 frequency
        // below runs from 250 down to 150 Hz; for example, z = 0.5 gives 1000 and 200 Hz.
        k5at44100 = bilinearWarp(low + high * z, 44100);
        k5at48000 = bilinearWarp(low + high * z, 48000);
        high = -100.0;
        k6at44100 = bilinearWarp(low + high * z, 44100);
        k6at48000 = bilinearWarp(low + high * z, 48000);

        byte disabledFlag = (byte)(this.enabled ? 0 : 1);

        ByteBuffer dspDataBytes = ByteBuffer.allocate(24);
        dspDataBytes.put((byte)0);                        // byte 0
        dspDataBytes.put((byte)(disabledFlag & 0xFF));    // byte 1: Enable/Disable

        dspDataBytes.put(toFixedPointBytes(gx1, 2));
        dspDataBytes.put(toFixedPointBytes(gx2, 2));
        dspDataBytes.put(toFixedPointBytes(gy1, 2));
        dspDataBytes.put(toFixedPointBytes(gy2, 2));
        dspDataBytes.put(toFixedPointBytes(gz, 2));

        dspDataBytes.put(toFixedPointBytes(k5at44100, 3));
        dspDataBytes.put(toFixedPointBytes(k5at48000, 3));
        dspDataBytes.put(toFixedPointBytes(k6at44100, 3));
        dspDataBytes.put(toFixedPointBytes(k6at48000, 3));
        return dspDataBytes.array();
    }

    /**
     * Builds a signed fixed-point fraction greedily in the top bits of a 32-bit word: the first
     * bit weighs -1 and bit i weighs 2^-i. For example, 0.5 in 2 bytes sets only bit 30, giving 40
     * 00; -0.5 sets bit 31, adds 1 to get 0.5, then sets bit 30, giving C0 00. Bits past
     * byteCount*8 are never computed, so values are truncated, not rounded.
     */
    private byte[] toFixedPointBytes(double el, int byteCount) {
        Assert.assertTrue((el >= -1.0) && (el <= 1.0));
        Assert.assertTrue((byteCount > 1) && (byteCount <= 4));
        double power;
        long combined = 0;
        for (int currByte = 0; currByte < byteCount; ++currByte) {
            for (int offset = 0; offset < 8; ++offset) {
                int i = currByte * 8 + offset;
                if (i == 0 && el < 0) {
                    combined |= (1L << 31);         // Set MSB if negative
                    el += 1.0;
                } else {
                    power = 1.0/Math.pow(2.0, i);
                    if (el >= power) {
                        combined |= (1L << 31) >> i;
                        el -= power;
                    }
                }
            }
        }
        ByteBuffer bytes = ByteBuffer.allocate(byteCount);
        // Byte i takes word bits 31-8i down to 24-8i, most significant byte first.
        for (int i = 0; i < byteCount; i++) {
            int shift = (3 - i) * 8;
            long anded = combined >> shift;
            byte value = (byte)(anded & 0xFF);
            bytes.put(i, value);
        }
        return bytes.array();
    }

    /**
     * Cubic map from position to gain, giving about -0.00337 at -1, -0.00193 at 0 and 0.99648 at
     * 1, so every result fits the fixed-point range.
     */
    private double gainCurve(double el) {
        Assert.assertTrue(el >= -1.0 && el <= 1.0);

        double result;
        // Third order
        result = 0.03782749*el*el*el + 0.49848716*el*el + 0.46209961 * el - 0.00193403;

        return result;
    }

    /**
     * Prewarped bilinear coefficient (πf/fs - 1)/(πf/fs + 1), which is negative while πf/fs < 1;
     * for example, 250 Hz at 48 kHz gives about -0.968.
     */
    private double bilinearWarp(double frequencyToWarp, double sampleRate) {
        double warped;
        warped = (Math.PI * frequencyToWarp / sampleRate - 1) / (Math.PI * frequencyToWarp / sampleRate + 1);
        return warped;
    }

    /**
     * Reverses toFixedPointBytes: the first bit counts -1 and bit i counts 2^-i, so C0 00 gives -1
     * + 0.5 = -0.5. The mask with 1 discards the sign-extended bits of the signed byte.
     */
    private double fromFixedPointBytes(byte[] bytes) {
        int byteCount = bytes.length;
        Assert.assertTrue(byteCount > 1 && byteCount <= 4);

        double result = 0.0;
        for (int currByte = 0; currByte < bytes.length; ++currByte) {
            byte b = bytes[currByte];

            for (int offset = 0; offset < 8; ++offset) {
                int i = currByte * 8 + offset;
                double power = 1.0 / Math.pow(2.0, i);
                if (i == 0) {
                    power = -1.0;
                }
                int anded = (b >> (7 - offset)) & 0xFF;
                anded &= 1;
                result += power * anded;
            }
        }
        return result;
    }

    /**
     * Tries x = -1 + 2i/1000 for i from 0 to 999, i.e. -1 to 0.998 in steps of 0.002, and keeps
     * the x whose gain pair is closest to the targets in squared error. On ties the earlier x
     * wins, and targets far off the curve still return the nearest grid point.
     */
    private double searchGainInverse(double target1, double target2) {
        double bestX = 0.0;
        double bestError = 1000.0;
        int searchSteps = 1000;
        for (int i = 0; i < searchSteps; ++i) {
            double x = (2.0 * i / searchSteps) - 1.0;
            double gx1 = gainCurve(x);
            double gx2 = gainCurve(-x);
            double error = Math.pow(gx1 - target1, 2) + Math.pow(gx2 - target2, 2);
            if (error < bestError) {
                bestError = error;
                bestX = x;
            }
        }
        return bestX;
    }

    private static double magnitude(double x, double y) {
        return Math.sqrt(x* x + y* y);
    }

    /**
     * Gives the distance from the origin to the edge of the square [-1, 1]² along the angle. The
     * angle is folded into [0, π/2], then the result is 1/cos up to π/4 and cot/cos, which equals
     * 1/sin, beyond. For example, 0 gives 1, π/4 gives √2 and π/3 gives about 1.155.
     */
    private static double magnitudeForAngle(double rawAngle)
    {
        double referenceAngle = Math.abs(rawAngle);
        double magnitude = 1.0;
        if (referenceAngle > Math.PI/2.0)
        {
            referenceAngle -= Math.PI/2.0;
        }
        if (referenceAngle > Math.PI/4.0)
        {
            magnitude = 1/Math.tan(referenceAngle);
        }
        magnitude /= Math.cos(referenceAngle);
        return magnitude;
    }

    /**
     * Rotates a point while keeping its share of the way to the square's edge: the magnitude is
     * divided by the edge distance at the old angle and multiplied by the edge distance at the new
     * one. For example, (1, 0) rotated by π/4 ends at √2 along π/4, which is (1, 1).
     */
    public static PointD normalizedRotatedPoint(double x, double y, double rotationRadians)
    {
        if (rotationRadians == 0.0)
        {
            return new PointD(x, y);
        }
        double currentMagnitude = magnitude(x, y);
        double currentAngle = Math.atan2(y, x);
        double startMaxMagnitude = magnitudeForAngle(currentAngle);
        Assert.assertTrue("startMaxMagnitude should be within [0..sqrt(2)], was " + startMaxMagnitude,
                startMaxMagnitude >= 0.0 && startMaxMagnitude <= Math.sqrt(2)+0.001);
        double normalizedMagnitude = currentMagnitude/startMaxMagnitude;
        double rotatedAngle = currentAngle + rotationRadians;

        // wrap angle into [-pi..pi] if needed
        if (rotatedAngle > Math.PI)
        {
            rotatedAngle -= 2*Math.PI;
        }
        else if (rotatedAngle < -Math.PI)
        {
            rotatedAngle += 2*Math.PI;
        }

        Assert.assertTrue("rotatedAngle should be within [-pi..pi], was " + rotatedAngle,
                rotatedAngle >= -Math.PI-0.001 && rotatedAngle <= Math.PI+0.001);
        double endMaxMagnitude = magnitudeForAngle(rotatedAngle);
        Assert.assertTrue("endMaxMagnitude should be within [0..sqrt(2)], was " + endMaxMagnitude,
                endMaxMagnitude >= 0.0 && endMaxMagnitude <= Math.sqrt(2)+0.001);
        double resizedRotatedMagnitude = normalizedMagnitude*endMaxMagnitude;

        double rotatedX = resizedRotatedMagnitude*Math.cos(rotatedAngle);
        double rotatedY = resizedRotatedMagnitude*Math.sin(rotatedAngle);
        return new PointD(rotatedX, rotatedY);
    }

    /**
     * Scales by |maxPositive| for positive values and by |maxNegative| otherwise, e.g. (0.5, 0.8,
     * -0.6) gives 0.4 and (-0.5, 0.8, -0.6) gives -0.3.
     */
    public static double forwardLimit(double value, double maxPositive, double maxNegative)
    {
        double constrain = (value > 0.0) ? maxPositive : maxNegative;
        double constrainInverse = Math.abs(constrain);
        return constrainInverse * value;
    }

    /**
     * Divides by the same magnitudes to undo forwardLimit, e.g. backwardLimit(0.4, 0.8, -0.6)
     * gives 0.5; zero takes the maxPositive branch.
     */
    public static double backwardLimit(double value, double maxPositive, double maxNegative)
    {
        double constrain = (value >= 0.0) ? maxPositive : maxNegative;
        double constrainInverse = Math.abs(constrain);
        return value / constrainInverse;
    }

    /**
     * Wraps the hex text in braces and puts a space after every six characters, so 12 characters
     * come out as {xxxxxx xxxxxx}.
     */
    public static String readableToneTouchConfiguration(byte[] bytes) {
        String hexString = HexUtils.bytesToHex(bytes);

        // Group hex digits in blocks of six
        StringBuilder result = new StringBuilder(54);
        char[] hexStringArray = hexString.toCharArray();
        result.append("{");
        for (int i=0; i<hexStringArray.length; i++) {
            if (i % 6 == 0 && i > 0) {
                result.append(" ");
            }
            result.append(hexStringArray[i]);
        }


        return result.append("}").toString();
    }

    /**
     * Puts equalizer (0, 0) at the centre of the parent and flips y: x = -1, 0 and 1 map to 0,
     * width/2 and width, while y = 1 maps to the top (0) and y = -1 to the height.
     */
    public static PointF convertEqualizerPointToScreenCoordinate(float parentWidth, float parentHeight, double equalizerX, double equalizerY) {
        double halfPoint = 0.5;
        double zeroReference = 1, unitReferenceX = 1, unitReferenceY = 1;
        return new PointF((float)((equalizerX + zeroReference) * parentWidth/unitReferenceX * halfPoint),
                (float)(((-unitReferenceY * equalizerY) + zeroReference) * parentHeight/unitReferenceY * halfPoint));
    }

    /**
     * Reports "disabled" when off; otherwise it reports the raw x, y and z values.
     */
    public String getTrackingString(){
        String result = "disabled";
        if(isEnabled()){
            result = "x: " + getX() + ", y: " + getY() + ", z: " + getZ();
        }
        return result;
    }

}
