/*
 * Base for name-service packets: readResourceRecord parses one resource record's fixed fields and
 * hands the data part to the subclass through readRData. Each read method returns how many bytes
 * it consumed, so the caller adds that to its offset to reach the next field.
 */
package com.braritor.wifiassistant;

// A NetBIOS name service packet: the body is one resource record whose data the subclass reads.
public abstract class NetbiosPacket {
    public NetbiosName questionName;
    public int recordType;
    public int recordClass;
    public int ttl;
    public int rDataLength;

    public abstract int readBody(byte[] src, int srcIndex);

    public abstract int readRData(byte[] src, int srcIndex);

    public abstract int writeRData(byte[] dest, int destIndex);

    // Name (or a 0xC0 pointer to the question's name), type, class, ttl, data length, then the data.
    public final int readResourceRecord(byte[] src, int srcIndex) {
        int start = srcIndex;
        // A first byte with both top bits set is a two-byte pointer to a name earlier in the
        // packet, and is skipped with questionName kept. Otherwise the name is read into
        // questionName, which must already be set.
        if ((src[srcIndex] & 0xC0) == 0xC0) {
            srcIndex += 2;
        } else {
            srcIndex += questionName.readWireFormat(src, srcIndex);
        }
        recordType = readInt2(src, srcIndex);
        srcIndex += 2;
        recordClass = readInt2(src, srcIndex);
        srcIndex += 2;
        // The 32-bit ttl is built from two 16-bit halves: bytes 00 00 01 2C give 300.
        ttl = readInt2(src, srcIndex) << 16 | readInt2(src, srcIndex + 2);
        srcIndex += 4;
        rDataLength = readInt2(src, srcIndex);
        srcIndex += 2;
        srcIndex += readRData(src, srcIndex);
        return srcIndex - start;
    }

    public static int readInt2(byte[] src, int srcIndex) {
        // Big-endian and unsigned: bytes 0x01 0x2C give 300, and 0xFF 0xFF give 65535.
        return ((src[srcIndex] & 0xFF) << 8) | (src[srcIndex + 1] & 0xFF);
    }

    @Override
    public String toString() {
        return "name=" + questionName + ",type=" + recordType + ",rDataLength=" + rDataLength;
    }
}
