/*
 * Finds a local IPv4 address by walking network interfaces and their addresses in the order the
 * system lists them.
 */
package com.brivitro.framework.tools;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 网络工具.
 */
public class NetworkUtil {

    /** The device's first non-loopback IPv4 address, or null when it has none. */
    public static String getIPAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Skips loopback and IPv6 addresses; the first match ends both loops.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failure listing interfaces is logged and falls through to null.
            e.printStackTrace();
        }
        return null;
    }
}
