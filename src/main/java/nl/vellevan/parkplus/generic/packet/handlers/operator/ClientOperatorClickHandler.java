/*
 * Turns a client's click on an operator panel item into a call to that item's click method. The
 * sender is resolved through the networking service. Its UUID is then looked up in the operator
 * service's operating map to find the attraction it operates. That attraction's panel is fetched,
 * and then the item by its ID. Any missing link ends handling silently, with no reply to the
 * client.
 */
package nl.vellevan.parkplus.generic.packet.handlers.operator;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.client.ClientConnection;
import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.operator.OperatorService;
import nl.vellevan.parkplus.generic.operator.objects.panel.OperatorItem;
import nl.vellevan.parkplus.generic.operator.objects.panel.OperatorPanel;
import nl.vellevan.parkplus.generic.packet.objects.PayloadHandler;
import nl.vellevan.parkplus.generic.packet.payloads.operator.ClientOperatorClickPayload;

public class ClientOperatorClickHandler extends PayloadHandler<ClientOperatorClickPayload> {

    @Override
    public void onReceive(ClientOperatorClickPayload payload) {

        // Get client
        ClientConnection connection = ParkPlus.get(NetworkingService.class)
                .getClient(payload.getUUID());
        if (connection == null)
            return;

        // Get info
        OperatorService service = ParkPlus.get(OperatorService.class);

        // Get operating
        String attraction_id = service.getOperating()
                .get(payload.getUUID());
        // Clicks from a client that has no entry in the operating map are ignored here.
        if (attraction_id == null) {
            return;
        }

        // Get panel
        OperatorPanel panel = service.getPanel(attraction_id);
        if (panel == null) {
            return;
        }

        // Get item
        OperatorItem item = panel.getItem(payload.getItemID());
        if (item == null) {
            return;
        }

        // Handle click
        item.click();
    }

}
