/*
 * The vendor system kinds RomDetector chooses from, with OTHER as the fallback.
 */
package app.core2.rom;

/**
 * The vendor system of the device.
 */
public enum RomType {
    EMUI, MIUI, FuntouchOS, ColorOS, Flyme, OTHER
}
