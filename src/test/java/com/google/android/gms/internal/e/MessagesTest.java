/*
 * Round-trip tests of nano protobuf messages. Each test builds or writes a message, parses it back
 * with MessageNano.mergeFrom and compares the result, including fields the message does not know,
 * which must be kept and written back byte for byte.
 */
package com.google.android.gms.internal.e;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class MessagesTest {
	private static bm entry(String name, long time) {
		bm entry = new bm();
		entry.a = name;
		entry.c = time;
		return entry;
	}

	/**
	 * A field that the message does not know: number 9, a varint.
	 */
	private static byte[] withUnknownField(byte[] known) throws IOException {
		// The unknown field takes 2 bytes: the tag (9 << 3) | 0 = 72 and the value 5 each fit in
		// one varint byte.
		byte[] bytes = new byte[known.length + 2];
		System.arraycopy(known, 0, bytes, 0, known.length);
		CodedOutputByteBufferNano.newInstance(bytes, known.length, 2).writeInt32(9, 5);
		return bytes;
	}

	@Test
	public void batchSurvivesARoundTrip() throws IOException {
		bl batch = new bl();
		batch.a = new bm[] {entry("first", 1L), entry("second", 2L)};
		batch.b = "batch";
		batch.c = 10L;
		batch.d = -20L;
		batch.e = 3;

		bl read = MessageNano.mergeFrom(new bl(), MessageNano.toByteArray(batch));

		assertEquals(batch, read);
		assertEquals("second", read.a[1].a);
		assertEquals(-20L, (long) read.d);
	}

	@Test
	public void floatAndDoubleSurviveARoundTrip() throws IOException {
		// 14 bytes in all: field 4 as a float is a 1-byte tag plus 4 bytes, and field 5 as a
		// double is a 1-byte tag plus 8 bytes.
		byte[] bytes = new byte[14];
		CodedOutputByteBufferNano output = CodedOutputByteBufferNano.newInstance(bytes);
		output.writeFloat(4, 1.5f);
		output.writeDouble(5, 2.25);

		bm read = MessageNano.mergeFrom(new bm(), bytes);

		assertEquals(2.25, read.d, 0);
		// Writing the message back must give the same bytes, so the float in field 4 survives too.
		assertArrayEquals(bytes, MessageNano.toByteArray(read));
	}

	@Test
	public void listKeepsItsEntries() throws IOException {
		bn list = new bn();
		// One entry holds only an unknown field and the other holds nothing; both must come back,
		// even though the empty one has zero length.
		list.a = new bo[] {MessageNano.mergeFrom(new bo(), withUnknownField(new byte[0])), new bo()};

		bn read = MessageNano.mergeFrom(new bn(), MessageNano.toByteArray(list));

		assertEquals(2, read.a.length);
		assertEquals(list, read);
	}

	@Test
	public void unknownFieldIsKeptAndCounts() throws IOException {
		byte[] bytes = withUnknownField(MessageNano.toByteArray(entry("kept", 7L)));

		bm read = MessageNano.mergeFrom(new bm(), bytes);

		assertArrayEquals(bytes, MessageNano.toByteArray(read));
		// The kept unknown field makes the parsed message differ from one built without it, while
		// two parses of the same bytes are equal.
		assertNotEquals(entry("kept", 7L), read);
		assertEquals(read, MessageNano.mergeFrom(new bm(), bytes));
	}
}
