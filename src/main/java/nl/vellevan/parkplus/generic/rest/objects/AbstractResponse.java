/*
 * Common base type required of the target classes in RestResponse.getResponse.
 */
package nl.vellevan.parkplus.generic.rest.objects;

public abstract class AbstractResponse {
}
