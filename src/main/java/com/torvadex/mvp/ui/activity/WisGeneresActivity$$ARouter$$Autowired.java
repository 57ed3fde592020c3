/*
 * Fills WisGeneresActivity's routed field. inject casts the target, so any other type throws
 * ClassCastException. It stores the SerializationService lookup and copies the "id" extra into
 * geners_id, which is null when the extra is absent.
 */
package com.torvadex.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WisGeneresActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WisGeneresActivity substitute = (WisGeneresActivity)target;
    substitute.geners_id = substitute.getIntent().getStringExtra("id");
  }
}
