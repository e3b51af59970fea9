/*
 * Connects a ReviewWalkFragment to the step service: the bound binder becomes an IStep proxy
 * passed to setPresenter, and ReviewWalkStepObserver reads it back through getPresenter.
 */
package app.step.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.beltevio.module_step.ReviewWalkFragment;

import step.counter.IStep;

public class ReviewWalkServiceConnection implements ServiceConnection {

    public final ReviewWalkFragment fragment;

    public ReviewWalkServiceConnection(ReviewWalkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // asInterface wraps the raw IBinder as IStep before the fragment stores it.
        ReviewWalkFragment.setPresenter(fragment, IStep.Stub.asInterface(service));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
