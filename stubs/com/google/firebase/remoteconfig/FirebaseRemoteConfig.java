// Stands in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config, not served). fetchAndActivate()
// asks the Remote Config fetch endpoint (https://firebaseremoteconfig.googleapis.com/v1/projects/<project
// number>/namespaces/firebase:fetch, answered by the server stand-in) for the parameter values of the app that
// FirebaseApp names, activates them and completes its Task on the main looper, with an exception when the
// fetch fails. A fetch younger than the minimum fetch interval is reused. getString() reads the active values.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {

    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static final Map<String, FirebaseRemoteConfig> INSTANCES = new HashMap<>();
    private static final ExecutorService FETCHES = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "remote config fetch");
        thread.setDaemon(true);
        return thread;
    });

    private final FirebaseApp app;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, String> fetched;
    private long fetchedAt;
    /**
     * Values live only in memory, so a new process has none active until its first fetch; the SDK
     * keeps its last activated values on disk.
     */
    private volatile Map<String, String> active = Collections.emptyMap();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseRemoteConfig getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseRemoteConfig getInstance(FirebaseApp app) {
        FirebaseRemoteConfig config = INSTANCES.get(app.getName());
        if (config == null) {
            config = new FirebaseRemoteConfig(app);
            INSTANCES.put(app.getName(), config);
        }
        return config;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Fetches and activates; the result is true when the active values changed. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> result = new TaskCompletionSource<>();
        long interval = settings.getMinimumFetchIntervalInSeconds() * 1000;
        FETCHES.execute(() -> {
            try {
                Map<String, String> values = fetch(interval);
                mainHandler.post(() -> {
                    boolean changed = !values.equals(active);
                    active = values;
                    result.setResult(changed);
                });
            } catch (IOException | RuntimeException e) {
                // Failures arrive as the raw IOException or RuntimeException, where the SDK wraps
                // them in FirebaseRemoteConfigException subclasses.
                mainHandler.post(() -> result.setException(e));
            }
        });
        return result.getTask();
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? DEFAULT_VALUE_FOR_STRING : value;
    }

    private Map<String, String> fetch(long interval) throws IOException {
        synchronized (this) {
            if (fetched != null && System.currentTimeMillis() - fetchedAt < interval) {
                return fetched;
            }
        }
        Context context = app.getApplicationContext();
        FirebaseOptions options = app.getOptions();
        String[] appId = options.getApplicationId().split(":");
        // The body carries only app id, package name and app version; the SDK's fetch request also
        // sends the installation id and token and device details such as locale.
        JsonObject body = new JsonObject();
        body.addProperty("appId", options.getApplicationId());
        body.addProperty("packageName", context.getPackageName());
        body.addProperty("appVersion", appVersion(context));
        HttpURLConnection connection = (HttpURLConnection) new URL("https://firebaseremoteconfig.googleapis.com/v1/projects/"
                + (appId.length > 1 ? appId[1] : options.getProjectId()) + "/namespaces/firebase:fetch").openConnection();
        try {
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("X-Goog-Api-Key", options.getApiKey());
            connection.setRequestProperty("X-Android-Package", context.getPackageName());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Remote Config fetch: HTTP " + connection.getResponseCode());
            }
            JsonObject answer;
            try (InputStream in = connection.getInputStream()) {
                answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            Map<String, String> values = new HashMap<>();
            String state = answer.has("state") ? answer.get("state").getAsString() : "";
            synchronized (this) {
                if (state.equals("NO_CHANGE") && fetched != null) {
                    values = fetched;
                } else if (answer.has("entries")) {
                    for (Map.Entry<String, JsonElement> entry : answer.getAsJsonObject("entries").entrySet()) {
                        values.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
                fetched = values;
                fetchedAt = System.currentTimeMillis();
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }

    private static String appVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
