package qrcode.matrix;

/**
 * <p>
 * {@code MaskUtil} 类包含了判断最优掩码图案所需的各种规则评估逻辑。
 * 该类实现了QR码标准中定义的四条不同的掩码评分准则，通过不同维度的
 * 图案分析来确保二维码具有最佳的可识别性。
 * </p>
 * <p>
 * 评分规则说明：
 * <ul>
 *   <li>规则1：连续相同颜色的模块惩罚（横向和纵向）</li>
 *   <li>规则2：2x2及以上相同颜色矩形区域惩罚</li>
 *   <li>规则3：与定位图案相似的模式惩罚</li>
 *   <li>规则4：深色模块比例的平衡惩罚</li>
 * </ul>
 * </p>
 *
 */
public final class MaskUtil {

    // 各掩码规则的惩罚权重
    public static final int PENALTY_RULE1 = 3;
    public static final int PENALTY_RULE2 = 3;
    public static final int PENALTY_RULE3 = 40;
    public static final int PENALTY_RULE4 = 10;

    /**
     * Note: this method scans the matrix/table twice
     */
    public static int calculateRunPenalty(ByteMatrix matrix) {
        // Rows and columns are scored separately and summed, so one module can count in both
        // directions.
        return calculateRunPenaltyInDirection(matrix, true) + calculateRunPenaltyInDirection(matrix, false);
    }

