/*
 * A byte grid stored row-major as `matrix[y][x]`, while every accessor takes (x, y) in that order.
 * `toString` prints 0 and 1 as digits and any other value as blank. MaskUtil reads the live array
 * through `getArray`, so writes through it change this matrix.
 */
package qrcode.matrix;

/**
 * 二维字节矩阵
 */
public final class ByteMatrix {

    public final byte[][] matrix;
    public final int width;
    public final int height;

    public ByteMatrix(int width, int height) {
        // Rows come first: width 3, height 2 gives two arrays of three bytes, all starting at 0.
        matrix = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public byte get(int x, int y) {
        return matrix[y][x];
    }

    public int getHeight() {
        return height;
    }
    public int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        // The capacity allows two characters per cell plus two; a 21x21 matrix gives 2*21*21+2 =
        // 884.
        StringBuilder result = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; ++y) {
            byte[] bytesY = matrix[y];
            for (int x = 0; x < width; ++x) {
                switch (bytesY[x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    // Any value other than 0 or 1 prints as two spaces, keeping the columns
                    // aligned.
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }

    /**
     * @return an internal representation as bytes, in row-major order. array[y][x] represents point (x,y)
     */
    public byte[][] getArray() {
        return matrix;
    }

    public void set(int x, int y, byte value) {
        matrix[y][x] = value;
    }

    public void set(int x, int y, int value) {
        // Narrowing keeps only the low 8 bits, so 257 stores 1 and 255 stores -1.
        matrix[y][x] = (byte) value;
    }

    public void set(int x, int y, boolean value) {
        matrix[y][x] = (byte) (value ? 1 : 0);
    }

    public void fill(byte value) {
        for (int y = 0; y < height; ++y) {
            byte[] matrixY = matrix[y];
            for (int x = 0; x < width; ++x) {
                matrixY[x] = value;
            }
        }
    }

}
