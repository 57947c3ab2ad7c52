/*
 * Gets the key pair this server uses with the REST backend and requests session tokens for
 * players. init reuses stored keys only when the version, public key and private key entries all
 * exist and the version equals 1. Otherwise it registers a new host asynchronously, stores the
 * returned keys with a default domain, resets legal acceptance, saves the data file and moves the
 * state service to an idle state. createPlayerSession reads the public key from the shared key
 * set, so it relies on init having filled that set. It returns a Task that a worker thread later
 * completes with a token or an error code.
 */
package nl.vellevan.parkplus.generic.authentication;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.authentication.objects.KeySet;
import nl.vellevan.parkplus.generic.client.ClientConnection;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageKey;
import nl.vellevan.parkplus.generic.config.enums.StorageLocation;
import nl.vellevan.parkplus.generic.permission.PermissionService;
import nl.vellevan.parkplus.generic.rest.RestRequest;
import nl.vellevan.parkplus.generic.rest.enums.EndPoint;
import nl.vellevan.parkplus.generic.rest.objects.RestError;
import nl.vellevan.parkplus.generic.rest.objects.RestResponse;
import nl.vellevan.parkplus.generic.rest.payloads.authentication.ClientSessionPayload;
import nl.vellevan.parkplus.generic.rest.responses.authentication.RegisterResponse;
import nl.vellevan.parkplus.generic.rest.responses.authentication.TokenResponse;
import nl.vellevan.parkplus.generic.service.interfaces.IService;
import nl.vellevan.parkplus.generic.state.StateService;
import nl.vellevan.parkplus.generic.state.states.IdleState;
import nl.vellevan.parkplus.spigot.logger.ParkPlusLogger;
import nl.vellevan.parkplus.spigot.scheduler.ParkPlusScheduler;
import nl.vellevan.parkplus.spigot.scheduler.Task;

public class AuthenticationService implements IService {

    /**
     * Shared between both methods: init writes the keys into this set, and createPlayerSession
     * reads the public key from it for each request.
     */
    private final KeySet keySet = new KeySet();
    /**
     * Saved next to the keys. A stored value that differs from this one causes a new registration
     * instead of reusing the stored keys.
     */
    private final int version = 1;

    public KeySet getKeys() {
        return this.keySet;
    }

    @Override
    public void init() {
        ConfigurationService manager = ParkPlus.get(ConfigurationService.class);
        // If any one of the three entries is missing, all of them are ignored and a new account is
        // registered.
        if (manager.contains(StorageKey.AUTH_VERSION) && manager.contains(StorageKey.AUTH_PUBLIC_KEY) && manager.contains(StorageKey.AUTH_PRIVATE_KEY)) {
            int fileVersion = manager.getInt(StorageKey.AUTH_VERSION);
            // For example, a stored version of 0 does not match 1, so init skips this block and
            // registers again.
            if (fileVersion == this.version) {
                this.keySet.setPublicKey(manager.getString(StorageKey.AUTH_PUBLIC_KEY));
                this.keySet.setPrivateKey(manager.getString(StorageKey.AUTH_PRIVATE_KEY));
                ParkPlusLogger.toConsole("Already got an account. Skipping account creation");
                ParkPlus.get(StateService.class).setState(new IdleState("Ready to connect"));
                return;
            }
        }
        ParkPlusLogger.toConsole("Attempting to create an account");

        RestRequest request = new RestRequest(EndPoint.REGISTER_HOST);
        // The request runs asynchronously, so init returns before the callback runs. The key set
        // stays unfilled until registration succeeds.
        request.executeAsync()
                .thenAccept(response -> {
                    // Only the first error is logged. The method returns without setting the idle
                    // state, so the service stays in whatever state it was in.
                    if (!response.getErrors().isEmpty()) {
                        RestError error = response.getErrors().get(0);
                        ParkPlusLogger.toConsole("Unable to create account");
                        ParkPlusLogger.toConsole("- code: " + error.getCode());
                        ParkPlusLogger.toConsole("- message: " + error.getMessage());
                        return;
                    }

                    RegisterResponse rr = response.getResponse(RegisterResponse.class);
                    this.keySet.setPublicKey(rr.getPublicKey());
                    this.keySet.setPrivateKey(rr.getPrivateKey());

                    manager.set(StorageKey.AUTH_VERSION, this.version);
                    manager.set(StorageKey.AUTH_DOMAIN, "client.themepark.example");
                    manager.set(StorageKey.AUTH_PUBLIC_KEY, rr.getPublicKey());
                    manager.set(StorageKey.AUTH_PRIVATE_KEY, rr.getPrivateKey());
                    // A new account starts with legal acceptance set to false, and Publisher
                    // refuses client links while this value is false.
                    manager.set(StorageKey.LEGAL_ACCEPTED, false);
                    // The keys are written to the data storage location, so the next init can find
                    // them and skip registration.
                    manager.save(StorageLocation.DATA);

                    ParkPlusLogger.toConsole("Account has been created with the following keys:");
                    ParkPlusLogger.toConsole("- public: " + rr.getPublicKey());
                    // The private key is kept in the data file only, never printed
                    ParkPlusLogger.toConsole("- private: ********");
                    ParkPlus.get(StateService.class).setState(new IdleState("Ready to connect"));
                });
    }

    public Task<String> createPlayerSession(ClientConnection connection) {
        Task<String> task = new Task<>();
        // executeInThread returns the response directly, so the whole request runs on an async
        // task and the caller gets the Task back at once.
        ParkPlusScheduler.runAsync(() -> {
            RestRequest request = new RestRequest(EndPoint.CREATE_SESSION_TOKEN);
            // The payload carries the player's uuid and name, this server's public key, and the
            // player's permission level.
            request.setBody(new ClientSessionPayload(connection.getOwnerUUID(), connection.getOwnerName(), this.keySet.getPublicKey(), ParkPlus.get(PermissionService.class).getLevel(connection.getPlayer())));

            RestResponse response = request.executeInThread();
            if (!response.getErrors().isEmpty()) {
                // Only the first error's code is passed to the failure callback.
                task.fail(response.getErrors().get(0).getCode());
                return;
            }

            // On success, the token from the response body completes the task.
            task.success(response.getResponse(TokenResponse.class).getToken());
        });
        return task;
    }
}
