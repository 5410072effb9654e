package com.google.android.gms.internal.e;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class bl
  extends ExtendableMessageNano<bl>
{
  /**
   * Shared zero-length array returned by a(). It is created once under LAZY_INIT_LOCK and,
   * having no slots, is never changed.
   */
  private static volatile bl[] emptyArray;
  public bm[] a;
  public String b;
  public Long c;
  public Long d;
  public Integer e;

  /**
   * Creates a message with all fields unset.
   */
  public bl()
  {
    this.a = bm.a();
    this.b = null;
    this.c = null;
    this.d = null;
    this.e = null;
    this.unknownFieldData = null;
    this.cachedSize = -1;
  }

  /**
   * Returns the shared empty array, creating it on first use.
   *
   * @return an empty array of messages.
   */
  public static bl[] a() {
    // Checked twice so the lock is taken only while emptyArray is still null; volatile makes the
    // finished array visible to other threads.
    if (emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (emptyArray == null) {
          emptyArray = new bl[0];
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
      // Each tag is field number times 8 plus wire type. For example, 10 is field 1 with type 2
      // and 24 is field 3 with type 0, matching the field numbers used when writing.
      case 10:
      {
        // Repeated field: grow the array by the number of consecutive entries with this tag.
        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
        int k;
        if (this.a == null)
          k = 0;
        else
          k = this.a.length;
        bm[] merged = new bm[count + k];
        if (k != 0)
          System.arraycopy(this.a, 0, merged, 0, k);
        // Every element but the last reads the following tag, which repeats 10. The last leaves
        // the next tag to the outer loop. With 2 existing entries and count 3, merged has 5 slots:
        // indices 2 and 3 go through the loop and 4 gets the final read.
        for (; k < merged.length - 1; ++k)
        {
          merged[k] = new bm();
          input.readMessage(merged[k]);
          input.readTag();
        }
        merged[k] = new bm();
        input.readMessage(merged[k]);
        this.a = merged;
        break;
      }
      case 18:
        this.b = input.readString();
        break;
      case 24:
        this.c = Long.valueOf(input.readInt64());
        break;
      case 32:
        this.d = Long.valueOf(input.readInt64());
        break;
      case 40:
        this.e = Integer.valueOf(input.readInt32());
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
    // Null entries in a are skipped both here and in computeSerializedSize(), so the written bytes
    // and the computed size stay equal.
    if ((this.a != null) && (this.a.length > 0))
    {
      for (int i = 0; i < this.a.length; ++i)
      {
        bm element = this.a[i];
        if (element != null)
          output.writeMessage(1, element);
      }
    }
    if (this.b != null)
      output.writeString(2, this.b);
    if (this.c != null)
      output.writeInt64(3, this.c.longValue());
    if (this.d != null)
      output.writeInt64(4, this.d.longValue());
    if (this.e != null)
      output.writeInt32(5, this.e.intValue());
    super.writeTo(output);
  }

  @Override
  protected final int computeSerializedSize()
  {
    int i = super.computeSerializedSize();
    if ((this.a != null) && (this.a.length > 0))
    {
      for (int j = 0; j < this.a.length; ++j)
      {
        bm element = this.a[j];
        if (element != null)
          i += CodedOutputByteBufferNano.computeMessageSize(1, element);
      }
    }
    if (this.b != null)
      i += CodedOutputByteBufferNano.computeStringSize(2, this.b);
    if (this.c != null)
      i += CodedOutputByteBufferNano.computeInt64Size(3, this.c.longValue());
    if (this.d != null)
      i += CodedOutputByteBufferNano.computeInt64Size(4, this.d.longValue());
    if (this.e != null)
      i += CodedOutputByteBufferNano.computeInt32Size(5, this.e.intValue());
    return i;
  }

  @Override
  public final boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof bl))
      return false;
    bl other = (bl)o;
    if (!InternalNano.equals(this.a, other.a))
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
    if (this.d == null)
    {
      if (other.d != null)
        return false;
    }
    else if (!this.d.equals(other.d))
      return false;
    if (this.e == null)
    {
      if (other.e != null)
        return false;
    }
    else if (!this.e.equals(other.e))
      return false;
    // unknownFieldData decides equality only when this side's is non-null and not empty. Otherwise
    // the other side's must be null or empty.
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
    // 527 is 17 * 31. Fields fold in declaration order, and unknownFieldData is added only under
    // the same condition equals uses.
    int j = 31 * (31 * (31 * (31 * (31 * (31 * (527 + getClass().getName().hashCode())
    + InternalNano.hashCode(this.a)) + (this.b == null ? 0 : this.b.hashCode()))
    + (this.c == null ? 0 : this.c.hashCode()))
    + (this.d == null ? 0 : this.d.hashCode()))
    + (this.e == null ? 0 : this.e.hashCode()));
    return j + i;
  }
}
