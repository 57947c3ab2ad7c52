/*
 * End-to-end tests that boot the plug-in inside a launched server on its own thread, next to a
 * local BackendServer on two free ports, with a fresh data directory under target/ for each test.
 * A test drives the server by writing console lines into a pipe that replaces System.in, then
 * waits for the expected text in captured System.out. Code that must touch plug-in objects runs on
 * the main thread through onMain, and effects of async tasks are polled. Calling stop and then
 * launch restarts the server over the same directory, which is how the tests check what was saved
 * and loaded back.
 */
package nl.vellevan.parkplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import nl.vellevan.parkplus.generic.attraction.AttractionService;
import nl.vellevan.parkplus.generic.attraction.enums.Status;
import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.authentication.AuthenticationService;
import nl.vellevan.parkplus.generic.ridecount.RideCountService;
import nl.vellevan.parkplus.generic.ridecount.enums.TotalType;
import nl.vellevan.parkplus.generic.sign.SignService;
import nl.vellevan.parkplus.generic.sign.objects.StatusSign;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import backend.BackendServer;
import launcher.ServerLauncher;

/** Runs the plug-in through the launcher in stubs/, typing lines on its stdin. */
class ParkPlusTest {

    /** Under target/, as async writes may outlast the server and keep a temp dir from being deleted. */
    private Path dir;

    /**
     * Written by the server thread and read by the test thread, so it is a synchronized
     * StringBuffer; launch clears it, so it holds only the current run's output.
     */
    private final StringBuffer output = new StringBuffer();
    /**
     * Write end of the pipe that launch installs as System.in; each launch makes a new pipe.
     */
    private PipedOutputStream input;
    /**
     * Both originals are captured when the instance is created, before launch replaces the
     * streams, so restore can put them back.
     */
    private final InputStream originalIn = System.in;
    private final PrintStream originalOut = System.out;
    /**
     * Runs the launcher; stop joins it and restore checks whether it is still alive.
     */
    private Thread server;
    private BackendServer backend;
    /**
     * Chosen before the backend starts; the REST port is also written into settings.yml as the API
     * host.
     */
    private int restPort;
    private int socketPort;
    /** Where await starts looking. */
    private int mark;

    /**
     * Runs before every test, so each test starts with an accepted account and a running server.
     */
    @BeforeEach
    void start() throws Exception {
        // createTempDirectory needs its parent to exist, so target is created first.
        Files.createDirectories(Path.of("target"));
        dir = Files.createTempDirectory(Path.of("target"), "parkplus");
        restPort = freePort();
        socketPort = freePort();
        backend = new BackendServer(restPort, socketPort);
        backend.start();
        // Points the plug-in's API host at the local backend's REST port.
        Files.writeString(dir.resolve("settings.yml"), "api:\n  host: \"http://localhost:" + restPort + "\"\n");
        Files.writeString(dir.resolve("regions.yml"), "regions:\n  main:\n    name: \"Main Street\"\n");
        Files.createDirectories(dir.resolve("attractions"));
        // One attraction, coaster, in region main, OPEN, with its location in the "world,x,y,z"
        // block form.
        Files.writeString(dir.resolve("attractions/main.yml"), "attractions:\n  coaster:\n    name: \"&bCoaster\"\n"
                + "    description: \"\"\n    cover: \"\"\n    status: OPEN\n    duration: 60\n    location: \"world,10,64,10\"\n");
        // The account is created during this first launch, so the wait comes after launch returns.
        launch();
        // Registering resets the accepted terms, so accept once the keys are in.
        await("Account has been created");
        send("parkplus accept");
    }

