/*
 * Groups sync tasks by trigger type and runs them when the connection state changes. The
 * constructor registers each task under one or more types, so UpdatePollSync, for example, runs on
 * both BOOT and POLL. init hooks a StateService listener: leaving AccountState runs the BOOT syncs
 * and starts a repeating async POLL timer, and entering ConnectedState, unless the plugin is
 * disabling, runs POLL once asynchronously. callSync runs a type's tasks in registration order on
 * the caller's thread.
 */
package nl.vellevan.parkplus.generic.sync;

import java.util.ArrayList;
import java.util.HashMap;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.service.interfaces.IService;
import nl.vellevan.parkplus.generic.state.StateService;
import nl.vellevan.parkplus.generic.state.states.AccountState;
import nl.vellevan.parkplus.generic.state.states.ConnectedState;
import nl.vellevan.parkplus.generic.sync.enums.SyncType;
import nl.vellevan.parkplus.generic.sync.objects.ISync;
import nl.vellevan.parkplus.generic.sync.objects.config.ConfigurationPollSync;
import nl.vellevan.parkplus.generic.sync.objects.ridecount.RideCountPollSync;
import nl.vellevan.parkplus.generic.sync.objects.sign.SignPollSync;
import nl.vellevan.parkplus.generic.sync.objects.stats.StatsPollSync;
import nl.vellevan.parkplus.generic.sync.objects.status.StatusPollSync;
import nl.vellevan.parkplus.generic.sync.objects.update.UpdatePollSync;
import nl.vellevan.parkplus.spigot.scheduler.ParkPlusScheduler;

public class SyncService implements IService {
    /**
     * -1 means init has not run, 0 means the listener is registered but no timer has started yet,
     * and any later value is the scheduler's id for the POLL timer.
     */
    private int taskId = -1;
    /**
     * Used as both the initial delay and the repeat period of the POLL timer.
     */
    private final long delay = 18000L;
    private final HashMap<SyncType, ArrayList<ISync>> synchronisations = new HashMap<>();

    public SyncService() {
        addSynchronisation(new StatsPollSync(), SyncType.BOOT);
        addSynchronisation(new UpdatePollSync(), SyncType.BOOT, SyncType.POLL);
        addSynchronisation(new StatusPollSync(), SyncType.POLL);
        addSynchronisation(new ConfigurationPollSync(), SyncType.POLL, SyncType.HALT);
        addSynchronisation(new SignPollSync(), SyncType.POLL, SyncType.HALT);
        addSynchronisation(new RideCountPollSync(), SyncType.POLL, SyncType.HALT);
    }

    @Override
    public void init() {
        // Guards against registering a second listener when init is called again.
        if (taskId != -1)
            return;

        taskId = 0;
        ParkPlus.get(StateService.class).addListener((old, current) -> {
            if (old instanceof AccountState) {
                // BOOT syncs run synchronously inside the listener, on whichever thread called
                // setState.
                callSync(SyncType.BOOT);

                // A new timer is started each time the old state is AccountState, and taskId is
                // overwritten with its id.
                taskId = ParkPlusScheduler.runAsyncTimer(() -> callSync(SyncType.POLL), delay, delay);
            }

            // Both branches can fire on one change: going from AccountState to ConnectedState runs
            // BOOT, starts the timer and also queues an immediate POLL.
            if (current instanceof ConnectedState && !ParkPlus.getInstance().getInvoker().isDisabling()) {
                ParkPlusScheduler.runAsync(() -> callSync(SyncType.POLL));
            }
        });
    }

    public void addSynchronisation(ISync sync, SyncType... types) {
        if (sync == null || types == null || types.length == 0)
            return;

        for (SyncType type : types) {
            // Null types are skipped, and the same task added twice under one type would run
            // twice.
            if (type == null) continue;
            synchronisations.computeIfAbsent(type, v -> new ArrayList<>()).add(sync);
        }
    }

    public ArrayList<ISync> getOfType(SyncType type) {
        if (type == null)
            return null;

        // An unknown type yields a fresh empty list that is not stored, so adding to it has no
        // effect; a null type yields null.
        return synchronisations.getOrDefault(type, new ArrayList<>());
    }

    public void callSync(SyncType type) {
        if (type == null)
            return;

        // getOfType cannot return null here because a null type was rejected above.
        for (ISync sync : getOfType(type)) {
            sync.sync();
        }

    }

}
