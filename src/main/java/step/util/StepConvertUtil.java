package step.util;

import app.core.base.util.FloatFormatUtils;

/**
 * Example: 4000 steps gives 2 from toKm and 500 from toCalories. An input of 0 returns 0 or "0"
 * without formatting.
 */
public class StepConvertUtil {

    public static String toCaloriesText(int step) {
        return step == 0 ? "0" : FloatFormatUtils.format(step / 2000f * 250);
    }

    public static String toKmText(int step) {
        return step == 0 ? "0" : FloatFormatUtils.format(step / 2000f);
    }

    public static int halve(int step) {
        return step == 0 ? 0 : step / 2;
    }

    public static float toCalories(int step) {
        return step == 0 ? 0 : step / 2000f * 250;
    }

    public static float toKm(int step) {
        return step == 0 ? 0 : step / 2000f;
    }
}
