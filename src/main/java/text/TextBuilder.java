package text;

/**
 * Starts a builder for a share text.
 */
public final class TextBuilder {

    private TextBuilder() {
    }

    public static StringBuilder from(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilder(String text) {
        return from(text);
    }
}
