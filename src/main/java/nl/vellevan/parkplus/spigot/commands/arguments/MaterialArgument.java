/*
 * Command argument for one material name, matched through XSeries so that both modern and legacy
 * names work. Adds the XMaterial; an unknown name is refused.
 */
package nl.vellevan.parkplus.spigot.commands.arguments;

import com.cryptomorin.xseries.XMaterial;

import java.util.List;

import nl.vellevan.commandapi.arguments.Argument;
import nl.vellevan.commandapi.arguments.ArgumentException;
import nl.vellevan.commandapi.interfaces.ICommandExecutor;

public class MaterialArgument extends Argument {

    @Override
    public int parse(ICommandExecutor executor, String[] tokens, int start, boolean last, List<Object> out) throws ArgumentException {
        String token = tokens[start];

        XMaterial material = XMaterial.matchXMaterial(token)
                .orElseThrow(() -> new ArgumentException("Unknown material: " + token));

        out.add(material);
        return 1;
    }
}
