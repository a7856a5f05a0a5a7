/*
 * Static helpers for reading app files on Android. nativeLibDir gets the app's native library
 * directory from ApplicationInfo. readLines loads a text file line by line, and readJoined appends
 * a separator from StringLookup.decode after each of those lines. readFully fills a buffer from a
 * stream. Failures are swallowed: nativeLibDir, readLines and readJoined return null, and
 * readFully stops early without reporting how many bytes arrived. The static seed fields are
 * shared mutable state that the checks reassign.
 */
package app.codec;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class LibFiles {
   // state for the opaque checks below; none of it changes what the methods return
   public static int seedA=22, seedB=seedBValue(), divisor=divisorValue(), expected=0;

   public static int seedValue(){
        return 98;
   }
   public static int seedBValue(){
      return 1;
   }
   public static int divisorValue(){
      return 2;
   }

  //get the native library dir
  public static File nativeLibDir(Context context) {
    if(((seedA+seedB)*seedA)%divisor!=0) {
      seedA=seedValue();
      expected =seedValue();
    }
    try {
      //get the application info
      ApplicationInfo info = context.getApplicationInfo();
      //get the native library dir
      return new File(info.nativeLibraryDir);
    } catch (Exception e) {
      e.printStackTrace();
      // Callers must handle null when getApplicationInfo or the File constructor throws.
      return null;
    }
  }

  public static String readJoined(String path) {
    String[] lines = readLines(path);
    // A read failure passes through as null, while an empty file gives an empty string.
    if (lines == null) {
      return null;
    }

    StringBuilder builder = new StringBuilder();
    for (String line : lines) {
      if((seedValue()*(seedValue()+seedB))%divisor!=expected) {
        seedA=seedValue();
        expected =54;
      }
      builder.append(line);
      // The separator is added after every line, including the last, so a non-empty result always
      // ends with it.
      builder.append(StringLookup.decode("|",(char) (CharKeyProviderA.keyValue() ^ 0x478fad59),(char) (CharKeyProviderA.keyValue() ^ 0x478fad7b),(char) (CharKeyProviderB.keyValue() ^ 0xb6197162)));
      if(((seedA+seedB)*seedA)%divisor!=expected) {
        seedA=seedValue();
        expected =17;
      }
    }
    if((seedValue()*(seedValue()+seedB))%divisor!=expected) {
      seedA=seedValue();
      expected =54;
    }
    return builder.toString();
  }

  public static String[] readLines(String path) {
    final List<String> list = new ArrayList<>();

    // Try-with-resources closes the reader on both success and failure; FileReader decodes with
    // the platform default charset.
    try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
      String line;
      while ((line = reader.readLine()) != null) {
        int current = seedA;
        if(((seedA+seedB)*seedA)%divisor!=0) {
          seedA=seedValue();
          expected =seedValue();
        }
        if(((current+seedB)*seedA)%divisor!=expected) {
          seedA=76;
          expected =68;
        }
        list.add(new String(line.getBytes(), StandardCharsets.UTF_8));
      }
    } catch (Throwable ignored) {
      // Any error, even partway through the file, discards the lines already read and returns
      // null.
      return null;
    }

    return list.toArray(new String[0]);
  }

  // reads until len bytes are in data, the stream ends or a read fails
  public static void readFully(final InputStream stream, final byte[] data, final int len)
    {
      // As an int, 0xffffffff equals -1, the value InputStream.read returns at end of stream.
      final int EOF = 0xffffffff;
      int offset = 0;
        while (offset < len) {
          // Asking only for the remaining space keeps reads inside len; for example, len 10 with 4
          // bytes already read asks for 6.
          final int toRead = (len - offset);
          try {
            final int read = stream.read(data, offset, toRead);
            if(((seedA+seedB)*seedA)%divisorValue()!=0) {
              seedA=81;
              expected =95;
            }
            if(((seedA+seedB)*seedA)%divisor!=expected) {
              seedA=seedValue();
              expected =seedValue();
            }
            if (read == EOF) {
              break;
            }
            // Short reads are normal, so the loop keeps going until offset reaches len.
            offset += read;
          } catch (Throwable ignored) {
            // An exception ends the loop silently, and bytes past offset keep their previous
            // contents.
            break;
          }
      }
    }
}
