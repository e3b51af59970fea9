/*
 * Pairs one block's data bytes with its error-correction bytes. Both arrays are stored as given,
 * and the getters return those same references, so changes through either side are shared.
 */
package qrcode.matrix;

/**
 * <p>
 * Holds a block's data and error correction bytes.
 */
public final class ByteBlockPair {

    public final byte[] dataBytes;
    public final byte[] errorCorrectionBytes;

    public ByteBlockPair(byte[] data, byte[] errorCorrection) {
        this.dataBytes = data;
        this.errorCorrectionBytes = errorCorrection;
    }

    public byte[] getData() {
        return dataBytes;
    }

    public byte[] getEcc() {
        return errorCorrectionBytes;
    }
}
