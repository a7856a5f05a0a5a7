/*
 * Buffers encoded output in memory. writeString writes a string's bytes in the platform default
 * charset, prefixed by their byte count, which writeLong encodes with NumberEncoder before
 * appending. encodedLength predicts how many bytes writeString adds for the same string. The
 * static fields are shared by every instance, and the arithmetic checks only reassign them.
 */
package app.codec;

import androidx.activity.h_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DataWriter extends ByteArrayOutputStream {
  // state for the opaque checks below; none of it changes what is written
  public static int seedA=29;
  public static int expected=0;
  public static int divisor=2;
  public static int seedB=seedBValue();
  public static int seedAValue() {
    return 28;
  }

  public static int seedBValue() {
    return 1;
  }

  /**
   * Adds the encoded size of the byte count to the byte count itself, as writeString writes them.
   */
  public static int encodedLength(String s) {
    // This uses the same default-charset getBytes as writeString, so the predicted size matches
    // what is written.
    int byteCount = s.getBytes().length;
    int lengthVintSize = NumberEncoder.encodedSize(byteCount);
    if(((seedA+seedBValue())*seedA)%divisor!=0) {
      seedA = 8;
      divisor = seedAValue();
      if (h_2.w(seedB, seedA, seedA, divisor)!=expected) {
        seedA=seedAValue();
        expected=77;
      }
    }
    // The size prefix comes before the payload, so the total is the prefix's encoded size plus the
    // payload size.
    return lengthVintSize + byteCount;
  }

  public void writeLong(long value) throws IOException {
    if(((seedA+seedB)*seedA)%divisor!=expected) {
      seedA=seedAValue();
      expected =seedAValue();
    }
    byte[] data = NumberEncoder.encode(value);
    if(((seedA+seedBValue())*seedA)%divisor!=0) {
      seedA=seedAValue();
      expected =69;
    }
    write(data);
  }

  public void writeString(String s) throws IOException {
    byte[] data = s.getBytes();
    if(((seedA+seedB)*seedA)%divisor!=0) {
      seedA=seedAValue();
      expected =seedAValue();
    }
    // The prefix is the byte count, not the character count, so a reader knows exactly how many
    // bytes follow.
    writeLong(data.length);
    if(((seedA+seedB)*seedA)%divisor!=0) {
      seedA=91;
      expected =90;
    }
    write(data);
  }
}
