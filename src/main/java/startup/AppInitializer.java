/*
 * Runs startup components named in a metadata Bundle, creating each once after its dependencies
 * and caching the results by class. discoverAndInitialize collects the classes and feeds each to
 * doInitialize, which recurses into dependencies depth-first while a shared initializing set
 * catches cycles. A single process-wide instance comes from getInstance.
 */
package startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.startup.StartupException;

import com.quatevio.cartasdocaos.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppInitializer {
  public static final Object LOCK = new Object();
  /**
   * Volatile so the double-checked locking in getInstance publishes a fully built instance; the
   * context of the first call wins and later contexts are ignored.
   */
  public static volatile AppInitializer sInstance;

  @NonNull
  public final Context mContext;
  @NonNull
  public final Set<Class<? extends Initializer<?>>> mDiscovered;
  @NonNull
  public final Map<Class<?>, Object> mInitialized;

  @NonNull
  public static AppInitializer getInstance(@NonNull Context context) {
    if (sInstance == null) {
      synchronized (LOCK) {
        if (sInstance == null) {
          sInstance = new AppInitializer(context);
        }
      }
    }
    return sInstance;
  }

  public AppInitializer(@NonNull Context context) {
    // Keeps the application context, so the shared instance does not hold on to whatever context
    // was passed in.
    mContext = context.getApplicationContext();
    mDiscovered = new HashSet<>();
    mInitialized = new HashMap<>();
  }

  public void discoverAndInitialize(@Nullable Bundle metadata) {
    // Get all metadata that are tagged under the `androidx.startup` key.
    String startup = mContext.getString(R.string.androidx_startup);
    if (metadata != null) {
      try {
        Set<Class<?>> initializing = new HashSet<>();
        Set<String> keys = metadata.keySet();
        for (String key : keys) {
          String value = metadata.getString(key, null);
          // Only entries whose value equals that string count; their keys are taken as fully
          // qualified class names for Class.forName.
          if (startup.equals(value)) {
            Class<Initializer<?>> type = (Class<Initializer<?>>) Class.forName(key);
            // Classes that do not implement Initializer are skipped without error, while an
            // unknown class name aborts discovery through ClassNotFoundException.
            if (Initializer.class.isAssignableFrom(type)) {
              mDiscovered.add(type);
            }
          }
        }

        for (Class<? extends Initializer<?>> component : mDiscovered) {
          doInitialize(component, initializing);
        }
      } catch (ClassNotFoundException exception) {
        throw new StartupException(exception);
      }
    }
  }

  @NonNull
  public final <T> T doInitialize(
      @NonNull Class<? extends Initializer<?>> component,
      @NonNull Set<Class<?>> initializing) {
    boolean isTracingEnabled = androidx.tracing.Trace.isEnabled();
    try {
      if (isTracingEnabled) {
        Trace.beginSection(component.getSimpleName());
      }
      // A component already in initializing sits on the current chain; for A depending on B
      // depending on A, the nested call for A throws here, and B's catch wraps it in
      // StartupException.
      if (initializing.contains(component)) {
        String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
        throw new IllegalStateException(message);
      }
      Object result;
      if (!mInitialized.containsKey(component)) {
        initializing.add(component);
        try {
          Object instance = component.getDeclaredConstructor().newInstance();
          Initializer<?> initializer = (Initializer<?>) instance;
          List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();

          if (!dependencies.isEmpty()) {
            for (Class<? extends Initializer<?>> clazz : dependencies) {
              if (!mInitialized.containsKey(clazz)) {
                doInitialize(clazz, initializing);
              }
            }
          }
          result = initializer.create(mContext);
          initializing.remove(component);
          mInitialized.put(component, result);
        } catch (Throwable throwable) {
          throw new StartupException(throwable);
        }
      } else { // We've already initialized this component.
        result = mInitialized.get(component);
      }
      return (T) result;
    } finally {
      Trace.endSection();
    }
  }
}
