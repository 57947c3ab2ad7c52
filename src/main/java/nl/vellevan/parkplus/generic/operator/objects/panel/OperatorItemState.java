/*
 * One state an operator panel item can be in, such as "open" or "closed" for a gate. It is sent
 * to the web client as a whole, so all three fields end up in the JSON: the id the server and
 * commands use, the name the client shows and the colour the client draws it in (for example
 * "#55FF55").
 */
package nl.vellevan.parkplus.generic.operator.objects.panel;

public class OperatorItemState {

    private final String id;
    private final String name;
    private final String color;

    public OperatorItemState(String id, String name, String color) {
        this.id = id;
        this.name = name;
        this.color = color;
    }

    public String getID() {
        return id;
    }

}
