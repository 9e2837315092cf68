/*
 * Decodes one ELF32 section header from a RandomAccessSource.
 */
package com.braritor.wifiassistant;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// Reads the 32-bit section header number index.
public class ElfSectionReader extends ElfSection {

    public ElfSectionReader(RandomAccessSource source, ElfFileBase header, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entry start, for example table at 0x1000, entry size 40, index 3: 0x1000 + 120 = 0x1078.
        long base = header.sectionHeaderOffset + index * header.sectionHeaderEntrySize;
        nameOffset = RandomAccessSource.readWord(source, buffer, base);
        type = RandomAccessSource.readWord(source, buffer, base + 4);
        // Offsets 8 and 12 (flags, address) are skipped; 16 and 20 hold the section's file offset
        // and size.
        offset = RandomAccessSource.readWord(source, buffer, base + 16);
        size = RandomAccessSource.readWord(source, buffer, base + 20);
    }
}
