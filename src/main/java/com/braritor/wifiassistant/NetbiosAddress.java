/*
 * Holds one host entry from a node-status answer: the NetBIOS name, its IPv4 address packed into
 * an int, and the flags and MAC address the answer gave. The only constructor sets nodeStatusKnown
 * to true, and the field is public, so callers may clear it later.
 */
package com.braritor.wifiassistant;

// A host's NetBIOS name with its IPv4 address (as an int) and what a node-status answer tells of it.
public class NetbiosAddress {
    public static final NetbiosName UNKNOWN_NAME = new NetbiosName("0.0.0.0", 0x00, null);

    public NetbiosName hostName;
    public int address;
    public boolean groupName;
    public int nodeType;
    public boolean beingDeleted;
    public boolean inConflict;
    public boolean active;
    public boolean permanent;
    public byte[] macAddress;
    public boolean nodeStatusKnown;

    public NetbiosAddress(NetbiosName hostName, int address, boolean groupName, int nodeType, boolean beingDeleted,
                          boolean inConflict, boolean active, boolean permanent, byte[] macAddress) {
        this.hostName = hostName;
        this.address = address;
        this.groupName = groupName;
        this.nodeType = nodeType;
        this.beingDeleted = beingDeleted;
        this.inConflict = inConflict;
        this.active = active;
        this.permanent = permanent;
        // The array reference is stored as passed, so later changes the caller makes to it show
        // here.
        this.macAddress = macAddress;
        this.nodeStatusKnown = true;
    }
}
