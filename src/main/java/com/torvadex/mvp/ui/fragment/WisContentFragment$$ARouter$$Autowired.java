/*
 * Copies the String argument under the key bid into the fragment's bid field when the router
 * injects it. getArguments must be non-null here, or the call throws a NullPointerException.
 */
package com.torvadex.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WisContentFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WisContentFragment substitute = (WisContentFragment)target;
    substitute.bid = substitute.getArguments().getString("bid");
  }
}
