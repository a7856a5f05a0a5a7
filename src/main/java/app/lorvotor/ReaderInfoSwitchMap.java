/*
 * Builds, once at class load, a lookup table from each ReaderConnectionInfoType constant's ordinal
 * to a case number from 1 to 22. Each entry is written in its own try block, so a constant missing
 * from the enum at run time raises NoSuchFieldError, leaves its slot at zero and skips the rest of
 * that block. After most successful entries, one static counter is set to a sum reduced modulo
 * 128, usually the other counter plus a fixed constant. The blocks therefore run in the order
 * written, and each counter value depends on which earlier entries succeeded.
 */
package app.lorvotor;

import com.assaabloy.mobilekeys.api.ReaderConnectionInfoType;

public abstract class ReaderInfoSwitchMap {
   /**
    * Indexed by ReaderConnectionInfoType.ordinal(). Any slot not assigned below stays 0, which
    * differs from every assigned value from 1 to 22.
    */
   public static final int[] $SwitchMap$com$assaabloy$lorvotor$api$ReaderConnectionInfoType;
   // Opaque counters updated after each successful mapping entry.
   public static int parityCounter;
   public static int paritySeed;

   static {
      // Set before any block runs because the INFO_NO_ERROR block reads it; starting from 1, that
      // block yields parityCounter 38.
      paritySeed = 1;
      // The array is sized from values(), so the ordinal of any constant present at run time falls
      // inside it.
      $SwitchMap$com$assaabloy$lorvotor$api$ReaderConnectionInfoType = new int[ReaderConnectionInfoType.values().length];
      noInfo: {
         try {
            $SwitchMap$com$assaabloy$lorvotor$api$ReaderConnectionInfoType[ReaderConnectionInfoType.INFO_NO_INFO.ordinal()] = 1;
         } catch (NoSuchFieldError e) {
            // Breaking out of the labelled block skips the counter update as well as the
            // assignment.
            break noInfo;
         }
         // 1 and 0x26 share no bits, so sum is 0x27 (39). Adding sum | -1, which is -1, gives 38,
         // and parityCounter becomes 38.
         int sum = (1 ^ 0x26) + ((1 & 0x26) << 1);
         int next = (sum & ~0) + (sum | 0xffffffff);
         parityCounter = next % 128;
         int parity = next % 2;
      }
      noError: {
         try {
            $SwitchMap$com$assaabloy$lorvotor$api$ReaderConnectionInfoType[ReaderConnectionInfoType.INFO_NO_ERROR.ordinal()] = 2;
         } catch (NoSuchFieldError e) {
            break noError;
         }
         int current = paritySeed;
         // diff is current XOR 0x25 and carry is the shared bits doubled, so next equals current +
         // 37. With paritySeed 1 this gives 38.
         int common = current & 0x25;
         int diff = (current | 0x25) & ~common;
         int carry = common << 1;
         int next = (diff & carry) + (diff | carry);
         parityCounter = next % 128;
         int parity = next % 2;
      }
      appletSelectFailed: {
         try {
            $SwitchMap$com$assaabloy$lorvotor$api$ReaderConnectionInfoType[ReaderConnectionInfoType.INFO_APPLET_SELECT_FAILED.ordinal()] = 3;
         } catch (NoSuchFieldError e) {
            break appletSelectFailed;
         }
         int current = parityCounter;
         int common = current & 0x57;
         // common + (current | 0x57) equals current + 87. After the earlier blocks, parityCounter
         // 38 gives 125, which is stored in paritySeed.
         int next = common + (current ^ 0x57 | common);
         paritySeed = next % 128;
         int parity = next % 2;
      }
      bytesRemaining: {
         try {
            $SwitchMap$com$assaabloy$lorvotor$api$ReaderConnectionInfoType[ReaderConnectionInfoType.INFO_BYTES_REMAINING.ordinal()] = 4;
         } catch (NoSuchFieldError e) {
            break bytesRemaining;
         }
         int current = paritySeed;
         // doubled is 2 * (current | 13) and negated is -(current ^ 13); their sum is current +
         // 13. From 125 this gives 138, stored as 10.
         int diff = current ^ 0xd;
         int doubled = (current & 0xd | diff) << 1;
         int negated = -diff;
         int next = (doubled ^ negated) + ((doubled & negated) << 1);
         parityCounter = next % 128;
         int parity = next % 2;
      }
      claNotSupported: {
         try {
            $SwitchMap$com$assaabloy$lorvotor$api$ReaderConnectionInfoType[ReaderConnectionInfoType.INFO_CLA_NOT_SUPPORTED.ordinal()] = 5;
         } catch (NoSuchFieldError e) {
            break claNotSupported;
         }
         int current = parityCounter;
         // The same double-minus-XOR pattern, so next is current + 67.
         int doubled = (current | 0x43) << 1;
         int negated = -(~current & 0x43 | current & ~0x43);
         int next = (doubled ^ negated) + ((negated & doubled) << 1);
         paritySeed = next % 128;
         int parity = next % 2;
      }
      commandNotAllowed: {
         try {
            $SwitchMap$com$assaabloy$lorvotor$api$ReaderConnectionInfoType[ReaderConnectionInfoType.INFO_COMMAND_NOT_ALLOWED.ordinal()] = 6;
         } catch (NoSuchFieldError e) {
            break commandNotAllowed;
         }
         int current = paritySeed;
         int common = current & 0x33;
         int diff = (current | 0x33) & ~common;
         // Negating twice leaves carry unchanged, so next is current + 51.
         int carry = -(-(common << 1));
         int next = (diff ^ carry) + ((diff & carry) << 1);
         parityCounter = next % 128;
         int parity = next % 2;
      }
      conditionsNotSatisfied: {
         try {
            $SwitchMap$com$assaabloy$lorvotor$api$ReaderConnectionInfoType[ReaderConnectionInfoType.INFO_CONDITIONS_NOT_SATISFIED.ordinal()] = 7;
         } catch (NoSuchFieldError e) {
            break conditionsNotSatisfied;
         }
         // The arithmetic reduces to parityCounter + 67.
         int next = parityCounter + 68 + 0 - 1;
         paritySeed = next % 128;
         int parity = next % 2;
      }
      correctLength: {
         try {
            $SwitchMap$com$assaabloy$lorvotor$api$ReaderConnectionInfoType[ReaderConnectionInfoType.INFO_CORRECT_LENGTH.ordinal()] = 8;
         } catch (NoSuchFieldError e) {
            break correctLength;
         }
         // This block also reads parityCounter and writes paritySeed. When both blocks succeed, it
         // replaces the value the INFO_CONDITIONS_NOT_SATISFIED block stored.
         int next = parityCounter + 17;
         paritySeed = next % 128;
         int parity = next % 2;
      }
      dataInvalid: {
         try {
            $SwitchMap$com$assaabloy$lorvotor$api$ReaderConnectionInfoType[ReaderConnectionInfoType.INFO_DATA_INVALID.ordinal()] = 9;
         } catch (NoSuchFieldError e) {
            break dataInvalid;
         }
         int current = paritySeed;
         // doubled + negated reduces to current + 21.
         int doubled = (current ^ 0x15 | current & 0x15) << 1;
         int negated = -(~current & 0x15 | current & ~0x15);
         int next = (doubled ^ negated) + ((negated & doubled) << 1);
         parityCounter = next % 128;
         int parity = next % 2;
      }
      secureMessagingDataIncorrect: {
         try {
            $SwitchMap$com$assaabloy$lorvotor$api$ReaderConnectionInfoType[ReaderConnectionInfoType.INFO_SECURE_MESSAGING_DATA_INCORRECT.ordinal()] = 10;
         } catch (NoSuchFieldError e) {
            break secureMessagingDataIncorrect;
         }
         int current = paritySeed;
         // -~x equals x + 1, so the expression is (current & 41) + (current | 41), that is current
         // + 41.
         int next = (current & 0x29) - ~(current | 0x29) - 1;
         parityCounter = next % 128;
         int parity = next % 2;
      }
      // INFO_FILE_FULL has no counter update. A failure here only leaves its slot at 0.
      try {
         $SwitchMap$com$assaabloy$lorvotor$api$ReaderConnectionInfoType[ReaderConnectionInfoType.INFO_FILE_FULL.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      fileInvalid: {
         try {
            $SwitchMap$com$assaabloy$lorvotor$api$ReaderConnectionInfoType[ReaderConnectionInfoType.INFO_FILE_INVALID.ordinal()] = 12;
         } catch (NoSuchFieldError e) {
            break fileInvalid;
         }
         int current = parityCounter;
         int common = current & 0xf;
         // Reduces to current + 15.
         int next = common + (current ^ 0xf | common);
         paritySeed = next % 128;
         int parity = next % 2;
      }
      fileNotFound: {
         try {
            $SwitchMap$com$assaabloy$lorvotor$api$ReaderConnectionInfoType[ReaderConnectionInfoType.INFO_FILE_NOT_FOUND.ordinal()] = 13;
         } catch (NoSuchFieldError e) {
            break fileNotFound;
         }
         int current = paritySeed;
         int common = current & 0x1b;
         int combined = current ^ 0x1b | common;
         // combined is current | 0x1b, so the XOR-and-carry sum is current + 27.
         int next = (common ^ combined) + ((combined & common) << 1);
         parityCounter = next % 128;
         int parity = next % 2;
      }
      functionNotSupported: {
         try {
            $SwitchMap$com$assaabloy$lorvotor$api$ReaderConnectionInfoType[ReaderConnectionInfoType.INFO_FUNCTION_NOT_SUPPORTED.ordinal()] = 14;
         } catch (NoSuchFieldError e) {
            break functionNotSupported;
         }
         // Reduces to parityCounter + 55.
         int next = parityCounter + 56 + 0 - 1;
         paritySeed = next % 128;
         int parity = next % 2;
      }
      incorrectParametersP1P2: {
         try {
            $SwitchMap$com$assaabloy$lorvotor$api$ReaderConnectionInfoType[ReaderConnectionInfoType.INFO_INCORRECT_PARAMETERS_P1P2.ordinal()] = 15;
         } catch (NoSuchFieldError e) {
            break incorrectParametersP1P2;
         }
         int current = parityCounter;
         // doubled + negated, written as (a & b) + (a | b), reduces to current + 43.
         int doubled = (current ^ 0x2b | current & 0x2b) << 1;
         int negated = -(~current & 0x2b | current & ~0x2b);
         int next = (doubled & negated) + (negated | doubled);
         paritySeed = next % 128;
         int parity = next % 2;
      }
      insNotSupported: {
         try {
            $SwitchMap$com$assaabloy$lorvotor$api$ReaderConnectionInfoType[ReaderConnectionInfoType.INFO_INS_NOT_SUPPORTED.ordinal()] = 16;
         } catch (NoSuchFieldError e) {
            break insNotSupported;
         }
         int current = parityCounter;
         // 2 * (current | 0x77) - (current ^ 0x77) is current + 119. With current up to 127 this
         // reaches 246, and modulo 128 brings it back to 0 to 127.
         int next = ((current ^ 0x77 | current & 0x77) << 1) - (~current & 0x77 | current & ~0x77);
         paritySeed = next % 128;
         int parity = next % 2;
      }
      recordNotFound: {
         try {
            $SwitchMap$com$assaabloy$lorvotor$api$ReaderConnectionInfoType[ReaderConnectionInfoType.INFO_RECORD_NOT_FOUND.ordinal()] = 17;
         } catch (NoSuchFieldError e) {
            break recordNotFound;
         }
         int current = parityCounter;
         int common = current & 0x57;
         // Reduces to current + 87.
         int next = common + (current ^ 0x57 | common);
         paritySeed = next % 128;
         int parity = next % 2;
      }
      securityStatusNotSatisfied: {
         try {
            $SwitchMap$com$assaabloy$lorvotor$api$ReaderConnectionInfoType[ReaderConnectionInfoType.INFO_SECURITY_STATUS_NOT_SATISFIED.ordinal()] = 18;
         } catch (NoSuchFieldError e) {
            break securityStatusNotSatisfied;
         }
         int current = paritySeed;
         int doubled = (current | 0x3d) << 1;
         int negated = -(~current & 0x3d | current & ~0x3d);
         // Doubling the OR and subtracting the XOR gives doubled + negated, that is current + 61.
         int next = ((doubled | negated) << 1) - (negated ^ doubled);
         parityCounter = next % 128;
         int parity = next % 2;
      }
      unknown: {
         try {
            $SwitchMap$com$assaabloy$lorvotor$api$ReaderConnectionInfoType[ReaderConnectionInfoType.INFO_UNKNOWN.ordinal()] = 19;
         } catch (NoSuchFieldError e) {
            break unknown;
         }
         int sum = paritySeed + 78;
         // ~sum + 2 * sum equals sum - 1, so next is paritySeed + 77.
         int next = ~sum + ((sum & ~0) << 1);
         parityCounter = next % 128;
         int parity = next % 2;
      }
      wrongData: {
         try {
            $SwitchMap$com$assaabloy$lorvotor$api$ReaderConnectionInfoType[ReaderConnectionInfoType.INFO_WRONG_DATA.ordinal()] = 20;
         } catch (NoSuchFieldError e) {
            break wrongData;
         }
         int current = paritySeed;
         // The XOR plus doubled AND is plain addition: current + 91.
         int next = (current ^ 0x5b) + ((current & 0x5b) << 1);
         parityCounter = next % 128;
         int parity = next % 2;
      }
      // INFO_WRONG_LENGTH, like INFO_FILE_FULL, updates no counter.
      try {
         $SwitchMap$com$assaabloy$lorvotor$api$ReaderConnectionInfoType[ReaderConnectionInfoType.INFO_WRONG_LENGTH.ordinal()] = 21;
      } catch (NoSuchFieldError e) {}
      wrongParametersP1P2: {
         try {
            $SwitchMap$com$assaabloy$lorvotor$api$ReaderConnectionInfoType[ReaderConnectionInfoType.INFO_WRONG_PARAMETERS_P1P2.ordinal()] = 22;
         } catch (NoSuchFieldError e) {
            break wrongParametersP1P2;
         }
         int current = parityCounter;
         int common = current & 0x27;
         int combined = current | 0x27;
         // 2 * (current | 39) - (current ^ 39) reduces to current + 39, stored in paritySeed.
         int next = ((common | combined) << 1) - (combined ^ common);
         paritySeed = next % 128;
         int parity = next % 2;
      }
   }
}
