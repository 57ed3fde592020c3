package d.q.m.cache;

import com.torvadex.application.BaseApplication;

import app.util.CacheManager2;

import d.e.e.j_2;

import f.a.e0.f_2;
import f.a.m;
import f.a.r;
import f.a.s;

public class CacheWriteTransformer implements s {

    public final String key;

    public CacheWriteTransformer(String key) {
        this.key = key;
    }

    /**
     * Each value passes downstream unchanged. A copy is written to the cache under key from a
     * separately scheduled task, so emission does not wait for the write.
     */
    @Override
    public r a(m upstream) {
        return upstream.subscribeOn(f.a.j0.a_2.c)
                .doOnNext(new f_2() {
                    @Override
                    public void accept(final Object value) throws Exception {
                        // Serialization uses the value's runtime class, not a declared type.
                        f.a.j0.a_2.c.a().b(new Runnable() {
                            @Override
                            public void run() {
                                //--- 将数据存入缓存文件
                                CacheManager2.getDefault(BaseApplication.instance).putString(key, new j_2().m(value, value.getClass()));
                            }
                        });
                    }
                })
                .observeOn(f.a.b0.b.a_2.a());
    }
}
