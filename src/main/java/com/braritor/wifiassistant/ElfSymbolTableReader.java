/*
 * Reads the ELF32 section header fields a symbol table walk needs and works out the entry count.
 */
package com.braritor.wifiassistant;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// Reads the 32-bit section header number index as a symbol table (sh_offset, sh_size, sh_link, sh_entsize).
public class ElfSymbolTableReader extends ElfSymbolTable {

    public ElfSymbolTableReader(RandomAccessSource source, ElfFileBase header, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long base = header.sectionHeaderOffset + (long) index * header.sectionHeaderEntrySize;
        offset = RandomAccessSource.readWord(source, buffer, base + 16);
        size = RandomAccessSource.readWord(source, buffer, base + 20);
        // sh_link sits at 24; 28 and 32 (sh_info, sh_addralign) are skipped before sh_entsize at
        // 36.
        stringTableIndex = RandomAccessSource.readWord(source, buffer, base + 24);
        entrySize = RandomAccessSource.readWord(source, buffer, base + 36);
        // A section of 160 bytes with 16-byte entries gives 10; an entry size of 0 gives 0 instead
        // of dividing by zero.
        symbolCount = entrySize == 0 ? 0 : size / entrySize;
    }
}
