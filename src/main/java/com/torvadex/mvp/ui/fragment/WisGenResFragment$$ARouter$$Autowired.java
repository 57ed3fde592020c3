/*
 * Injects routing parameters into the genres fragment: it casts the target and copies the
 * "geners_id" string from the target's arguments bundle into its geners_id field, after fetching
 * ARouter's SerializationService.
 */
package com.torvadex.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WisGenResFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    com.torvadex.mvp.ui.fragment.WisGenResFragment substitute = (com.torvadex.mvp.ui.fragment.WisGenResFragment)target;
    // getArguments() must not be null here, so the fragment has to be created with an arguments
    // bundle.
    substitute.geners_id = substitute.getArguments().getString("geners_id");
  }
}