    /**
     * Binding port 0 lets the operating system pick a free port; the socket closes on return, so
     * the port is free again for the backend to bind.
     */
    private int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Can be called again after stop to restart over the same directory and files.
     */
    private void launch() throws Exception {
        // Clears Bukkit's static server field by reflection, so a second launch in the same JVM
        // starts with no server set.
        Field field = Bukkit.class.getDeclaredField("server");
        field.setAccessible(true);
        field.set(null, null);
        // Resetting output and mark means await only sees text from this run.
        output.setLength(0);
        mark = 0;
        // The data directory reaches the launched plug-in through the parkplus.dir system
        // property.
        System.setProperty("parkplus.dir", dir.toString());
        input = new PipedOutputStream();
        // A 1 << 16 = 65536-byte pipe buffer, so send can write many lines before the server reads
        // them.
        System.setIn(new PipedInputStream(input, 1 << 16));
        // Autoflushing UTF-8 print stream; the array write decodes the bytes as UTF-8 so that
        // colour codes such as § match the literals in the assertions.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                output.append((char) b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                output.append(new String(b, off, len, StandardCharsets.UTF_8));
            }
        }, true, StandardCharsets.UTF_8));
        // The launcher blocks until the server exits, so it runs off the test thread; its
        // exceptions are printed rather than rethrown.
        server = new Thread(() -> {
            try {
                new ServerLauncher().run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        server.start();
        // Launch returns only after the server reports it is done starting, up to await's time
        // limit.
        await("[Server] Done");
    }

    /**
     * Tests that end with stop leave no live server thread, so stop is called only when it is
     * alive; the streams are restored last.
     */
    @AfterEach
    void restore() throws Exception {
        if (server.isAlive()) {
            stop();
        }
        // The backend stops after the server.
        backend.stop();
        System.setIn(originalIn);
        System.setOut(originalOut);
    }

    /**
     * Each line is one console command; the newline ends it, and a single flush after the loop
     * hands all lines over together.
     */
    private void send(String... lines) throws IOException {
        for (String line : lines) {
            input.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        }
        input.flush();
    }

    /**
     * Polls up to 200 times every 50 ms, about 10 seconds, searching only from mark; on failure
     * the message shows the whole output.
     */
    private void await(String text) throws InterruptedException {
        for (int i = 0; i < 200 && output.indexOf(text, mark) < 0; i++) {
            Thread.sleep(50);
        }
        assertTrue(output.indexOf(text, mark) >= 0, "no \"" + text + "\" in:\n" + output);
    }

    /**
     * The exit line shuts the server down; the join waits up to 20 seconds, and the returned text
     * is everything captured in this run.
     */
    private String stop() throws Exception {
        send("exit");
        server.join(20000);
        assertFalse(server.isAlive());
        return output.toString();
    }

    /**
     * Runs the action on the server's main thread and waits for it; the result goes through an
     * AtomicReference because the lambda cannot assign a local, and checked exceptions are wrapped
     * in IllegalStateException.
     */
    private <T> T onMain(Callable<T> action) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        Bukkit.getScheduler().runOnMainAndWait(() -> {
            try {
                result.set(action.call());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return result.get();
    }

    /**
     * Flips accepted from true to false in data.yml while the server is down, so after relaunch
     * help answers with the accept prompt until the terms are accepted again.
     */
    @Test
    void helpListsTheSubcommandsOnlyOnceTheTermsAreAccepted() throws Exception {
        stop();
        Path data = dir.resolve("data.yml");
        Files.writeString(data, Files.readString(data).replace("accepted: true", "accepted: false"));
        launch();
        send("parkplus help");
        await("To accept, type");
        send("parkplus accept", "parkplus help");
        await("/parkplus notification <player> <title> <message>");
    }

    /**
     * The join with op gives the player the rights for the menu; clicking slot 13 of the 27-slot
     * menu opens the status menu, whose listing includes Coaster.
     */
    @Test
    void aPlayerGetsTheMenuAndOpensTheStatusMenuFromIt() throws Exception {
        send("join bob op", "cmd bob parkplus menu");
        await("[bob opened inventory \"§b§lParkPlus\" (27 slots)]");
        send("click bob 13", "inv bob");
        await("Coaster");
    }

    /**
     * After the command the compass stack in slot 8 holds 2, one from the join and one added by
     * the command.
     */
    @Test
    void theItemCommandAddsTheParkPlusItem() throws Exception {
        send("join bob op");
        // The join places the item in slot 8 once an async task has built it.
        for (int i = 0; i < 200 && onMain(() -> Bukkit.getPlayer("bob") == null
                || Bukkit.getPlayer("bob").getInventory().getItem(8) == null); i++) {
            // Polls up to 200 times, about 10 seconds, for the player and the item to exist before
            // sending the command.
            Thread.sleep(50);
        }
        send("cmd bob parkplus item", "inv bob");
        await("8: COMPASS x2 \"§b§lParkPlus\"");
        assertTrue(output.indexOf("Added item to your inventory") >= 0);
    }

    /**
     * The last line, naming BUSY, fails with a usage message; waiting for that usage shows that
     * all earlier lines have been handled.
     */
    @Test
    void statusSettingsAreSavedAndReadBack() throws Exception {
        send("parkplus status color OPEN &2", "parkplus status hex_color OPEN #00AA00",
                "parkplus status material OPEN GREEN_WOOL", "parkplus status teleport OPEN false",
                "parkplus status name OPEN Running", "parkplus status name BUSY Running");
        await("Usage: /parkplus status name <id> <name>");
        // Read while the server still runs; the file must not yet hold Running, and only after
        // stop does it hold all five new values.
        String status = Files.readString(dir.resolve("status.yml"));
        stop();
        assertFalse(status.contains("Running"), "only the save writes the file");
        status = Files.readString(dir.resolve("status.yml"));
        assertTrue(status.contains("name: Running\n    color: '&2'\n    hex_color: '#00AA00'\n    material: Green Wool\n    teleport: false"), status);
        // After restart the status menu shows the coaster with the saved material, colour and
        // name.
        launch();
        send("join bob", "cmd bob parkplus menu", "click bob 13", "inv bob");
        await("0: GREEN_WOOL \"§bCoaster\" lore [§2Running, Main Street]");
    }

    /**
     * Granting NOTHING fails with usage, which marks that the earlier grant and the two can checks
     * have run.
     */
    @Test
    void permissionLevelsAreCreatedGrantedRevokedAndRemoved() throws Exception {
        send("parkplus permission create vip 5 park.vip", "parkplus permission grant vip TOOLS",
                "parkplus permission can vip TOOLS", "parkplus permission can vip PLAYERS",
                "parkplus permission grant vip NOTHING");
        await("Usage: /parkplus permission grant <level> <type>");
        assertTrue(output.indexOf("vip §aHAS §faccess to §6TOOLS") >= 0);
        assertTrue(output.indexOf("vip §4HASN'T §faccess to §6PLAYERS") >= 0);
        // list runs before revoke, so it still shows the value with TOOLS granted, 64; after
        // revoke and stop the file holds value 0.
        send("parkplus permission list", "parkplus permission revoke vip TOOLS", "parkplus permission can vip TOOLS");
        await("vip §4HASN'T §faccess to §6TOOLS");
        assertTrue(output.indexOf("§6Level: §f5 §6Permission: §f64") >= 0);
        stop();
        assertTrue(Files.readString(dir.resolve("permissions.yml")).contains("vip:\n    level: 5\n    value: 0"));
        launch();
        // info is answered before remove, and the info after remove is refused as unknown; after
        // stop the file no longer mentions vip.
        send("parkplus permission info vip", "parkplus permission remove vip", "parkplus permission info vip");
        await("Unknown permission level: vip");
        assertTrue(output.indexOf("§6ID: §fvip §6Level: §f5") >= 0);
        stop();
        assertFalse(Files.readString(dir.resolve("permissions.yml")).contains("vip"));
    }

    @Test
    void rideCountsAreStoredAndLoadedForTheMonth() throws Exception {
        // Offline-mode player UUIDs, derived from "OfflinePlayer:" plus the name, so they match
        // the ids the server gives the joined player.
        UUID bob = UUID.nameUUIDFromBytes("OfflinePlayer:bob".getBytes(StandardCharsets.UTF_8));
        UUID alice = UUID.nameUUIDFromBytes("OfflinePlayer:alice".getBytes(StandardCharsets.UTF_8));
        send("join bob");
        await("bob joined the game");
        // Only the online player gets the ride message; the other count is checked through
        // assertTotal.
        onMain(() -> {
            RideCountService counts = ParkPlus.get(RideCountService.class);
            counts.setType(TotalType.MONTHLY);
            counts.addCount("coaster", bob, 1);
            counts.addCount("coaster", alice, 2);
            return null;
        });
        await("[to bob] §8[§bParkPlus§8]§r §7You rode §fCoaster §7(+1). Total: §f1");
        assertTotal(2, alice);
        stop();
        launch();
        // The monthly type is set again after restart, before the join, so the stored monthly
        // counts are what get loaded.
        onMain(() -> {
            ParkPlus.get(RideCountService.class).setType(TotalType.MONTHLY);
            return null;
        });
        send("join bob");
        await("bob joined the game");
        assertTotal(1, bob);
        onMain(() -> {
            // The total of 3 shows the stored 2 was loaded and the new ride added to it, not
            // started from 0.
            ParkPlus.get(RideCountService.class).addCount("coaster", alice, 1);
            return null;
        });
        assertTotal(3, alice);
    }

    /** Ride counts are loaded and added on async tasks, so the total is polled. */
    private void assertTotal(int expected, UUID uuid) throws Exception {
        // Polls up to 100 times every 50 ms, about 5 seconds; the count is null until it has been
        // loaded.
        Integer total = null;
        for (int i = 0; i < 100 && (total == null || total != expected); i++) {
            Thread.sleep(50);
            total = onMain(() -> {
                var count = ParkPlus.get(RideCountService.class).getCount("coaster", uuid);
                return count == null ? null : count.getTotalCount();
            });
        }
        assertEquals(expected, total);
    }

    @Test
    void attractionAndRegionChangesAreSavedShownOnSignsAndBroadcast() throws Exception {
        // The sign console lines place blocks, and the placement message for the second one marks
        // that both exist before the signs are registered.
        send("join bob", "sign world 0 64 0", "sign world 1 64 0");
        await("placed sign at world 1 64 0");
        Attraction coaster = onMain(() -> {
            Attraction attraction = ParkPlus.get(AttractionService.class).getAttraction("coaster");
            ParkPlus.get(SignService.class).addSign(new StatusSign(attraction, new Location(Bukkit.getWorld("world"), 0, 64, 0)));
            ParkPlus.get(SignService.class).addSign(new StatusSign(attraction, new Location(Bukkit.getWorld("world"), 1, 64, 0)));
            attraction.setStatus(Status.CLOSED);
            ParkPlus.get(AttractionService.class).getRegion("main").setName("Fantasy Land");
            return attraction;
        });
        send("block world 0 64 0");
        // Reading the first sign's block shows the new status text; the broadcast line to the
        // player is checked right after.
        await("§cClosed");
        assertTrue(output.indexOf("[to bob] §8[§bParkPlus§8]§r §f§bCoaster §7is now §cClosed") >= 0, output.toString());
        // Breaking the second sign should remove it from the service, so only one sign is left for
        // the attraction.
        send("break world 1 64 0");
        await("broke OAK_SIGN");
        onMain(() -> {
            coaster.setStatus(Status.MAINTENANCE);
            return null;
        });
        assertEquals(1, onMain(() -> ParkPlus.get(SignService.class).getSigns().get(coaster).size()));
        send("block world 0 64 0");
        await("§eMaintenance");
        // The run must produce no exception, and the status and region name must be saved to their
        // files after stop.
        String out = stop();
        assertFalse(out.contains("Exception"), out);
        assertTrue(Files.readString(dir.resolve("attractions/main.yml")).contains("status: MAINTENANCE"));
        assertTrue(Files.readString(dir.resolve("regions.yml")).contains("name: Fantasy Land"));
    }

    /** Needs the MariaDB server and parkplus_test database that .ci/mariadb makes. */
    @Test
    void theParkIsMirroredToTheRemoteDatabase() throws Exception {
        try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/parkplus_test?sslMode=disable", "parkplus", "parkplus")) {
            // Dropping the tables first makes the counts below start from an empty database.
            db.createStatement().execute("DROP TABLE IF EXISTS regions, attractions, states, ridecounts");
            // The server is stopped before settings.yml is rewritten, so the relaunch reads the
            // MySQL settings.
            stop();
            Files.writeString(dir.resolve("settings.yml"), "api:\n  host: \"http://localhost:" + restPort + "\"\nmysql:\n  enabled: true\n"
                    + "  url: \"jdbc:mariadb://%HOST%:%PORT%/%NAME%?sslMode=disable\"\n  name: parkplus_test\n  password: parkplus\n");
            launch();
            await("MySQL database running on version");
            assertRow(db, "SELECT COUNT(*), MAX(name) FROM regions", "1,Main Street");
            assertRow(db, "SELECT name, color FROM states WHERE id=1", "Open,#55FF55");
            UUID bob = UUID.randomUUID();
            send("parkplus status name OPEN Running");
            onMain(() -> {
                AttractionService service = ParkPlus.get(AttractionService.class);
                service.getAttraction("coaster").setStatus(Status.CLOSED);
                service.getRegion("main").setName("Fantasy Land");
                ParkPlus.get(RideCountService.class).addCount("coaster", bob, 2);
                return null;
            });
            assertRow(db, "SELECT name FROM states WHERE id=1", "Running");
            // After the status change to CLOSED the attraction row holds status_id 2.
            assertRow(db, "SELECT region_id, name, status_id FROM attractions", "main,&bCoaster,2");
            assertRow(db, "SELECT name FROM regions", "Fantasy Land");
            assertRow(db, "SELECT attraction_id, count FROM ridecounts", "coaster,2");
            onMain(() -> {
                ParkPlus.get(RideCountService.class).addCount("coaster", bob, 1);
                return null;
            });
            // A second ride for the same player adds to the same row: one row, count 2 + 1 = 3.
            assertRow(db, "SELECT COUNT(*), MAX(count) FROM ridecounts", "1,3");
        }
    }

    /** The remote statements run on async tasks, so the row is polled. */
    private void assertRow(Connection db, String sql, String expected) throws Exception {
        // Joins the columns of the first row with commas, or gives null when there is no row;
        // polls up to 100 times, about 5 seconds.
        String row = null;
        for (int i = 0; i < 100 && !expected.equals(row); i++) {
            Thread.sleep(50);
            try (ResultSet set = db.createStatement().executeQuery(sql)) {
                row = set.next() ? set.getString(1) : null;
                for (int c = 2; row != null && c <= set.getMetaData().getColumnCount(); c++) {
                    row += "," + set.getString(c);
                }
            }
        }
        assertEquals(expected, row);
    }

    @Test
    void anOperatorPanelIsLoadedAndItsStateChangedByAPlayer() throws Exception {
        writePanel();
        send("parkplus operator reload");
        // The reload picks up the panel file written just before.
        await("Loaded 1 ride operators");
        send("join bob op", "cmd bob parkplus operator state coaster gates open",
                "cmd bob parkplus operator state coaster gates open", "cmd bob parkplus operator state coaster doors open");
        // The repeated state is refused as already set, and the unknown item doors ends in a usage
        // message.
        await("Item already in state: §fopen");
        assertTrue(output.indexOf("Successfully changed state of item to: §fopen") >= 0);
        assertTrue(output.indexOf("Usage: /parkplus operator state") >= 0);
    }

    private void writePanel() throws IOException {
        // One item, gates, with two states, closed and open, and a command run on change.
        Files.createDirectories(dir.resolve("panels/main"));
        Files.writeString(dir.resolve("panels/main/coaster.json"), "{\"items\": [{\"id\": \"gates\", \"name\": \"Gates\","
                + " \"command\": \"tellraw bob gates moved\", \"states\": [{\"id\": \"closed\", \"name\": \"Closed\","
                + " \"color\": \"#FF5555\"}, {\"id\": \"open\", \"name\": \"Open\", \"color\": \"#55FF55\"}]}]}");
    }

    /** Has bob ask for a link and returns its token once the socket is connected. */
    private String connect() throws Exception {
        // Setting mark to the current length makes await and the token search look only at output
        // from this request.
        mark = output.length();
        send("cmd bob parkplus connect");
        await("/auth/");
        int tokenStart = output.indexOf("/auth/", mark) + "/auth/".length();
        // The token is the text between "/auth/" and the next "]".
        return output.substring(tokenStart, output.indexOf("]", tokenStart));
    }

    @Test
    void aLinkedWebClientGetsNotificationsWayPointsOperatorPanelsAndTeleports() throws Exception {
        // The panel is written before restart so it is loaded at startup.
        writePanel();
        stop();
        launch();
        // The player starts far from the coaster; the later move to 12,64,12 brings it near the
        // coaster's block at 10,64,10, and the test then expects a way-point create packet.
        send("join bob op", "move bob world 200 64 200");
        String token = connect();
        String bob = UUID.nameUUIDFromBytes("OfflinePlayer:bob".getBytes(StandardCharsets.UTF_8)).toString();
        // backend.handle injects a socket message as if the web client had registered with the
        // token.
        backend.handle("send SERVER_IN_REGISTER_CLIENT {\"uuid\":\"" + bob + "\",\"token\":\"" + token + "\"}");
        await("The web client is now connected.");
        send("parkplus notification bob Hello World", "move bob world 12 64 12");
        // Messages to a client appear in the output as the token, an @ and the JSON packet.
        await(token + "@{\"channel\":\"CLIENT_NOTIFICATION\",\"data\":{\"title\":\"Hello\",\"message\":\"World\"}}");
        await(token + "@{\"channel\":\"CLIENT_WAYPOINT_CREATE\"");
        backend.handle("send SERVER_IN_OPERATOR_REQUEST {\"uuid\":\"" + bob + "\",\"attraction_id\":\"coaster\"}");
        await("\"requestReply\":\"ACCEPT\"");
        backend.handle("send SERVER_IN_TELEPORT_CLIENT {\"uuid\":\"" + bob + "\",\"region_id\":\"main\",\"attraction_id\":\"coaster\"}");
        await("You have been teleported to the attraction.");
        send("parkplus status");
        await("§6Clients: §f1§6/§f1");
        send("parkplus disconnect");
        await("[socket] disconnected");
        send("parkplus status");
        await("§fDisconnected from socket");
    }

    /**
     * The ride count and description change before the first connect, so the first sync must carry
     * them.
     */
    @Test
    void theSyncsReachTheBackendAndALaterPollSendsOnlyWhatChanged() throws Exception {
        UUID bob = UUID.nameUUIDFromBytes("OfflinePlayer:bob".getBytes(StandardCharsets.UTF_8));
        send("join bob op");
        await("bob joined");
        onMain(() -> {
            ParkPlus.get(RideCountService.class).addCount("coaster", bob, 1);
            ParkPlus.get(AttractionService.class).getAttraction("coaster").setDescription("&aFast");
            return null;
        });
        connect();
        await("Synchronisation of ride count data successful");
        String key = ParkPlus.get(AuthenticationService.class).getKeys().getPublicKey();
        assertEquals(1, backend.host(key).getAsJsonObject("ridecounts").size());
        assertEquals("coaster", backend.host(key).getAsJsonObject("attractions").keySet().iterator().next());
        assertTrue(backend.host(key).getAsJsonObject("stats").has("mc_version"));
        onMain(() -> {
            ParkPlus.get(AttractionService.class).getRegion("main").setName("Fantasy Land");
            return null;
        });
        await("\"type\":\"REGION_NAME\"");
        send("parkplus disconnect");
        await("[socket] disconnected");
        connect();
        // mark was moved by the second connect, so the checks below cover only the reconnect: it
        // sends the region name change and no region add.
        await("Synchronisation of status data successful");
        assertTrue(output.indexOf("\"REGION_NAME\",\"data\":{", mark) > 0);
        assertFalse(output.indexOf("REGION_ADD", mark) > 0);
        assertEquals("Fantasy Land", backend.host(key).getAsJsonObject("regions").getAsJsonObject("main").get("name").getAsString());
        // The stored description has the colour code removed from "&aFast".
        assertEquals("Fast", backend.host(key).getAsJsonObject("attractions").getAsJsonObject("coaster").get("description").getAsString());
    }

    @Test
    void theLicenceCommandsShowTheBackendsRefusal() throws Exception {
        send("parkplus license check", "parkplus license link ABC", "parkplus license unlink", "parkplus license register sbd XYZ");
        await("§aThis server is §4§lUNVERIFIED");
        String refusal = "§4This backend does not accept licences";
        // Splitting with limit -1 gives one more piece than there are matches, so 4 pieces means
        // three refusals, one for each command after check.
        for (int i = 0; i < 200 && output.toString().split(refusal, -1).length < 4; i++) {
            Thread.sleep(50);
        }
        assertEquals(4, output.toString().split(refusal, -1).length);
    }

    @Test
    void aLoginTheBackendRefusesLeavesTheServerIdleAndTellsThePlayer() throws Exception {
        // A new BackendServer on the same ports replaces the one the account was created with; the
        // test expects its login to be refused with INVALID_AUTH.
        backend.stop();
        backend = new BackendServer(restPort, socketPort);
        backend.start();
        send("join bob op", "cmd bob parkplus connect");
        await("§cUnable to connect to the web client right now.");
        send("parkplus status");
        await("§fFailed to do login. Error: INVALID_AUTH");
    }
}
