/*
 * Supplies ReLinker with platform library loading, the device's ABI list and library-file naming.
 */
package com.braritor.wifiassistant;

import android.os.Build;

import com.getkeepsafe.relinker.ReLinker;

public final class NativeLibraryLoader implements ReLinker.LibraryLoader {

    public void loadPath(final String libraryPath) {
        System.load(libraryPath);
    }

    public void loadLibrary(final String libraryName) {
        System.loadLibrary(libraryName);
    }

    public String[] supportedAbis() {
        String[] abis;
        // Below API 21, or when SUPPORTED_ABIS is empty, the list is CPU_ABI followed by CPU_ABI2,
        // included only when StringUtils.isEmpty reports it non-empty.
        if (Build.VERSION.SDK_INT < 21 || Build.SUPPORTED_ABIS.length <= 0) {
            String cpuAbi2 = Build.CPU_ABI2;
            if (!StringUtils.isEmpty(cpuAbi2)) {
                abis = new String[2];
                abis[0] = Build.CPU_ABI;
                abis[1] = cpuAbi2;
            } else {
                abis = new String[1];
                abis[0] = Build.CPU_ABI;
            }
        } else {
            return Build.SUPPORTED_ABIS;
        }
        return abis;
    }

    public String mapLibraryName(String libraryName) {
        // Only names that already start with lib and end with .so pass through unchanged; others
        // are mapped, so foo becomes libfoo.so.
        if (!libraryName.startsWith("lib")) {
            return System.mapLibraryName(libraryName);
        }
        if (libraryName.endsWith(".so")) {
            return libraryName;
        }
        return System.mapLibraryName(libraryName);
    }

    public String unmapLibraryName(String mappedLibraryName) {
        // Strips three characters from each end, so libfoo.so gives foo; names shorter than six
        // characters throw StringIndexOutOfBoundsException.
        return mappedLibraryName.substring("lib".length(), mappedLibraryName.length() - ".so".length());
    }
}
