/*
 * Stand-in for the Material state-list animator listener; it reacts to nothing.
 */
package support;

import android.animation.AnimatorListenerAdapter;

public class AnimationListener extends AnimatorListenerAdapter {

    public AnimationListener(int kind, Object owner) {
    }
}
