/*
 * Receives a TelemetryClient and a second object, passes the stored config to K3 on the client's
 * D() result, then calls c(null) on the second.
 */
package telemetry.client;

import a4.i_2;

import g3.k_2;

import h3.q_2;

import telemetry.client.a_2;

public final class ConnectionCallback implements k_2 {
    public final q_2 config;

    public void accept(Object obj, Object obj2) {
        TelemetryClient telemetryClient = (TelemetryClient) obj;
        ((a_2) telemetryClient.D()).K3(this.config);
        ((i_2) obj2).c(null);
    }

    public ConnectionCallback(q_2 config) {
        this.config = config;
    }
}
