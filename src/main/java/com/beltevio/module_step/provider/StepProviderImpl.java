/*
 * Starts the step-counting StepService as a foreground service when the walk feature is on and
 * review mode is off; init does nothing.
 */
package com.beltevio.module_step.provider;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.provider.lib_provider.step.IStepProvider;
import com.beltevio.lib_step.StepService;

import app.core2.AppSwitches;
import app.core2.util.LogUtil;

import java.util.ArrayList;

@Route(path = "/step/step_provider")
public class StepProviderImpl implements IStepProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void initLockScreen(@NonNull Context context, @Nullable ArrayList<Parcelable> lockScreenList) {
        LogUtil.log(" ----- step service show notification " + AppSwitches.hasWalk());
        // Both switches are read from AppSwitches, and if either check fails nothing is started.
        if (AppSwitches.hasWalk() && !AppSwitches.isReviewGlobal()) {
            Intent stepService = new Intent(context, StepService.class);
            // The list extra is added only when it is non-null, so otherwise the service sees no
            // such extra at all.
            if (null != lockScreenList) {
                stepService.putExtra("lockScreenList", lockScreenList);
            }
            // ContextCompat uses startForegroundService on API 26 and later, and startService
            // before that.
            ContextCompat.startForegroundService(context, stepService);
        }
    }
}
