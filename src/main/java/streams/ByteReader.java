package streams;

import java.io.IOException;

/**
 * Reads an image header byte by byte: unsigned 8- and 16-bit values and skips.
 */
public interface ByteReader {
    short readUInt8() throws IOException;

    int readUInt16() throws IOException;

    long skip(long count) throws IOException;
}
