/*
 * Turns an opening reply into a status code, an optional payload and an OpeningStatus. The byte
 * constructor takes a bare code and leaves the payload null. The array constructor reads the code
 * from the first byte and keeps the rest as the payload. The status is derived once, after the
 * code is set, and never changes.
 */
package app.codec;

import com.assaabloy.mobilekeys.api.ble.OpeningStatus;

public class OpeningResult2 {
  private final byte statusCode;
  
  private final byte[] payload;
  
  private final OpeningStatus status;
  
  public OpeningResult2(byte errorCode) {
    this.statusCode = errorCode;
    this.payload = null;
    this.status = toOpeningStatus(this.statusCode);
  }
  
  /**
   * For example, {4, 9, 9} gives code 4, status TIMED_OUT and payload {9, 9}; a null or empty
   * array gives code -1.
   */
  public OpeningResult2(byte[] statusBytes) {
    this.statusCode = readStatusCode(statusBytes);
    this.payload = extractPayload(statusBytes);
    this.status = toOpeningStatus(this.statusCode);
  }
  
  // everything after the leading status byte
  private byte[] extractPayload(byte[] input) {
    // Null or one-byte input yields an empty array, not null.
    byte[] data = new byte[0];
    if (input != null && input.length > 1) {
      data = new byte[input.length - 1];
      for (int i = 1, j = 0; i < input.length; j++, i++)
        data[j] = input[i]; 
    } 
    return data;
  }
  
  private OpeningStatus toOpeningStatus(byte errorCode) {
    // Codes 4 to 6 share TIMED_OUT, the same range isTimeout checks. Code 7, the -1 from an empty
    // reply, and any unknown code all become READER_FAILURE.
    switch (errorCode) {
      case 7:
        return OpeningStatus.READER_FAILURE;
      case 6:
      case 5:
      case 4:
        return OpeningStatus.TIMED_OUT;
      case 3:
        return OpeningStatus.READER_ANTI_PASSBACK;
      case 2:
        return OpeningStatus.REJECTED;
      case 1:
        return OpeningStatus.SUCCESS;
    } 
    return OpeningStatus.READER_FAILURE;
  }
  
  private byte readStatusCode(byte[] statusBytes) {
    if (statusBytes != null && statusBytes.length > 0)
      return statusBytes[0]; 
    return -1;
  }
  
  public OpeningStatus getStatus() {
    return this.status;
  }
  
  public byte getStatusCode() {
    return this.statusCode;
  }
  
  public byte[] getPayload() {
    return this.payload;
  }
  
  public boolean isTimeout() {
    return (this.statusCode <= 6 && this.statusCode >= 4);
  }
}
