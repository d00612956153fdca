/*
 * Groups three reflected Method handles, named setter, getter and checker, fixed in the
 * constructor and never reassigned.
 */
package net.ralmero;

import java.lang.reflect.Method;

public final class ReflectedMethods {
    public final Method setter;
    public final Method getter;
    public final Method checker;

    public ReflectedMethods(Method setter, Method getter, Method checker) {
        this.setter = setter;
        this.getter = getter;
        this.checker = checker;
    }
}
