package app.codec;

/**
 * The shared context ChannelUtils creates when it loads; nothing reads it.
 */
final class ChannelContext {
}
