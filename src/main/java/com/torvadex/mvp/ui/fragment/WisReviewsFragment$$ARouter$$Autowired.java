/*
 * Copies the "bid" string from WisReviewsFragment's arguments into its bid field when ARouter
 * injection runs, and first looks up ARouter's serialization service.
 */
package com.torvadex.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WisReviewsFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WisReviewsFragment substitute = (WisReviewsFragment)target;
    // The fragment needs an arguments Bundle here, and a missing "bid" key leaves bid null.
    substitute.bid = substitute.getArguments().getString("bid");
  }
}
