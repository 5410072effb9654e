package com.google.android.gms.internal.e;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class bn
  extends ExtendableMessageNano<bn>
{
  /**
   * Starts as the shared empty array, not null. Reading and writing still check for null because
   * the field is public.
   */
  public bo[] a;

  /**
   * Creates a message with no entries.
   */
  public bn()
  {
    this.a = bo.a();
    this.unknownFieldData = null;
    this.cachedSize = -1;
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
      {
        // Repeated field: grow the array by the number of consecutive entries with this tag.
        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
        int k;
        if (this.a == null)
          k = 0;
        else
          k = this.a.length;
        bo[] merged = new bo[count + k];
        if (k != 0)
          System.arraycopy(this.a, 0, merged, 0, k);
        // Each entry except the last consumes the next repeated tag 10. The final one leaves the
        // following tag for the outer loop.
        for (; k < merged.length - 1; ++k)
        {
          merged[k] = new bo();
          input.readMessage(merged[k]);
          input.readTag();
        }
        merged[k] = new bo();
        input.readMessage(merged[k]);
        this.a = merged;
        break;
      }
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
    // Null entries are skipped here and in computeSerializedSize(), so the size matches the bytes
    // written.
    if ((this.a != null) && (this.a.length > 0))
    {
      for (int i = 0; i < this.a.length; ++i)
      {
        bo element = this.a[i];
        if (element != null)
          output.writeMessage(1, element);
      }
    }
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
        bo element = this.a[j];
        if (element != null)
          i += CodedOutputByteBufferNano.computeMessageSize(1, element);
      }
    }
    return i;
  }

  @Override
  public final boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof bn))
      return false;
    bn other = (bn)o;
    if (!InternalNano.equals(this.a, other.a))
      return false;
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
    // Unlike the other messages, the sum is multiplied by 31 once more before unknownFieldData's
    // hash, or 0, is added.
    int j = 31 * (527 + getClass().getName().hashCode())
    + InternalNano.hashCode(this.a);
    return j * 31 + i;
  }
}
