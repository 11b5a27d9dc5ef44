/*
 * Shared base for the subscription screens. It binds the EXTRA_SUBSCRIPTION fragment argument
 * lazily and exposes it as a DeviceSubscription through getSubscription. onDestroyView calls
 * clearViews, so a subclass that overrides clearViews has its own cache cleared there instead of
 * fragmentViews.
 */
package app.subscription;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;

import pl.lorletix.y24.mobi.android.network.models.DeviceSubscription;
import pl.lorletix.y24.mobi.android.ui.activities.AbstractFragment;
import pl.lorletix.y24.mobi.android.util.KotlinExtensionsKt;

public abstract class SubscriptionFragmentBase extends AbstractFragment {

    public static final BaseFactory FACTORY = new BaseFactory();

    public Map<Integer, View> fragmentViews;
    private final Lazy subscriptionArg;

    public SubscriptionFragmentBase() {
        super();
        this.subscriptionArg = KotlinExtensionsKt.fragmentArgument(this, "EXTRA_SUBSCRIPTION");
        this.fragmentViews = new LinkedHashMap<>();
    }

    public static final class BaseFactory {
        private BaseFactory() {
        }
    }

    @Override
    public void clearViews() {
        fragmentViews.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    /**
     * Casts the lazy value, so the argument must hold a DeviceSubscription.
     */
    protected final DeviceSubscription getSubscription() {
        return (DeviceSubscription) this.subscriptionArg.getValue();
    }
}
