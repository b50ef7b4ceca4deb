// Stand-in for the OpenVPN engine's bound VPN service: opens no tunnel, only reports states to its
// observers on the main looper (CONNECTED only for a profile that names a remote); a new observer is
// told the last state reported, if any.
package de.blinkt.openvpn.api;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import app.events.StatusListener;

public class CustomizedExternalVpnService extends Service {
    private final MyBinder binder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static class MyBinder extends Binder {
        private static final Pattern REMOTE = Pattern.compile("(?m)^remote ");
        private final List<StatusListener> observers = new CopyOnWriteArrayList<>();
        private String name;
        private String state;
        private String level;

        public void registerStatusObserver(StatusListener observer) throws RemoteException {
            observers.add(observer);
            if (state != null) tell(List.of(observer), state, level);
        }

        public void unregisterStatusObserver(StatusListener observer) throws RemoteException {
            observers.remove(observer);
        }

        public void startVPNByName(String profile, String name) throws RemoteException {
            this.name = name;
            report("CONNECTING", "LEVEL_START");
            if (profile != null && REMOTE.matcher(profile).find()) report("CONNECTED", "LEVEL_CONNECTED");
        }

        public void disconnect() throws RemoteException {
            report("DISCONNECTED", "LEVEL_NOTCONNECTED");
        }

        private void report(String state, String level) {
            this.state = state;
            this.level = level;
            tell(observers, state, level);
        }

        private void tell(List<StatusListener> to, String state, String level) {
            String uuid = name;
            new Handler(Looper.getMainLooper()).post(() -> {
                for (StatusListener o : to) o.newStatus(uuid, state, "", level);
            });
        }
    }
}
