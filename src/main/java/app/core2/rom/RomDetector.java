/*
 * Maps Build.MANUFACTURER to a RomType once and caches the detector in a static field. detect and
 * getInstance return the same object, and getType and getRomType return the same value.
 */
package app.core2.rom;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * Tells the vendor system from the device manufacturer.
 */
public class RomDetector {
    private static RomDetector instance;
    private final RomType type;

    private RomDetector(RomType type) {
        this.type = type;
    }

    public static RomDetector detect(Context context) {
        return getInstance(context);
    }

    public static synchronized RomDetector getInstance(Context context) {
        // Synchronized lazy creation keeps two first callers on different threads from building
        // two detectors.
        if (instance == null) {
            instance = new RomDetector(typeOf(Build.MANUFACTURER));
        }
        return instance;
    }

    static RomType typeOf(String manufacturer) {
        // Lower-casing with a fixed locale keeps matching stable under locales with other case
        // rules. A null manufacturer becomes empty and falls through to OTHER. The checks run in
        // order, and the first substring hit wins.
        String m = manufacturer == null ? "" : manufacturer.toLowerCase(Locale.US);
        if (m.contains("huawei") || m.contains("honor")) {
            return RomType.EMUI;
        }
        if (m.contains("xiaomi") || m.contains("redmi")) {
            return RomType.MIUI;
        }
        if (m.contains("vivo")) {
            return RomType.FuntouchOS;
        }
        if (m.contains("oppo") || m.contains("realme") || m.contains("oneplus")) {
            return RomType.ColorOS;
        }
        if (m.contains("meizu")) {
            return RomType.Flyme;
        }
        return RomType.OTHER;
    }

    public RomType getType() {
        return type;
    }

    public RomType getRomType() {
        return type;
    }
}
