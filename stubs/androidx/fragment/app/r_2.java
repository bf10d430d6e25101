/*
 * Stand-in for the androidx.fragment Fragment with the state fields its store reads.
 */
package androidx.fragment.app;

import app.date.DateHelper;

public class r_2 extends Fragment {

    public String t;
    public boolean P;
    public boolean z;
    public Manager I;

    /** The child fragment manager and its fragment store. */
    public static class Manager {

        public DateHelper c;
    }
}
