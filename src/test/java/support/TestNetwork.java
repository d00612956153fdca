/*
 * Simulates connectivity through Robolectric's ConnectivityManager shadow. up gives the active
 * network the internet and validated capabilities, then calls onAvailable on every registered
 * callback. down calls onLost on every callback instead. Both then idle the main looper, so work
 * the callbacks posted runs before they return. waitFor polls a condition while advancing the
 * looper's clock.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The device's side of the tests: the network coming up or going down, and waiting for background work. */
public final class TestNetwork {
    private TestNetwork() {
    }

    /** The active network becomes validated and every registered callback hears of it. */
    public static void up() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication()
                .getSystemService(ConnectivityManager.class);
        Network network = manager.getActiveNetwork();
        // The capabilities are attached before any callback fires, so a callback that queries this
        // network sees internet and validated.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(network, capabilities);
        // Iterates a copy, because a callback may register or unregister while being told, which
        // would break iteration over the live collection.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(manager).getNetworkCallbacks())) {
            callback.onAvailable(network);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every registered callback hears that the network is lost. */
    public static void down() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication()
                .getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(manager).getNetworkCallbacks())) {
            // The active network is reported lost, the same one that up announced.
            callback.onLost(manager.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and lets other threads work) until the condition holds or 10 s of waiting pass. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            // This idles before the first check and moves the clock 10 ms each round, so delayed
            // posts come due; 200 rounds with a 50 ms sleep make the 10 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
