/*
 * Base for a decoded section header: name offset, type, file offset and size.
 */
package com.braritor.wifiassistant;

// A section header.
public abstract class ElfSection {
    public long nameOffset;
    public long type;
    public long offset;
    public long size;
}
