/*
 * A sync task: a single no-argument sync() call does all its work.
 */
package nl.vellevan.parkplus.generic.sync.objects;

public interface ISync {
    void sync();
}
