package app.lorvotor.callback;

import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.activity.h_2;

import app.lorvotor.ScanResponseUtil;
import crypto.CharPairState;

import com.assaabloy.mobilekeys.api.MobileKey;

import java.util.Iterator;
import java.util.List;

public final class KeyMetadataValidator {

    public static char[] keyChars;
    public static char keyChar;
    public static int tickValue;
    public static int tickBase = 1;

    public boolean invalid = false;

    static {
        initKeyTables();
        TextUtils.indexOf("", "");
        KeyEvent.keyCodeFromString("");
        tickBase = (tickValue + 109) % 128;
    }

    public static void initKeyTables() {
        keyChar = '\u0002';
        keyChars = new char[]{};
    }

    public final void validateKeys(List lorvoTor) {
        invalid = false;
        Iterator iterator = lorvoTor.iterator();
        tickValue = (tickBase + 45) % 128;
        while (iterator.hasNext()) {
            String metadata = ScanResponseUtil.getString(((MobileKey) iterator.next()).getAdditionalMetadata(16));

            if (!TextUtils.isEmpty(metadata)) {
                tickBase = (tickValue + 115) % 128;
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                byte xorOffset = (byte) ((convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                        + 120);
                float minVolume = AudioTrack.getMinVolume();
                int actualLen = 2 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);

                // Decode the expected string from keyChars, two characters at a time
                char[] srcChars = "".toCharArray();
                String decoded;
                synchronized (CharPairState.lock) {
                    char[] table = keyChars;
                    char width = keyChar;
                    char[] result = new char[actualLen];
                    int pairedLen;
                    if (actualLen % 2 != 0) {
                        pairedLen = actualLen - 1;
                        result[pairedLen] = (char) (srcChars[pairedLen] - xorOffset);
                    } else {
                        pairedLen = actualLen;
                    }
                    if (pairedLen > 1) {
                        CharPairState.index = 0;
                        while (CharPairState.index < pairedLen) {
                            CharPairState.firstChar = srcChars[CharPairState.index];
                            CharPairState.secondChar = srcChars[CharPairState.index + 1];
                            if (CharPairState.firstChar == CharPairState.secondChar) {
                                result[CharPairState.index] = (char) (CharPairState.firstChar - xorOffset);
                                result[CharPairState.index + 1] = (char) (CharPairState.secondChar - xorOffset);
                            } else {
                                CharPairState.firstRow = CharPairState.firstChar / width;
                                CharPairState.firstColumn = CharPairState.firstChar % width;
                                CharPairState.secondRow = CharPairState.secondChar / width;
                                CharPairState.secondColumn = CharPairState.secondChar % width;
                                if (CharPairState.firstColumn == CharPairState.secondColumn) {
                                    CharPairState.firstRow = h_2.s(CharPairState.firstRow, width, 1, width);
                                    CharPairState.secondRow = h_2.s(CharPairState.secondRow, width, 1, width);
                                    int firstPos = CharPairState.firstRow * width + CharPairState.firstColumn;
                                    int secondPos = CharPairState.secondRow * width + CharPairState.secondColumn;
                                    int index = CharPairState.index;
                                    result[index] = table[firstPos];
                                    result[index + 1] = table[secondPos];
                                } else if (CharPairState.firstRow == CharPairState.secondRow) {
                                    CharPairState.firstColumn = h_2.s(CharPairState.firstColumn, width, 1, width);
                                    CharPairState.secondColumn = h_2.s(CharPairState.secondColumn, width, 1, width);
                                    int firstPos = CharPairState.firstRow * width + CharPairState.firstColumn;
                                    int secondPos = CharPairState.secondRow * width + CharPairState.secondColumn;
                                    int index = CharPairState.index;
                                    result[index] = table[firstPos];
                                    result[index + 1] = table[secondPos];
                                } else {
                                    int firstPos = CharPairState.firstRow * width + CharPairState.secondColumn;
                                    int secondPos = CharPairState.secondRow * width + CharPairState.firstColumn;
                                    int index = CharPairState.index;
                                    result[index] = table[firstPos];
                                    result[index + 1] = table[secondPos];
                                }
                            }
                            CharPairState.index += 2;
                        }
                    }
                    for (int i = 0; i < actualLen; i++) {
                        result[i] ^= 0x359a;
                    }
                    decoded = new String(result);
                }

                if (decoded.intern().equals(metadata)) {
                    invalid = true;
                    return;
                }
            }
        }
    }

    public final boolean getInvalid() {
        int step = tickBase + 121;
        int stepValue = step % 128;
        tickValue = stepValue;
        boolean invalidVal = invalid;
        int check = stepValue + 23;
        tickBase = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        return invalidVal;
    }

}
