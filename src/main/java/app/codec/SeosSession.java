/*
 * Drives an ApduChannel to talk to two on-card applets, a main one and a file-system one, whose
 * AIDs and session types are built once when the class loads. initFileSystem must run first: it
 * installs the key material into both applets, attaches the session key provider and storage
 * cipher to the file-system applet, and only then sets the selected flag. readResult,
 * transmitCommand, resetFileSystem and getFileSystemResponse check that flag and throw
 * SecureElementException when it is unset. close flushes the channel, disconnects it and clears
 * the flag, so initFileSystem is needed again before those calls work. The guard counters are
 * static and shared by every instance.
 */
package app.codec;

import com.assaabloy.mobilekeys.api.secureelement.SecureElementException;
import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.util.SeosConstants;

import javacard.framework.AID;
import services.TypedSession;
import session.ServiceSession;

public class SeosSession {
   // Counters touched only by the opaque checks below; they never change a result.
   public static int guardDivisor = 2, guardStepA = 1;
   public static int guardSeed = 50, guardTarget = 0;
   /**
    * AID of the main applet; readResult selects it and initFileSystem writes the wrapped key to
    * it.
    */
   private static final AID selectedAppletAid;
   private final ApduChannel channel;
   private final AesCtsCipher storageCipher;
   /**
    * AID of the file-system applet; initFileSystem writes the key material's nonce to it.
    */
   private static final AID fileSystemAid;
   private static final ServiceSession seosAppletType;
   private static final ServiceSession fileSystemAppletType;
   /**
    * Set only at the end of initFileSystem and cleared only by close.
    */
   private boolean selected;

   public static void installFileSystemApplet(byte[] data, Short offset,
         Byte length) {
      installFileSystem(data, offset, length);
   }

   public static void installSeosApplet(byte[] data, Short offset,
         Byte length) {
      installSeos(data, offset, length);
   }

   /**
    * Forwards the buffer to ApduBuffers.processBuffer; unboxing a null offset or length throws
    * NullPointerException.
    */
   private static void installSeos(byte[] data, Short offset,
         Byte length) {
      short shortValue = offset;
      byte byteValue = length;
      int seed = SeosSession.guardSeed;
      // With the starting values, (1 + 50) * 50 = 2550 is even, so the counters stay unchanged.
      if ((guardStepA + seed) * seed % guardDivisor != getZero()) {
         SeosSession.guardSeed = getEighteen();
         guardTarget = 32;
      }
      ApduBuffers.processBuffer(data, shortValue, byteValue);
   }

   private static void installFileSystem(byte[] data, Short offset,
         Byte length) {
      // Only the offset is unboxed here, and a null offset throws NullPointerException; the Byte
      // length is passed on as it is.
      short shortValue = offset;
      int seed = SeosSession.guardSeed;
      if ((getOne() + seed) * SeosSession.guardSeed % guardDivisor !=
            guardTarget) {
         SeosSession.guardSeed = 25;
         guardTarget = getEighteen();
      }
      SecureFileOps.processBuffer(data, shortValue, length);
   }

   public static int getZero() {
      return 0;
   }

   public static int getOne() {
      return 1;
   }

   public static int getEighteen() {
      return 18;
   }

   static {
      // Each AID covers the whole constant byte array, starting at offset 0, with its length
      // narrowed to byte.
      AID appletAid = new AID(SeosConstants.getSeosAppletAid(),
            (short) 0, (byte) SeosConstants.getSeosAppletAid().length);
      int eighteen = getEighteen();
      int sum = getOne() + eighteen;
      int product = getEighteen();
      int noisyProduct = product * sum;
      // At class load, 18 * 19 = 342 is even, so guardSeed and guardTarget keep their initial
      // values.
      if (noisyProduct % guardDivisor != getZero()) {
         guardSeed = getEighteen();
         guardTarget = 12;
      }
      selectedAppletAid = appletAid;
      fileSystemAid = new AID(SeosConstants.getSeosFileSystemAppletAid(),
            (short) 0, (byte) SeosConstants.getSeosFileSystemAppletAid().length);
      seosAppletType = new TypedSession(6);
      fileSystemAppletType = new TypedSession(7);
   }

   public SeosSession(AesCtsCipher storageCipher) {
      this(new ApduChannelImpl(), storageCipher);
   }

   /**
    * The channel is injectable; the one-argument constructor supplies a new ApduChannelImpl.
    */
   public SeosSession(ApduChannel channel, AesCtsCipher storageCipher) {
      this.channel = channel;
      this.storageCipher = storageCipher;
   }

   public void sendByte(byte value) {
      int seed = SeosSession.guardSeed;
      if ((guardStepA + seed) * seed % guardDivisor != guardTarget) {
         SeosSession.guardSeed = 17;
         guardTarget = 73;
      }
      // Does not check the selected flag, so it works before initFileSystem.
      channel.setMode(value);
   }

   public void resetFileSystem() {
      if (selected) {
         // The main applet is reselected before the file system is cleared, and cleared before it
         // is initialized with the test key's material. The flush comes last.
         readResult();
         transmitCommand(SeosApduFactory.clearFileSystemCommand());
         transmitCommand(
               SeosApduFactory.initializeFileSystemCommand(KeyMaterial.getTestKey().getMaterial()));
         channel.flush();
      } else {
         // The message is decoded by StringDecoder from a literal and three key characters; the
         // exception is built first and thrown after the guard step.
         SecureElementException e = new SecureElementException(
               StringDecoder.decodeWith3Keys(
                     "", (char) (CharKeyProviderA.getKey() ^ 0x478fad87),
                     (char) (CharKeyProviderB.getKey() ^ 0xb6197173),
                     (char) (KeyMaskProviderA.getKey() ^ 0xc160dc99)));
         int seed = SeosSession.guardSeed;
         if ((getOne() + seed) * seed % guardDivisor != 0) {
            SeosSession.guardSeed = 51;
            guardTarget = getEighteen();
         }
         throw e;
      }
   }

