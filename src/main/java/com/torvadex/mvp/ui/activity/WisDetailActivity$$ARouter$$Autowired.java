/*
 * Fills WisDetailActivity's three routed string fields from the launching intent's extras under
 * the keys "bid", "#landmine" and "#landminebook". The activity runs it through ARouter's inject
 * inside wisLayoutViewId.
 */
package com.torvadex.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WisDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WisDetailActivity substitute = (WisDetailActivity)target;
    // getStringExtra returns null when an extra is absent, so a missing key leaves the field null.
    substitute.bid = substitute.getIntent().getStringExtra("bid");
    substitute.landmine = substitute.getIntent().getStringExtra("#landmine");
    substitute.landminebook = substitute.getIntent().getStringExtra("#landminebook");
  }
}
