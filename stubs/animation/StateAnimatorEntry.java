/*
 * Stand-in for a Material state-list animator entry (states and animator).
 */
package animation;

import android.animation.ValueAnimator;

public class StateAnimatorEntry {

    public StateAnimatorEntry(int[] states, ValueAnimator animator) {
    }
}
