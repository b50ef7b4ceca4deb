/*
 * A subscription screen whose layout is handed to the base class, with initData wiring a back
 * button that closes the screen and two plan buttons that pass "month" or "year" with this
 * activity to VipManager.purchase. Views are fetched through a lazily built id-to-view map.
 */
package um.ui.subscribe;

import android.view.View;

import com.unblock.surf.vpn.proxy.R;

import app.ads2.VipManager;
import app.ui.base.BaseActivity;
import app.resources.ViewIds;

import java.util.HashMap;

public final class SubscribeActivity extends BaseActivity {
    /**
     * Raw map keyed by boxed view id; it stays null until the first lookup.
     */
    private HashMap cachedViews;

    public SubscribeActivity() {
        super(R.layout.activity_subscribe);
    }

    // Looks up a view once and keeps it for later calls.
    public View getCachedView(int i) {
        if (cachedViews == null) {
            cachedViews = new HashMap();
        }
        View view = (View) cachedViews.get(i);
        // A null from findViewById is stored too, but reads back as null, so a missing id is
        // searched again on every call.
        if (view == null) {
            view = findViewById(i);
            cachedViews.put(i, view);
        }
        return view;
    }

    @Override
    public void initData() {
        getCachedView(ViewIds.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SubscribeActivity.this.finish();
            }
        });
        getCachedView(ViewIds.oneMonth).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VipManager.INSTANCE.purchase(SubscribeActivity.this, "month");
            }
        });
        getCachedView(ViewIds.oneYear).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VipManager.INSTANCE.purchase(SubscribeActivity.this, "year");
            }
        });
    }

    @Override
    public void initViews() {
    }
}
