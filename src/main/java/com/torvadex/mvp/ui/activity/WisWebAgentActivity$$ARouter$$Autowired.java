/*
 * Copies the routed launch arguments into a WisWebAgentActivity: the Intent string extras keyed
 * "url" and "#landmine" go into its url and landmine fields, and a missing extra leaves its field
 * null.
 */
package com.torvadex.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WisWebAgentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WisWebAgentActivity substitute = (WisWebAgentActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.landmine = substitute.getIntent().getStringExtra("#landmine");
  }
}
