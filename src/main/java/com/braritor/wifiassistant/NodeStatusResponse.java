/*
 * Parses the answer to a NetBIOS node status query: a count byte, that many 18-byte name entries,
 * then the responder's 6-byte MAC address and further data. readRData clamps the count to the
 * bytes actually present, copies the MAC and lets parseNodes turn each entry into a
 * NetbiosAddress. It keeps the remaining record bytes as payload. parseNodes updates the owner
 * address in place when an entry matches it, and every address built here shares one mac array.
 */
package com.braritor.wifiassistant;

import java.io.UnsupportedEncodingException;

public class NodeStatusResponse extends NetbiosPacket {
    public NetbiosAddress owner;
    public byte[] payload;
    public NetbiosAddress[] nodes;
    public byte[] mac;
    public int nodeCount;

    public NodeStatusResponse(NetbiosAddress nbtAddress) {
        owner = nbtAddress;
        questionName = new NetbiosName();
        mac = new byte[6];
    }

    @Override
    public int readRData(byte[] src, int srcIndex) {
        int start = srcIndex;
        this.nodeCount = src[srcIndex++] & 0xFF;
        // Bytes the entries may use: the record length minus the count byte, capped by what the
        // buffer still holds. For example, rDataLength 100 gives 99, so a claimed count of 6 (108
        // bytes) is cut to 5.
        int available = Math.max(0, Math.min(rDataLength - 1, src.length - srcIndex));
        if (nodeCount * 18 > available) {
            nodeCount = available / 18;
        }
        // the MAC address follows the node entries of 18 bytes each
        if (srcIndex + (nodeCount * 18) + 6 <= src.length) {
            // Copied before parseNodes runs, because the owner and every node keep a reference to
            // this mac array.
            System.arraycopy(src, srcIndex + (nodeCount * 18), mac, 0, 6);
        }
        int n = parseNodes(src, srcIndex);
        srcIndex += n;
        // Leftover record bytes after the entries, starting with the MAC. With rDataLength 100 and
        // 5 entries that is 100 - 90 - 1 = 9 bytes. The return value counts the count byte, the
        // entries and this payload.
        byte[] arr = new byte[Math.max(0, Math.min(rDataLength - (nodeCount * 18) - 1, src.length - srcIndex))];
        payload = arr;
        System.arraycopy(src, srcIndex, arr, 0, arr.length);
        return (srcIndex + arr.length - start);
    }

    @Override
    public int writeRData(byte[] dest, final int destIndex) {
        return 0;
    }

    @Override
    public int readBody(byte[] src, int srcIndex) {
        return readResourceRecord(src, srcIndex);
    }

    /**
     * Returns the bytes walked, 18 per entry parsed.
     */
    public final int parseNodes(byte[] data, int start) {
        nodes = new NetbiosAddress[nodeCount];
        String scope = owner.hostName.scope;

        int di = start;
        int found = 0;
        // If the name encoding is unsupported, the loop ends at that entry. Later slots in nodes
        // stay null and the return value covers only the entries already walked.
        try {

            for (int ni = 0; ni < nodeCount; ni++) {
                // each entry: 15-byte space-padded name, 1 type byte, 2 flag bytes
                int i = di + 14;

                // Trims trailing spaces from the 15-byte name; an all-space name leaves i at di -
                // 1 and yields an empty string.
                while (i >= di && data[i] == 0x20) {
                    i--;
                }
                String name = new String(data, di, i - di + 1, NetbiosName.OEM_ENCODING);
                int nameType = data[di + 15] & 0xFF;

                // Flag byte bits: 0x80 group, 0x60 node type, 0x10 being deleted, 0x08 conflict,
                // 0x04 active, 0x02 permanent. For example, 0x64 means a unique name, node type 3,
                // active.
                boolean isGroup = (data[di + 16] & 0x80) == 0x80;
                int ownerNodeType = (data[di + 16] & 0x60) >> 5;
                boolean beingDeleted = (data[di + 16] & 0x10) == 0x10;
                boolean inConflict = (data[di + 16] & 0x08) == 0x08;
                boolean active = (data[di + 16] & 0x04) == 0x04;
                boolean permanent = (data[di + 16] & 0x02) == 0x02;

                // The first entry whose type equals the owner's code fills in the owner object
                // itself, provided its name also matches or the owner still holds the UNKNOWN_NAME
                // placeholder. found stops later entries from overwriting the owner.
                if (found == 0 && owner.hostName.hexCode == nameType && (owner.hostName == NetbiosAddress.UNKNOWN_NAME || owner.hostName.name.equals(name))) {
                    if (owner.hostName == NetbiosAddress.UNKNOWN_NAME) {
                        owner.hostName = new NetbiosName(name, nameType, scope );
                    }
                    owner.groupName = isGroup;
                    owner.nodeType = ownerNodeType;
                    owner.beingDeleted = beingDeleted;
                    owner.inConflict = inConflict;
                    owner.active = active;
                    owner.permanent = permanent;
                    owner.macAddress = mac;
                    owner.nodeStatusKnown = true;
                    nodes[ni] = owner;
                    found = 1;
                } else {
                    // Every other entry gets a new address that reuses the owner's address value
                    // and the shared mac.
                    nodes[ni] = new NetbiosAddress(new NetbiosName(name, nameType, scope ), owner.address, isGroup, ownerNodeType, beingDeleted, inConflict, active, permanent, mac);
                }

                di += 18;
            }
        } catch (UnsupportedEncodingException uee) {
        }

        return (di - start);
    }

    @Override
    public String toString() {
        return new String("NodeStatusResponse[" + super.toString() + "]");
    }
}
