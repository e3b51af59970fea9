/*
 * Connects WalkFragment2 to the step service: on connection the binder is wrapped as IStep and
 * passed to WalkFragment2.setStepBinder.
 */
package app.step.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.beltevio.module_step.WalkFragment2;

import step.counter.IStep;

public class WalkServiceConnection implements ServiceConnection {

    public final WalkFragment2 fragment;

    public WalkServiceConnection(WalkFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // asInterface turns the raw IBinder into a callable IStep proxy.
        WalkFragment2.setStepBinder(fragment, IStep.Stub.asInterface(service));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
