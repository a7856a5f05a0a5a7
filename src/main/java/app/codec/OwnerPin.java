package app.codec;

/**
 * Compares byte blocks against a stored reference value while keeping a
 * counter of remaining attempts and a flag for the last successful match.
 *
 * A failed comparison decrements the counter; a successful one sets the
 * flag and restores the counter. Once the counter reaches zero every
 * comparison fails.
 */
public class OwnerPin implements Pin {
  private static final byte FLAG_INDEX = 0;
  private static final byte COUNTER_INDEX = 1;

  private byte[] buf;       // Stored reference block
  private byte bufLen;      // Current length of the reference block
  private byte blockSize;   // Maximum block size
  private byte tryLimit;    // Value the counter is reset to
  private byte[] counter;   // Remaining attempts
  private boolean[] flag;   // Set after a successful match

  /**
   * Constructor to initialize the OwnerPin object with
   * a specified counter limit and block size.
   *
   * @param tryLimit Value the counter starts at
   * @param blkLen   Block size for the buffer
   */
  public OwnerPin(byte tryLimit, byte blkLen) {
    // Zero or negative sizes are refused because the counter must start above zero and the buffer
    // must hold at least one byte.
    if (tryLimit < 1 || blkLen < 1) ChannelException.throwError((short) 1);

    buf = new byte[blkLen];
    // Until updateBuffer runs, the reference is a fresh buffer of the full block length.
    bufLen = blkLen;
    blockSize = blkLen;
    this.tryLimit = tryLimit;
    counter = new byte[1]; // Allocate counter buffer
    // The counter starts full, at tryLimit.
    resetCounter();
    // Stored in an array so setFlag and hasFlag share one mutable slot.
    flag = ChannelUtils.allocateFlagArray((short) 1, (byte) 1); // Allocate flag array
    // A new PIN starts out not validated.
    setFlag(false);
  }

  /**
   * Resets the counter to the try limit.
   */
  private void resetCounter() {
    // Sets the single counter slot back to tryLimit.
    ArrayUtils2.fill(counter, (short) 0, (short) 1, tryLimit);
  }

  /**
   * Decrements the counter by 1.
   */
  private void advanceCounter() {
    // Called only while the counter is above zero, so the byte never wraps below zero.
    ArrayUtils2.fill(counter, (short) 0, (short) 1, (byte) (counter[0] - 1));
  }

  /**
   * Sets the flag.
   * @param set new flag value
   */
  public void setFlag(boolean set) {
    flag[0] = set;
  }

  /**
   * Compares the given block with the stored one. Fails without comparing
   * when the counter is exhausted or the length differs.
   *
   * @param blk    Input block data
   * @param off    Offset within the block
   * @param len    Length of the block to process
   * @return True if the block matches, false otherwise
   */
  @Override
  public boolean check(byte[] blk, short off, byte len) {
    // The flag is cleared first, so every failed or rejected call leaves isValidated false.
    setFlag(false);
    // A counter of 0 means no attempts remain; it is not decremented further, so it never goes
    // below zero.
    boolean isInitial = (getTriesRemaining() == 0);
    // The attempt is charged before comparing, so a mismatch costs one try and a match later
    // restores the full count.
    if (!isInitial )  advanceCounter();


    if (len > 0) {
      byte b = blk[(short) (off + len - 1)];
      // Once the counter is exhausted, a block of the right length is rejected without being
      // compared.
      if (len != bufLen || isInitial) return false;
    }
    // With len 0 the checks above are skipped, so an exhausted counter only blocks this call if
    // bufLen is not 0.
    int ch = ArrayUtils2.compareBytes(blk, off, buf, (short) 0, len);
    // Requiring len to equal bufLen keeps a matching prefix from counting as a match.
    if (ch == 0 && len == bufLen) {
      setFlag(true);
      // A match refills the counter: with tryLimit 3, two misses leave 1, and a match brings it
      // back to 3.
      resetCounter();
      return true;
    }
    // A mismatch keeps the try that was already charged.
    return false;
  }



  /**
   * Checks if the last comparison succeeded.
   *
   * @return True if finished, false otherwise
   */
  @Override
  public boolean isValidated() {
    return hasFlag();
  }

  /**
   * Resets the internal state and flag.
   */
  public void resetState() {
    // Unlike reset, this restores the counter even after failed attempts.
    resetCounter();
    setFlag(false);
  }

  /**
   * Returns the current counter value.
   *
   */
  @Override
  public byte getTriesRemaining() {
    // The counter lives in slot 0, its only slot.
    return counter[0];
  }

  /**
   * Returns the flag.
   *
   * @return true if flag is set
   */
  public boolean hasFlag() {
    return flag[0];
  }

  /**
   * Resets the state if the last comparison succeeded.
   */
  @Override
  public void reset() {
    // The counter is restored only after a successful match; after failures it stays reduced.
    if (isValidated()) resetState();
  }

  /**
   * Replaces the stored block with new data.
   *
   * @param blk    Input block data
   * @param off    Offset within the block
   * @param len    Length of the block data
   */
  public void updateBuffer(byte[] blk, short off, byte len) {
    // Only the upper bound is checked, against the size chosen at construction.
    if (len > blockSize) ChannelException.throwError((short) 1);

    // If the new block is shorter, the old tail bytes stay in buf. They are ignored because bufLen
    // shrinks and check requires len to equal bufLen.
    ArrayUtils2.copy(blk, off, buf, (short) 0, (short) len);
    bufLen = len;
    // New reference data also restores the full attempt count and clears the last-match flag.
    counter[0] = tryLimit;
    setFlag(false);
  }
}
