/*
 * Stand-in for an androidx.fragment special-effects operation.
 */
package androidx.fragment.app;

public class b1_2 {
}
