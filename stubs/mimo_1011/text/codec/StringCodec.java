// Plain stand-in for the MiMo string codec, which can't be had here.
package mimo_1011.text.codec;

import java.nio.charset.StandardCharsets;

public final class StringCodec {

    private StringCodec() {
    }

    // XORs the data with the key's bytes (cycling), then reads it as UTF-8.
    public static String decode(byte[] data, String key) {
        if (data == null) {
            return "";
        }
        byte[] k = key == null ? new byte[0] : key.getBytes(StandardCharsets.UTF_8);
        byte[] out = data.clone();
        if (k.length > 0) {
            for (int i = 0; i < out.length; i++) {
                out[i] ^= k[i % k.length];
            }
        }
        return new String(out, StandardCharsets.UTF_8);
    }
}
