/*
 * Work that is run again on every tick of a watcher or timer; implementations keep their own
 * state between calls.
 */
package nl.vellevan.parkplus.generic.watcher.interfaces;

public interface ITaskHandler {

    void tick();

}
