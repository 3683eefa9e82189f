/*
 * Subclass of g_2 that targets a client telemetry binder service. It supplies that service's
 * interface descriptor and start action, returns the options bundle from t_2, and wraps a bound
 * IBinder in a_2.
 */
package telemetry.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import g3.j_2;

import h3.g_2;
import h3.t_2;

import telemetry.client.a_2;

public final class TelemetryClient extends g_2 {
    public final t_2 options;

    public final e3.d_2[] v() {
        return r3.d_2.b;
    }

    public final int g() {
        return 203400000;
    }

    public final Bundle A() {
        return this.options.d();
    }

    public final String E() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    public final String F() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    /**
     * A null binder yields null. A local interface that is already an a_2 is reused; otherwise a
     * new a_2 wraps the binder, using the same descriptor that E() returns.
     */
    public final IInterface s(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return queryLocalInterface instanceof a_2 ? (a_2) queryLocalInterface : new a_2(iBinder);
    }

    public final boolean I() {
        return true;
    }

    public TelemetryClient(Context context, Looper looper, h3.d_2 settings, t_2 options, g3.d_2 callbacks, j_2 listener) {
        // Passes the fixed value 270 and the settings, callbacks and listener on to g_2, and keeps
        // options for A().
        super(context, looper, 270, settings, callbacks, listener);
        this.options = options;
    }
}
