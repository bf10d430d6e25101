/*
 * Stand-in for the Gson reflection helper under its short name: the static field MultiHandler
 * reads, and the constructor description, which is the real Gson one.
 */
package j6;

import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.Constructor;

public class c_2 {

    public static final h4.a_2 a = new h4.a_2();

    public static String b(Constructor constructor) {
        return ReflectionHelper.constructorToString(constructor);
    }
}
