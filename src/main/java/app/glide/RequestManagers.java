/*
 * Wraps Glide.with for a context, view or activity and casts the result to GlideRequestManager.
 * The cast throws ClassCastException unless Glide is set up to create that manager type.
 */
package app.glide;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public final class RequestManagers {

    public static GlideRequestManager withContext(Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

    public static GlideRequestManager withView(View view) {
        return (GlideRequestManager) Glide.with(view);
    }

    public static GlideRequestManager withFragment(androidx.fragment.app.FragmentActivity fragment) {
        return (GlideRequestManager) Glide.with(fragment);
    }
}
