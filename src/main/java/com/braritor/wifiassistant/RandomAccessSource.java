/*
 * Reads fixed-size pieces of a file channel by absolute offset into a ByteBuffer that the caller
 * supplies and reuses.
 */
package com.braritor.wifiassistant;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

// Reads bytes of a file at a given offset.
public class RandomAccessSource {
    public final FileChannel channel;

    public RandomAccessSource(FileChannel channel) {
        this.channel = channel;
    }

    // Fills the first length bytes of buffer from offset and rewinds it, ready for one get.
    public void read(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        // buffer's capacity must be at least length, or setting the limit throws.
        buffer.limit(length);
        int done = 0;
        while (done < length) {
            // A positional read leaves the channel's own position alone and may return fewer bytes
            // than asked, so the loop keeps reading from offset + done.
            int n = channel.read(buffer, offset + done);
            if (n == -1) {
                throw new EOFException();
            }
            done += n;
        }
        buffer.position(0);
    }

    // An unsigned 32-bit word at offset.
    public static long readWord(RandomAccessSource source, ByteBuffer buffer, long offset) throws IOException {
        source.read(buffer, offset, 4);
        // getInt uses the buffer's byte order; masking keeps the word unsigned, so bytes FF FF FF
        // FE give 4294967294 instead of -2.
        return buffer.getInt() & 0xFFFFFFFFL;
    }
}
