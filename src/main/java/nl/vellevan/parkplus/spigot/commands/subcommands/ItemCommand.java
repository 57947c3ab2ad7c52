/*
 * Gives an admin player a named menu item built from configuration: MENU_ITEM_MATERIAL,
 * MENU_ITEM_DATA and MENU_ITEM_NAME. onCommand hands the work to onPlayerCommand, which takes a
 * Bukkit Player. The syntax disallows console use.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands;

import java.util.List;

import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.menuapi.item.ItemBuilder;
import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageKey;
import nl.vellevan.parkplus.generic.message.Text;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class ItemCommand extends SubCommand {

    public ItemCommand() {
        super("parkplus.admin", "item");
        addSyntax("/parkplus item").setAllowConsole(false);
    }

    @Override
    public void onCommand(ICommandExecutor sender, List<Object> args, int syntax) {
        onPlayerCommand((Player) sender.getOriginal(), args, syntax);
    }

    public void onPlayerCommand(Player player, List<Object> args, int syntax) {
        ConfigurationService manager = ParkPlus.get(ConfigurationService.class);
        // Material.getMaterial returns null for a name Bukkit does not recognise; that case is
        // checked below.
        Material material = Material.getMaterial(manager.getString(StorageKey.MENU_ITEM_MATERIAL));
        // Short.parseShort throws NumberFormatException when the configured data value is not a
        // number, so this line fails before the null and empty checks run.
        short data = Short.parseShort(manager.getString(StorageKey.MENU_ITEM_DATA));
        String name = Text.color(manager.getString(StorageKey.MENU_ITEM_NAME));

        // An unknown material or an empty name ends the command silently, giving no item and no
        // message.
        if (material == null || name.isEmpty()) {
            return;
        }

        ItemBuilder builder = new ItemBuilder(material, 1, data);
        builder.setName(name);

        // One item is added. updateInventory then pushes the change to the client.
        player.getInventory().addItem(builder.getItem());
        player.updateInventory();

        player.sendMessage(Text.color("&b&lParkPlusMC &f➢ Added item to your inventory"));
    }

}
