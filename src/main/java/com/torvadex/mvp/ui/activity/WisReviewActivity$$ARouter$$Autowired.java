/*
 * Injector that ARouter runs for WisReviewActivity when inject is called on it. It copies the
 * launch intent's bid extra into the activity's bid field.
 */
package com.torvadex.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills WisReviewActivity's routed fields from its launch intent.
 */
public class WisReviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is fetched on every inject, although bid is a plain string that
    // needs no deserializing.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a WisReviewActivity, and any other object fails the cast.
    WisReviewActivity substitute = (WisReviewActivity)target;
    // Reads "bid" as a string extra; it stays null when the extra is absent.
    substitute.bid = substitute.getIntent().getStringExtra("bid");
  }
}
