/*
 * Injector that ARouter runs for WisMuluActivity when inject is called on it. It copies the launch
 * intent's bid extra into the activity's bid field.
 */
package com.torvadex.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills WisMuluActivity's routed fields from its launch intent.
 */
public class WisMuluActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is fetched on every inject, although bid is a plain string that
    // needs no deserializing.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a WisMuluActivity, and any other object fails the cast.
    WisMuluActivity substitute = (WisMuluActivity)target;
    // Reads "bid" as a string extra; it stays null when the extra is absent.
    substitute.bid = substitute.getIntent().getStringExtra("bid");
  }
}
