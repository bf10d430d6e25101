/*
 * One public static array, ATTRS, holds thirteen integer attribute ids in a fixed order, so code
 * that indexes it depends on each entry keeping its position.
 */
package app.res;

/** Attribute resource ids. */
public abstract class AttrIds {
    public static final int[] ATTRS = new int[]
            {
                    16843071,
                    16843072,
                    2130968771,
                    2130968772,
                    2130968773,
                    2130968775,
                    2130968776,
                    2130968777,
                    2130968921,
                    2130968922,
                    2130968924,
                    2130968925,
                    2130968927};
}
