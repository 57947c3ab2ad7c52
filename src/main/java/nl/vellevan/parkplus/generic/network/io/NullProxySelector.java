/*
 * Proxy selector that always connects directly, so the socket connection ignores any system or
 * JVM proxy settings.
 */
package nl.vellevan.parkplus.generic.network.io;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public class NullProxySelector extends ProxySelector {

    @Override
    public List<Proxy> select(URI uri) {
        return List.of(Proxy.NO_PROXY);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException e) {
    }
}
