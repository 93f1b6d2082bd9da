/*
 * Turns any observer object into a GenericLifecycleObserver by choosing one of four wrappers.
 * Objects that already implement FullLifecycleObserver or GenericLifecycleObserver are wrapped or
 * returned as they are. For every other object, getCallType decides once per class whether
 * generated adapter classes exist for the class or its lifecycle supertypes. computeCallType
 * stores the constructors it finds in adapterConstructors, and createObserver then reads that map
 * for the same class, so getCallType has to run before the lookup. Both static maps are shared by
 * all calls and are never cleared.
 */
package android.arch.lifecycle;

import android.arch.lifecycle.CompositeGeneratedAdaptersObserver;
import android.arch.lifecycle.FullLifecycleObserver;
import android.arch.lifecycle.FullLifecycleObserverAdapter;
import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.ReflectiveGenericLifecycleObserver;
import android.arch.lifecycle.SingleGeneratedAdapterObserver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生命周期观察者工厂
 *
 */

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class LifecycleAdapterFactory {
    /**
     * Call type for classes with no generated adapter; createObserver falls through to
     * ReflectiveGenericLifecycleObserver for them.
     */
    private static final int CALL_TYPE_NO_ANNOTATION = 1;
    /**
     * Call type for classes whose generated adapter constructors are stored in adapterConstructors
     * under that class.
     */
    private static final int CALL_TYPE_PROVIDER = 2;

    /**
     * Memoizes computeCallType per class, so the name lookup and reflection run once for each
     * class.
     */
    private static Map<Class, Integer> callTypeCache = new HashMap<>();
    /**
     * Written only for classes typed CALL_TYPE_PROVIDER. Each list holds either the class's own
     * generated constructor, or the constructors taken from its superclass followed by those of
     * its interfaces.
     */
    private static Map<Class, List<Constructor<? extends GeneratedAdapter>>> adapterConstructors =
            new HashMap<>();

    /**
     * Checks run in this order: FullLifecycleObserver first, even when the object is also generic,
     * then GenericLifecycleObserver as is, then generated adapters, then reflection.
     */
    @NonNull
    static GenericLifecycleObserver createObserver(Object object) {
        boolean isLifecycleObserver = object instanceof FullLifecycleObserver;
        boolean isGenericObserver = object instanceof GenericLifecycleObserver;
        if (isLifecycleObserver && isGenericObserver) {
            return new FullLifecycleObserverAdapter((FullLifecycleObserver) object);
        }
        if (isLifecycleObserver) {
            return new FullLifecycleObserverAdapter((FullLifecycleObserver) object);
        }
        if (isGenericObserver) {
            return (GenericLifecycleObserver) object;
        }
        final Class<?> klass = object.getClass();
        // When getCallType returns CALL_TYPE_PROVIDER it has already put a list for klass into
        // adapterConstructors, so the get below finds one.
        if (getCallType(klass) == CALL_TYPE_PROVIDER) {
            List<Constructor<? extends GeneratedAdapter>> constructors = adapterConstructors.get(klass);
            // A single constructor gets the single-adapter wrapper. For example, a class with no
            // adapter of its own that takes adapters from a superclass and from one interface has
            // two constructors and goes to the composite.
            if (constructors.size() == 1) {
                final GeneratedAdapter adapter = newAdapterInstance(
                        constructors.get(0), object);
                return new SingleGeneratedAdapterObserver(adapter);
            } else {
                GeneratedAdapter[] adapters = new GeneratedAdapter[constructors.size()];
                for (int i = 0; i < constructors.size(); i++) {
                    // Every adapter is built around the same observer object.
                    adapters[i] = newAdapterInstance(constructors.get(i), object);
                }
                return new CompositeGeneratedAdaptersObserver(adapters);
            }
        }
        return new ReflectiveGenericLifecycleObserver(object);
    }

    /**
     * Turns the three checked reflection failures into RuntimeException, so callers do not have to
     * handle them.
     */
    private static GeneratedAdapter newAdapterInstance(Constructor<? extends GeneratedAdapter> constructor,
                                                        Object object) {
        try {
            return constructor.newInstance(object);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * @param klass the class for which this method looks for a constructor
     * @return null if there is no generated adapter class.
     */
    @Nullable
    private static Constructor<? extends GeneratedAdapter> findGeneratedConstructor(
            Class<?> klass
    ) {
        try {
            Package aPackage = klass.getPackage();
            // For a class in the default package the package name is empty, so the whole canonical
            // name is used and no dot prefix is added.
            final String fullPackage = aPackage != null ? aPackage.getName() : "";
            final String name = klass.getCanonicalName();

            // Example: for com.example.Outer.Inner the name minus the package is Outer.Inner, so
            // the class looked up is com.example.Outer_Inner_LifecycleAdapter.
            final String adapterName = adapterClassName(fullPackage.isEmpty() ? name
                    : name.substring(fullPackage.length() + 1));
            String packageQualifiedName = fullPackage.isEmpty() ? adapterName
                    : fullPackage + "." + adapterName;
            @SuppressWarnings("unchecked") final Class<? extends GeneratedAdapter> aClass =
                    (Class<? extends GeneratedAdapter>) Class.forName(packageQualifiedName);

            // The adapter has to declare a constructor that takes exactly klass. An adapter class
            // without one is an error, not a missing adapter.
            final Constructor<? extends GeneratedAdapter> declaredConstructor = aClass
                    .getDeclaredConstructor(klass);
            // Made accessible so newAdapterInstance can call it even when it is not public.
            if (!declaredConstructor.isAccessible()) {
                declaredConstructor.setAccessible(true);
            }
            return declaredConstructor;
        } catch (ClassNotFoundException e) {
            // A missing adapter class is the normal case for observers without generated code, and
            // it leads to reflective handling.
            return null;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * computeCallType calls back into this method for superclasses and interfaces, so every
     * supertype it visits is cached too.
     */
    private static int getCallType(Class<?> klass) {
        if (callTypeCache.containsKey(klass)) {
            return callTypeCache.get(klass);
        }

        int type = computeCallType(klass);
        callTypeCache.put(klass, type);
        return type;
    }

    private static int computeCallType(Class<?> klass) {
        // Anonymous and local classes have no canonical name, so no adapter name can be built for
        // them.
        if (klass.getCanonicalName() == null) {
            return CALL_TYPE_NO_ANNOTATION;
        }
        final Constructor<? extends GeneratedAdapter> constructor = findGeneratedConstructor(klass);
        if (constructor != null) {
            adapterConstructors.put(klass, Collections.<Constructor<? extends GeneratedAdapter>>singletonList(constructor));
            return CALL_TYPE_PROVIDER;
        }

        // When the cache reports lifecycle methods on klass itself, the class is handled
        // reflectively and its supertypes are not checked.
        if (ClassesInfoCache.sInstance.hasLifecycleMethods(klass)) {
            return CALL_TYPE_NO_ANNOTATION;
        }

        final Class<?> superclass = klass.getSuperclass();
        List<Constructor<? extends GeneratedAdapter>> constructors = null;
        // If any lifecycle supertype needs reflection, the whole class is handled reflectively.
        if (isLifecycleType(superclass)) {
            if (getCallType(superclass) == CALL_TYPE_NO_ANNOTATION) {
                return CALL_TYPE_NO_ANNOTATION;
            }
            // Copied so that adding interface constructors leaves the superclass's cached list
            // unchanged.
            constructors = new ArrayList<>(adapterConstructors.get(superclass));
        }

        for (Class<?> intrface : klass.getInterfaces()) {
            if (!isLifecycleType(intrface)) {
                continue;
            }
            if (getCallType(intrface) == CALL_TYPE_NO_ANNOTATION) {
                return CALL_TYPE_NO_ANNOTATION;
            }
            if (constructors == null) {
                constructors = new ArrayList<>();
            }
            constructors.addAll(adapterConstructors.get(intrface));
        }
        // Non-null only when at least one lifecycle supertype was found and every one of them uses
        // generated adapters.
        if (constructors != null) {
            adapterConstructors.put(klass, constructors);
            return CALL_TYPE_PROVIDER;
        }
        return CALL_TYPE_NO_ANNOTATION;
    }

    /**
     * Null covers the superclass of Object and of interfaces.
     */
    private static boolean isLifecycleType(Class<?> klass) {
        if (klass == null || !LifecycleObserver.class.isAssignableFrom(klass))
            return false;
        return true;
    }

    /**
     * Example: Outer.Inner becomes Outer_Inner_LifecycleAdapter.
     */
    public static String adapterClassName(String className) {
        return className.replace(".", "_") + "_LifecycleAdapter";
    }
}
