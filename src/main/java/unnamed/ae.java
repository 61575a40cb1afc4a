/*
 * ContextWrapper over the application context that holds the values given to its constructor,
 * among them a Glide Registry and a class-keyed map, plus a Handler on the main looper. The
 * getters return the stored values as they are. a(Class) resolves a map value for a class, and
 * a(ImageView, Class) delegates to the stored e.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.widget.ImageView;

import com.bumptech.glide.Registry;

import java.util.Map;

@TargetApi(14)
public class ae extends ContextWrapper {

  /**
   * One shared instance, returned for any class that has no matching map entry.
   */
  @VisibleForTesting static final ah<?, ?> a =
      new ab<>();

  private final hw e;
  private final hp f;
  private final Map<Class<?>, ah<?, ?>> g;
  private final bv h;
  private final cl c;
  private final int i;
  private final Registry d;
  private final Handler b;

  public ae(Context context, cl c, Registry d,
      hw e, hp f,
      Map<Class<?>, ah<?, ?>> g, bv h,
      int i) {
    super(context.getApplicationContext());

    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;

    b = new Handler(Looper.getMainLooper());
  }

  public hp a() {
    return f;
  }

  /**
   * Returns the entry registered for the given class, else the first registered super type's
   * entry, else the shared default.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public <T> ah<?, T> a(Class<T> resourceClass) {
    ah<?, T> result = (ah<?, T>) g.get(resourceClass);
    if (result == null) {
      // The loop does not break, so when several registered types are assignable, the one reached
      // last in the map's iteration order is returned.
      for (Map.Entry<Class<?>, ah<?, ?>> entry : g.entrySet()) {
        if (entry.getKey().isAssignableFrom(resourceClass)) {
          result = (ah<?, T>) entry.getValue();
        }
      }
    }
    return result == null ? (ah<?, T>) a : result;
  }

  public <X> ia<ImageView, X> a(ImageView view, Class<X> transcodeClass) {
    return e.a(view, transcodeClass);
  }

  public bv b() {
    return h;
  }

  public Registry c() {
    return d;
  }

  public int d() {
    return i;
  }

  public cl e() {
    return c;
  }
}
