/*
 * Builds the Retrofit ApiService that ApiRepository uses and holds the listener HeaderInterceptor
 * calls on a 401 response. createService must run before ApiRepository.getInstance is first
 * called, because the repository copies getService once. setCallback can run at any time, since
 * the interceptor looks the listener up on each response.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

/**
 * 创建ApiService的工厂类
 */
public class ApiServiceFactory {

    private static ApiServiceFactory instance;
    private static String TAG = ApiServiceFactory.class.getSimpleName();
    private ApiService service;
    private UnauthorizedListener callback;

    public static ApiServiceFactory getInstance() {
        if (instance == null) {
            instance = new ApiServiceFactory();
        }
        return instance;
    }

    /**
     * Package-private, so callers outside this package go through getInstance; HeaderInterceptor
     * only consults the getInstance object.
     */
    ApiServiceFactory() {}

    /**
     * 创建服务
     */
    public void createService(Class cls, String host) {
        Gson gson = new GsonBuilder().create();
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient().newBuilder();
        // HeaderInterceptor is added before RequestInterceptor, so it sees the outgoing request
        // first and the returned response last.
        httpClientBuilder.addInterceptor(new HeaderInterceptor())
                .addInterceptor(new RequestInterceptor());
        OkHttpClient client = httpClientBuilder.build();
        // Observable calls subscribe on the io scheduler, keeping network work off the caller's
        // thread. Retrofit rejects a base URL whose path does not end in a slash.
        Retrofit client1 = new Retrofit.Builder().baseUrl(host).client(client).addConverterFactory(
                GsonConverterFactory.create(gson)).addCallAdapterFactory(
                RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io())).build();
        Object service1 = client1.create(cls);
        // Only a proxy implementing ApiService is stored; otherwise the previous service, null
        // before any successful call, stays.
        if (service1 instanceof ApiService) {
            this.service = (ApiService) client1.create(cls);
        }
    }

    public ApiService getService() {
        return service;
    }

    public interface UnauthorizedListener {
        void onUnauthorized();
    }

    public UnauthorizedListener getCallback() {
        return callback;
    }

    public void setCallback(UnauthorizedListener callback) {
        this.callback = callback;
    }
}
