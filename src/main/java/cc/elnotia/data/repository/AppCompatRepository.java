/*
 * Sets up a shared OkHttp client once and hands out request builders, one per HTTP verb. init, or
 * the public constructor, must run first: it stores the context in a static field and installs the
 * client through OkHttpUtils. Each static verb method then checks that an instance exists and
 * returns a new RepositoryBuilder tagged with one of the HTTP_TYPE codes, which CloudDataSource
 * later switches on to pick the request kind.
 */
package cc.elnotia.data.repository;

import android.content.Context;

import cc.elnotia.data.builder.DataBuilder;
import cc.elnotia.data.builder.RepositoryBuilder;
import cc.elnotia.data.okhttp.OkHttpUtils;

import cc.elnotia.data.okhttp.log.LoggerInterceptor;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class AppCompatRepository {
    private static final String HTTP_LOG_TAG = "HTTP-TAG";
    private static final long CONNECT_TIME_OUT = 15 * 1000;
    private static final long READ_TIME_OUT = 15 * 1000;

    private static AppCompatRepository mInstance;
    private static Context mContext;

    /**
     * Request-kind codes passed into RepositoryBuilder and matched in CloudDataSource.execute;
     * they only need to stay distinct from one another.
     */
    public static final int HTTP_TYPE_POST = 1001;
    public static final int HTTP_TYPE_GET = 1002;
    public static final int HTTP_TYPE_DELETE = 1003;
    public static final int HTTP_TYPE_PUT = 1004;
    public static final int HTTP_TYPE_POST_STRING = 1005;
    public static final int HTTP_TYPE_POST_FILE = 1006;

    /**
     * Creates the instance only on the first call; later calls return that first instance and
     * ignore the context they pass.
     */
    public static AppCompatRepository init(Context context){
        if(mInstance==null){
            mInstance = new AppCompatRepository(context);
        }
        return mInstance;
    }

    /**
     * Each construction overwrites the static context and installs a new client, so calling this
     * directly after init replaces what init set up.
     */
    public AppCompatRepository(Context context){
        mContext = context;

        // Connect and read timeouts are 20 seconds each; the logger runs as an application
        // interceptor, while Stetho is added as a network interceptor and so sees the
        // network-level exchanges.
        OkHttpClient okHttpClient = new OkHttpClient
                .Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new LoggerInterceptor(HTTP_LOG_TAG, true))
                .addNetworkInterceptor(new StethoInterceptor())
                .build();

        OkHttpUtils.initClient(okHttpClient);
    }
    /**
     * Throws NullPointerException until init has run; the same guard opens every verb method
     * below, and each call returns a fresh builder bound to the stored context.
     */
    public static DataBuilder post(){
        if(mInstance==null){
            throw new NullPointerException("must init AppCompatRepository");
        }
        return new RepositoryBuilder(mContext,HTTP_TYPE_POST);
    }
    public static DataBuilder postFile(){
        if(mInstance==null){
            throw new NullPointerException("must init AppCompatRepository");
        }
        return new RepositoryBuilder(mContext,HTTP_TYPE_POST_FILE);
    }
    public static DataBuilder get(){
        if(mInstance==null){
            throw new NullPointerException("must init AppCompatRepository");
        }
        return new RepositoryBuilder(mContext,HTTP_TYPE_GET);
    }
    public static DataBuilder delete(){
        if(mInstance==null){
            throw new NullPointerException("must init AppCompatRepository");
        }
        return new RepositoryBuilder(mContext,HTTP_TYPE_DELETE);
    }
    public static DataBuilder put(){
        if(mInstance==null){
            throw new NullPointerException("must init AppCompatRepository");
        }
        return new RepositoryBuilder(mContext,HTTP_TYPE_PUT);
    }
    public static DataBuilder PostString(){
        if(mInstance==null){
            throw new NullPointerException("must init AppCompatRepository");
        }
        return new RepositoryBuilder(mContext,HTTP_TYPE_POST_STRING);
    }

}
