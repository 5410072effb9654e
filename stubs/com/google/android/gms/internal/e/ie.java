/*
 * Stand-in for the Play-services SDK's message input, which no registry serves under this name.
 * It reads the protobuf wire format through protobuf-javanano. The messages' readers declare no
 * checked exception, so a malformed input is thrown as an UncheckedIOException.
 */
package com.google.android.gms.internal.e;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class ie {
    interface Read<T> {
        T read() throws IOException;
    }

    final CodedInputByteBufferNano input;

    ie(byte[] bytes) {
        input = CodedInputByteBufferNano.newInstance(bytes);
    }

    static <T> T unchecked(Read<T> read) {
        try {
            return read.read();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The next tag, 0 at the end of the input or of the current message.
     */
    public int a() {
        return unchecked(input::readTag);
    }

    public String c() {
        return unchecked(input::readString);
    }

    public int d() {
        return unchecked(input::readInt32);
    }

    public long e() {
        return unchecked(input::readInt64);
    }

    public int f() {
        return unchecked(input::readFixed32);
    }

    public long g() {
        return unchecked(input::readFixed64);
    }

    /**
     * Reads a length-delimited nested message into the given one.
     */
    public void a(in message) {
        int length = unchecked(input::readRawVarint32);
        int oldLimit = unchecked(() -> input.pushLimit(length));
        message.a(this);
        checkEnd();
        input.popLimit(oldLimit);
    }

    /**
     * Fails unless the message ended at the end of its input rather than at an end-group tag.
     */
    void checkEnd() {
        unchecked(() -> {
            input.checkLastTagWas(0);
            return null;
        });
    }
}
