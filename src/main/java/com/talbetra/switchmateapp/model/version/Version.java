/*
 * Wraps a firmware version string, normalised to dotted numeric parts, together with a device type
 * and an optional zip path. Comparison walks the parts numerically, so missing parts count as zero
 * and "1" equals "1.0". equals and hashCode build on that ordering. The zip helpers resolve where
 * the firmware package lives, either bundled resources or the app's files directory.
 */
package com.talbetra.switchmateapp.model.version;

import android.content.Context;

import com.talbetra.switchmateapp.helpers.VoiceTextParser;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.properies.VersionProperties;

import timber.log.Timber;

import java.io.File;

public class Version implements Comparable<Version> {
    public static String version0_6 =  "rep-v0.6-20170523";

    private int deviceType;

    private String version, zipPath;

    public Version(int deviceType, String version) {
        if (version == null) {
            Timber.e("Version is null");
            version = "";
        }
        this.deviceType = deviceType;
        // Strips any leading non-digit prefix and every ".zip", then trims: "v1.2.zip" becomes
        // "1.2". A null or fully stripped input becomes "0".
        this.version = version.replaceAll("^[^0-9]+", "").replaceAll("\\.zip", "").trim();
        if (this.version.isEmpty()) this.version = "0";
    }

    public Version(int deviceType, String version, String zipPath) {
        this(deviceType, version);
        this.zipPath = zipPath;
    }

    private int compareStringArray(String[] left, String[] right) {
        // Iterates to the longer length, treating absent parts as 0, so "1.2" versus "1.10"
        // compares 2 with 10 and returns -1.
        int maxLength = Math.max(left.length, right.length);
        for (int i = 0; i < maxLength; ++i) {
            int int1, int2;
            try {
                int1 = i < left.length ? Integer.parseInt(left[i]) : 0;
                int2 = i < right.length ? Integer.parseInt(right[i]) : 0;
            } catch (NumberFormatException e) {
                Timber.e(e);
                // Reaching here with an index past one array means the other side's part failed to
                // parse, so the shorter array is ordered first.
                if (i >= left.length) return -1;
                if (i >= right.length) return 1;

                String[] sl = VoiceTextParser.separateDigits(left[i]).split("\\s+"),
                        sr = VoiceTextParser.separateDigits(right[i]).split("\\s+");
                // Works on the parts returned by VoiceTextParser.separateDigits, split on
                // whitespace. If either first token is letters only, those tokens are compared as
                // strings; otherwise the sub-parts are compared recursively.
                if (sr[0].matches("[a-zA-Z]+") || sl[0].matches("[a-zA-Z]+")) {
                    return sl[0].compareTo(sr[0]);
                }
                return compareStringArray(sl, sr);
            }
            if (int1 < int2) return -1;
            if (int1 > int2) return 1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Version.class != o.getClass()) return false;
        return compareTo((Version) o) == 0;
    }

    @Override
    public int hashCode() {
        // Zero parts add nothing, so "1" and "1.0" hash alike.
        int hash = 0;
        String[] parts = get().split("\\.");
        for (int i = 0; i < parts.length; ++i) {
            try {
                // Each part is weighted by 31*i+1, so "1.2" hashes to 1 + 2*32 = 65. Parsing stops
                // at the first non-numeric part.
                hash += Integer.parseInt(parts[i]) * (31 * i + 1);
            } catch (NumberFormatException e) {
                break;
            }
        }
        return hash;
    }

    public final String get() {
        return version;
    }

    public String getDeviceType(){
        return Device.getTypeString(deviceType);
    }

    public String getZipPath(Context context) {
        String filename = getDeviceType().concat("_").concat(version).concat(".zip");
        // Defaults to "<type>_<version>.zip" in the app's files directory unless an explicit path
        // was set.
        return zipPath == null ? new File(context.getFilesDir(), filename).getAbsolutePath() : zipPath;
    }

    public int getZipRaw(){
        // try to return from properties
       return VersionProperties.getFwResouse(deviceType, version);
    }

    /**
     * @return true if fw zip file exists
     */
    public boolean isDownloaded(Context context) {
        return new File(getZipPath(context)).exists();
    }

    public boolean isEmpty() {
        // The constructor turns missing versions into "0", so "0" also counts as empty.
        return version == null || version.isEmpty() ||  version.equals("0");
    }

    /**
     * @return true if fw zip file available, either if it exists in app's raw resources or
     * was downloaded earlier
     */
    public boolean isZipFileExist(Context context) {
        // A resource id of -1 means no bundled zip, so the method falls back to checking for a
        // downloaded file.
        return getZipRaw() > -1 || isDownloaded(context);
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    @Override
    public String toString() {
        return get();
    }

    @Override
    public int compareTo(Version secondVersion) {
        // A null argument sorts below any version.
        if (secondVersion == null) {
            return 1;
        }

        return compareStringArray(get().split("\\."),
                secondVersion.get().split("\\."));

    }

}
