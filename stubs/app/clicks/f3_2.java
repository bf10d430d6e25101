/*
 * Stand-in for a library callback interface whose three callbacks MultiHandler leaves empty.
 */
package app.clicks;

public interface f3_2 {

    void c(int value);

    void e(int value);

    void f(int value, float offset);
}
