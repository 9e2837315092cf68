/*
 * Checks two binary parsers against hand-built buffers. The first test writes a 32-bit ELF header,
 * one program header and one section header to a temp file in both byte orders, then reads them
 * back through ElfFile. The second builds a NetBIOS node status answer and checks that
 * NodeStatusResponse fills in the owner's name, flags and MAC, plus each node entry.
 */
package com.braritor.wifiassistant.library;

import static org.junit.Assert.*;

import com.braritor.wifiassistant.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ElfAndNetbiosTest {

    @Test
    public void elfFileReadsHeaderAndStructuresInEitherByteOrder() throws Exception {
        for (ByteOrder order : new ByteOrder[]{ByteOrder.LITTLE_ENDIAN, ByteOrder.BIG_ENDIAN}) {
            // header; one program header at 52; section headers of 40 bytes at 84, number 1 a symbol table
            ByteBuffer b = ByteBuffer.allocate(164).order(order);
            // Header fields: the program header offset of 52 goes at 28 and the section header
            // offset of 84 at 32. Then come program header entry size 32 at 42, program header
            // count 1 at 44, and section header entry size 40 at 46.
            b.putInt(28, 52).putInt(32, 84).putShort(42, (short) 32).putShort(44, (short) 1).putShort(46, (short) 40);
            // The program header at 52 holds type 1 at +0, the virtual address at +8, 0x200 at +16
            // and 0x300 at +20. The parser reads +20 as memorySize.
            b.putInt(52, 1).putInt(60, 0xC0000000).putInt(68, 0x200).putInt(72, 0x300);
            // Section 1 starts at 84 + 40 = 124: name 7, type 2 at +4, offset 0x400 at +16, size
            // 0x40 at +20, link 3 at +24 and entry size 16 at +36. The symbol count is 0x40 / 16 =
            // 4, and the link becomes stringTableIndex 3.
            b.putInt(124, 7).putInt(128, 2).putInt(140, 0x400).putInt(144, 0x40).putInt(148, 3).putInt(160, 16);
            File f = File.createTempFile("lib", ".so");
            Files.write(f.toPath(), b.array());
            try (RandomAccessFile raf = new RandomAccessFile(f, "r")) {
                // The boolean tells ElfFile the buffer is big-endian. It must match the order used
                // to write it, or every multi-byte field is read reversed.
                ElfFile elf = new ElfFile(order == ByteOrder.BIG_ENDIAN, new RandomAccessSource(raf.getChannel()));
                assertEquals(84, elf.sectionHeaderOffset);
                assertEquals(1, elf.programHeaderCount);
                ElfSegment segment = elf.readSegmentData(elf.programHeaderOffset, 0);
                assertEquals(1, segment.type);
                assertEquals(0xC0000000L, segment.virtualAddress);
                assertEquals(0x300, segment.memorySize);
                ElfSection section = elf.readSection(1);
                assertEquals(2, section.type);
                assertEquals(0x400, section.offset);
                ElfSymbolTable symbols = elf.readSectionByIndex(1);
                assertEquals(3, symbols.stringTableIndex);
                assertEquals(4, symbols.symbolCount);
            }
            // Each byte order writes its own temp file, which is removed once the channel is
            // closed.
            f.delete();
        }
    }

    @Test
    public void nodeStatusResponseParsesOwnerNodesAndMac() {
        byte[] mac = {0x00, 0x11, 0x22, 0x33, 0x44, 0x55};
        ByteBuffer b = ByteBuffer.allocate(34 + 10 + 43);
        // "*" first-level encoded: '*' = 0x2A -> "CK", fifteen zero bytes -> "AA"
        b.put((byte) 0x20).put(("CK" + "AA".repeat(15)).getBytes()).put((byte) 0);
        // After the 34-byte question name come type 0x21, class 1, TTL 0 and data length 43. The
        // length covers the count byte 2, two 18-byte entries and the 6-byte MAC: 1 + 36 + 6 = 43.
        b.putShort((short) 0x21).putShort((short) 1).putInt(0).putShort((short) 43).put((byte) 2);
        // Each entry is a 15-character space-padded name, a suffix byte of 0 and two flag bytes.
        // 0x04 in the high flag byte marks the name active, and 0x84 adds the group bit.
        b.put(String.format("%-15s", "HOST1").getBytes()).put(new byte[]{0, 0x04, 0});
        b.put(String.format("%-15s", "WORKGROUP").getBytes()).put(new byte[]{0, (byte) 0x84, 0});
        b.put(mac);

        // The owner starts with an unknown name, and readBody fills it from the first node entry.
        NetbiosAddress owner = new NetbiosAddress(NetbiosAddress.UNKNOWN_NAME, 0x7f000001,
                false, 0, false, false, false, false, null);
        NodeStatusResponse response = new NodeStatusResponse(owner);
        // readBody returns the number of bytes it consumed. Here that is the whole 87-byte buffer:
        // 34 + 10 + 43.
        assertEquals(b.capacity(), response.readBody(b.array(), 0));
        assertEquals("*", response.questionName.name);
        assertEquals("HOST1", owner.hostName.name);
        assertTrue(owner.active && !owner.groupName);
        assertArrayEquals(mac, owner.macAddress);
        assertEquals("WORKGROUP", response.nodes[1].hostName.name);
        assertTrue(response.nodes[1].groupName);
    }
}
