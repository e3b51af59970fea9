/*
 * Maps each zxing Mode ordinal to a case number for a switch: NUMERIC 1, ALPHANUMERIC 2, BYTE 3
 * and KANJI 4. Every other mode keeps the default 0.
 */
package qrcode.matrix;

import com.google.zxing.qrcode.decoder.Mode;

/**
 * <p>
 * {@code ModeSwitchMap} 保存 {@link Mode} 各取值对应的 switch 分支序号。
 * </p>
 *
 */

public class ModeSwitchMap {

    /**
     * The array is sized from the Mode enum present at runtime, so every ordinal has a slot.
     */
    public static final int[] $SwitchMap$com$google$zxing$qrcode$decoder$Mode = new int[Mode.values().length];

    static {
        // Each entry has its own try, so a Mode constant missing at runtime fails only that entry
        // with NoSuchFieldError and leaves the others set.
        try {
            $SwitchMap$com$google$zxing$qrcode$decoder$Mode[Mode.NUMERIC.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$google$zxing$qrcode$decoder$Mode[Mode.ALPHANUMERIC.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$google$zxing$qrcode$decoder$Mode[Mode.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$google$zxing$qrcode$decoder$Mode[Mode.KANJI.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
    }

}
