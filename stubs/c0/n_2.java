/*
 * Stand-in for the AndroidX core typeface style extractor (font weight and italic of a font entry).
 */
package c0;

public interface n_2 {

    int l(Object font);

    boolean m(Object font);
}