   public ApduResult readResult() {
      if (selected) {
         // Every call selects the main applet again, and the response bytes are wrapped in an
         // ApduResult.
         ApduResponse response = channel.select(selectedAppletAid);
         return new ApduResult(response.getBytes());
      }
      SecureElementException e = new SecureElementException(
            StringDecoder.decodeWith3Keys(
                  "", (char) (KeyMaskProviderD.getKey() ^ 0xe2ad9226),
                  (char) (CharKeyProviderA.getKey() ^ 0x478fad32),
                  (char) (CharKeyProviderB.getKey() ^ 0xb6197161)));
      int seed = SeosSession.guardSeed;
      if ((guardStepA + seed) * seed % guardDivisor != guardTarget) {
         SeosSession.guardSeed = 49;
         guardTarget = getEighteen();
      }
      throw e;
   }

   public void initFileSystem(KeyMaterial keyMaterial,
         SessionKeyProvider sessionKeyProvider) {
      // Order matters: nonce into the file-system applet, then attach, then the wrapped key into
      // the main applet. If any step throws, selected stays false.
      channel.putKey(fileSystemAid, fileSystemAppletType,
            keyMaterial.getNonce(), (short) 0,
            (byte) keyMaterial.getNonce().length);
      AID appletAid = channel.lookupAid(
            SeosConstants.getSeosFileSystemAppletAid(), (short) 0,
            (byte) SeosConstants.getSeosFileSystemAppletAid().length);
      // The applet object registered under the file-system AID is cast to SecureFileOps; a
      // different type throws ClassCastException.
      SecureFileOps fileSystemApplet = (SecureFileOps) channel.getApplet(
            appletAid);
      fileSystemApplet.attach(sessionKeyProvider, storageCipher);
      // Whether the session key is escrowed decides which wrapped form of the key is sent.
      byte[] transmitKey = keyMaterial.getWrappedKey(
            sessionKeyProvider.isSessionKeyEscrowed());
      channel.putKey(selectedAppletAid, seosAppletType, transmitKey,
            (short) 0, (byte) transmitKey.length);
      selected = true;
   }

   public void flushChannel() {
      int seed = SeosSession.guardSeed;
      if ((guardStepA + seed) * seed % guardDivisor != 0) {
         SeosSession.guardSeed = getEighteen();
         guardTarget = getEighteen();
      }
      // Flushes regardless of the selected flag.
      channel.flush();
   }

   public ApduResult transmitCommand(ApduCommand command) {
      if (selected) {
         // The library command is converted to the local ApduCommand type through its byte
         // encoding before transmission.
         ApduResponse response = channel.transmit(
               new app.codec.ApduCommand(command.toBytes()));
         return new ApduResult(response.getBytes());
      } else {
         SecureElementException e = new SecureElementException(
               StringDecoder.decodeWith3Keys(
                     "", (char) (CharKeyProviderA.getKey() ^ 0x478fad7e),
                     (char) (CharKeyProviderA.getKey() ^ 0x478fad59),
                     (char) (CharKeyProviderB.getKey() ^ 0xb6197164)));
         int eighteen = getEighteen();
         int sum = guardStepA + eighteen;
         // While guardStepA is 1, this is 18 * 19 = 342, which is even, so the branch is skipped.
         int product = eighteen * sum;
         if (product % guardDivisor != 0) {
            guardSeed = 46;
            guardTarget = getEighteen();
         }
         throw e;
      }
   }

   public boolean isSelected() {
      int noisy = ((guardSeed + guardStepA) * guardSeed % guardDivisor);
      if (noisy != guardTarget) {
         guardSeed = getEighteen();
         guardTarget = getEighteen();
      }
      // Reports whether initFileSystem has completed since construction or the last close.
      return selected;
   }

   public ApduResponse getFileSystemResponse() {
      ApduResponse doneResponse;
      if (selected) {
         AID appletAid = channel.lookupAid(
               SeosConstants.getSeosFileSystemAppletAid(), (short) 0,
               (byte) SeosConstants.getSeosFileSystemAppletAid().length);
         // Returns the same applet object that initFileSystem cast to SecureFileOps, cast here to
         // ApduResponse; a mismatch throws ClassCastException.
         doneResponse = (ApduResponse) channel.getApplet(appletAid);
      } else {
         SecureElementException e = new SecureElementException(
               StringDecoder.decodeWith2Keys(
                     "", (char) (CharKeyProviderB.getKey() ^ 0xb619717e),
                     (char) (CharKeyProviderB.getKey() ^ 0xb6197163)));
         int seed = SeosSession.guardSeed;
         if ((guardStepA + seed) * seed % guardDivisor != 0) {
            SeosSession.guardSeed = getEighteen();
            guardTarget = getEighteen();
         }
         throw e;
      }
      return doneResponse;
   }

   public void close() {
      // Runs even when nothing was selected. The flag is cleared only after the disconnect
      // returns.
      channel.flush();
      channel.disconnect();
      selected = false;
   }
}
