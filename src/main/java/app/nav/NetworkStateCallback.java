/*
 * Tracks live networks for an IconDataSource: onAvailable records each network's string form in
 * the owner's set and, when both info and capabilities are returned, its kind in the owner's type
 * map; onLost removes both entries. Each event then calls onChanged on every non-null listener in
 * the owner's list. The owner's fields are cast to HashSet, HashMap and ArrayList, so they must
 * hold those types.
 */
package app.nav;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final IconDataSource owner;

    public NetworkStateCallback(IconDataSource iconDataSource) {
        this.owner = iconDataSource;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        IconDataSource owner = this.owner;
        ((HashSet) owner.networks).add(network.toString());
        NetworkInfo networkInfo = ((ConnectivityManager) owner.connectivityManager).getNetworkInfo(network);
        NetworkCapabilities networkCapabilities = ((ConnectivityManager) owner.connectivityManager).getNetworkCapabilities(network);
        if (networkInfo != null && networkCapabilities != null) {
            try {
                // Cellular is checked first, so a network reporting both transports is recorded as
                // mobile; one with neither gets no type entry.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    ((HashMap) owner.networkTypes).put(network.toString(), "mobile");
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    ((HashMap) owner.networkTypes).put(network.toString(), "wifi");
                }
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                network.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < ((ArrayList) owner.listeners).size(); i++) {
            ChangeListener changeListener = (ChangeListener) ((ArrayList) owner.listeners).get(i);
            if (changeListener != null) {
                changeListener.onChanged();
            }
        }
    }

    @Override
    public void onLost(Network network) {
        IconDataSource owner = this.owner;
        super.onLost(network);
        ((HashSet) owner.networks).remove(network.toString());
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) owner.connectivityManager).getNetworkInfo(network);
            ((HashMap) owner.networkTypes).remove(network.toString());
            network.toString();
            Objects.toString(networkInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listeners run after removal, so they already see the network gone.
        for (int i = 0; i < ((ArrayList) owner.listeners).size(); i++) {
            ChangeListener changeListener = (ChangeListener) ((ArrayList) owner.listeners).get(i);
            if (changeListener != null) {
                changeListener.onChanged();
            }
        }
    }
}
