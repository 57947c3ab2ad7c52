/*
 * Sets the item material of one Status constant from a command. The second argument is parsed by
 * MaterialArgument and arrives here already as an XMaterial.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands.status;

import com.cryptomorin.xseries.XMaterial;

import java.util.List;

import nl.vellevan.commandapi.arguments.EnumArgument;
import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.parkplus.generic.attraction.enums.Status;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.spigot.commands.arguments.MaterialArgument;

public class StatusMaterialCommand extends SubCommand {

    public StatusMaterialCommand() {
        super("parkplus.admin", "status", "material");
        addSyntax("/parkplus status material <status> <material>")
                .addArgument(new EnumArgument(Status.values()))
                .addArgument(new MaterialArgument());
    }

    @Override
    public void onCommand(ICommandExecutor sender, List<Object> args, int syntax)  {
        Status status = (Status) args.get(0);
        // The cast depends on MaterialArgument producing an XMaterial; any other result type would
        // throw ClassCastException at this point.
        status.setMaterial((XMaterial) args.get(1));
        sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ &aSuccessfully changed the material of status &f" + status));
    }
}
