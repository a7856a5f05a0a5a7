package app.codec;

/**
 * The bytes of one command APDU.
 */
public class ApduCommand {
    private final byte[] bytes;

    public ApduCommand(byte[] bytes) {
        // The array is kept as given, not copied, so later writes to it change the command.
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
