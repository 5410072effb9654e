package com.google.android.gms.internal.e;

public final class bm
  extends ih<bm>
{
  /**
   * Shared zero-length array returned by a(), created once under the lock on il.b.
   */
  private static volatile bm[] e;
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
    this.L = null;
    this.M = -1;
  }

  /**
   * Returns the shared empty array, creating it on first use.
   *
   * @return an empty array of messages.
   */
  public static bm[] a() {
    // Checked twice so the lock is taken only while e is still null; volatile publishes the
    // finished array.
    if (e == null) {
      synchronized (il.b) {
        if (e == null) {
          e = new bm[0];
        }

      }

    }

    return e;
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
        this.a = input.c();
        break;
      case 18:
        this.b = input.c();
        break;
      case 24:
        this.c = Long.valueOf(input.e());
        break;
      // 37 is field 4 with wire type 5 and 41 is field 5 with wire type 1, the 4- and 8-byte fixed
      // encodings. The raw bits are turned back into float and double.
      case 37:
        this.f = Float.valueOf(Float.intBitsToFloat(input.f()));
        break;
      case 41:
        this.d = Double.valueOf(Double.longBitsToDouble(input.g()));
        break;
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
    // Field numbers here must match the tags read in a(ie). b() must add a size for every field
    // written here.
    if (this.a != null)
      output.a(1, this.a);
    if (this.b != null)
      output.a(2, this.b);
    if (this.c != null)
      output.b(3, this.c.longValue());
    if (this.f != null)
      output.a(4, this.f.floatValue());
    if (this.d != null)
      output.a(5, this.d.doubleValue());
    super.a(output);
  }

  @Override
  protected final int b()
  {
    int i = super.b();
    if (this.a != null)
      i += if_.b(1, this.a);
    if (this.b != null)
      i += if_.b(2, this.b);
    if (this.c != null)
      i += if_.c(3, this.c.longValue());
    // Fixed-width fields: tag size plus 4 or 8 bytes.
    if (this.f != null)
    {
      this.f.floatValue();
      i += if_.b(4) + 4;
    }
    if (this.d != null)
    {
      this.d.doubleValue();
      i += if_.b(5) + 8;
    }
    return i;
  }

  @Override
  public final boolean equals(Object paramObject)
  {
    if (paramObject == this)
      return true;
    if (!(paramObject instanceof bm))
      return false;
    bm other = (bm)paramObject;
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
    // This side's L counts only when it is non-null and b() is false. Otherwise the other side's L
    // must be null or have b() true.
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
    int j = 31 * (31 * (31 * (31 * (31 * (31 * (527 + getClass().getName().hashCode())
    + (this.a == null ? 0 : this.a.hashCode()))
    + (this.b == null ? 0 : this.b.hashCode()))
    + (this.c == null ? 0 : this.c.hashCode()))
    + (this.f == null ? 0 : this.f.hashCode()))
    + (this.d == null ? 0 : this.d.hashCode()));
    return j + i;
  }
}
