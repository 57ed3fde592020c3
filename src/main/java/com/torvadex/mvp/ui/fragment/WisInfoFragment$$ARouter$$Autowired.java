/*
 * Copies the routed "bid" argument from the fragment's arguments bundle into WisInfoFragment.bid
 * when ARouter's inject is called on that fragment.
 */
package com.torvadex.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WisInfoFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WisInfoFragment substitute = (WisInfoFragment)target;
    // The fragment must have an arguments bundle, or this throws. If the "bid" key is absent, bid
    // is set to null.
    substitute.bid = substitute.getArguments().getString("bid");
  }
}
