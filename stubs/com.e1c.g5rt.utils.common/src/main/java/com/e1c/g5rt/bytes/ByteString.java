// Stand-in for the maker's closed library (com.e1c.g5rt.utils.common), written from what its callers use.
package com.e1c.g5rt.bytes;

import java.util.Base64;

public final class ByteString {
    private final byte[] bytes;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteString wrap(byte[] bytes) {
        return new ByteString(bytes);
    }

    public static ByteString copyFromBase64String(String base64) {
        return new ByteString(Base64.getDecoder().decode(base64));
    }

    public String toBase64String() {
        return Base64.getEncoder().encodeToString(bytes);
    }

    public byte[] asUnsafeByteArray() {
        return bytes;
    }
}
