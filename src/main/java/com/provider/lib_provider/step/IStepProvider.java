/*
 * An ARouter service for the step module; initLockScreen takes the same Parcelable list type that
 * StepService reads from its start intent.
 */
package com.provider.lib_provider.step;

import android.content.Context;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.ArrayList;

/** Step counting service (route /step/step_provider). */
public interface IStepProvider extends IProvider {
    void initLockScreen(Context context, ArrayList<Parcelable> lockScreenList);
}
