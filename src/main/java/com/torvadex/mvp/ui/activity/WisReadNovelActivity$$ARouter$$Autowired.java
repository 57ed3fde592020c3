/*
 * During ARouter injection, copies the reader activity's launch parameters from its Intent: six
 * string extras and one boolean.
 */
package com.torvadex.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WisReadNovelActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WisReadNovelActivity substitute = (WisReadNovelActivity)target;
    substitute.bid = substitute.getIntent().getStringExtra("bid");
    // Several keys differ from the field names: "cid" fills chpid, "isOpen" fills ipopen and
    // "#landmine" fills landmine. Any absent string extra sets its field to null.
    substitute.chpid = substitute.getIntent().getStringExtra("cid");
    substitute.ipopen = substitute.getIntent().getStringExtra("isOpen");
    substitute.landmine = substitute.getIntent().getStringExtra("#landmine");
    substitute.bookname = substitute.getIntent().getStringExtra("bookname");
    substitute.origin = substitute.getIntent().getStringExtra("origin");
    // The field's current value is the default. When "reverselayout" is absent, the field keeps
    // whatever it already held.
    substitute.reverselayout = substitute.getIntent().getBooleanExtra("reverselayout", substitute.reverselayout);
  }
}
