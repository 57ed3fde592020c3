/*
 * Fills the fragment's url field from its arguments Bundle (key "url") when ARouter injects it,
 * after looking up the serialization service. The arguments must already be set, because they are
 * read without a check.
 */
package com.torvadex.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WisWebAgentFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WisWebAgentFragment substitute = (WisWebAgentFragment)target;
    substitute.url = substitute.getArguments().getString("url");
  }
}
