/*
 * Base for payload handlers: handle casts the packet's payload to E without a check and passes it
 * to onReceive.
 */
package nl.vellevan.parkplus.generic.packet.objects;

public abstract class PayloadHandler<E> {

    @SuppressWarnings("unchecked")
    public void handle(AbstractPacket packet) {
        onReceive((E) packet.getData());
    }

    public abstract void onReceive(E payload);

}
