package app.listeners;

import android.view.KeyEvent;

public final class KeyCallbackListener implements u5.d_2 {

    public final int mode;
    public final KeyEvent.Callback callback;

    public KeyCallbackListener(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }
}
