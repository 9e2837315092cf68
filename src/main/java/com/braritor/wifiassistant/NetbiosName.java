/*
 * Decodes a NetBIOS name from a name-service packet and prints it in the name<type>.scope form.
 * readWireFormat turns the half-byte letter encoding back into 16 raw bytes. It takes the first 15
 * as the name and the last as the type, then gathers length-prefixed scope labels until a zero
 * byte.
 */
package com.braritor.wifiassistant;

import java.io.UnsupportedEncodingException;

// A NetBIOS name: up to 15 characters, a type byte (hexCode) and an optional scope.
public class NetbiosName {
    public static final String OEM_ENCODING = "Cp850";

    public String name;
    public int hexCode;
    public String scope;

    public NetbiosName() {
    }

    public NetbiosName(String name, int hexCode, String scope) {
        this.name = name;
        this.hexCode = hexCode;
        this.scope = scope;
    }

    // Reads a first-level encoded name (length, 32 half-byte letters) and its scope labels; returns the bytes read.
    public int readWireFormat(byte[] src, int srcIndex) {
        int length = src[srcIndex] & 0xFF;
        // A length byte of 32 gives 16 raw bytes; at least that many are needed, since raw[15] is
        // read below.
        byte[] raw = new byte[length / 2];
        for (int i = 0; i < raw.length; i++) {
            // Each letter carries four bits as its distance from 'A': the pair 'E','B' gives 4 and
            // 1, so the byte 0x41.
            int hi = src[srcIndex + 1 + i * 2] - 'A';
            int lo = src[srcIndex + 2 + i * 2] - 'A';
            raw[i] = (byte) ((hi << 4) | lo);
        }
        try {
            // trim drops the spaces that pad a short name to 15 bytes.
            name = new String(raw, 0, 15, OEM_ENCODING).trim();
        } catch (UnsupportedEncodingException e) {
        }
        hexCode = raw[15] & 0xFF;
        int pos = srcIndex + 1 + length;
        StringBuilder labels = new StringBuilder();
        // Each scope label is a length byte followed by that many bytes; a zero length byte ends
        // the list.
        while (src[pos] != 0) {
            int labelLength = src[pos] & 0xFF;
            if (labels.length() > 0) {
                labels.append('.');
            }
            labels.append(new String(src, pos + 1, labelLength));
            pos += labelLength + 1;
        }
        scope = labels.length() > 0 ? labels.toString() : null;
        // The count covers the length byte, the encoded name, every label and the closing zero: 32
        // letters and no scope give 1 + 32 + 1 = 34.
        return pos + 1 - srcIndex;
    }

    @Override
    public String toString() {
        return name + "<" + Integer.toHexString(hexCode) + ">" + (scope == null ? "" : "." + scope);
    }
}
