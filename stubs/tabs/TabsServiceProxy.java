/*
 * Stand-in for the custom-tabs service proxy (its remote binder).
 */
package tabs;

import android.os.IBinder;

public class TabsServiceProxy implements TabsService {

    public IBinder remote;
}
