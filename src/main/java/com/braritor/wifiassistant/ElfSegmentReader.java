/*
 * Decodes one ELF32 program header; the caller passes the table's file offset rather than it
 * coming from the header.
 */
package com.braritor.wifiassistant;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// Reads the 32-bit program header number index of the table at offset.
public class ElfSegmentReader extends ElfSegment {

    public ElfSegmentReader(RandomAccessSource source, ElfFileBase header, long offset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The long cast keeps index * entry size from overflowing int before it is added.
        long base = offset + (long) index * header.programHeaderEntrySize;
        type = RandomAccessSource.readWord(source, buffer, base);
        this.offset = RandomAccessSource.readWord(source, buffer, base + 4);
        virtualAddress = RandomAccessSource.readWord(source, buffer, base + 8);
        // Offset 12, the physical address, is skipped; 16 and 20 are the sizes in the file and in
        // memory.
        fileSize = RandomAccessSource.readWord(source, buffer, base + 16);
        memorySize = RandomAccessSource.readWord(source, buffer, base + 20);
    }
}
