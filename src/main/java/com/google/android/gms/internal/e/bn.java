package com.google.android.gms.internal.e;

public final class bn
  extends ih<bn>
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
    this.L = null;
    this.M = -1;
  }

  @Override
  public final in a(ie input)
  {
    while (true)
    {
      int tag = input.a();
      // Tag 0 ends the input; an unknown tag the superclass cannot keep stops parsing.
      switch (tag) {
      case 0:
        return this;
      case 10:
      {
        // Repeated field: grow the array by the number of consecutive entries with this tag.
        int count = iq.a(input, 10);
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
          input.a(merged[k]);
          input.a();
        }
        merged[k] = new bo();
        input.a(merged[k]);
        this.a = merged;
        break;
      }
      default:
        if (!super.a(input, tag))
          return this;
        break;
      }
    }
  }

  @Override
  public final void a(if_ output)
    throws dx.c, ig
  {
    // Null entries are skipped here and in b(), so the size matches the bytes written.
    if ((this.a != null) && (this.a.length > 0))
    {
      for (int i = 0; i < this.a.length; ++i)
      {
        bo element = this.a[i];
        if (element != null)
          output.a(1, element);
      }
    }
    super.a(output);
  }

  @Override
  protected final int b()
  {
    int i = super.b();
    if ((this.a != null) && (this.a.length > 0))
    {
      for (int j = 0; j < this.a.length; ++j)
      {
        bo element = this.a[j];
        if (element != null)
          i += if_.b(1, element);
      }
    }
    return i;
  }

  @Override
  public final boolean equals(Object paramObject)
  {
    if (paramObject == this)
      return true;
    if (!(paramObject instanceof bn))
      return false;
    bn other = (bn)paramObject;
    if (!il.a(this.a, other.a))
      return false;
    if ((this.L != null) && (!this.L.b()))
      return this.L.equals(other.L);
    return (other.L == null) || (other.L.b());
  }

  @Override
  public final int hashCode()
  {
    int i = 0;
    if ((this.L != null) && (!this.L.b()))
      i = this.L.hashCode();
    // Unlike the other messages, the sum is multiplied by 31 once more before L's hash, or 0, is
    // added.
    int j = 31 * (527 + getClass().getName().hashCode())
    + il.a(this.a);
    return j * 31 + i;
  }
}
