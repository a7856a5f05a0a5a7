package app.codec;

/**
 * A key of JsonPropertyStore; its string form is the JSON name.
 */
public interface PropertyKey {
}
