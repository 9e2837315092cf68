/*
 * Base for a decoded symbol table section; symbolCount is derived from size and entry size.
 */
package com.braritor.wifiassistant;

// A symbol table section: where its entries are and how many there are.
public abstract class ElfSymbolTable {
    public long offset;
    public long size;
    // index of the section holding the symbol names
    public long stringTableIndex;
    public long entrySize;
    public long symbolCount;
}
