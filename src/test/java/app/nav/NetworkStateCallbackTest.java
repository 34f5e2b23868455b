/*
 * Checks that IconDataSource's network callback keeps a map from network to type name and a set of
 * known networks, and tells its ChangeListeners of each change. Networks are added to the shadow
 * ConnectivityManager with capabilities, and the callbacks are then invoked by hand. The test also
 * checks that a lost network drops out of the map.
 */
package app.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateCallbackTest {

    /**
     * Adds a connected network with the given id whose NetworkInfo always says TYPE_WIFI, then
     * sets capabilities with the given transport. The cellular network below still gets "mobile",
     * so the type comes from the transport, not from the NetworkInfo.
     */
    private Network addNetwork(ConnectivityManager cm, int id, int transport) {
        Network network = ShadowNetwork.newInstance(id);
        shadowOf(cm).addNetwork(network, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        shadowOf(cm).setNetworkCapabilities(network, caps);
        return network;
    }

    @Test
    public void tracksNetworksWithTheirTypeAndTellsTheListeners() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        IconDataSource state = new IconDataSource();
        // Points the state at the same shadowed manager that holds the networks and capabilities
        // set up below.
        state.connectivityManager = cm;
        cm.registerNetworkCallback(new NetworkRequest.Builder().build(), (NetworkStateCallback) state.networkCallback);
        int[] changes = {0};
        ((java.util.ArrayList) state.listeners).add((ChangeListener) () -> changes[0]++);

        Network wifi = addNetwork(cm, 1, NetworkCapabilities.TRANSPORT_WIFI);
        Network cell = addNetwork(cm, 2, NetworkCapabilities.TRANSPORT_CELLULAR);
        // The callbacks are invoked by hand on every registered callback, for both networks.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(wifi);
            callback.onAvailable(cell);
        }
        HashMap types = (HashMap) state.networkTypes;
        // Keys are Network.toString() of each network.
        assertEquals("wifi", types.get(wifi.toString()));
        assertEquals("mobile", types.get(cell.toString()));
        assertTrue(((HashSet) state.networks).contains(wifi.toString()));

        ((NetworkStateCallback) state.networkCallback).onLost(wifi);
        assertEquals(null, types.get(wifi.toString()));
        // Three notices, one each for the two onAvailable calls and one for onLost.
        assertEquals(3, changes[0]);
    }
}
