/*
 * Parses and rebuilds a flat sequence of tag-length-value objects, keeping only the five known
 * tags. fromBytes reads objects from a SeosInputStream until it returns null and turns each into a
 * TagEntry, skipping unknown tags. Entries keep insertion order and duplicates, and findTag
 * returns the first match. toBytes and toBytesWithoutMac concatenate each entry's own encoding,
 * the latter dropping all MAC entries.
 */
package app.codec;

import com.assaabloy.seos.access.domain.SeosInputStream;
import com.assaabloy.seos.access.domain.SeosObject;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.assaabloy.seos.access.util.SeosException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Lookup like structure which maps tag type to value.
 */
public class TagList {
    public enum TagType {
        CRYPTOGRAM((byte)0x85),
        LENGTH_EXPECTED((byte)0x97),
        MAC((byte)0x8E),
        STATUS_WORD((byte)0x99),   // SW in TLV data
        ALGORITHM_INFO((byte)0xCD);

        private final byte code;

        TagType(byte code) {
            this.code = code;
        }

        /**
         * Linear scan over the five codes. An unknown byte throws EnumConstantNotPresentException
         * named by its hex form, which addTagFromObject relies on to skip entries.
         */
        public static TagType fromCode(byte code) {
            for (TagType type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
            throw new EnumConstantNotPresentException(TagType.class, HexUtils.toHex(code));
        }

        public static TagType fromName(String name) {
            // Matches the constant name exactly, for example "MAC"; any other string makes
            // Enum.valueOf throw IllegalArgumentException.
            return valueOf(TagType.class, name);
        }

        public byte getCode() {
            return code;
        }
    }

    private final List<TagEntry> tags = new ArrayList<>();

    /**
     * The entries are copied into this list, so later changes to newTags do not affect it.
     */
    public TagList(List<TagEntry> newTags) {
        tags.addAll(newTags);
    }

    public TagList(TagEntry... newTags) {
        this(Arrays.asList(newTags));
    }

    public static TagList fromBytes(byte[] bytes) {
        return new TagList(parseTags(bytes));
    }

    private static List<TagEntry> parseTags(byte[] data) {
        List<TagEntry> tagList = new ArrayList<>();

        SeosInputStream stream = new SeosInputStream(data);
        //read tag-length-data objects
        try {
            SeosObject obj;
            while ((obj = stream.readObject()) != null) {
                addTagFromObject(tagList, obj);
            }
            return tagList;
        } catch (IOException e) {
            // Any read failure aborts the whole parse, and the message carries the full input in
            // hex.
            throw new SeosException("Failed to read tag list from stream, data: " + HexUtils.toHex(data), e);
        }
    }

    private static void addTagFromObject(List<TagEntry> tagList, SeosObject obj) {
        try {
            // After the cast, only the low byte of the tag is compared against the known codes.
            tagList.add(new TagEntry(TagType.fromCode((byte)obj.seosTag().tag()), obj.seosData()));
        } catch (EnumConstantNotPresentException ignored) {
            // tags without a TagType are skipped
        }
    }

    @Override
    public String toString() {
        // An empty list prints "{}", and entries are joined by ", " using TagEntry.toString.
        StringBuilder sb = new StringBuilder("{");
        Iterator<TagEntry> iterator = tags.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next());
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    public byte[] toBytes() {
        FluentOutputStream os = new FluentOutputStream();
        for (TagEntry tag : tags) {
            os.write(tag.toBytes());
        }
        return os.toByteArray();
    }

    public void addTag(TagEntry entry) {
        tags.add(entry);
    }

    /**
     * Returns the earliest added match, or null when no entry has that type.
     */
    public TagEntry findTag(TagType type) {
        for (TagEntry entry : tags) {
            if (entry.getType() == type) {
                return entry;
            }
        }
        return null;
    }

    public byte[] toBytesWithoutMac() {
        FluentOutputStream os = new FluentOutputStream();
        for (TagEntry tag : tags) {
            // Every MAC entry is left out wherever it sits, and all other entries keep their
            // order.
            if (tag.getType() != TagType.MAC) {
                os.write(tag.toBytes());
            }
        }
        return os.toByteArray();
    }
}
