/*
 * Stand-in for the Play-services SDK's message output, which no registry serves under this name.
 * It writes the protobuf wire format through protobuf-javanano into a buffer of the message's
 * size; running out of room is thrown as dx.c.
 */
package com.google.android.gms.internal.e;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

public final class if_ {
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;

    interface Write {
        void write() throws IOException;
    }

    private final CodedOutputByteBufferNano output;

    if_(byte[] buffer) {
        output = CodedOutputByteBufferNano.newInstance(buffer);
    }

    private static void checked(Write write) throws dx.c {
        try {
            write.write();
        } catch (IOException e) {
            throw new dx.c(e);
        }
    }

    public void a(int field, in message) throws dx.c, ig {
        checked(() -> {
            output.writeTag(field, WIRETYPE_LENGTH_DELIMITED);
            output.writeRawVarint32(message.c());
        });
        message.a(this);
    }

    public void a(int field, String value) throws dx.c {
        checked(() -> output.writeString(field, value));
    }

    public void b(int field, long value) throws dx.c {
        checked(() -> output.writeInt64(field, value));
    }

    public void a(int field, int value) throws dx.c {
        checked(() -> output.writeInt32(field, value));
    }

    public void a(int field, float value) throws dx.c {
        checked(() -> output.writeFloat(field, value));
    }

    public void a(int field, double value) throws dx.c {
        checked(() -> output.writeDouble(field, value));
    }

    void writeRaw(byte[] bytes) throws dx.c {
        checked(() -> output.writeRawBytes(bytes));
    }

    /**
     * Fails when fewer bytes were written than the message's computed size.
     */
    void checkFull() {
        output.checkNoSpaceLeft();
    }

    public static int b(int field, in message) {
        int size = message.c();
        return CodedOutputByteBufferNano.computeTagSize(field) + CodedOutputByteBufferNano.computeRawVarint32Size(size) + size;
    }

    public static int b(int field, String value) {
        return CodedOutputByteBufferNano.computeStringSize(field, value);
    }

    public static int c(int field, long value) {
        return CodedOutputByteBufferNano.computeInt64Size(field, value);
    }

    public static int b(int field, int value) {
        return CodedOutputByteBufferNano.computeInt32Size(field, value);
    }

    /**
     * The size of a tag alone.
     */
    public static int b(int field) {
        return CodedOutputByteBufferNano.computeTagSize(field);
    }
}
