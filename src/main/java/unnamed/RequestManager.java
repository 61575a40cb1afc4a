/*
 * Ties image load requests to a lifecycle. It registers itself with the lifecycle, on the main
 * thread when needed, and also registers a connectivity monitor. c resumes and d pauses its
 * requestTracker and targetTracker. e clears every tracked target and unregisters from everything
 * it joined. asBitmap, asDrawable and load all go through as, which hands this manager to each new
 * builder. runRequest records a target and its request together so clearing and teardown can find
 * them later.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;

public class RequestManager implements gr {

    /**
     * Static, so every instance shares it; asBitmap applies it to each Bitmap load.
     */
    private static final hp bitmapOptions = hp.a(Bitmap.class).g();

    private static final hp gifOptions = hp.a(fv.class).g();

    private static final hp defaultOptions = hp.a(bu.c).a(Priority.LOW).b(true);

    protected final ac glideContext;
    protected final Context context;

    final gq lifecycle;
    private final gv treeNode;

    private final gw requestTracker;
    private final gy targetTracker = new gy();
    /**
     * Posted by the constructor when registration must move to the main thread; e removes it so a
     * still-pending registration cannot run after teardown.
     */
    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            lifecycle.a(RequestManager.this);
        }
    };
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final gl connectivityMonitor;
    private hp defaultRequestOptions;

    public RequestManager(
            ac glide, gq lifecycle, gv treeNode, Context context) {
        this(glide, lifecycle, treeNode, new gw(), glide.d(), context);
    }

    RequestManager(
            ac glide,
            gq lifecycle,
            gv treeNode,
            gw requestTracker,
            gm factory,
            Context context) {
        this.glideContext = glide;
        this.lifecycle = lifecycle;
        this.treeNode = treeNode;
        this.requestTracker = requestTracker;
        this.context = context;

        // The monitor gets the application context rather than the given one, plus a listener
        // bound to the same requestTracker.
        connectivityMonitor =
                factory.a(context.getApplicationContext(), new ConnectivityListener(requestTracker));

        // Registration must happen on the main thread
        if (ip.c()) {
            mainHandler.post(updateRunnable);
        } else {
            lifecycle.a(this);
        }
        // Unlike this manager's own registration, the monitor is added on the calling thread.
        lifecycle.a(connectivityMonitor);

        setRequestOptions(glide.e().a());

        glide.a(this);
    }

    protected void setRequestOptions(@NonNull hp toSet) {
        // Stores the result of toSet.a().h(), not toSet itself; getRequestOptions returns this
        // stored value.
        defaultRequestOptions = toSet.a().h();
    }

    public void pauseRequests() {
        ip.a();
        requestTracker.a();
    }

    public void resumeRequests() {
        ip.a();
        requestTracker.b();
    }

    @Override
    public void c() {
        resumeRequests();
        targetTracker.c();
    }

    @Override
    public void d() {
        pauseRequests();
        targetTracker.d();
    }

    /**
     * Every target targetTracker lists goes through track so its request is cleared before this
     * manager leaves the lifecycle, the main handler and glideContext.
     */
    @Override
    public void e() {
        targetTracker.e();
        for (hz<?> target : targetTracker.a()) {
            track(target);
        }
        targetTracker.b();

        requestTracker.c();
        lifecycle.b(this);
        lifecycle.b(connectivityMonitor);
        mainHandler.removeCallbacks(updateRunnable);
        glideContext.b(this);
    }

    @CheckResult
    public af<Bitmap> asBitmap() {
        return as(Bitmap.class).a(bitmapOptions);
    }

    @CheckResult
    public af<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    @CheckResult
    public af<Drawable> load(@Nullable Integer resourceId) {
        return asDrawable().a(resourceId);
    }

    @CheckResult
    public <ResourceType> af<ResourceType> as(Class<ResourceType> resourceClass) {
        return new af<>(glideContext, this, resourceClass, context);
    }

    /**
     * Null targets are ignored. While ip.b() is false, the call is reposted to the main looper and
     * checked again there, so clearRequest only ever runs when ip.b() holds.
     */
    public void track(@Nullable final hz<?> target) {
        if (target == null) {
            return;
        }
        if (ip.b()) {
            clearRequest(target);
        } else {
            mainHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            track(target);
                        }
                    });
        }
    }

    private void clearRequest(hz<?> target) {
        // Clears directly only when clearRemovedTarget and glideContext.a both return false and
        // the target still holds a request; the target is detached before request.c() runs.
        if (!clearRemovedTarget(target) && !glideContext.a(target) && target.b() != null) {
            hm request = target.b();
            target.a(null);
            request.c();
        }
    }

    /**
     * True when the target has no request, or when requestTracker.b accepts it, which also drops
     * the target from targetTracker. False only when a request exists and is rejected.
     */
    boolean clearRemovedTarget(hz<?> target) {
        hm request = target.b();
        if (request != null) {
            if (requestTracker.b(request)) {
                targetTracker.b(target);
                target.a(null);
            } else {
                return false;
            }
        }
        return true;
    }

    void runRequest(hz<?> target, hm request) {
        targetTracker.a(target);
        requestTracker.a(request);
    }

    hp getRequestOptions() {
        return defaultRequestOptions;
    }


    @NonNull
    <T> ah<?, T> getTransitionOptions(Class<T> transcodeClass) {
        return glideContext.e().a(transcodeClass);
    }

    @Override
    public String toString() {
        return super.toString() + "{tracker=" + requestTracker + ", treeNode=" + treeNode + "}";
    }

    static class ConnectivityListener implements gl.a {
        private final gw requestTracker;

        ConnectivityListener(gw requestTracker) {
            this.requestTracker = requestTracker;
        }

        /**
         * Only reconnects act; a false isConnected does nothing.
         */
        @Override
        public void a(boolean isConnected) {
            if (isConnected) {
                requestTracker.d();
            }
        }
    }

}
