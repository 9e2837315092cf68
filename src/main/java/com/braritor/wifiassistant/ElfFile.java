/*
 * Reads the fixed fields of a 32-bit ELF header from a random-access source in the chosen byte
 * order. It stores the program and section header offsets, the entry sizes and the program header
 * count. The three read methods pass this file and its source to reader objects for segments,
 * sections and symbol tables.
 */
package com.braritor.wifiassistant;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfFile extends ElfFileBase {

    public final RandomAccessSource randomAccess;

    public ElfFile(boolean bigEndian, RandomAccessSource randomAccessSource) throws IOException {
        this.bigEndian = bigEndian;
        this.randomAccess = randomAccessSource;
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        randomAccessSource.read(buffer, 16L, 2);
        buffer.getShort();
        randomAccessSource.read(buffer, 28L, 4);
        // Masking with 4294967295L turns the signed int into an unsigned 32-bit value, so a stored
        // 0x80000000 becomes 2147483648 rather than -2147483648.
        this.programHeaderOffset = buffer.getInt() & 4294967295L;
        randomAccessSource.read(buffer, 32L, 4);
        this.sectionHeaderOffset = buffer.getInt() & 4294967295L;
        randomAccessSource.read(buffer, 42L, 2);
        this.programHeaderEntrySize = buffer.getShort() & 65535;
        randomAccessSource.read(buffer, 44L, 2);
        this.programHeaderCount = buffer.getShort() & 65535;
        randomAccessSource.read(buffer, 46L, 2);
        this.sectionHeaderEntrySize = buffer.getShort() & 65535;
        randomAccessSource.read(buffer, 48L, 2);
        buffer.getShort();
        randomAccessSource.read(buffer, 50L, 2);
        buffer.getShort();
    }

    @Override
    public ElfSegment readSegmentData(long offset, int index) throws IOException {
        return new ElfSegmentReader(this.randomAccess, this, offset, index);
    }

    @Override
    public ElfSection readSection(long index) throws IOException {
        return new ElfSectionReader(this.randomAccess, this, index);
    }

    @Override
    public ElfSymbolTable readSectionByIndex(int index) throws IOException {
        return new ElfSymbolTableReader(this.randomAccess, this, index);
    }
}
