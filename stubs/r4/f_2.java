/*
 * Stand-in for the Google Play services task completion source.
 */
package r4;

public class f_2 {

    public final Task a = new Task();

    /** The task the source completes. */
    public static class Task {

        public Object result;

        public void f(Object result) {
            this.result = result;
        }
    }
}
