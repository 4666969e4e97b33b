/*
 * Registers login callbacks by reflection: every method declared on the registrant's class with
 * @OnUserLoggedIn becomes its own entry in the shared static list, and unregister drops all
 * entries for that registrant.
 */
package com.library.zomato.ordering.loginless;

import com.zomato.android.zcommons.loginless.UserLoggedInAction;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;

public class UserLoggedInCallbacks {
    public static void register(Object registrant) {
        // Only methods declared on the runtime class itself are scanned, so inherited annotated
        // methods are not picked up.
        Method[] declaredMethods = registrant.getClass().getDeclaredMethods();
        if (declaredMethods == null) {
            return;
        }
        for (final Method method : declaredMethods) {
            OnUserLoggedIn onUserLoggedIn = method.getAnnotation(OnUserLoggedIn.class);
            if (onUserLoggedIn != null) {
                // Exact equality means only plain private modifiers throw; the exception leaves
                // methods already added in this loop registered.
                if (method.getModifiers() == Modifier.PRIVATE) {
                    StringBuilder sb = new StringBuilder("Please make ");
                    sb.append(method.getName());
                    sb.append("public");
                    throw new RuntimeException(sb.toString());
                }
                final UserLoggedInAction action = onUserLoggedIn.action();
                UserLoggedInCallBackObject callBackObject = new UserLoggedInCallBackObject(registrant) {
                    @Override
                    public void userHasLoggedIn() {
                        try {
                            // Called on the registrant with no arguments; access and invocation
                            // failures are printed and not rethrown.
                            method.invoke(registrant);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e2) {
                            e2.printStackTrace();
                        }
                    }

                    @Override
                    public UserLoggedInAction getUserLoggedInAction() {
                        return action;
                    }
                };
                // No duplicate check here, so registering one object twice adds each of its
                // methods twice.
                UserLoggedInCallBackListener.callbacks.add(callBackObject);
            }
        }
    }

    public static void unregister(Object registrant) {
        Iterator it = UserLoggedInCallBackListener.callbacks.iterator();
        while (it.hasNext()) {
            if (registrant == ((UserLoggedInCallBackObject) it.next()).getListener()) {
                it.remove();
            }
        }
    }
}
