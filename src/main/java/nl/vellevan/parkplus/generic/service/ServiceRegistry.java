/*
 * A DataRegistry specialised to hold the plugin's IService instances.
 */
package nl.vellevan.parkplus.generic.service;

import nl.vellevan.dataapi.registry.DataRegistry;
import nl.vellevan.parkplus.generic.service.interfaces.IService;

public class ServiceRegistry extends DataRegistry<IService> {

}
