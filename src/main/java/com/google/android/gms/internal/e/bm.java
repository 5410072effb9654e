package com.google.android.gms.internal.e;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public final class bm
  extends ExtendableMessageNano<bm>
{
  /**
   * Shared zero-length array returned by a(), created once under the lock on LAZY_INIT_LOCK.
   */
  private static volatile bm[] emptyArray;
  public String a;
  public String b;
  public Long c;
  private Float f;
  public Double d;

  /**
   * Creates a message with all fields unset.
   */
  public bm()
  {
    this.a = null;
    this.b = null;
    this.c = null;
    this.f = null;
    this.d = null;
    this.unknownFieldData = null;
    this.cachedSize = -1;
  }

  /**
   * Returns the shared empty array, creating it on first use.
   *
   * @return an empty array of messages.
   */
  public static bm[] a() {
    // Checked twice so the lock is taken only while emptyArray is still null; volatile publishes
    // the finished array.
    if (emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (emptyArray == null) {
          emptyArray = new bm[0];
        }

      }

    }

    return emptyArray;
  }

  @Override
  public final MessageNano mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    while (true)
    {
      int tag = input.readTag();
      // Tag 0 ends the input; an unknown tag the superclass cannot keep stops parsing.
      switch (tag) {
      case 0:
        return this;
      case 10:
        this.a = input.readString();
        break;
      case 18:
        this.b = input.readString();
        break;
      case 24:
        this.c = Long.valueOf(input.readInt64());
        break;
      // 37 is field 4 with wire type 5 and 41 is field 5 with wire type 1, the 4- and 8-byte fixed
      // encodings. The raw bits are turned back into float and double.
      case 37:
        this.f = Float.valueOf(Float.intBitsToFloat(input.readRawLittleEndian32()));
        break;
      case 41:
        this.d = Double.valueOf(Double.longBitsToDouble(input.readRawLittleEndian64()));
        break;
      default:
        if (!super.storeUnknownField(input, tag))
          return this;
        break;
      }
    }
  }

  @Override
  public final void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    // Field numbers here must match the tags read in mergeFrom. computeSerializedSize must add a
    // size for every field written here.
    if (this.a != null)
      output.writeString(1, this.a);
    if (this.b != null)
      output.writeString(2, this.b);
    if (this.c != null)
      output.writeInt64(3, this.c.longValue());
    if (this.f != null)
      output.writeFloat(4, this.f.floatValue());
    if (this.d != null)
      output.writeDouble(5, this.d.doubleValue());
    super.writeTo(output);
  }

  @Override
  protected final int computeSerializedSize()
  {
    int i = super.computeSerializedSize();
    if (this.a != null)
      i += CodedOutputByteBufferNano.computeStringSize(1, this.a);
    if (this.b != null)
      i += CodedOutputByteBufferNano.computeStringSize(2, this.b);
    if (this.c != null)
      i += CodedOutputByteBufferNano.computeInt64Size(3, this.c.longValue());
    // Fixed-width fields: tag size plus 4 or 8 bytes.
    if (this.f != null)
    {
      i += CodedOutputByteBufferNano.computeTagSize(4) + CodedOutputByteBufferNano.LITTLE_ENDIAN_32_SIZE;
    }
    if (this.d != null)
    {
      i += CodedOutputByteBufferNano.computeTagSize(5) + CodedOutputByteBufferNano.LITTLE_ENDIAN_64_SIZE;
    }
    return i;
  }

  @Override
  public final boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof bm))
      return false;
    bm other = (bm)o;
    if (this.a == null)
    {
      if (other.a != null)
        return false;
    }
    else if (!this.a.equals(other.a))
      return false;
    if (this.b == null)
    {
      if (other.b != null)
        return false;
    }
    else if (!this.b.equals(other.b))
      return false;
    if (this.c == null)
    {
      if (other.c != null)
        return false;
    }
    else if (!this.c.equals(other.c))
      return false;
    // Float.equals and Double.equals compare bits, so NaN equals NaN while 0.0 and -0.0 differ.
    // hashCode agrees with this.
    if (this.f == null)
    {
      if (other.f != null)
        return false;
    }
    else if (!this.f.equals(other.f))
      return false;
    if (this.d == null)
    {
      if (other.d != null)
        return false;
    }
    else if (!this.d.equals(other.d))
      return false;
    // This side's unknownFieldData counts only when it is non-null and not empty. Otherwise the
    // other side's must be null or empty.
    if ((this.unknownFieldData != null) && (!this.unknownFieldData.isEmpty()))
      return this.unknownFieldData.equals(other.unknownFieldData);
    return (other.unknownFieldData == null) || (other.unknownFieldData.isEmpty());
  }

  @Override
  public final int hashCode()
  {
    int i = 0;
    if ((this.unknownFieldData != null) && (!this.unknownFieldData.isEmpty()))
      i = this.unknownFieldData.hashCode();
    int j = 31 * (31 * (31 * (31 * (31 * (31 * (527 + getClass().getName().hashCode())
    + (this.a == null ? 0 : this.a.hashCode()))
    + (this.b == null ? 0 : this.b.hashCode()))
    + (this.c == null ? 0 : this.c.hashCode()))
    + (this.f == null ? 0 : this.f.hashCode()))
    + (this.d == null ? 0 : this.d.hashCode()));
    return j + i;
  }
}
