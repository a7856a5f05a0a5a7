/*
 * Turns a JSON setup-command message into its typed command object in two passes. First, parseType
 * reads the whole message as a JSON tree and takes the command type from one string member. Then
 * parse uses the static type-to-class map to choose the DTO class and has Gson deserialize the
 * full message again into that class.
 */
package app.codec;

import com.google.gson.Gson;

import com.assaabloy.mobilekeys.endpointApi.dto.AkeCommand;
import com.assaabloy.mobilekeys.endpointApi.dto.Personalize;
import com.assaabloy.mobilekeys.endpointApi.dto.PollForMoreData;
import com.assaabloy.mobilekeys.endpointApi.dto.RunCdmSession;
import com.assaabloy.mobilekeys.endpointApi.dto.SetupCommand;
import com.assaabloy.mobilekeys.endpointApi.dto.SetupCommandType;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

public class SetupCommandParser {

    private static final String TYPE_KEY;
    /**
     * Maps each of the four handled command types to its DTO class. A type with no entry makes
     * parse throw IllegalArgumentException.
     */
    private static final Map<SetupCommandType, Class<? extends SetupCommand>> COMMAND_TYPES;

    static {
        TYPE_KEY = StringDecoder.decodeWithThreeKeys("",
                (char) (SeedKeys.keySeed() ^ 0xC160DCB6),
                (char) (SeedKeys.keySeed() ^ 0xC160DCB4),
                (char) (SaltKeys.keySalt() ^ 0xB6197162));
        COMMAND_TYPES = new HashMap<>();
        COMMAND_TYPES.put(SetupCommandType.PERSONALIZE, Personalize.class);
        COMMAND_TYPES.put(SetupCommandType.CDM, RunCdmSession.class);
        COMMAND_TYPES.put(SetupCommandType.POLL, PollForMoreData.class);
        COMMAND_TYPES.put(SetupCommandType.AKE, AkeCommand.class);
    }

    private SetupCommandParser() {
    }

    public static SetupCommand parse(String commandMessage) {
        SetupCommandType commandType = parseType(commandMessage);

        Class<? extends SetupCommand> klass = COMMAND_TYPES.get(commandType);
        if (klass == null) {
            // The message is a decoded prefix followed by the type's enum name.
            throw new IllegalArgumentException(StringDecoder.decodeWithTwoKeys("",
                    (char) (SeedKeys.keySeed() ^ 0xC160DC96),
                    (char) (MaskKeys.keyMask() ^ 0xE2AD92D2))
                    + commandType);
        }

        // The message is parsed a second time here, now into the concrete class, so every field of
        // that command is filled.
        return new Gson().fromJson(commandMessage, klass);
    }

    private static SetupCommandType parseType(String commandMessage) {
        StringReader reader = new StringReader(commandMessage);
        JsonElement element;
        try {
            JsonReader jsonReader = new JsonReader(reader);
            element = JsonParser.parseReader(jsonReader);
            // anything left after a non-null document is rejected
            if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("");
            }
        } catch (MalformedJsonException e) {
            // Checked reader failures are rethrown as Gson's unchecked JsonSyntaxException or
            // JsonIOException, so callers only ever see runtime exceptions from this parse.
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
        // The root must be a JSON object whose type member is a string matching an enum constant
        // exactly: a value of "POLL" gives SetupCommandType.POLL. A non-object root throws
        // IllegalStateException, a missing member gives null and then NullPointerException, and an
        // unknown name makes valueOf throw IllegalArgumentException.
        return SetupCommandType.valueOf(
                element.getAsJsonObject()
                       .get(StringDecoder.decodeWithTwoKeys("",
                        (char) (OffsetKeys.keyOffset() ^ 0x478FADCD),
                        (char) (SaltKeys.keySalt() ^ 0xB6197162)))
                       .getAsString());
    }

}
