package com.qihoo.vpnmaster.service;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's tun interface behind VpnService.Builder: it keeps the addresses,
 * routes and DNS servers it is given, and establish hands out a file in the cache directory as the
 * tunnel, numbered in order; as on a device, it hands out none (null) while the app is not prepared
 * (VpnService.prepare answers an intent: consent not given, or taken by another VPN app).
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {
    @RealObject
    VpnService.Builder builder;

    public static List<String> routes = new ArrayList<>();

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        routes.add("address " + address + "/" + prefixLength);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        routes.add(address + "/" + prefixLength);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        routes.add("dns " + address);
        return builder;
    }

    /** Tunnels established so far; each one's number stands for its descriptor. */
    public static int tunnels;

    @Implementation
    protected ParcelFileDescriptor establish() throws FileNotFoundException {
        if (VpnService.prepare(RuntimeEnvironment.getApplication()) != null) {
            return null;
        }
        File tun = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tun" + tunnels);
        final int fd = ++tunnels;
        return new ParcelFileDescriptor(ParcelFileDescriptor.open(tun,
                ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE)) {
            @Override
            public int detachFd() {
                return fd;
            }
        };
    }
}
