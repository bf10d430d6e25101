/*
 * Stand-in for the custom-tabs callback binder interface.
 */
package tabs;

import android.os.IInterface;

public interface TabsCallback extends IInterface {
}
