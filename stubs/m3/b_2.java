/*
 * Stand-in for the Google Mobile Ads background executor; here it runs a task on the calling
 * thread.
 */
package m3;

import java.util.concurrent.Executor;

public class b_2 {

    public static final Executor a = Runnable::run;
}
