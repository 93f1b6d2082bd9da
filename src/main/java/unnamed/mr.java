package unnamed;

/**
 * Passes its own type as mx's first type argument and adds no members.
 */
public final class mr<TranscodeType> extends mx<mr<TranscodeType>, TranscodeType> {}
