/*
 * Holds the decoded ELF header values the entry readers need and declares how one program header,
 * section header or symbol table section is read.
 */
package com.braritor.wifiassistant;

import java.io.IOException;

// The fields of an ELF header and the structures it leads to.
public abstract class ElfFileBase {
    /**
     * Chooses the byte order every entry reader applies to its buffer.
     */
    public boolean bigEndian;
    public long programHeaderOffset;
    public long sectionHeaderOffset;
    public int programHeaderEntrySize;
    public int programHeaderCount;
    public int sectionHeaderEntrySize;

    // Program header (segment) number index of the table at offset.
    public abstract ElfSegment readSegmentData(long offset, int index) throws IOException;

    // Section header number index.
    public abstract ElfSection readSection(long index) throws IOException;

    // Section header number index, read as a symbol table section.
    public abstract ElfSymbolTable readSectionByIndex(int index) throws IOException;
}
