/*
 * Stand-in for the androidx.webkit boundary cast helper; it is the real one of androidx.webkit.
 */
package h7;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public class b_2 {

    public static Object c(Class type, InvocationHandler handler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler);
    }
}
