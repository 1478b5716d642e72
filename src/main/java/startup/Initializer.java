/*
 * Declares a startup component: create builds its value, and dependencies names initializers to
 * run first.
 */
package startup;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

public interface Initializer<T> {
  @NonNull
  T create(@NonNull Context context);

  @NonNull
  List<Class<? extends Initializer<?>>> dependencies();
}
