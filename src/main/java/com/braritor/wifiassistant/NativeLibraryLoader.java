package com.braritor.wifiassistant;

import android.os.Build;

public final class NativeLibraryLoader implements StringUtils.LibraryDelegate {

    public void loadAbsoluteLibrary(final String str) {
        System.load(str);
    }

    public void loadLibrary(final String str) {
        System.loadLibrary(str);
    }

    /**
     * Falls back to CPU_ABI, plus CPU_ABI2 when non-empty, below API 21 or when SUPPORTED_ABIS is
     * empty.
     */
    public String[] getSupportedAbis() {
        String[] arr;
        if (Build.VERSION.SDK_INT < 21 || Build.SUPPORTED_ABIS.length <= 0) {
            String cpuAbi2 = Build.CPU_ABI2;
            if (!StringUtils.isEmpty(cpuAbi2)) {
                arr = new String[2];
                arr[0] = Build.CPU_ABI;
                arr[1] = cpuAbi2;
            } else {
                arr = new String[1];
                arr[0] = Build.CPU_ABI;
            }
        } else {
            return Build.SUPPORTED_ABIS;
        }
        return arr;
    }

    /**
     * Only a name that both starts with "lib" and ends with ".so" is returned unchanged. Anything
     * else goes through System.mapLibraryName.
     */
    public String toLibraryFileName(String str) {
        if (!str.startsWith("lib")) {
            return System.mapLibraryName(str);
        }
        if (str.endsWith(".so")) {
            return str;
        }
        return System.mapLibraryName(str);
    }

    /**
     * Expects "lib" + name + ".so": "libfoo.so" gives "foo". A string shorter than six characters
     * throws StringIndexOutOfBoundsException.
     */
    public String stripLibWrapper(String str) {
        return str.substring("lib".length(), str.length() - ".so".length());
    }
}
