package app.codec;

public abstract interface BlockTransform
{
  public abstract void setP(byte[] data, short offset, short length);
  
  public abstract void setQ(byte[] data, short offset, short length);
  
  /**
   * Sets the generator G.
   */
  public abstract void setG(byte[] data, short offset, short length);
  
  /**
   * The getters return the length written, as short.
   */
  public abstract short getP(byte[] buffer, short offset);
  
  public abstract short getQ(byte[] buffer, short offset);
  
  public abstract short getG(byte[] buffer, short offset);
}
