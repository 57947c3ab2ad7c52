/*
 * The panel a web client gets when it starts operating an attraction: an id (the id of the
 * attraction it belongs to) and its items in display order. The whole panel is sent with Gson,
 * and each item goes through OperatorItemAdapter.
 */
package nl.vellevan.parkplus.generic.operator.objects.panel;

import java.util.List;

public class OperatorPanel {

    private final String id;
    private final List<OperatorItem> items;

    public OperatorPanel(String id, List<OperatorItem> items) {
        this.id = id;
        this.items = items;
    }

    public String getID() {
        return id;
    }

    /**
     * The item whose id matches, or null if the panel has no such item.
     */
    public OperatorItem getItem(String id) {
        for (OperatorItem item : items) {
            if (item.getID().equals(id))
                return item;
        }
        return null;
    }

}
