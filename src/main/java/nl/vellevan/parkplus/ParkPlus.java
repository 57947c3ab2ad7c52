/*
 * The plugin's main class, loaded by the server from plugin.yml. On enable it creates every
 * service, registers it in the ServiceRegistry and runs the init hooks in registration order, then
 * registers the listeners with their injected services and builds the /parkplus command. On
 * disable it runs the HALT syncs and closes the socket link.
 */
package nl.vellevan.parkplus;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import nl.vellevan.commandapi.CommandFactory;
import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.parkplus.generic.admin.PlayerStateService;
import nl.vellevan.parkplus.generic.attraction.AttractionService;
import nl.vellevan.parkplus.generic.authentication.AuthenticationService;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.database.DatabaseService;
import nl.vellevan.parkplus.generic.event.EventService;
import nl.vellevan.parkplus.generic.load.objects.OperatorDataLoader;
import nl.vellevan.parkplus.generic.menu.MenuService;
import nl.vellevan.parkplus.generic.network.NetworkingService;
import nl.vellevan.parkplus.generic.operator.OperatorService;
import nl.vellevan.parkplus.generic.operator.adapter.OperatorItemAdapter;
import nl.vellevan.parkplus.generic.operator.objects.panel.OperatorItem;
import nl.vellevan.parkplus.generic.packet.objects.AbstractPacket;
import nl.vellevan.parkplus.generic.packet.objects.PacketDeserializer;
import nl.vellevan.parkplus.generic.permission.PermissionService;
import nl.vellevan.parkplus.generic.ridecount.RideCountService;
import nl.vellevan.parkplus.generic.service.ServiceRegistry;
import nl.vellevan.parkplus.generic.service.interfaces.IService;
import nl.vellevan.parkplus.generic.sign.SignService;
import nl.vellevan.parkplus.generic.state.StateService;
import nl.vellevan.parkplus.generic.sync.SyncService;
import nl.vellevan.parkplus.generic.sync.enums.SyncType;
import nl.vellevan.parkplus.generic.waypoint.WayPointService;
import nl.vellevan.parkplus.generic.waypoint.objects.handler.AttractionWayPointHandler;
import nl.vellevan.parkplus.generic.waypoint.objects.handler.PlainWayPointHandler;
import nl.vellevan.parkplus.spigot.commands.executors.ConsoleExecutor;
import nl.vellevan.parkplus.spigot.commands.executors.PlayerExecutor;
import nl.vellevan.parkplus.spigot.commands.middleware.TOSMiddleware;
import nl.vellevan.parkplus.spigot.commands.subcommands.*;
import nl.vellevan.parkplus.spigot.commands.subcommands.license.LicenseCommands;
import nl.vellevan.parkplus.spigot.commands.subcommands.operator.OperatorCommands;
import nl.vellevan.parkplus.spigot.commands.subcommands.permission.PermissionCommands;
import nl.vellevan.parkplus.spigot.commands.subcommands.status.StatusCommands;
import nl.vellevan.parkplus.spigot.listeners.*;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Serves as the plugin and as the executor of /parkplus, and other code reaches it and its
 * services through the static instance.
 */
public class ParkPlus extends JavaPlugin implements CommandExecutor {

    /**
     * Stays null until onEnable sets it, so calling get before enabling throws a
     * NullPointerException on instance.registry.
     */
    private static ParkPlus instance;
    /**
     * Built when the class loads, so it works before onEnable. A JSON value read as AbstractPacket
     * or OperatorItem goes through its custom adapter instead of plain reflection.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(AbstractPacket.class, new PacketDeserializer())
            .registerTypeAdapter(OperatorItem.class, new OperatorItemAdapter())
            .create();

    /**
     * Every service of onEnable is registered here, and get looks each one up by its class.
     */
    private final ServiceRegistry registry = new ServiceRegistry();
    private CommandFactory factory;
    /**
     * Set at the start of onDisable and never cleared, so isDisabling tells the code that runs
     * during shutdown apart from normal operation.
     */
    private boolean disabling = false;

