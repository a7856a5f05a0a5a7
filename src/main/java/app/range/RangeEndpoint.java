package app.range;

/**
 * One end of the range that MultiCallback's mode 19 holds (lower in first, upper in second). Its library is not
 * known and nothing reads it beyond the constructor, so it carries no members.
 */
public class RangeEndpoint {
}
