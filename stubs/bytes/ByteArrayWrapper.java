// Stands in for the library's immutable byte string (a copy of a byte array, compared by content).
package bytes;

import java.util.Arrays;

public final class ByteArrayWrapper {
    private final byte[] bytes;

    private ByteArrayWrapper(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Copies the first length bytes. */
    public static ByteArrayWrapper wrap(byte[] bytes, int length) {
        return new ByteArrayWrapper(Arrays.copyOf(bytes, length));
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ByteArrayWrapper other && Arrays.equals(bytes, other.bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