    // ==============================================================
    //  ParkPlus : Static access
    // ==============================================================

    public static ParkPlus getInstance() {
        return instance;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> T get(Class<T> type) {
        // The registry takes a raw Class, so the result is cast to T unchecked; a mismatch would
        // only fail where the caller uses the value.
        return (T) instance.registry.get((Class) type);
    }

    public static Gson getGson() {
        return GSON;
    }

    public ParkPlus getInvoker() {
        return this;
    }

    public boolean isDisabling() {
        return disabling;
    }

    // ==============================================================
    //  ParkPlus : Life cycle
    // ==============================================================

    @Override
    public void onEnable() {
        // Set before any service is constructed, so constructors and init hooks that call
        // ParkPlus.get already find this instance's registry.
        instance = this;

        // SyncService is initialised before AuthenticationService so its state listener sees the
        // first change out of AccountState.
        IService[] services = {
                new ConfigurationService(this), new EventService(this), new StateService(),
                new DatabaseService(), new PermissionService(), new AttractionService(),
                new RideCountService(), new SignService(), new WayPointService(),
                new OperatorService(), new MenuService(), new PlayerStateService(),
                new NetworkingService(), new SyncService(), new AuthenticationService()
        };
        // Every service is registered before any init runs, so an init can get a service listed
        // after it. AttractionService.init, for example, calls WayPointService.addWayPoint, and
        // WayPointService is only initialised after it.
        for (IService service : services) {
            registry.register(service);
        }
        // Inits run in array order, so ConfigurationService is ready before Status.load reads
        // status.yml, and DatabaseService before AttractionService inserts into "remote".
        for (IService service : services) {
            service.init();
        }
        get(WayPointService.class).addWayPointHandler(new AttractionWayPointHandler());
        get(WayPointService.class).addWayPointHandler(new PlainWayPointHandler());
        // Runs only after every init and both way-point handlers are in place.
        new OperatorDataLoader().load();

        Listener[] listeners = {
                new AttractionListener(), new GeneralListener(), new OperatorListener(),
                new PermissionListener(), new PlayerListener(), new RegionListener(),
                new RideCountListener(), new StatusListener()
        };
        for (Listener listener : listeners) {
            // Injection comes before registerEvents, so the listener's services are set before
            // Bukkit can deliver an event to it.
            registry.inject(listener);
            Bukkit.getPluginManager().registerEvents(listener, this);
        }

        factory = new CommandFactory();
        factory.addMiddleware(new TOSMiddleware());
        factory.addSubCommand(new HelpCommand(factory))
                .addSubCommand(new AcceptTOSCommand())
                .addSubCommand(new ConnectCommand())
                .addSubCommand(new DisconnectCommand())
                .addSubCommand(new StatusCommand())
                .addSubCommand(new ItemCommand())
                .addSubCommand(new MenuCommand())
                .addSubCommand(new NotificationCommand());
        // Each group adds its own subcommands to the same factory that holds the ones above.
        LicenseCommands.load(factory);
        OperatorCommands.load(factory);
        PermissionCommands.load(factory);
        StatusCommands.load(factory);
        // The command must be declared in plugin.yml, or getCommand gives null here.
        getCommand("parkplus").setExecutor(this);
    }

    @Override
    public void onDisable() {
        // Set before the HALT sync and the socket stop, so the code they trigger already sees the
        // plugin as disabling.
        disabling = true;
        get(SyncService.class).callSync(SyncType.HALT);
        get(NetworkingService.class).stop();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only a Player gets a PlayerExecutor; the console and every other sender are wrapped as a
        // ConsoleExecutor.
        ICommandExecutor executor = sender instanceof Player ? new PlayerExecutor((Player) sender) : new ConsoleExecutor(sender);
        // Bukkit leaves the label out of args, so "/parkplus status" passes ["status"]. Returning
        // false makes Bukkit show the command's usage from plugin.yml.
        return factory.execute(executor, args);
    }
}
