/*
 * Base for a decoded program header: type, file offset, virtual address, and sizes in file and
 * memory.
 */
package com.braritor.wifiassistant;

// A program header: one segment of the file.
public abstract class ElfSegment {
    public long type;
    public long offset;
    public long virtualAddress;
    public long fileSize;
    public long memorySize;
}
