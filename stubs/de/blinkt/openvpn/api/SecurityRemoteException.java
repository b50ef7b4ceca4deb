// Stand-in for the OpenVPN engine API's SecurityRemoteException.
package de.blinkt.openvpn.api;

import android.os.RemoteException;

public class SecurityRemoteException extends RemoteException {
}
