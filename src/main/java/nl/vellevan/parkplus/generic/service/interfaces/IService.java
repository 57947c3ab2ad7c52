/*
 * Contract for services, whose init hook does nothing unless an implementation overrides it.
 */
package nl.vellevan.parkplus.generic.service.interfaces;

public interface IService {

    default void init(){}

}
