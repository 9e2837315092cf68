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
    public int readRData(byte[] dest, int di) {
        int start = di;
        this.nodeCount = dest[di++] & 0xFF;
        int available = Math.max(0, Math.min(rDataLength - 1, dest.length - di));
        if (nodeCount * 18 > available) {
            nodeCount = available / 18;
        }
        // the MAC address follows the node entries of 18 bytes each
        if (di + (nodeCount * 18) + 6 <= dest.length) {
            System.arraycopy(dest, di + (nodeCount * 18), mac, 0, 6);
        }
        int n = parseNodes(dest, di);
        di += n;
        byte[] arr = new byte[Math.max(0, Math.min(rDataLength - (nodeCount * 18) - 1, dest.length - di))];
        payload = arr;
        System.arraycopy(dest, di, arr, 0, arr.length);
        return (di + arr.length - start);
    }

    @Override
    public int writeRData(byte[] dest, final int ei) {
        return 0;
    }

    @Override
    public int readBody(byte[] dest, int netbiosindx) {
        return readResourceRecord(dest, netbiosindx);
    }

    public final int parseNodes(byte[] data, int start) {
        nodes = new NetbiosAddress[nodeCount];
        String sname = owner.hostName.scope;

        int di = start;
        int found = 0;
        try {

            for (int ni = 0; ni < nodeCount; ni++) {
                // each entry: 15-byte space-padded name, 1 type byte, 2 flag bytes
                int i = di + 14;

                while (i >= di && data[i] == 0x20) {
                    i--;
                }
                String name = new String(data, di, i - di + 1, NetbiosName.OEM_ENCODING);
                int nameType = (int)(data[di + 15] & 0xFF);

                boolean g = (data[di + 16] & 0x80) == 0x80;
                int ont = (data[di + 16] & 0x60) >> 5;
                boolean da = (data[di + 16] & 0x10) == 0x10;
                boolean cl = (data[di + 16] & 0x08) == 0x08;
                boolean px = (data[di + 16] & 0x04) == 0x04;
                boolean rdp = (data[di + 16] & 0x02) == 0x02;

                if (found == 0 && owner.hostName.hexCode == nameType && (owner.hostName == NetbiosAddress.UNKNOWN_NAME || owner.hostName.name.equals(name))) {
                    if (owner.hostName == NetbiosAddress.UNKNOWN_NAME) {
                        owner.hostName = new NetbiosName(name, nameType, sname );
                    }
                    owner.groupName = g;
                    owner.nodeType = ont;
                    owner.beingDeleted = da;
                    owner.inConflict = cl;
                    owner.active = px;
                    owner.permanent = rdp;
                    owner.macAddress = mac;
                    owner.nodeStatusKnown = true;
                    nodes[ni] = owner;
                    found = 1;
                } else {
                    nodes[ni] = new NetbiosAddress(new NetbiosName(name, nameType, sname ), owner.address, g, ont, da, cl, px, rdp, mac);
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
