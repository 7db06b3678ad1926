// Stands in for japng's net.ellerton.japng.reader.PngReadHelper: reads a PNG stream chunk by chunk
// (checking signature and CRCs) into a chunk reader and returns its result.
package net.ellerton.japng.reader;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.CRC32;

import net.ellerton.japng.error.PngException;
import net.ellerton.japng.error.PngIntegrityException;

public class PngReadHelper {
    private static final byte[] SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    public static <T> T read(InputStream inputStream, DefaultPngChunkReader<T> reader) throws PngException {
        DataInputStream in = new DataInputStream(inputStream);
        try {
            byte[] signature = new byte[8];
            in.readFully(signature);
            if (!Arrays.equals(signature, SIGNATURE)) {
                throw new PngIntegrityException("Not a PNG stream");
            }
            String type;
            do {
                int length = in.readInt();
                byte[] chunk = new byte[4 + length];
                in.readFully(chunk);
                CRC32 crc = new CRC32();
                crc.update(chunk);
                if ((int) crc.getValue() != in.readInt()) {
                    throw new PngIntegrityException("Bad CRC");
                }
                type = new String(chunk, 0, 4, StandardCharsets.US_ASCII);
                reader.readChunk(type, chunk, 4, length);
            } while (!type.equals("IEND"));
        } catch (IOException e) {
            throw new PngIntegrityException("Truncated PNG stream: " + e.getMessage());
        }
        return reader.getResult();
    }
}
