/*
 * Checks MaskUtil.calculateBlockPenalty on a 4x4 ByteMatrix: a checkerboard scores zero, and a
 * solid 3x3 square painted over it scores four times PENALTY_RULE2.
 */
package qrcode.matrix;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J33: the QR encoder's mask rules score a matrix as the QR standard says. */
@RunWith(RobolectricTestRunner.class)
public class MaskUtilTest {

    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void blockPenaltyCountsOverlappingTwoByTwoWindows() {
        ByteMatrix m = new ByteMatrix(4, 4);
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 4; x++) {
                m.set(x, y, (x + y) % 2 == 0); // checkerboard: no 2x2 block
            }
        }
        assertEquals(0, MaskUtil.calculateBlockPenalty(m));
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                m.set(x, y, 1); // a solid 3x3 area holds four 2x2 windows
            }
        }
        // The four windows whose top-left corner is at x and y 0 or 1 lie inside the square. Every
        // other window reaches row or column 3, where the checkerboard's value differs from the
        // square's, so the count is exactly four.
        assertEquals(4 * MaskUtil.PENALTY_RULE2, MaskUtil.calculateBlockPenalty(m));
    }
}
