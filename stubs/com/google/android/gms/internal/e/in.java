/*
 * Stand-in for the Play-services SDK's message base, which no registry serves under this name.
 * Sizes are cached in M; the wire format itself is handled by protobuf-javanano (see ie, if_).
 */
package com.google.android.gms.internal.e;

import java.io.UncheckedIOException;

public abstract class in {
    protected volatile int M = -1;

    /**
     * Reads (merges) the message's fields from the input.
     */
    public abstract in a(ie input);

    public void a(if_ output) throws dx.c, ig {
    }

    /**
     * The size of the message on the wire.
     */
    protected int b() {
        return 0;
    }

    /**
     * Computes the size and caches it in M.
     */
    public final int c() {
        M = b();
        return M;
    }

    public static byte[] toByteArray(in message) throws dx.c, ig {
        byte[] bytes = new byte[message.c()];
        if_ output = new if_(bytes);
        message.a(output);
        output.checkFull();
        return bytes;
    }

    /**
     * Reads the bytes into the message; ig when they are not a valid message.
     */
    public static <T extends in> T mergeFrom(T message, byte[] bytes) throws ig {
        ie input = new ie(bytes);
        try {
            message.a(input);
            input.checkEnd();
        } catch (UncheckedIOException e) {
            throw new ig(e.getCause());
        }
        return message;
    }
}
