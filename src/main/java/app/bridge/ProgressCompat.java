package app.bridge;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Sets a progress ring's value with animation (ProgressBar.setProgress(int, boolean), API 24).
 */
public final class ProgressCompat {

    private ProgressCompat() {
    }

    public static void setProgress(CircularProgressIndicator indicator, int progress) {
        indicator.setProgress(progress, true);
    }
}
