/*
 * Keeps three registries for ride operation: operators keyed by attraction id, panels keyed by
 * their own id, and which client UUID is operating which attraction id. startOperating and
 * stopOperating keep the operating map and each operator's client field in step. The getters
 * return the live maps, so callers can change them directly.
 */
package nl.vellevan.parkplus.generic.operator;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import nl.vellevan.parkplus.generic.operator.objects.AttractionOperator;
import nl.vellevan.parkplus.generic.operator.objects.panel.OperatorPanel;
import nl.vellevan.parkplus.generic.service.interfaces.IService;

public class OperatorService implements IService {

    private final Map<String, AttractionOperator> operators;
    private final Map<String, OperatorPanel> panels;
    private final Map<UUID, String> operating;

    public OperatorService() {
        this.operators = new HashMap<>();
        this.panels = new HashMap<>();
        this.operating = new HashMap<>();
    }

    public void addOperator(AttractionOperator operator) {
        if (operator == null)
            return;
        // A second operator with the same attraction id replaces the first.
        this.operators.put(operator.getAttractionID(), operator);
    }

    public boolean hasOperator(String id) {
        return this.operators.containsKey(id);
    }

    public AttractionOperator getOperator(String id) {
        return this.operators.get(id);
    }

    public Map<String, AttractionOperator> getOperators() {
        return this.operators;
    }

    public void addPanel(OperatorPanel panel) {
        if (panel == null)
            return;
        this.panels.put(panel.getID(), panel);
    }

    public boolean hasPanel(String id) {
        return this.panels.containsKey(id);
    }

    public OperatorPanel getPanel(String id) {
        return this.panels.get(id);
    }

    public Map<String, OperatorPanel> getPanels() {
        return this.panels;
    }

    public void removePanel(String id) {
        this.panels.remove(id);
    }

    public void startOperating(UUID uuid, String id) {
        AttractionOperator operator = getOperator(id);
        if (operator == null)
            return;

        // An unavailable operator is left alone, so the client is not recorded as operating.
        if (!operator.isAvailable())
            return;

        operator.setClient(uuid);
        this.operating.put(uuid, id);
    }

    public boolean isOperating(UUID uuid) {
        return this.operating.containsKey(uuid);
    }

    public void stopOperating(UUID uuid) {
        // Removing first returns the attraction id, so a client that is not operating anything
        // makes this a no-op.
        String id = this.operating.remove(uuid);
        if (id == null)
            return;

        AttractionOperator operator = getOperator(id);
        // If no operator is registered under that id any more, only the operating entry is
        // dropped.
        if (operator == null)
            return;

        operator.setClient(null);
    }

    public Map<UUID, String> getOperating() {
        return this.operating;
    }

}
