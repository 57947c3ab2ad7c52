/*
 * The answer sent to a web client that asked to operate an attraction: ACCEPT comes with the
 * operator panel, DENY with only a message.
 */
package nl.vellevan.parkplus.generic.operator.enums;

public enum OperatorRequestReply {
    ACCEPT,
    DENY
}
