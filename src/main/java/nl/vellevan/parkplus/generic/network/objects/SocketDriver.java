/*
 * Common type for the drivers that receive each new socket with its connector.
 */
package nl.vellevan.parkplus.generic.network.objects;

import io.socket.client.Socket;

import nl.vellevan.parkplus.generic.network.io.SocketConnector;

public abstract class SocketDriver {

    public abstract void boot(Socket socket, SocketConnector connector);

}
