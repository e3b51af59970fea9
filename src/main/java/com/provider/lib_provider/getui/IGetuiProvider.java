package com.provider.lib_provider.getui;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Looked up by route only; no module of this tree registers it and no caller calls a member. */
public interface IGetuiProvider extends IProvider {
}