    /**
     * QR掩码规则2
     * @param matrix the symbol matrix containing all data bits, function bits, and the current mask
     * @return 规则2的惩罚分
     */
    public static int calculateBlockPenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int penalty = 0;
        // Every 2x2 window of one value counts, and windows overlap: a solid 3x3 area counts four
        // times, costing 12. A matrix under two wide or high scores 0.
        for (int y = 0; y < height - 1; y++) {
            for (int x = 0; x < width - 1; x++) {
                byte value = array[y][x];
                if (value == array[y][x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1]) {
                    penalty++;
                }
            }
        }
        return MaskUtil.PENALTY_RULE2 * penalty;
    }

    public static int calculateFinderPatternPenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int penalty = 0;
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // A hit needs the 1011101 run plus four clear modules on at least one side; cells
                // outside the matrix count as clear, so a run at the edge qualifies.
                byte[] arrayY = array[y];
                // We can at least optimize this access.
                // 水平方向检测1:1:3:1:1的 black, white, black, black, black, white, black sequence.
                if (x + 6 < width
                    && arrayY[x] == 1 && arrayY[x + 1] == 0
                    && arrayY[x + 2] == 1 && arrayY[x + 3] == 1
                    && arrayY[x + 4] == 1 && arrayY[x + 5] == 0
                    && arrayY[x + 6] == 1
                    && (isRangeClear(arrayY, x - 4, x) || isRangeClear(arrayY, x + 7, x + 11))) {
                    ++penalty;
                }
                // The same test down column x, with the four rows before and after clamped to the
                // matrix in the same way.
                if (y + 6 < height
                    && array[y][x] == 1 && array[y + 1][x] == 0
                    && array[y + 2][x] == 1 && array[y + 3][x] == 1
                    && array[y + 4][x] == 1 && array[y + 5][x] == 0
                    && array[y + 6][x] == 1
                    && (isColumnRangeClear(array, x, y - 4, y) || isColumnRangeClear(array, x, y + 7, y + 11))) {
                    ++penalty;
                }
            }
        }
        // Each match, horizontal or vertical, costs 40.
        return penalty * PENALTY_RULE3;
    }

    public static int calculateBalancePenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int blackCount = 0;
        int height = matrix.getHeight();
        for (int y = 0; y < height; y++) {
            for (byte value : array[y]) {
                if (value == 1) {
                    blackCount++;
                }
            }
        }
        // A zero-sized matrix makes the division below throw.
        int total = matrix.getHeight() * matrix.getWidth();
        // Doubling the dark count lets the distance from half be compared without fractions.
        int blackRatio = blackCount << 1;
        // Integer division charges 10 for each whole 5% step away from half: 21x21 with 265 dark
        // gives |530 - 441| * 10 / 441 = 2, so 20.
        return (Math.abs(blackRatio - total) * 10 / total) * PENALTY_RULE4;
    }

    /**
     * 指定范围内是否没有值为1的元素
     * @param byteArr input bytes to check
     * @param start range start index
     * @param end range end index (exclusive)
     * @return 范围内没有值为1的元素时返回true
     */
    public static boolean isRangeClear(byte[] byteArr, int start, int end) {
        // Bounds are clamped, so only the part of the range inside the array is checked, and an
        // empty range is clear. Only the value 1 counts as set.
        start = Math.max(start, 0);
        end = Math.min(end, byteArr.length);
        for (int i = start; i < end; ++i) {
            if (byteArr[i] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Like isRangeClear but down column col over rows start to end, exclusive; col itself is not
     * clamped.
     */
    public static boolean isColumnRangeClear(byte[][] array, int col, int start, int end) {
        start = Math.max(start, 0);
        end = Math.min(end, array.length);
        for (int r = start; r < end; r++) {
            if (array[r][col] == 1) {
                return false;
            }
        }
        return true;
    }
//If any of these conditions are met, invert(i, j):
//           (i + j) % 2 == 0
//           i % 2 == 0
//           j % 3 == 0
//           (i + j) % 3 == 0
//           ((i / 2) + (j / 3)) % 2 == 0
//           (i * j) % 2 + (i * j) % 3 == 0
//           ((i * j) % 2 + (i * j) % 3) % 2 == 0
//           ((i * j) % 3 + (i + j) % 2) % 2 == 0
    public static boolean isMaskConditionMet(int maskPattern, int x, int y) {
        // Returns true where the module is inverted. x is the column and y the row, matching j and
        // i in the list above; & 0x01 equals % 2 for non-negative input.
        int invert;
        switch (maskPattern) {
            case 0:
                invert = (y + x) & 0x01;
                break;
            case 1:
                invert = y & 0x01;
                break;
            case 2:
                invert = x % 3;
                break;
            case 3:
                invert = (y + x) % 3;
                break;
            case 4:
                invert = ((y / 2) + (x / 3)) & 0x01;
                break;
            case 5:
                int temp = y * x;
                // Both terms are non-negative, so the sum is 0 only when the product is divisible
                // by 6.
                invert = (temp & 0x01) + temp % 3;
                break;
            case 6:
                temp = y * x;
                invert = (((temp & 0x01) + (temp % 3)) & 0x01);
                break;
            case 7:
                temp = y * x;
                invert = (((temp % 3) + ((y + x) & 0x01)) & 0x01);
                break;
            default:
                // Only patterns 0 to 7 exist; anything else throws.
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
        return invert == 0;
    }

    /**
     * 根据指定方向应用QR码掩码规则1
     * @param matrix the symbol matrix containing all data bits, the current mask, function bits
     * @param isHorizontal Whether to run in horizontal direction
     * @return 计算出的惩罚成本
     */
    public static int calculateRunPenaltyInDirection(ByteMatrix matrix, boolean isHorizontal) {
        int penalty = 0;
        int iLimit = (isHorizontal ? matrix.getHeight() : matrix.getWidth());
        int jLimit = (isHorizontal ? matrix.getWidth() : matrix.getHeight());
        byte[][] array = matrix.getArray();
        for (int i = 0; i < iLimit; i++) {
            int runLength = 0;
            // -1 never equals a 0 or 1 module, so the first module always starts a new run.
            byte previousValue = -1;
            for (int j = 0; j < jLimit; j++) {
                byte value = (isHorizontal ? array[i][j] : array[j][i]);
                if (value == previousValue) {
                    runLength++;
                } else {
                    if (runLength >= 5) {
                        // A run of five costs 3 and each extra module one more: a run of 7 costs
                        // 5.
                        penalty += PENALTY_RULE1 + (runLength - 5);
                    }
                    // 重置并开始新的运行
                    runLength = 1;
                    previousValue = value;
                }
            }
            // A run reaching the end of the line is scored here, since no change of value closed
            // it.
            if (runLength >= 5) {
                penalty += PENALTY_RULE1 + (runLength - 5);
            }
        }
        return penalty;
    }

}
