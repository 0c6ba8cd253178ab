/*
 * Wraps one OkHttpClient and sends requests through three delegates: form posts, multipart uploads
 * and file downloads. Posts and uploads build their bodies and pass them to enqueue. When the
 * caller sends no non-empty "token" field, they add the stored sign-in token. enqueue resolves the
 * URL, may show a loading dialog, and hands the response to sendSuccess or sendFailure. Those two
 * post every outcome to the main looper and dismiss the dialog there. Downloads take their own
 * callback path but report through the same two methods, without a dialog.
 */
package com.ixtanex.openfire.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixtanex.openfire.base.BaseApplication;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.LoadingDialogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Every request of the app goes through here: form posts, multipart uploads and downloads. The
 * type argument of a ResultCallback decides what onResponse gets: String (or no type argument)
 * the body as it came, any other type the body parsed by Gson. Callbacks run on the main thread.
 * <p>
 * The system property "openfire.server" (for example http://127.0.0.1:8377), when set, sends
 * every request to that address, keeping its path and query.
 */
public class OkHttpClientManager {
    /**
     * Read by resolve on every request, so setting or clearing the property affects the next
     * request.
     */
    private static final String SERVER_PROPERTY = "openfire.server";
    private static final String LOADING_TEXT = "加载中...";

    /**
     * Created on first use by getInstance and kept for the life of the process.
     */
    private static OkHttpClientManager mInstance;

    private final OkHttpClient mOkHttpClient;
    /**
     * Bound to the main looper; every callback reaches the caller through it.
     */
    private final Handler mDelivery;
    private final Gson mGson;
    /**
     * The delegates are inner classes, so they share this instance's client, Gson and helpers.
     */
    private final PostDelegate mPostDelegate = new PostDelegate();
    private final UploadDelegate mUploadDelegate = new UploadDelegate();
    private final DownloadDelegate mDownloadDelegate = new DownloadDelegate();

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        mDelivery = new Handler(Looper.getMainLooper());
        mGson = new Gson();
    }

    /**
     * Synchronized so that concurrent first calls cannot build two clients.
     */
    public static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    public PostDelegate getPostDelegate() {
        return mPostDelegate;
    }

    public static UploadDelegate getUploadDelegate() {
        return getInstance().mUploadDelegate;
    }

    public static DownloadDelegate getDownloadDelegate() {
        return getInstance().mDownloadDelegate;
    }

    public static <T> void postAsyn(Context context, String url, Map<String, String> params,
                                    ResultCallback<T> callback, boolean showLoading) {
        // Uses no request tag.
        getInstance().getPostDelegate().postAsyn(context, url, params, callback, null, showLoading);
    }

    /** A form field of a post or upload. */
    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Receives the outcome of a request on the main thread. The type argument of the subclass
     * (new ResultCallback&lt;UserBean&gt;() {...}) is the type onResponse gets.
     */
    public static abstract class ResultCallback<T> {
        /**
         * Computed once in the constructor from the concrete subclass; enqueue compares it with
         * String.class to choose between the raw body and Gson parsing.
         */
        final Type mType;

        public ResultCallback() {
            mType = typeArgument(getClass());
        }

        /** T as the subclass binds it, following type variables up through named subclasses. */
        static Type typeArgument(Class<?> subclass) {
            // Maps each type variable of a class in the chain to the type that its subclass binds
            // it to.
            Map<TypeVariable<?>, Type> bound = new HashMap<TypeVariable<?>, Type>();
            // Walks from the concrete class up to ResultCallback. For example, new
            // Base<UserBean>() {} with class Base<X> extends ResultCallback<X> binds X to UserBean
            // first, then T to X's binding, UserBean.
            for (Class<?> c = subclass; c != null && c != ResultCallback.class; c = c.getSuperclass()) {
                Type superclass = c.getGenericSuperclass();
                if (superclass instanceof ParameterizedType) {
                    Type[] args = ((ParameterizedType) superclass).getActualTypeArguments();
                    TypeVariable<?>[] vars = c.getSuperclass().getTypeParameters();
                    for (int i = 0; i < args.length; i++) {
                        // An argument that is itself a type variable already bound lower in the
                        // chain is replaced by that binding. Any other argument is stored as
                        // written.
                        bound.put(vars[i], bound.containsKey(args[i]) ? bound.get(args[i]) : args[i]);
                    }
                }
            }
            Type type = bound.get(ResultCallback.class.getTypeParameters()[0]);
            // Object, like an open T, falls back to String, so a ResultCallback<Object> gets the
            // body as text.
            if (!(type instanceof Class || type instanceof ParameterizedType) || type == Object.class) {
                return String.class; // raw ResultCallback, or T left open
            }
            return type;
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }

    public class PostDelegate {
        public <T> void postAsyn(Context context, String url, Map<String, String> params,
                                 ResultCallback<T> callback, boolean showLoading) {
            postAsyn(context, url, params, callback, null, showLoading);
        }

        /**
         * Entries with a null key are dropped, and null values are sent as "". A "token" entry
         * with an empty value is dropped, so that {"token": ""} ends up carrying the stored token
         * instead.
         */
        public <T> void postAsyn(Context context, String url, Map<String, String> params,
                                 ResultCallback<T> callback, Object tag, boolean showLoading) {
            FormBody.Builder builder = new FormBody.Builder();
            boolean hasToken = false;
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() == null || isEmptyToken(entry.getKey(), entry.getValue())) {
                        continue;
                    }
                    builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                    // Only a non-empty token reaches this point, because empty ones were skipped
                    // above.
                    hasToken |= "token".equals(entry.getKey());
                }
            }
            // If no token is stored either, the form goes out with no token field.
            if (!hasToken) {
                addToken(context, builder);
            }
            enqueue(context, url, builder.build(), callback, tag, showLoading);
        }

        /** Posts on the calling thread and returns the body. */
        public String postAsString(String url, Param[] params) throws IOException {
            FormBody.Builder builder = new FormBody.Builder();
            boolean hasToken = false;
            if (params != null) {
                for (Param param : params) {
                    if (param == null || param.key == null || isEmptyToken(param.key, param.value)) {
                        continue;
                    }
                    builder.add(param.key, param.value == null ? "" : param.value);
                    hasToken |= "token".equals(param.key);
                }
            }
            if (!hasToken) {
                addToken(BaseApplication.getContext(), builder);
            }
            // resolve may move the request to the server named by the property.
            Request request = new Request.Builder().url(resolve(url)).post(builder.build()).build();
            // Blocks the calling thread until the response arrives or a timeout fails the call.
            Response response = mOkHttpClient.newCall(request).execute();
            try {
                // A non-2xx status becomes an IOException that carries the code and URL.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + request.url());
                }
                // The body is read in full before the finally block closes the response.
                return response.body().string();
            } finally {
                response.close();
            }
        }
    }

    public class UploadDelegate {
        public <T> void postAsyn(Context context, String url, String fileKey, File file,
                                 ResultCallback<T> callback, Object tag, boolean showLoading) {
            postAsyn(context, url, new String[]{fileKey}, new File[]{file}, null, callback, tag, showLoading);
        }

        public <T> void postAsyn(Context context, String url, String fileKey, File file, Param[] params,
                                 ResultCallback<T> callback, Object tag, boolean showLoading) {
            postAsyn(context, url, new String[]{fileKey}, new File[]{file}, params, callback, tag, showLoading);
        }

        /** Names and files go in pairs; a null pair (or null arrays) is left out. */
        public <T> void postAsyn(Context context, String url, String[] fileKeys, File[] files, Param[] params,
                                 ResultCallback<T> callback, Object tag, boolean showLoading) {
            // FORM gives the body the multipart/form-data type.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            boolean hasToken = false;
            if (params != null) {
                for (Param param : params) {
                    if (param == null || param.key == null || isEmptyToken(param.key, param.value)) {
                        continue;
                    }
                    builder.addFormDataPart(param.key, param.value == null ? "" : param.value);
                    hasToken |= "token".equals(param.key);
                }
            }
            // The stored token is looked up only when the caller gave no non-empty token field.
            String token = hasToken ? null : storedToken(context);
            if (!TextUtils.isEmpty(token)) {
                builder.addFormDataPart("token", token);
            }
            if (files != null && fileKeys != null) {
                // Stops at the shorter array; with two keys and three files, the third file is not
                // sent.
                for (int i = 0; i < files.length && i < fileKeys.length; i++) {
                    File file = files[i];
                    if (file == null || fileKeys[i] == null) {
                        continue;
                    }
                    // The part carries the file's own name, and its content type is guessed from
                    // that name.
                    builder.addFormDataPart(fileKeys[i], file.getName(),
                            RequestBody.create(MediaType.parse(mimeType(file.getName())), file));
                }
            }
            enqueue(context, url, builder.build(), callback, tag, showLoading);
        }
    }

    public class DownloadDelegate {
        /** Saves the file into destFileDir under the last segment of its URL; onResponse gets its path. */
        public void downloadAsyn(final String url, final String destFileDir, final ResultCallback<String> callback) {
            // Built before enqueueing so that a bad URL can be reported through the callback.
            final Request request;
            try {
                request = new Request.Builder().url(resolve(url)).build();
            } catch (RuntimeException e) {
                sendFailure(null, e, callback, false);
                return;
            }
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Downloads never show the loading dialog, so every report passes false.
                    sendFailure(request, e, callback, false);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    InputStream in = null;
                    FileOutputStream out = null;
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code() + " " + request.url());
                        }
                        File dir = new File(destFileDir);
                        // The result of mkdirs is not checked; if the directory is missing,
                        // FileOutputStream throws and onError is called.
                        dir.mkdirs();
                        // The name comes from the URL as passed in, before resolve; see fileName.
                        // An existing file with that name is truncated and overwritten.
                        File file = new File(dir, fileName(url));
                        in = response.body().byteStream();
                        out = new FileOutputStream(file);
                        byte[] buf = new byte[8192];
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                        out.flush();
                        // Success is reported only after the whole body is copied and flushed.
                        sendSuccess(file.getAbsolutePath(), callback, false);
                    } catch (IOException e) {
                        sendFailure(request, e, callback, false);
                    } finally {
                        // Streams and response are closed on every path, including after a failure
                        // part way through the copy.
                        closeQuietly(in);
                        closeQuietly(out);
                        response.close();
                    }
                }
            });
        }
    }

    /**
     * Shared by form posts and uploads; any body is sent as a POST.
     */
    private <T> void enqueue(Context context, String url, RequestBody body, final ResultCallback<T> callback,
                             Object tag, final boolean showLoading) {
        final Request request;
        try {
            Request.Builder builder = new Request.Builder().url(resolve(url)).post(body);
            if (tag != null) {
                builder.tag(tag);
            }
            request = builder.build();
        } catch (RuntimeException e) {
            // Passes false because the dialog is shown only after the request is built.
            sendFailure(null, e, callback, false);
            return;
        }
        // The dialog needs a context; the same showLoading flag later tells sendSuccess or
        // sendFailure to dismiss it.
        if (showLoading && context != null) {
            LoadingDialogUtil.show(context, LOADING_TEXT, true);
        }
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailure(request, e, callback, showLoading);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + request.url());
                    }
                    // The body is read on OkHttp's background thread, before the switch to the
                    // main thread.
                    String body = response.body().string();
                    // A null callback still consumes the body; a String type, which includes a raw
                    // or open T, skips Gson.
                    if (callback == null || callback.mType == String.class) {
                        sendSuccess(body, callback, showLoading);
                    } else {
                        Object bean = mGson.fromJson(body, callback.mType);
                        sendSuccess(bean, callback, showLoading);
                    }
                } catch (Exception e) {
                    sendFailure(request, e, callback, showLoading);
                } finally {
                    response.close();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void sendSuccess(final Object result, final ResultCallback callback, final boolean showLoading) {
        // The dialog is dismissed before the callback runs, on the main thread.
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (showLoading) {
                    LoadingDialogUtil.dismiss();
                }
                if (callback != null) {
                    // The unchecked call holds because mType decided whether result is the String
                    // body or a T parsed by Gson.
                    callback.onResponse(result);
                }
            }
        });
    }

    private void sendFailure(final Request request, final Exception e, final ResultCallback callback,
                             final boolean showLoading) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (showLoading) {
                    LoadingDialogUtil.dismiss();
                }
                if (callback != null) {
                    // request is null when building it failed.
                    callback.onError(request, e);
                }
            }
        });
    }

    /** The URL as written, or its path and query on the server named by "openfire.server". */
    static String resolve(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        // With the property unset or empty, URLs go out unchanged.
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(url);
        HttpUrl base = HttpUrl.parse(server);
        // If either the URL or the property cannot be parsed, the URL is returned as written.
        if (target == null || base == null) {
            return url;
        }
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    private void addToken(Context context, FormBody.Builder builder) {
        String token = storedToken(context);
        if (!TextUtils.isEmpty(token)) {
            builder.add("token", token);
        }
    }

    /** A "token" field left empty by the caller is filled with the stored token instead. */
    private static boolean isEmptyToken(String key, String value) {
        return "token".equals(key) && TextUtils.isEmpty(value);
    }

    /** The sign-in token: the one of this run, else the one saved at sign-in (prefs "jy_doctor"). */
    private static String storedToken(Context context) {
        // The in-memory token takes precedence over the saved one.
        if (!TextUtils.isEmpty(UserInfo.token)) {
            return UserInfo.token;
        }
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences("jy_doctor", Context.MODE_PRIVATE).getString("token", null);
    }

    private static String mimeType(String name) {
        // Looks up the type from the file name's extension; unknown names get the generic binary
        // type.
        String type = URLConnection.getFileNameMap().getContentTypeFor(name);
        return type == null ? "application/octet-stream" : type;
    }

    private static String fileName(String url) {
        String path = url;
        // The query is cut off first, so a URL ending in /b.apk?v=3 gives b.apk, and one ending in
        // / gives "download".
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.length() == 0 ? "download" : name;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
