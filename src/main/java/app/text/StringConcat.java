package app.text;

/**
 * Joins a text and a number, as in a lap label "#3".
 */
public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(String text, int number) {
        return text + number;
    }
}
