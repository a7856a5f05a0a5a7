/*
 * Fills a table indexed by RssiSensitivity ordinal with case 1 for LOW, 2 for HIGH and 3 for
 * NORMAL, leaves others at 0, and skips any constant absent at runtime. sensitivityBase becomes 94
 * only when LOW resolves.
 */
package app.ble.trigger;

import com.assaabloy.mobilekeys.api.ble.RssiSensitivity;

public abstract class RssiSensitivityMap {

    public static final int[] $SwitchMap$com$assaabloy$lorvotor$api$ble$RssiSensitivity = new int[RssiSensitivity.values().length];
    public static int sensitivityBase;

    static {
        low: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$ble$RssiSensitivity[RssiSensitivity.LOW.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                break low;
            }
            sensitivityBase = 94;
        }
        high: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$ble$RssiSensitivity[RssiSensitivity.HIGH.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break high;
            }
            // (s ^ 0x59) + 2(s & 0x59) equals s + 0x59, so 94 + 89 = 183, which is 55 modulo 128.
            int state = RssiSensitivityMap.sensitivityBase;
            int distinct = state & ~0x59 | ~state & 0x59;
            int carry = -(-((state & 0x59) << 1));
            int sum = (distinct ^ carry) + ((carry & distinct) << 1);
            int next = sum % 128;
            int parity = sum % 2;
        }
        normal: {
            try {
                $SwitchMap$com$assaabloy$lorvotor$api$ble$RssiSensitivity[RssiSensitivity.NORMAL.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
                break normal;
            }
            // The same identity with 0x69 gives 94 + 105 = 199, or 71 modulo 128. The base is 0 if
            // LOW did not resolve.
            int state = RssiSensitivityMap.sensitivityBase;
            int distinct = state & ~0x69 | ~state & 0x69;
            int carry = -(-((state & 0x69) << 1));
            int sum = ((distinct | carry) << 1) - (carry ^ distinct);
            int next = sum % 128;
            int parity = sum % 2;
        }
    }
}
