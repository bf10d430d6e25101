/*
 * Stand-in for the Material snackbar manager handler callback; it handles no message.
 */
package callbacks;

import android.os.Handler;
import android.os.Message;

public class HandlerCallback implements Handler.Callback {

    public HandlerCallback(Object owner) {
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
