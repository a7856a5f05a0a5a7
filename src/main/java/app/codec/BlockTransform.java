package app.codec;

public abstract interface BlockTransform
{
  public abstract void update(byte[] data, short offset, short length);
  
  public abstract void finish(byte[] data, short offset, short length);
  
  /**
   * Feeds additional authenticated data into the tag.
   */
  public abstract void updateAad(byte[] data, short offset, short length);
  
  /**
   * Sizes are returned as short, so they must fit below 32768.
   */
  public abstract short tagSize(byte[] buffer, short offset);
  
  public abstract short blockSize(byte[] buffer, short offset);
  
  public abstract short outputSize(byte[] buffer, short offset);
}
