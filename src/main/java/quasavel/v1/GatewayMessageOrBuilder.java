/*
 * Read-only accessor contract for this lite message, adding no members of its own.
 */
package quasavel.v1;

public interface GatewayMessageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
